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

/**
 * A feedback input panel that displays the feedback current and its units.
 *
 */
public class Spc3FeedbackCurrentInputPanel extends PanelWithControllers
{
	//////////////////////////////////////////////////////////////////////////////////
	// Members:
	//////////////////////////////////////////////////////////////////////////////////
	private JLabel ivjFeedbackLbl = null;
	private JLabel ivjFeedbackFld = null;
	private JLabel ivjFeedbackUnitsLbl = null;

	//////////////////////////////////////////////////////////////////////////////////
	// Constructor methods:
	//////////////////////////////////////////////////////////////////////////////////

/**
 * Spc3FeedbackCurrentInputPanel constructor.
 */
public Spc3FeedbackCurrentInputPanel()
{
	super();
	initialize();
}


/**
 * Return the FeedbackFld property value.
 * @return javax.swing.JLabel
 */
private JLabel getFeedbackFld()
{
	// Created on the first call only. Later calls return the same instance, so initialize and the
	// controllers share one label. If construction throws, the exception is ignored and the field
	// may be null or partly set up.
	if (ivjFeedbackFld == null)
	{
		try
		{
			ivjFeedbackFld = new javax.swing.JLabel();
			ivjFeedbackFld.setName("FeedbackFld");
			ivjFeedbackFld.setText("0");
			// Bounds are absolute because the panel has no layout manager. The value spans x 164
			// to 219 and the units x 225 to 265, inside the 270 wide panel.
			ivjFeedbackFld.setBounds(164, 0, 55, 16);
			ivjFeedbackFld.setHorizontalAlignment(SwingConstants.RIGHT);
		}
		catch (Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}
	return ivjFeedbackFld;
}


/**
 * Return the FeedbackLbl property value.
 * @return javax.swing.JLabel
 */
private JLabel getFeedbackLbl()
{
	if (ivjFeedbackLbl == null)
	{
		try
		{
			ivjFeedbackLbl = new javax.swing.JLabel();
			ivjFeedbackLbl.setName("FeedbackLbl");
			ivjFeedbackLbl.setText("Feedback:");
			ivjFeedbackLbl.setBounds(0, 0, 156, 16);
			ivjFeedbackLbl.setEnabled(true);
		}
		catch (Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}
	return ivjFeedbackLbl;
}


/**
 * Return the FeedbackUnitsLbl property value.
 * @return javax.swing.JLabel
 */
private JLabel getFeedbackUnitsLbl()
{
	if (ivjFeedbackUnitsLbl == null)
	{
		try
		{
			ivjFeedbackUnitsLbl = new javax.swing.JLabel();
			ivjFeedbackUnitsLbl.setName("FeedbackUnitsLbl");
			ivjFeedbackUnitsLbl.setText("Units");
			ivjFeedbackUnitsLbl.setBounds(225, 0, 40, 16);
		}
		catch (Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}
	return ivjFeedbackUnitsLbl;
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
		setName("FeedbackCurrentPanel");
		// With a null layout, each child's setBounds fixes its place. The fixed 270 by 70 size is
		// what main copies to the frame.
		setLayout(null);
		setSize(270, 70);
		// The component name doubles as the add constraint. The getter returns the same instance
		// both times.
		add(getFeedbackLbl(), getFeedbackLbl().getName());
		add(getFeedbackFld(), getFeedbackFld().getName());
		add(getFeedbackUnitsLbl(), getFeedbackUnitsLbl().getName());
	}
	catch (Throwable ivjExc)
	{
		handleException(ivjExc);
	}

	////////////////////
	//Create Controllers
	////////////////////

	//feedback
	addController(new LabelController(getFeedbackFld(),getFeedbackLbl(),Constants.THREE_DECIMAL_FORMAT), "_FeedbackCurrent", true);

	//units
	addController(new FeedbackUnitsController(getFeedbackUnitsLbl()), "_FeedbackParams._Feedback1Type", true);

	//the following registers this object as a parameter communication status listener
	try
	{
		// Registration happens after the controllers are added. An InterruptedException is
		// ignored, so the panel is still built, just without this listener.
		Application.getSingleton().addParameterCommunicationStatusChangedListener(this);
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
			Spc3FeedbackCurrentInputPanel aSpc3FeedbackCurrentInputPanel;
			aSpc3FeedbackCurrentInputPanel = new Spc3FeedbackCurrentInputPanel();
			frame.setContentPane(aSpc3FeedbackCurrentInputPanel);
			frame.setSize(aSpc3FeedbackCurrentInputPanel.getSize());
			//add the event handler	stuff
			frame.addWindowListener(new WindowAdapter()
	  	{
				public void windowClosing(WindowEvent e)
				{
					// Closing the test frame ends the whole JVM.
					System.exit(0);
				};
			});
			frame.show();
        // Insets are known only once the frame is shown. The frame grows by its border so the
        // content keeps the panel size. For example, insets of 30 top and 8 elsewhere turn 270 by
        // 70 into 286 by 108.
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
