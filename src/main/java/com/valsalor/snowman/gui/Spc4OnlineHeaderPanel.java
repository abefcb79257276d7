/*
 * Lays out a fixed-size header of four caption and value label pairs for controller type, position
 * demand source and two feedback types, and binds each value label to a device parameter. The
 * constructor runs initialize, which takes each label from a lazy getter and adds it. initialize
 * then attaches a label controller with its parameter path to each pair, and finally registers the
 * panel for communication status changes. main shows the panel alone in a frame so the layout can
 * be viewed.
 */
package com.valsalor.snowman.gui;

import com.valsalor.application.Application;

/******************************************************************************
 * Online Header Panel used in Snowman Spc4 Controllers to display controller 
 * type, feedback type, ...
 */
public class Spc4OnlineHeaderPanel extends com.valsalor.gui.PanelWithControllers
{
    /**
     * Each label field is null until its getter first runs, and keeps that one instance
     * afterwards.
     */
    private javax.swing.JLabel ivjControllerTypeIdLbl = null;
    private javax.swing.JLabel ivjControllerTypeLbl = null;
    private javax.swing.JLabel ivjFeedback1TypeIdLbl = null;
    private javax.swing.JLabel ivjFeedback1TypeLbl = null;
    private javax.swing.JLabel ivjFeedback2TypeIdLbl = null;
    private javax.swing.JLabel ivjFeedback2TypeLbl = null;
    private javax.swing.JLabel ivjPosDemandSourceIdLbl = null;
    private javax.swing.JLabel ivjPosDemandSourceLbl = null;

public Spc4OnlineHeaderPanel() {
	super();
	initialize();
}

/**
 * Return the ControllerTypeIdLbl property value.
 * @return javax.swing.JLabel
 */
private javax.swing.JLabel getControllerTypeIdLbl() {
	// The label is created only once, because initialize calls each getter twice per add call and
	// must get the same label both times.
	if (ivjControllerTypeIdLbl == null) {
		try {
			ivjControllerTypeIdLbl = new javax.swing.JLabel();
			ivjControllerTypeIdLbl.setName("ControllerTypeIdLbl");
			ivjControllerTypeIdLbl.setText("Controller Type:");
			// Caption labels sit at x 0 and value labels at x 185, in rows at y 0, 25 and 50.
			ivjControllerTypeIdLbl.setBounds(0, 0, 116, 16);
			ivjControllerTypeIdLbl.setEnabled(false);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjControllerTypeIdLbl;
}

/**
 * Return the ControllerTypeLbl property value.
 * @return javax.swing.JLabel
 */
private javax.swing.JLabel getControllerTypeLbl() {
	if (ivjControllerTypeLbl == null) {
		try {
			ivjControllerTypeLbl = new javax.swing.JLabel();
			ivjControllerTypeLbl.setName("ControllerTypeLbl");
			ivjControllerTypeLbl.setText("?");
			ivjControllerTypeLbl.setBounds(185, 0, 255, 16);
			ivjControllerTypeLbl.setEnabled(false);
			// Value labels are left aligned, start disabled and show "?" until their controller
			// sets them.
			ivjControllerTypeLbl.setHorizontalAlignment(javax.swing.JLabel.LEFT);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjControllerTypeLbl;
}

/**
 * Return the Feedback1TypeIdLbl property value.
 * @return javax.swing.JLabel
 */
private javax.swing.JLabel getFeedback1TypeIdLbl() {
	if (ivjFeedback1TypeIdLbl == null) {
		try {
			ivjFeedback1TypeIdLbl = new javax.swing.JLabel();
			ivjFeedback1TypeIdLbl.setName("Feedback1TypeIdLbl");
			ivjFeedback1TypeIdLbl.setText("Feedback 1 Type:");
			ivjFeedback1TypeIdLbl.setBounds(0, 50, 116, 16);
			ivjFeedback1TypeIdLbl.setEnabled(false);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjFeedback1TypeIdLbl;
}

/**
 * Return the Feedback1TypeLbl property value.
 * @return javax.swing.JLabel
 */
private javax.swing.JLabel getFeedback1TypeLbl() {
	if (ivjFeedback1TypeLbl == null) {
		try {
			ivjFeedback1TypeLbl = new javax.swing.JLabel();
			ivjFeedback1TypeLbl.setName("Feedback1TypeLbl");
			ivjFeedback1TypeLbl.setText("?");
			// The feedback 1 value is only 117 wide, so it ends at x 302, just before the feedback
			// 2 caption at x 310 on the same row.
			ivjFeedback1TypeLbl.setBounds(185, 50, 117, 16);
			ivjFeedback1TypeLbl.setEnabled(false);
			ivjFeedback1TypeLbl.setHorizontalAlignment(javax.swing.JLabel.LEFT);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjFeedback1TypeLbl;
}

/**
 * Return the Feedback2TypeIdLbl property value.
 * @return javax.swing.JLabel
 */
private javax.swing.JLabel getFeedback2TypeIdLbl() {
	if (ivjFeedback2TypeIdLbl == null) {
		try {
			ivjFeedback2TypeIdLbl = new javax.swing.JLabel();
			ivjFeedback2TypeIdLbl.setName("Feedback2TypeIdLbl");
			ivjFeedback2TypeIdLbl.setText("Feedback 2 Type:");
			// Feedback 2 shares the y 50 row; its value label at x 425 plus 117 reaches x 542,
			// inside the panel width of 547.
			ivjFeedback2TypeIdLbl.setBounds(310, 50, 104, 16);
			ivjFeedback2TypeIdLbl.setEnabled(false);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjFeedback2TypeIdLbl;
}

/**
 * Return the Feedback2TypeLbl property value.
 * @return javax.swing.JLabel
 */
private javax.swing.JLabel getFeedback2TypeLbl() {
	if (ivjFeedback2TypeLbl == null) {
		try {
			ivjFeedback2TypeLbl = new javax.swing.JLabel();
			ivjFeedback2TypeLbl.setName("Feedback2TypeLbl");
			ivjFeedback2TypeLbl.setText("?");
			ivjFeedback2TypeLbl.setBounds(425, 50, 117, 16);
			ivjFeedback2TypeLbl.setEnabled(false);
			ivjFeedback2TypeLbl.setHorizontalAlignment(javax.swing.JLabel.LEFT);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjFeedback2TypeLbl;
}

/**
 * Return the PosDemandSourceIdLbl property value.
 * @return javax.swing.JLabel
 */
private javax.swing.JLabel getPosDemandSourceIdLbl() {
	if (ivjPosDemandSourceIdLbl == null) {
		try {
			ivjPosDemandSourceIdLbl = new javax.swing.JLabel();
			ivjPosDemandSourceIdLbl.setName("PosDemandSourceIdLbl");
			ivjPosDemandSourceIdLbl.setText("Position Demand Source:");
			ivjPosDemandSourceIdLbl.setBounds(0, 25, 145, 16);
			ivjPosDemandSourceIdLbl.setEnabled(false);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjPosDemandSourceIdLbl;
}

/**
 * Return the PosDemandSourceLbl property value.
 * @return javax.swing.JLabel
 */
private javax.swing.JLabel getPosDemandSourceLbl() {
	if (ivjPosDemandSourceLbl == null) {
		try {
			ivjPosDemandSourceLbl = new javax.swing.JLabel();
			ivjPosDemandSourceLbl.setName("PosDemandSourceLbl");
			ivjPosDemandSourceLbl.setText("?");
			ivjPosDemandSourceLbl.setBounds(185, 25, 255, 16);
			ivjPosDemandSourceLbl.setEnabled(false);
			ivjPosDemandSourceLbl.setHorizontalAlignment(javax.swing.JLabel.LEFT);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjPosDemandSourceLbl;
}

/**
 * Called whenever the part throws an exception.
 * @param exception java.lang.Throwable
 */
private void handleException(java.lang.Throwable exception) {}

/**
 * Initializes connections
 */
private void initialize() {
	try {
		setName("OnlineHeaderPanel");
		// With a null layout, placement comes only from the bounds in the getters; the name passed
		// to add does not position anything.
		setLayout(null);
		// A height of 66 fits three 16-pixel rows at y 0, 25 and 50, with the last row ending
		// exactly at y 66.
		setSize(547, 66);
		add(getControllerTypeIdLbl(), getControllerTypeIdLbl().getName());
		add(getPosDemandSourceIdLbl(), getPosDemandSourceIdLbl().getName());
		add(getFeedback1TypeIdLbl(), getFeedback1TypeIdLbl().getName());
		add(getControllerTypeLbl(), getControllerTypeLbl().getName());
		add(getPosDemandSourceLbl(), getPosDemandSourceLbl().getName());
		add(getFeedback1TypeLbl(), getFeedback1TypeLbl().getName());
		add(getFeedback2TypeIdLbl(), getFeedback2TypeIdLbl().getName());
		add(getFeedback2TypeLbl(), getFeedback2TypeLbl().getName());
	} catch (java.lang.Throwable ivjExc) {
		// handleException is empty, so a failure here is dropped and the controllers below are
		// still attached.
		handleException(ivjExc);
	}

    // Each controller takes a value label and its caption label, and the string names the
    // parameter it displays. Both feedback pairs use FeedbackTypeLabelController with different
    // parameter paths.
    addController(new ControllerTypeLabelController(getControllerTypeLbl(), getControllerTypeIdLbl()), "_ServoParams._Type", true);
    // The source label is filled through the table in Spc4PositionDemandSourceLabelController,
    // which turns the numeric source into text.
    addController(new Spc4PositionDemandSourceLabelController(getPosDemandSourceLbl(), getPosDemandSourceIdLbl()), 
            "_DemandParams._PositionDemandSource", true);
    addController(new FeedbackTypeLabelController(getFeedback1TypeLbl(), getFeedback1TypeIdLbl()), "_FeedbackParams._Feedback1Type", true);
    addController(new FeedbackTypeLabelController(getFeedback2TypeLbl(), getFeedback2TypeIdLbl()), "_FeedbackParams._Feedback2Type", true);

    // Listen for communication status changes.
    try
    {
        // Registration comes after the controllers, so an interruption here leaves them attached
        // and only skips the status registration.
        Application.getSingleton().addParameterCommunicationStatusChangedListener(this);
    }
    catch (InterruptedException ie)
    {
        // We've been interrupted
        return;
    }
}

public static void main(java.lang.String[] args) {
	try {
		javax.swing.JFrame frame = new javax.swing.JFrame();
		
		Spc4OnlineHeaderPanel aOnlineHeaderPanel;
		aOnlineHeaderPanel = new Spc4OnlineHeaderPanel();
		frame.setContentPane(aOnlineHeaderPanel);
		// The frame first takes the panel size. After show the insets are known, and the frame is
		// enlarged by them so the content area matches 547 by 66.
		frame.setSize(aOnlineHeaderPanel.getSize());
		frame.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) {
				// Closing the window ends the whole process.
				System.exit(0);
			};
		});
		frame.show();
		java.awt.Insets insets = frame.getInsets();
		frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
		frame.setVisible(true);
	} catch (Throwable exception) {
		System.err.println("Exception occurred in main() of javax.swing.JPanel");
		// The stack trace is printed to standard output, while the message line goes to standard
		// error.
		exception.printStackTrace(System.out);
	}
}
}
