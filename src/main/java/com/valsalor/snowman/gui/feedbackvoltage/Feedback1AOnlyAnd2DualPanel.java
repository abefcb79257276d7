/*
 * Builds a fixed 270 by 70 panel that shows feedback voltages as a small grid. A header row
 * carries A Coil and B Coil captions. Two LVDT/RVDT rows follow: the first has an A value only,
 * the second has A and B values, and each value has a Vrms caption. Each widget is made lazily by
 * its own getter, and initialize places them at absolute positions and binds the value labels to
 * parameter entries through LabelController objects. Finally the panel and a controller over the
 * coil captions are registered with the application singleton for communication status changes.
 */
package com.valsalor.snowman.gui.feedbackvoltage;

import com.valsalor.application.Application;
import com.valsalor.gui.Constants;
import com.valsalor.gui.PanelWithControllers;
import com.valsalor.gui.controllers.JComponentController;
import com.valsalor.gui.controllers.LabelController;

import java.awt.Insets;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;

public class Feedback1AOnlyAnd2DualPanel extends PanelWithControllers
{
	private JSeparator jSeparator1 = null;
	private JSeparator jSeparator2 = null;
	private JLabel aCoilLbl = null;
	private JLabel bCoilLbl = null;
	private JSeparator jSeparator3 = null;
	private JLabel lvdtRvdt1ALbl = null;
	private JLabel lvdtRvdt1IdLbl = null;
	private JLabel lvdtRvdt2ALbl = null;
	private JLabel lvdtRvdt2BLbl = null;
	private JLabel lvdtRvdt2IdLbl = null;
	private JLabel volts1ALbl = null;
	private JLabel volts2ALbl = null;
	private JLabel volts2BLbl = null;
	/**
	 * Groups the A Coil and B Coil captions so they are registered together as one communication
	 * status listener.
	 */
	private JComponentController _componentController;
	//  @jve:decl-index=0:visual-constraint="13,15"

	/**
	 * This is the default constructor
	 */
	public Feedback1AOnlyAnd2DualPanel()
	{
		super();
		initialize();
	}

	/**
	 * This method initializes aCoilLbl
	 *
	 * @return javax.swing.JLabel
	 */
	private JLabel getACoilLbl()
	{
		// On the first call this builds and configures the label, and later calls return the same
		// instance. That is why initialize can call each getter several times and still hand one
		// shared label to add and to the controllers.
		if (aCoilLbl == null)
		{
			try
			{
				aCoilLbl = new JLabel();
				aCoilLbl.setName("ACoilLbl");
				aCoilLbl.setText("A Coil");
				// Spans x 90 to 180, the A column between the two vertical separators, centred
				// there; B Coil at x 180 covers the B column.
				aCoilLbl.setBounds(90, 2, 90, 16);
				aCoilLbl.setHorizontalAlignment(SwingConstants.CENTER);
			}
			catch (java.lang.Throwable e)
			{
				handleException(e);
			}
		}
		return aCoilLbl;
	}

	/**
	 * This method initializes bCoilLbl
	 *
	 * @return javax.swing.JLabel
	 */
	private JLabel getBCoilLbl()
	{
		if (bCoilLbl == null)
		{
			try
			{
				bCoilLbl = new JLabel();
				bCoilLbl.setName("BCoilLbl");
				bCoilLbl.setText("B Coil");
				bCoilLbl.setBounds(180, 2, 90, 16);
				bCoilLbl.setHorizontalAlignment(SwingConstants.CENTER);
			}
			catch (java.lang.Throwable e)
			{
				handleException(e);
			}
		}
		return bCoilLbl;
	}

	/**
	 * This method initializes jSeparator1
	 *
	 * @return javax.swing.JSeparator
	 */
	private JSeparator getJSeparator1()
	{
		if (jSeparator1 == null)
		{
			try
			{
				jSeparator1 = new JSeparator();
				jSeparator1.setName("JSeparator1");
				// Runs across the full width at y 18, below the header captions and above the
				// value rows at y 25 and 50.
				jSeparator1.setBounds(2, 18, 266, 2);
			}
			catch (java.lang.Throwable e)
			{
				handleException(e);
			}
		}
		return jSeparator1;
	}

