/*
 * Builds a fixed 270 by 70 panel showing two feedback inputs, each with an A and a B voltage
 * reading and their units, under "Input A" and "Input B" column headings. A lazy getter creates
 * each component once, with absolute bounds, and initialize adds them all. initialize then binds
 * controllers to parameter paths: voltage readings to _FeedbackVoltage[0] to [3], and units text
 * and B-column visibility to each input's type parameter. The column headings start disabled and
 * are handed to a separate JComponentController. Like the panel itself, that controller is
 * registered with the application singleton for parameter communication status changes.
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

/**
 * A voltage feedback panel that displays the A and B coil voltages of two feedback inputs.
 *
 */
public class Spc3FeedbackDualInputDualCoilPanel extends PanelWithControllers 
{
	//////////////////////////////////////////////////////////////////////////////////
	// Members:
	//////////////////////////////////////////////////////////////////////////////////
	private javax.swing.JSeparator ivjJSeparator1 = null;
	/**
	 * ivjJSeparator2 and ivjJSeparator3 are the vertical lines at x 90 and x 180 that divide the
	 * row captions, column A and column B.
	 */
	private javax.swing.JSeparator ivjJSeparator2 = null;
	/**
	 * Column headings; they are created disabled and then left to _componentController.
	 */
	private javax.swing.JLabel ivjACoilLbl = null;
	private javax.swing.JLabel ivjBCoilLbl = null;
	private javax.swing.JSeparator ivjJSeparator3 = null;
	/**
	 * Row 1 readings: the A field spans x 92 to 142 with its units at 149 to 179, and the B field
	 * spans 182 to 232 with its units at 239 to 269, all at y 25. Row 2 repeats this layout at y
	 * 50.
	 */
	private javax.swing.JLabel ivjFeedback1AFld = null;
	private javax.swing.JLabel ivjFeedback1AUnitsLbl = null;
	private javax.swing.JLabel ivjFeedback1BFld = null;
	private javax.swing.JLabel ivjFeedback1BUnitsLbl = null;
	/**
	 * Row caption; it is passed to the A-column LabelController of its row, while the B-column
	 * controller gets none.
	 */
	private javax.swing.JLabel ivjFeedback1Lbl = null;
	private javax.swing.JLabel ivjFeedback2AFld = null;
	private javax.swing.JLabel ivjFeedback2AUnitsLbl = null;
	private javax.swing.JLabel ivjFeedback2BFld = null;
	private javax.swing.JLabel ivjFeedback2BUnitsLbl = null;
	private javax.swing.JLabel ivjFeedback2Lbl = null;
	private JComponentController _componentController;  //used to control the enable/disable of the column headings
	private JComponentController _feedbackColumnLblCntrlr;

/**
 * Spc3FeedbackDualInputDualCoilPanel constructor.
 */
public Spc3FeedbackDualInputDualCoilPanel()
{
	super();
	// initialize builds every component and controller, so the panel is complete as soon as
	// construction returns.
	initialize();
}


/**
 * Return the ACoilLbl property value.
 * @return javax.swing.JLabel
 */
private javax.swing.JLabel getACoilLbl()
{
	// Lazy getter: the label is built on the first call, and later calls return the same instance.
	// A Throwable during setup goes to handleException and is dropped. If the JLabel constructor
	// itself fails, the field stays null and the next call tries again.
	if (ivjACoilLbl == null)
	{
		try
		{
			ivjACoilLbl = new javax.swing.JLabel();
			ivjACoilLbl.setName("ACoilLbl");
			ivjACoilLbl.setText("Input A");
			ivjACoilLbl.setBounds(90, 2, 90, 16);
			// Starts disabled until the column heading controller changes it.
			ivjACoilLbl.setEnabled(false);
			ivjACoilLbl.setHorizontalAlignment(JLabel.CENTER);
		}
		catch (Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}
	return ivjACoilLbl;
}


/**
 * Return the BCoilLbl property value.
 * @return javax.swing.JLabel
 */
private javax.swing.JLabel getBCoilLbl()
{
	if (ivjBCoilLbl == null)
	{
		try
		{
			ivjBCoilLbl = new javax.swing.JLabel();
			ivjBCoilLbl.setName("BCoilLbl");
			ivjBCoilLbl.setText("Input B");
			// Starts at x 180, where column A (x 90 plus width 90) ends.
			ivjBCoilLbl.setBounds(180, 2, 90, 16);
			ivjBCoilLbl.setEnabled(false);
			ivjBCoilLbl.setHorizontalAlignment(JLabel.CENTER);
		}
		catch (Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}
	return ivjBCoilLbl;
}


/**
 * Return the Feedback1AFld property value.
 * @return javax.swing.JLabel
 */
private javax.swing.JLabel getFeedback1AFld()
{
	if (ivjFeedback1AFld == null)
	{
		try
		{
			ivjFeedback1AFld = new javax.swing.JLabel();
			ivjFeedback1AFld.setName("Feedback1AFld");
			ivjFeedback1AFld.setText("0");
			// Right-aligned so values end at x 142, next to the units label at x 149.
			ivjFeedback1AFld.setBounds(92, 25, 50, 16);
			ivjFeedback1AFld.setHorizontalAlignment(SwingConstants.RIGHT);
		}
		catch (Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}
	return ivjFeedback1AFld;
}


/**
 * Return the Feedback1AUnitsLbl property value.
 * @return javax.swing.JLabel
 */
private javax.swing.JLabel getFeedback1AUnitsLbl()
{
	if (ivjFeedback1AUnitsLbl == null)
	{
		try
		{
			ivjFeedback1AUnitsLbl = new javax.swing.JLabel();
			ivjFeedback1AUnitsLbl.setName("Feedback1AUnitsLbl");
			ivjFeedback1AUnitsLbl.setText("Units");
			// "Units" shows until FeedbackUnitsController sets the text from the input's type.
			ivjFeedback1AUnitsLbl.setBounds(149, 25, 30, 16);
		}
		catch (Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}
	return ivjFeedback1AUnitsLbl;
}


/**
 * Return the Feedback1BFld property value.
 * @return javax.swing.JLabel
 */
private javax.swing.JLabel getFeedback1BFld()
{
	if (ivjFeedback1BFld == null)
	{
		try
		{
			ivjFeedback1BFld = new javax.swing.JLabel();
			ivjFeedback1BFld.setName("Feedback1BFld");
			ivjFeedback1BFld.setText("0");
			// The B field and its units are hidden by Spc3CoilBVisibilityController unless the
			// input's type is 3 or 4.
			ivjFeedback1BFld.setBounds(182, 25, 50, 16);
			ivjFeedback1BFld.setHorizontalAlignment(SwingConstants.RIGHT);
			
		}
		catch (Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}
	return ivjFeedback1BFld;
}


/**
 * Return the Feedback1BUnitsLbl property value.
 * @return javax.swing.JLabel
 */
private javax.swing.JLabel getFeedback1BUnitsLbl()
{
	if (ivjFeedback1BUnitsLbl == null)
	{
		try
		{
			ivjFeedback1BUnitsLbl = new javax.swing.JLabel();
			ivjFeedback1BUnitsLbl.setName("Feedback1BUnitsLbl");
			ivjFeedback1BUnitsLbl.setText("Units");
			ivjFeedback1BUnitsLbl.setBounds(239, 25, 30, 16);
		}
		catch (Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}
	return ivjFeedback1BUnitsLbl;
}


/**
 * Return the Feedback1Lbl property value.
 * @return javax.swing.JLabel
 */
private javax.swing.JLabel getFeedback1Lbl()
{
	if (ivjFeedback1Lbl == null)
	{
		try
		{
			ivjFeedback1Lbl = new javax.swing.JLabel();
			ivjFeedback1Lbl.setName("Feedback1Lbl");
			ivjFeedback1Lbl.setText("Feedback 1:");
			// Ends at x 88, just left of the vertical separator at x 90.
			ivjFeedback1Lbl.setBounds(3, 25, 85, 16);
		}
		catch (Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}
	return ivjFeedback1Lbl;
}


/**
 * Return the Feedback2AFld property value.
 * @return javax.swing.JLabel
 */
private javax.swing.JLabel getFeedback2AFld()
{
	if (ivjFeedback2AFld == null)
	{
		try
		{
			ivjFeedback2AFld = new javax.swing.JLabel();
			ivjFeedback2AFld.setName("Feedback2AFld");
			ivjFeedback2AFld.setText("0");
			ivjFeedback2AFld.setBounds(92, 50, 50, 16);
			ivjFeedback2AFld.setHorizontalAlignment(SwingConstants.RIGHT);
		}
		catch (Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}
	return ivjFeedback2AFld;
}


/**
 * Return the Feedback2AUnitsLbl property value.
 * @return javax.swing.JLabel
 */
private javax.swing.JLabel getFeedback2AUnitsLbl()
{
	if (ivjFeedback2AUnitsLbl == null)
	{
		try
		{
			ivjFeedback2AUnitsLbl = new javax.swing.JLabel();
			ivjFeedback2AUnitsLbl.setName("Feedback2AUnitsLbl");
			ivjFeedback2AUnitsLbl.setText("Units");
			ivjFeedback2AUnitsLbl.setBounds(149, 50, 30, 16);
		}
		catch (Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}
	return ivjFeedback2AUnitsLbl;
}


/**
 * Return the Feedback2BFld property value.
 * @return javax.swing.JLabel
 */
private javax.swing.JLabel getFeedback2BFld()
{
	if (ivjFeedback2BFld == null)
	{
		try
		{
			ivjFeedback2BFld = new javax.swing.JLabel();
			ivjFeedback2BFld.setName("Feedback2BFld");
			ivjFeedback2BFld.setText("0");
			ivjFeedback2BFld.setBounds(182, 50, 50, 16);
			ivjFeedback2BFld.setHorizontalAlignment(SwingConstants.RIGHT);
		}
		catch (Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}
	return ivjFeedback2BFld;
}


/**
 * Return the Feedback2BUnitsLbl property value.
 * @return javax.swing.JLabel
 */
private javax.swing.JLabel getFeedback2BUnitsLbl()
{
	if (ivjFeedback2BUnitsLbl == null)
	{
		try
		{
			ivjFeedback2BUnitsLbl = new javax.swing.JLabel();
			ivjFeedback2BUnitsLbl.setName("Feedback2BUnitsLbl");
			ivjFeedback2BUnitsLbl.setText("Units");
			ivjFeedback2BUnitsLbl.setBounds(239, 50, 30, 16);
		}
		catch (Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}
	return ivjFeedback2BUnitsLbl;
}


/**
 * Return the Feedback2Lbl property value.
 * @return javax.swing.JLabel
 */
private javax.swing.JLabel getFeedback2Lbl()
{
	if (ivjFeedback2Lbl == null)
	{
		try
		{
			ivjFeedback2Lbl = new javax.swing.JLabel();
			ivjFeedback2Lbl.setName("Feedback2Lbl");
			ivjFeedback2Lbl.setText("Feedback 2:");
			ivjFeedback2Lbl.setBounds(3, 50, 85, 16);
		}
		catch (Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}
	return ivjFeedback2Lbl;
}


/**
 * Return the JSeparator1 property value.
 * @return javax.swing.JSeparator
 */
private javax.swing.JSeparator getJSeparator1()
{
	if (ivjJSeparator1 == null)
	{
		try
		{
			ivjJSeparator1 = new javax.swing.JSeparator();
			ivjJSeparator1.setName("JSeparator1");
			// Horizontal line at y 18, under the headings that occupy y 2 to 18.
			ivjJSeparator1.setBounds(2, 18, 266, 2);
		}
		catch (Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}
	return ivjJSeparator1;
}


/**
 * Return the JSeparator2 property value.
 * @return javax.swing.JSeparator
 */
private javax.swing.JSeparator getJSeparator2()
{
	if (ivjJSeparator2 == null)
	{
		try
		{
			ivjJSeparator2 = new javax.swing.JSeparator();
			ivjJSeparator2.setName("JSeparator2");
			// A height of 66 from y 2 reaches y 68, below both rows (the second row's y 50 plus 16
			// is 66).
			ivjJSeparator2.setBounds(90, 2, 2, 66);
			ivjJSeparator2.setOrientation(SwingConstants.VERTICAL);
		}
		catch (Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}
	return ivjJSeparator2;
}


/**
 * Return the JSeparator3 property value.
 * @return javax.swing.JSeparator
 */
private javax.swing.JSeparator getJSeparator3()
{
	if (ivjJSeparator3 == null)
	{
		try
		{
			ivjJSeparator3 = new javax.swing.JSeparator();
			ivjJSeparator3.setName("JSeparator3");
			ivjJSeparator3.setBounds(180, 2, 2, 66);
			ivjJSeparator3.setOrientation(SwingConstants.VERTICAL);
		}
		catch (Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}
	return ivjJSeparator3;
}


/**
 * Called whenever the part throws an exception; exceptions are ignored.
 * @param exception java.lang.Throwable
 */
private void handleException(Throwable exception)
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
		// With no layout manager, each component keeps the bounds set in its getter. The size of
		// 270 by 70 fits the B units labels, which end at x 269, and the separators, which end at
		// y 68.
		setLayout(null);
		setSize(270, 70);
		// The second getter call only reads the name of the cached instance, which is used as the
		// add constraint.
		add(getACoilLbl(), getACoilLbl().getName());
		add(getBCoilLbl(), getBCoilLbl().getName());
		add(getFeedback1Lbl(), getFeedback1Lbl().getName());
		add(getFeedback2Lbl(), getFeedback2Lbl().getName());
		add(getFeedback1AFld(), getFeedback1AFld().getName());
		add(getFeedback2AFld(), getFeedback2AFld().getName());
		add(getFeedback1AUnitsLbl(), getFeedback1AUnitsLbl().getName());
		add(getFeedback2AUnitsLbl(), getFeedback2AUnitsLbl().getName());
		add(getFeedback1BFld(), getFeedback1BFld().getName());
		add(getFeedback2BFld(), getFeedback2BFld().getName());
		add(getFeedback1BUnitsLbl(), getFeedback1BUnitsLbl().getName());
		add(getFeedback2BUnitsLbl(), getFeedback2BUnitsLbl().getName());
		add(getJSeparator1(), getJSeparator1().getName());
		add(getJSeparator2(), getJSeparator2().getName());
		add(getJSeparator3(), getJSeparator3().getName());
	}
	catch (Throwable ivjExc)
	{
		// Any failure while adding is swallowed, and the controller setup below still runs.
		handleException(ivjExc);
	}
	//Component Controllers.
	//This one controls enabling/disabling the column headers
	_componentController=new JComponentController(new JComponent[]{getACoilLbl(),getBCoilLbl()});

	//Measurement controllers:
	//Feedback 1 controllers:
	//Coil A
	addController(new LabelController(getFeedback1AFld(),getFeedback1Lbl(),Constants.THREE_DECIMAL_FORMAT),
		"_FeedbackVoltage[0]",true);
	// Both units labels of a row read the same type parameter, so A and B show the same units. For
	// example, type 3 sets both to "Vrms", while type 1 sets "mA" and hides the B pair.
	addController(new FeedbackUnitsController(getFeedback1AUnitsLbl()),
		"_FeedbackParams._Feedback1Type",false);
	//Coil B
	addController(new LabelController(getFeedback1BFld(),Constants.THREE_DECIMAL_FORMAT),
		"_FeedbackVoltage[1]",true);
	// Like every type-driven controller here, this one passes false as the last argument, whereas
	// the reading controllers pass true.
	addController(new FeedbackUnitsController(getFeedback1BUnitsLbl()),"_FeedbackParams._Feedback1Type",false);
	//Set Visibility of Coil B fields
	addController(new Spc3CoilBVisibilityController(new JLabel[]{getFeedback1BFld(),getFeedback1BUnitsLbl()}),
		"_FeedbackParams._Feedback1Type",false);
	
	//Feedback 2 controllers:
	//Coil A
	addController(new LabelController(getFeedback2AFld(),getFeedback2Lbl(),Constants.THREE_DECIMAL_FORMAT),
		"_FeedbackVoltage[2]",true);
	// Input 2 mirrors input 1, with readings at indices 2 and 3 and its own type parameter, so the
	// two rows can show different units.
	addController(new FeedbackUnitsController(getFeedback2AUnitsLbl()),
		"_FeedbackParams._Feedback2Type",false);
	//Coil B
	addController(new LabelController(getFeedback2BFld(),Constants.THREE_DECIMAL_FORMAT),
		"_FeedbackVoltage[3]",true);
	addController(new FeedbackUnitsController(getFeedback2BUnitsLbl()),"_FeedbackParams._Feedback2Type",false);
	//Set Visibility of Coil B fields
	addController(new Spc3CoilBVisibilityController(new JLabel[]{getFeedback2BFld(),getFeedback2BUnitsLbl()}),
		"_FeedbackParams._Feedback2Type",false);

	//the following registers this and the column header controller as parameter communication status listeners
	try
	{
		// If this first call throws InterruptedException, the column heading controller's
		// registration on the next line is skipped as well.
		Application.getSingleton().addParameterCommunicationStatusChangedListener(this);
		Application.getSingleton().addParameterCommunicationStatusChangedListener(_componentController);
	}
	catch (InterruptedException e)
	{
		//do nothing
	}
}


/**
 * Shows this panel in a test frame
 * @param args java.lang.String[]
 */
public static void main(String[] args)
{
    try
    {
			javax.swing.JFrame frame=new JFrame();
			Spc3FeedbackDualInputDualCoilPanel aSpc3FeedbackDualInputDualCoilPanel;
			aSpc3FeedbackDualInputDualCoilPanel = new Spc3FeedbackDualInputDualCoilPanel();
			frame.setContentPane(aSpc3FeedbackDualInputDualCoilPanel);
			frame.setSize(aSpc3FeedbackDualInputDualCoilPanel.getSize());
			//add the event handler	stuff
			frame.addWindowListener(new WindowAdapter()
	  	{
				public void windowClosing(WindowEvent e)
				{
					// Closing the test frame ends the JVM.
					System.exit(0);
				};
			});
			frame.show();
        // Insets are read after show() because a frame's decorations are only measured once it is
        // displayable. The frame is then grown by them so its content area matches the panel. For
        // example, insets of 23 top, 4 bottom and 4 on each side turn 270 by 70 into 278 by 97.
        Insets insets=frame.getInsets();
        frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
        frame.setVisible(true);
	}
	catch (Throwable exception)
	{
		System.err.println("Exception occurred in main() of com.valsalor.gui.PanelWithControllers");
		exception.printStackTrace(System.out);
	}
}
}
