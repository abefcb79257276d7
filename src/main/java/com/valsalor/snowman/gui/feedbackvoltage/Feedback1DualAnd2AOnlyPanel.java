/*
 * Builds a fixed-layout Swing panel that shows three feedback voltage readings in a grid. The grid
 * has two LVDT/RVDT rows and columns for the A coil and B coil, and the B column is filled only
 * for row 1. Each component is created lazily by a getter that caches it in a field. initialize
 * places the components with absolute bounds on a 270x70 panel and binds each value label to an
 * indexed _FeedbackVoltage parameter through a LabelController. It then registers the panel and
 * the coil header controller as communication status listeners. Exceptions thrown while building
 * reach handleException, whose body is empty. main shows the panel alone in a frame.
 */
package com.valsalor.snowman.gui.feedbackvoltage;

import com.valsalor.application.Application;
import com.valsalor.gui.Constants;
import com.valsalor.gui.PanelWithControllers;
import com.valsalor.gui.controllers.JComponentController;
import com.valsalor.gui.controllers.LabelController;

import javax.swing.JComponent;
import javax.swing.JSeparator;

public class Feedback1DualAnd2AOnlyPanel	extends PanelWithControllers
{
	/**
	 * jSeparator1 is the horizontal rule under the header row; jSeparator2 and jSeparator21 are
	 * the vertical column dividers at x=90 and x=180.
	 */
	private JSeparator jSeparator1 = null;
	private JSeparator jSeparator2 = null;
	private JSeparator jSeparator21 = null;