	/**
	 * This method initializes jSeparator2
	 *
	 * @return javax.swing.JSeparator
	 */
	private JSeparator getJSeparator2()
	{
		if (jSeparator2 == null)
		{
			try
			{
				jSeparator2 = new JSeparator();
				jSeparator2.setName("JSeparator2");
				// Height 66 from y 2 reaches y 68 inside the 70 pixel panel, so the line divides
				// the header and both rows.
				jSeparator2.setBounds(90, 2, 2, 66);
				jSeparator2.setOrientation(JSeparator.VERTICAL);
			}
			catch (java.lang.Throwable e)
			{
				handleException(e);
			}
		}
		return jSeparator2;
	}

	/**
	 * This method initializes jSeparator3
	 *
	 * @return javax.swing.JSeparator
	 */
	private JSeparator getJSeparator3()
	{
		if (jSeparator3 == null)
		{
			try
			{
				jSeparator3 = new JSeparator();
				jSeparator3.setName("JSeparator3");
				jSeparator3.setBounds(180, 2, 2, 66);
				jSeparator3.setOrientation(JSeparator.VERTICAL);
			}
			catch (java.lang.Throwable e)
			{
				handleException(e);
			}
		}
		return jSeparator3;
	}

	/**
	 * This method initializes lvdtRvdt1ALbl
	 *
	 * @return javax.swing.JLabel
	 */
	private JLabel getLvdtRvdt1ALbl()
	{
		if (lvdtRvdt1ALbl == null)
		{
			try
			{
				lvdtRvdt1ALbl = new JLabel();
				lvdtRvdt1ALbl.setName("LvdtRvdt1ALbl");
				lvdtRvdt1ALbl.setText("0");
				lvdtRvdt1ALbl.setBounds(92, 25, 50, 16);
				// Right alignment within x 92 to 142 makes values of differing widths end next to
				// the Vrms caption at x 149.
				lvdtRvdt1ALbl.setHorizontalAlignment(SwingConstants.RIGHT);
			}
			catch (java.lang.Throwable e)
			{
				handleException(e);
			}
		}
		return lvdtRvdt1ALbl;
	}

	/**
	 * This method initializes lvdtRvdt1IdLbl
	 *
	 * @return javax.swing.JLabel
	 */
	private JLabel getLvdtRvdt1IdLbl()
	{
		if (lvdtRvdt1IdLbl == null)
		{
			try
			{
				lvdtRvdt1IdLbl = new JLabel();
				lvdtRvdt1IdLbl.setName("LvdtRvdt1IdLbl");
				lvdtRvdt1IdLbl.setText("LVDT / RVDT 1:");
				lvdtRvdt1IdLbl.setBounds(3, 25, 85, 16);
			}
			catch (java.lang.Throwable e)
			{
				handleException(e);
			}
		}
		return lvdtRvdt1IdLbl;
	}

	/**
	 * This method initializes lvdtRvdt2ALbl
	 *
	 * @return javax.swing.JLabel
	 */
	private JLabel getLvdtRvdt2ALbl()
	{
		if (lvdtRvdt2ALbl == null)
		{
			try
			{
				lvdtRvdt2ALbl = new JLabel();
				lvdtRvdt2ALbl.setName("LvdtRvdt2ALbl");
				lvdtRvdt2ALbl.setText("0");
				lvdtRvdt2ALbl.setBounds(92, 50, 50, 16);
				lvdtRvdt2ALbl.setHorizontalAlignment(SwingConstants.RIGHT);
			}
			catch (java.lang.Throwable e)
			{
				handleException(e);
			}
		}
		return lvdtRvdt2ALbl;
	}

