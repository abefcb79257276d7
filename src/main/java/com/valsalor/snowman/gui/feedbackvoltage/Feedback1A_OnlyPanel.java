/*
 * Shows one feedback voltage reading on a single row: a caption, a right-aligned value and a Vrms
 * label, each built lazily by its own getter and placed at absolute positions in a 270 by 70
 * panel. initialize adds them and binds the value label to element 0 of _FeedbackVoltage through a
 * LabelController. It then registers the panel for communication status changes with the
 * application singleton.
 */
package com.valsalor.snowman.gui.feedbackvoltage;

import com.valsalor.application.Application;
import com.valsalor.gui.Constants;
import com.valsalor.gui.PanelWithControllers;
import com.valsalor.gui.controllers.LabelController;

import java.awt.Insets;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

public class Feedback1A_OnlyPanel extends PanelWithControllers
{
	private JLabel voltsLbl = null;
	private JLabel lvdtRvdt1AIdLbl = null;
	private JLabel lvdtRvdt1ALbl = null;

	/**
	 * This is the default constructor
	 */
	public Feedback1A_OnlyPanel()
	{
		super();
		initialize();
	}

	/**
	 * This method initializes lvdtRvdt1AIdLbl
	 *
	 * @return JLabel
	 */
	private JLabel getLvdtRvdt1AIdLbl()
	{
		// The first call builds the caption and later calls reuse it, so the instance added to the
		// panel is the same one given to the controller.
		if (lvdtRvdt1AIdLbl == null)
		{
			try
			{
				lvdtRvdt1AIdLbl = new JLabel();
				lvdtRvdt1AIdLbl.setName("LvdtRvdt1AIdLbl");
				lvdtRvdt1AIdLbl.setText("LVDT / RVDT 1A:");
				lvdtRvdt1AIdLbl.setBounds(0, 0, 100, 16);
				lvdtRvdt1AIdLbl.setEnabled(true);
			}
			catch (java.lang.Throwable e)
			{
				handleException(e);
			}
		}
		return lvdtRvdt1AIdLbl;
	}

	/**
	 * This method initializes lvdtRvdt1ALbl
	 *
	 * @return JLabel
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
				// Right-aligned in x 164 to 219, it ends 6 pixels before the Vrms label at x 225.
				lvdtRvdt1ALbl.setBounds(164, 0, 55, 16);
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
	 * This method initializes voltsLbl
	 *
	 * @return JLabel
	 */
	private JLabel getVoltsLbl()
	{
		if (voltsLbl == null)
		{
			try
			{
				voltsLbl = new JLabel();
				voltsLbl.setName("VoltsLbl");
				voltsLbl.setText("Vrms");
				voltsLbl.setBounds(225, 0, 40, 16);
			}
			catch (java.lang.Throwable e)
			{
				handleException(e);
			}
		}
		return voltsLbl;
	}

	/**
	 * Ignores the exception.
	 *
	 * @param ex the throwable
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
			// With no layout manager, the bounds set in the getters alone place the three labels
			// along the top 16 pixels.
			setLayout(null);
			setSize(270, 70);
			add(getLvdtRvdt1AIdLbl(), getLvdtRvdt1AIdLbl().getName());
			add(getLvdtRvdt1ALbl(), getLvdtRvdt1ALbl().getName());
			add(getVoltsLbl(), getVoltsLbl().getName());
		}
		catch (java.lang.Throwable e)
		{
			// Throwables from the layout block are discarded, so controller setup and listener
			// registration still run even if some labels were not added.
			handleException(e);
		}

		addController(new LabelController(getLvdtRvdt1ALbl(), getLvdtRvdt1AIdLbl(), getVoltsLbl(),
			Constants.THREE_DECIMAL_FORMAT), "_FeedbackVoltage[0]", true);

		try
		{
			// Only the panel itself is registered, and an interrupt during registration is caught
			// and ignored.
			Application.getSingleton().addParameterCommunicationStatusChangedListener(this);
		}
		catch (InterruptedException e)
		{
			// Interrupted while registering the listener; ignored.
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
			final Feedback1A_OnlyPanel aFeedback1A_OnlyPanel =
				new Feedback1A_OnlyPanel();
			frame.setContentPane(aFeedback1A_OnlyPanel);
			frame.setSize(aFeedback1A_OnlyPanel.getSize());
			frame.addWindowListener(new WindowAdapter()
			{
				@Override
				public void windowClosing(WindowEvent e)
				{
					System.exit(0);
				}
			});
			frame.show();
			// The frame grows by its insets after being shown so the content area keeps the
			// panel's full size.
			Insets insets = frame.getInsets();
			frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() +
				insets.top + insets.bottom);
			frame.setVisible(true);
		}
		catch (Throwable exception)
		{
			System.err.println("Exception occurred in main() of javax.swing.JPanel");
			exception.printStackTrace(System.out);
		}
	}
}  //  @jve:visual-info  decl-index=0 visual-constraint="10,10"