	/**
	 * Each field stays null until its getter first runs, and after that it holds the one instance
	 * that is added to the panel and handed to the controllers.
	 */
	private javax.swing.JLabel aCoilLbl = null;
	private javax.swing.JLabel bCoilLbl = null;
	private javax.swing.JLabel lvdtRvdt1ALbl = null;
	private javax.swing.JLabel lvdtRvdt1BLbl = null;
	private javax.swing.JLabel lvdtRvdt1IdLbl = null;
	private javax.swing.JLabel lvdtRvdt2ALbl = null;
	private javax.swing.JLabel lvdtRvdt2IdLbl = null;
	private javax.swing.JLabel volts1ALbl = null;
	private javax.swing.JLabel volts1BLbl = null;
	private javax.swing.JLabel volts2ALbl = null;
	/**
	 * Built in initialize over the two coil header labels, and registered there for communication
	 * status changes.
	 */
	private com.valsalor.gui.controllers.JComponentController _componentController = null;

public Feedback1DualAnd2AOnlyPanel()
{
	// initialize must run here, because the getters' bounds only take effect under the null layout
	// that initialize sets.
	super();
	initialize();
}

/**
 * Return the ACoilLbl property value.
 *
 * @return javax.swing.JLabel
 */
private javax.swing.JLabel getACoilLbl()
{
	try 
	{
			// initialize calls every getter at least twice, once for add and once for getName, and
			// some again for controllers; the null check makes each call return the same label.
			if (aCoilLbl == null) 
			{
				aCoilLbl = new javax.swing.JLabel();
				aCoilLbl.setName("ACoilLbl");
				aCoilLbl.setText("A Coil");
				// The header spans x 90 to 180, which is the column between the two vertical
				// separators, so centred text sits over the A values.
				aCoilLbl.setBounds(90, 2, 90, 16);
				aCoilLbl.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
			}
	} 
	catch (Throwable e) 
	{
		handleException(e);
	}
	return aCoilLbl;
}


/**
 * Return the BCoilLbl property value.
 *
 * @return javax.swing.JLabel
 */
private javax.swing.JLabel getBCoilLbl()
{
	try 
	{
			if (bCoilLbl == null) 
			{
				bCoilLbl = new javax.swing.JLabel();
				bCoilLbl.setName("BCoilLbl");
				bCoilLbl.setText("B Coil");
				// The header spans x 180 to 270, which is the last column, ending at the panel's
				// width of 270.
				bCoilLbl.setBounds(180, 2, 90, 16);
				bCoilLbl.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
			}
	} 
	catch (Throwable e) 
	{
		handleException(e);
	}
	return bCoilLbl;
}


/**
 * This method initializes jSeparator1
 *
 * @return	javax.swing.JSeparator
 */
private javax.swing.JSeparator getJSeparator1()
{
	try 
	{
			if (jSeparator1 == null) 
			{
					jSeparator1 = new JSeparator();
					jSeparator1.setName("JSeparator1");
					// The rule sits at y=18, just below the headers, which occupy y 2 to 18.
					jSeparator1.setBounds(2, 18, 266, 2);
			}
	} 
	catch (Throwable e) 
	{
		handleException(e);
	}
	return jSeparator1;
}

/**
 * This method initializes jSeparator2
 *
 * @return	javax.swing.JSeparator
 */
private javax.swing.JSeparator getJSeparator2()
{
	try 
	{
			if (jSeparator2 == null) 
			{
					jSeparator2 = new JSeparator();
					jSeparator2.setName("JSeparator2");
					// The divider runs from y=2 to y=68, inside the panel height of 70, and is
					// placed at the left edge of the A column.
					jSeparator2.setBounds(90, 2, 2, 66);
					jSeparator2.setOrientation(javax.swing.SwingConstants.VERTICAL);
			}
	} 
	catch (Throwable e) 
	{
		handleException(e);
	}
	return jSeparator2;
}

/**
 * This method initializes jSeparator21
 *
 * @return	javax.swing.JSeparator
 */
private javax.swing.JSeparator getJSeparator21()
{
	try 
	{
			if (jSeparator21 == null) 
			{
					jSeparator21 = new JSeparator();
					jSeparator21.setName("JSeparator21");
					jSeparator21.setBounds(180, 2, 2, 66);
					jSeparator21.setOrientation(javax.swing.SwingConstants.VERTICAL);
			}
	} 
	catch (Throwable e) 
	{
		handleException(e);
	}
	return jSeparator21;
}

/**
 * Return the LvdtRvdt1ALbl property value.
 *
 * @return javax.swing.JLabel
 */
private javax.swing.JLabel getLvdtRvdt1ALbl()
{
	try 
	{
			if (lvdtRvdt1ALbl == null) 
			{
					lvdtRvdt1ALbl = new javax.swing.JLabel();
					lvdtRvdt1ALbl.setName("LvdtRvdt1ALbl");
					// "0" is the text shown until the label's controller sets it.
					lvdtRvdt1ALbl.setText("0");
					// The value starts at x=92, two pixels right of the divider at 90; it is right
					// aligned within 50 pixels so that it ends at 142, just before the unit label
					// at 149.
					lvdtRvdt1ALbl.setBounds(92, 25, 50, 16);
					lvdtRvdt1ALbl.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
			}
	} 
	catch (Throwable e) 
	{
		handleException(e);
	}
	return lvdtRvdt1ALbl;
}


/**
 * Return the LvdtRvdt1BLbl property value.
 *
 * @return javax.swing.JLabel
 */
private javax.swing.JLabel getLvdtRvdt1BLbl()
{
	try 
	{
			if (lvdtRvdt1BLbl == null) 
			{
					lvdtRvdt1BLbl = new javax.swing.JLabel();
					lvdtRvdt1BLbl.setName("LvdtRvdt1BLbl");
					lvdtRvdt1BLbl.setText("0");
					// x=182 is two pixels past the divider at 180, which mirrors the A column
					// offset.
					lvdtRvdt1BLbl.setBounds(182, 25, 50, 16);
					lvdtRvdt1BLbl.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
			}
	} 
	catch (Throwable e) 
	{
		handleException(e);
	}
	return lvdtRvdt1BLbl;
}


/**
 * Return the LvdtRvdt1IdLbl property value.
 *
 * @return javax.swing.JLabel
 */
private javax.swing.JLabel getLvdtRvdt1IdLbl()
{
	try 
	{
			if (lvdtRvdt1IdLbl == null) 
			{
					lvdtRvdt1IdLbl = new javax.swing.JLabel();
					lvdtRvdt1IdLbl.setName("LvdtRvdt1IdLbl");
					lvdtRvdt1IdLbl.setText("LVDT / RVDT 1:");
					// The id label spans x 3 to 88 and stops short of the divider at 90.
					lvdtRvdt1IdLbl.setBounds(3, 25, 85, 16);
			}
	} 
	catch (Throwable e) 
	{
		handleException(e);
	}
	return lvdtRvdt1IdLbl;
}


/**
 * Return the LvdtRvdt2ALbl property value.
 *
 * @return javax.swing.JLabel
 */
private javax.swing.JLabel getLvdtRvdt2ALbl()
{
	try 
	{
			if (lvdtRvdt2ALbl == null) 
			{
					lvdtRvdt2ALbl = new javax.swing.JLabel();
					lvdtRvdt2ALbl.setName("LvdtRvdt2ALbl");
					lvdtRvdt2ALbl.setText("0");
					// Row 2 is 25 pixels below row 1 (50 against 25) and reuses the same x
					// positions.
					lvdtRvdt2ALbl.setBounds(92, 50, 50, 16);
					lvdtRvdt2ALbl.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
			}
	} 
	catch (Throwable e) 
	{
		handleException(e);
	}
	return lvdtRvdt2ALbl;
}


/**
 * Return the LvdtRvdt2IdLbl property value.
 *
 * @return javax.swing.JLabel
 */
private javax.swing.JLabel getLvdtRvdt2IdLbl()
{
	try 
	{
			if (lvdtRvdt2IdLbl == null) 
			{
					lvdtRvdt2IdLbl = new javax.swing.JLabel();
					lvdtRvdt2IdLbl.setName("LvdtRvdt2IdLbl");
					lvdtRvdt2IdLbl.setText("LVDT / RVDT 2:");
					lvdtRvdt2IdLbl.setBounds(3, 50, 85, 16);
			}
	} 
	catch (Throwable e) 
	{
		handleException(e);
	}
	return lvdtRvdt2IdLbl;
}


/**
 * Return the Volts1ALbl property value.
 *
 * @return javax.swing.JLabel
 */
private javax.swing.JLabel getVolts1ALbl()
{
	try 
	{
			if (volts1ALbl == null) 
			{
					volts1ALbl = new javax.swing.JLabel();
					volts1ALbl.setName("Volts1ALbl");
					volts1ALbl.setText("Vrms");
					// The unit label spans 149 to 179 and fits before the divider at 180.
					volts1ALbl.setBounds(149, 25, 30, 16);
			}
	} 
	catch (Throwable e) 
	{
		handleException(e);
	}
	return volts1ALbl;
}


/**
 * Return the Volts1BLbl property value.
 *
 * @return javax.swing.JLabel
 */
private javax.swing.JLabel getVolts1BLbl()
{
	try 
	{
			if (volts1BLbl == null) 
			{
					volts1BLbl = new javax.swing.JLabel();
					volts1BLbl.setName("Volts1BLbl");
					volts1BLbl.setText("Vrms");
					// The label spans 239 to 269, which is inside the panel width of 270.
					volts1BLbl.setBounds(239, 25, 30, 16);
			}
	} 
	catch (Throwable e) 
	{
		handleException(e);
	}
	return volts1BLbl;
}


/**
 * Return the Volts2ALbl property value.
 *
 * @return javax.swing.JLabel
 */
private javax.swing.JLabel getVolts2ALbl()
{
	try 
	{
			if (volts2ALbl == null) 
			{
					volts2ALbl = new javax.swing.JLabel();
					volts2ALbl.setName("Volts2ALbl");
					volts2ALbl.setText("Vrms");
					// No B value or unit label exists for row 2, so that grid cell stays empty.
					volts2ALbl.setBounds(149, 50, 30, 16);
			}
	} 
	catch (Throwable e) 
	{
		handleException(e);
	}
	return volts2ALbl;
}


/**
 * Called whenever the part throws an exception.
 * 
 * @param	exception
 */
private void handleException(Throwable exception)
{
}


/**
 * Initializes the panel, its controllers and listeners.
 */
private void initialize()
{
	try 
	{
			setName("FeedbackVoltagePanel");
			setBorder(new javax.swing.border.EtchedBorder());
			// With no layout manager, the setBounds calls in the getters decide every position; a
			// layout manager would replace them.
			setLayout(null);
			// 270x70 matches the widest extent (B column up to 270) and the tallest (dividers up
			// to y=68).
			setSize(270, 70);
			// The name passed as the add constraint is not used, since the null layout has no
			// manager to read it.
			add(getACoilLbl(), getACoilLbl().getName());
			add(getBCoilLbl(), getBCoilLbl().getName());
			add(getLvdtRvdt1IdLbl(), getLvdtRvdt1IdLbl().getName());
			add(getLvdtRvdt2IdLbl(), getLvdtRvdt2IdLbl().getName());
			add(getLvdtRvdt1ALbl(), getLvdtRvdt1ALbl().getName());
			add(getLvdtRvdt2ALbl(), getLvdtRvdt2ALbl().getName());
			add(getVolts1ALbl(), getVolts1ALbl().getName());
			add(getVolts2ALbl(), getVolts2ALbl().getName());
			add(getLvdtRvdt1BLbl(), getLvdtRvdt1BLbl().getName());
			add(getVolts1BLbl(), getVolts1BLbl().getName());
			add(getJSeparator1(), getJSeparator1().getName());
			add(getJSeparator2(), getJSeparator2().getName());
			add(getJSeparator21(), getJSeparator21().getName());
	} 
	catch (Throwable e) 
	{
		handleException(e);
	}

	// Controls the coil header labels on communication status changes
	_componentController = new JComponentController(new JComponent[] { getACoilLbl(), getBCoilLbl() });

	// Each controller gets the value label, the row id label, the unit label and a three-decimal
	// format. The indices map as [0] to row 1 A, [1] to row 1 B and [2] to row 2 A, so the
	// registration order here is 0, 2, 1. Row 1's id label is shared by two controllers.
	addController(new LabelController(getLvdtRvdt1ALbl(), getLvdtRvdt1IdLbl(), getVolts1ALbl(), Constants.THREE_DECIMAL_FORMAT), "_FeedbackVoltage[0]", true);
	addController(new LabelController(getLvdtRvdt2ALbl(), getLvdtRvdt2IdLbl(), getVolts2ALbl(), Constants.THREE_DECIMAL_FORMAT), "_FeedbackVoltage[2]", true);
	addController(new LabelController(getLvdtRvdt1BLbl(), getLvdtRvdt1IdLbl(), getVolts1BLbl(), Constants.THREE_DECIMAL_FORMAT), "_FeedbackVoltage[1]", true);
	try 
	{
		// The InterruptedException that registration can throw is caught and ignored, so the
		// constructor does not declare it. If the first call throws, the second is skipped.
		Application.getSingleton().addParameterCommunicationStatusChangedListener(this);
		Application.getSingleton().addParameterCommunicationStatusChangedListener(_componentController);
	}
	catch (InterruptedException iex) {}
}
/**
 * Starts the application.
 * 
 * @param	args	An array of command-line arguments.
 */
public static void main(java.lang.String[] args)
{
	try 
	{
		javax.swing.JFrame frame = new javax.swing.JFrame();

		com.valsalor.snowman.gui.feedbackvoltage.Feedback1DualAnd2AOnlyPanel aFeedback1DualAnd2AOnlyPanel;
		// The panel's constructor has already sized it to 270x70 through initialize.
		aFeedback1DualAnd2AOnlyPanel = new com.valsalor.snowman.gui.feedbackvoltage.Feedback1DualAnd2AOnlyPanel();
		frame.setContentPane(aFeedback1DualAnd2AOnlyPanel);
		// At this point the frame is only as big as the panel, and its borders still eat into that
		// space.
		frame.setSize(aFeedback1DualAnd2AOnlyPanel.getSize());
		frame.addWindowListener(new java.awt.event.WindowAdapter() 
		{
			public void windowClosing(java.awt.event.WindowEvent e) 
			{
				// Closing the window ends the whole JVM, because this frame is the only window
				// main opens.
				System.exit(0);
			};
		});
		frame.show();
		// Insets are only known once the frame is shown. Adding them grows the frame so that the
		// content area is the full panel size; for example, insets of 30 top and 8 on each other
		// side turn 270x70 into 286x108.
		java.awt.Insets insets = frame.getInsets();
		frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
		frame.setVisible(true);
	} 
	catch (Throwable exception) 
	{
		// Any failure while building or showing the frame is reported here rather than thrown out
		// of main.
		System.err.println("Exception occurred in main() of javax.swing.JPanel");
		exception.printStackTrace(System.out);
	}
}
}