	/**
	 * This method initializes lvdtRvdt2BLbl
	 *
	 * @return javax.swing.JLabel
	 */
	private JLabel getLvdtRvdt2BLbl()
	{
		if (lvdtRvdt2BLbl == null)
		{
			try
			{
				lvdtRvdt2BLbl = new JLabel();
				lvdtRvdt2BLbl.setName("LvdtRvdt2BLbl");
				lvdtRvdt2BLbl.setText("0");
				// Mirrors the A column shifted by 90: the value sits at x 182 to 232 and its Vrms
				// caption at 239 to 269.
				lvdtRvdt2BLbl.setBounds(182, 50, 50, 16);
				lvdtRvdt2BLbl.setHorizontalAlignment(SwingConstants.RIGHT);
			}
			catch (java.lang.Throwable e)
			{
				handleException(e);
			}
		}
		return lvdtRvdt2BLbl;
	}

	/**
	 * This method initializes lvdtRvdt2IdLbl
	 *
	 * @return javax.swing.JLabel
	 */
	private JLabel getLvdtRvdt2IdLbl()
	{
		if (lvdtRvdt2IdLbl == null)
		{
			try
			{
				lvdtRvdt2IdLbl = new JLabel();
				lvdtRvdt2IdLbl.setName("LvdtRvdt2IdLbl");
				lvdtRvdt2IdLbl.setText("LVDT / RVDT 2:");
				lvdtRvdt2IdLbl.setBounds(3, 50, 85, 16);
			}
			catch (java.lang.Throwable e)
			{
				handleException(e);
			}
		}
		return lvdtRvdt2IdLbl;
	}

	/**
	 * This method initializes volts1ALbl
	 *
	 * @return javax.swing.JLabel
	 */
	private JLabel getVolts1ALbl()
	{
		if (volts1ALbl == null)
		{
			try
			{
				volts1ALbl = new JLabel();
				volts1ALbl.setName("Volts1ALbl");
				volts1ALbl.setText("Vrms");
				volts1ALbl.setBounds(149, 25, 30, 16);
			}
			catch (java.lang.Throwable e)
			{
				handleException(e);
			}
		}
		return volts1ALbl;
	}

	/**
	 * This method initializes volts2ALbl
	 *
	 * @return javax.swing.JLabel
	 */
	private JLabel getVolts2ALbl()
	{
		if (volts2ALbl == null)
		{
			try
			{
				volts2ALbl = new JLabel();
				volts2ALbl.setName("Volts2ALbl");
				volts2ALbl.setText("Vrms");
				volts2ALbl.setBounds(149, 50, 30, 16);
			}
			catch (java.lang.Throwable e)
			{
				handleException(e);
			}
		}
		return volts2ALbl;
	}

	/**
	 * This method initializes volts2BLbl
	 *
	 * @return javax.swing.JLabel
	 */
	private JLabel getVolts2BLbl()
	{
		if (volts2BLbl == null)
		{
			try
			{
				volts2BLbl = new JLabel();
				volts2BLbl.setName("Volts2BLbl");
				volts2BLbl.setText("Vrms");
				volts2BLbl.setBounds(239, 50, 30, 16);
			}
			catch (java.lang.Throwable e)
			{
				handleException(e);
			}
		}
		return volts2BLbl;
	}

	/**
	 * Discards what it is given. A throwable in the layout block of initialize stops the remaining
	 * add calls, but initialize still goes on to build controllers and register listeners.
	 */
	private void handleException(Throwable ex)
	{
	}

	/**
	 * Initializes connections
	 */
	private void initialize()
	{
		try
		{
			setName("FeedbackVoltagePanel");
			setBorder(new EtchedBorder());
			// With no layout manager, the setBounds values in the getters alone place every child,
			// and the fixed 270 by 70 size keeps them all inside.
			setLayout(null);
			setSize(270, 70);
			// The component name is passed as the constraint object; with a null layout it plays
			// no part in placement.
			add(getACoilLbl(), getACoilLbl().getName());
			add(getBCoilLbl(), getBCoilLbl().getName());
			add(getLvdtRvdt1IdLbl(), getLvdtRvdt1IdLbl().getName());
			add(getLvdtRvdt2IdLbl(), getLvdtRvdt2IdLbl().getName());
			add(getLvdtRvdt1ALbl(), getLvdtRvdt1ALbl().getName());
			add(getLvdtRvdt2ALbl(), getLvdtRvdt2ALbl().getName());
			add(getVolts1ALbl(), getVolts1ALbl().getName());
			add(getVolts2ALbl(), getVolts2ALbl().getName());
			add(getLvdtRvdt2BLbl(), getLvdtRvdt2BLbl().getName());
			add(getVolts2BLbl(), getVolts2BLbl().getName());
			add(getJSeparator1(), getJSeparator1().getName());
			add(getJSeparator2(), getJSeparator2().getName());
			add(getJSeparator3(), getJSeparator3().getName());
		}
		catch (java.lang.Throwable e)
		{
			handleException(e);
		}

		_componentController = new JComponentController(new JComponent[] {getACoilLbl(), getBCoilLbl()});

		// Each LabelController gets the value label, the row's id label, the units label and a
		// three-decimal format, and is bound to one element of _FeedbackVoltage. Row 1 shows
		// element 0, and row 2 shows elements 2 and 3.
		addController(new LabelController(getLvdtRvdt1ALbl(), this.getLvdtRvdt1IdLbl(),
			getVolts1ALbl(), Constants.THREE_DECIMAL_FORMAT), "_FeedbackVoltage[0]", true);
		addController(new LabelController(getLvdtRvdt2ALbl(), this.getLvdtRvdt2IdLbl(),
			getVolts2ALbl(), Constants.THREE_DECIMAL_FORMAT), "_FeedbackVoltage[2]", true);
		// Uses the same row 2 id label as the controller above, so both value controllers of that
		// row refer to one caption.
		addController(new LabelController(getLvdtRvdt2BLbl(), this.getLvdtRvdt2IdLbl(),
			getVolts2BLbl(), Constants.THREE_DECIMAL_FORMAT), "_FeedbackVoltage[3]", true);

		try
		{
			// If the thread is interrupted here, the next registration is skipped and the catch
			// below reports nothing.
			Application.getSingleton().addParameterCommunicationStatusChangedListener(this);
			Application.getSingleton().addParameterCommunicationStatusChangedListener(_componentController);
		}
		catch (InterruptedException e)
		{
			// Interrupted while registering listeners; ignored.
		}
	}

	/**
	 * Main entry point
	 *
	 * @param args
	 */
	public static void main(String[] args)
	{
		try
		{
			JFrame frame = new JFrame();
			final Feedback1AOnlyAnd2DualPanel aFeedback1AOnlyAnd2DualPanel =
				new Feedback1AOnlyAnd2DualPanel();
			frame.setContentPane(aFeedback1AOnlyAnd2DualPanel);
			frame.setSize(aFeedback1AOnlyAnd2DualPanel.getSize());
			frame.addWindowListener(new WindowAdapter()
			{
				@Override
				public void windowClosing(WindowEvent e)
				{
					// Closing the window ends the whole JVM.
					System.exit(0);
				}
			});
			frame.show();
			// Insets are read after the frame has been shown and added to its size so the content
			// area keeps the panel's dimensions. For example, insets of 8 left and 8 right turn a
			// width of 270 into 286.
			Insets insets = frame.getInsets();
			frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() +
				insets.top + insets.bottom);
			frame.setVisible(true);
		}
		catch (Throwable exception)
		{
			// Any failure while building or showing the frame ends here instead of propagating out
			// of main.
			System.err.println("Exception occurred in main() of javax.swing.JPanel");
			exception.printStackTrace(System.out);
		}
	}
}  //  @jve:visual-info  decl-index=0 visual-constraint="10,10"
