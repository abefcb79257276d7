/*
 * Builds a fixed-size panel of nine labels in three rows: one row for a main position reading and
 * one for each of two channels. Each row has an identifier label, a right-aligned value label and
 * a "%" label. Each label is created lazily by its own getter. initialize places all nine and then
 * hands each row's three labels to a LabelController tied to a feedback name. setDualVisibility
 * hides or shows the two channel rows while the top row stays, and main shows the panel alone in a
 * frame.
 */
package com.valsalor.snowman.gui;

import com.valsalor.application.Application;
import com.valsalor.gui.Constants;
import com.valsalor.gui.PanelWithControllers;
import com.valsalor.gui.controllers.LabelController;

import javax.swing.JLabel;

public class PositionPanel extends PanelWithControllers{
   
   /**
    * Each label field stays null until its getter first runs, and from then on the getter returns
    * that same instance, so initialize can call a getter twice in one add statement and still add
    * a single component.
    */
   private JLabel position1PercentLbl = null;
   private JLabel positionPercentLbl = null;
   private JLabel position1Lbl = null;
   private JLabel position2Lbl = null;
   private JLabel positionLbl = null;
   private JLabel position1IdLbl = null;
   private JLabel position2IdLbl = null;
   private JLabel positionIdLbl = null;
   private JLabel position2PercentLbl = null;

/**
 * PositionPanel constructor.
 */
public PositionPanel() {
	super();
	initialize();
}
/**
 * Return the Position1IdLbl JLabel.
 * 
 * @return javax.swing.JLabel
 */
private JLabel getPosition1IdLbl() {
	// The null check makes creation happen once; any Throwable during setup goes to
	// handleException, which does nothing, and the getter returns whatever the field then holds.
	if (position1IdLbl == null) {
		try {
			position1IdLbl = new JLabel();
			position1IdLbl.setName("Position1IdLbl");
			position1IdLbl.setText("Position 1:");
			// Bounds are absolute because initialize sets a null layout: identifier labels sit at
			// x 0 with width 76, and the rows start at y 0, 25 and 50.
			position1IdLbl.setBounds(0, 25, 76, 16);
			// Every label starts disabled, and no code in this class enables it.
			position1IdLbl.setEnabled(false);
		} catch (java.lang.Throwable e) {
			handleException(e);
		}
	}
	return position1IdLbl;
}
/**
 * Return the Position1Lbl JLabel.
 * 
 * @return javax.swing.JLabel
 */
private JLabel getPosition1Lbl() {
	if (position1Lbl == null) {
		try {
			position1Lbl = new JLabel();
			position1Lbl.setName("Position1Lbl");
			position1Lbl.setText("?");
			// Value labels span x 164 to 219 and percent labels x 225 to 240, so the percent
			// column ends exactly at the panel's 240-pixel width.
			position1Lbl.setBounds(164, 25, 55, 16);
			position1Lbl.setEnabled(false);
			position1Lbl.setHorizontalAlignment(JLabel.RIGHT);
		} catch (java.lang.Throwable e) {
			handleException(e);
		}
	}
	return position1Lbl;
}
/**
 * Return the Position1PercentLbl JLabel.
 * 
 * @return javax.swing.JLabel
 */
private JLabel getPosition1PercentLbl() {
	if (position1PercentLbl == null) {
		try {
			position1PercentLbl = new JLabel();
			position1PercentLbl.setName("Position1PercentLbl");
			position1PercentLbl.setText("%");
			position1PercentLbl.setBounds(225, 25, 15, 16);
			position1PercentLbl.setEnabled(false);
		} catch (java.lang.Throwable e) {
			handleException(e);
		}
	}
	return position1PercentLbl;
}
/**
 * Return the Position2IdLbl JLabel.
 * 
 * @return javax.swing.JLabel
 */
private JLabel getPosition2IdLbl() {
	if (position2IdLbl == null) {
		try {
			position2IdLbl = new JLabel();
			position2IdLbl.setName("Position2IdLbl");
			position2IdLbl.setText("Position 2:");
			position2IdLbl.setBounds(0, 50, 76, 16);
			position2IdLbl.setEnabled(false);
		} catch (java.lang.Throwable e) {
			handleException(e);
		}
	}
	return position2IdLbl;
}
/**
 * Return the Position2Lbl JLabel.
 * 
 * @return javax.swing.JLabel
 */
private JLabel getPosition2Lbl() {
	if (position2Lbl == null) {
		try {
			position2Lbl = new JLabel();
			position2Lbl.setName("Position2Lbl");
			position2Lbl.setText("?");
			position2Lbl.setBounds(164, 50, 55, 16);
			position2Lbl.setEnabled(false);
			position2Lbl.setHorizontalAlignment(JLabel.RIGHT);
		} catch (java.lang.Throwable e) {
			handleException(e);
		}
	}
	return position2Lbl;
}
/**
 * Return the Position2PercentLbl JLabel.
 * 
 * @return javax.swing.JLabel
 */
private JLabel getPosition2PercentLbl() {
	if (position2PercentLbl == null) {
		try {
			position2PercentLbl = new JLabel();
			position2PercentLbl.setName("Position2PercentLbl");
			position2PercentLbl.setText("%");
			position2PercentLbl.setBounds(225, 50, 15, 16);
			position2PercentLbl.setEnabled(false);
		} catch (java.lang.Throwable e) {
			handleException(e);
		}
	}
	return position2PercentLbl;
}
/**
 * Return the PositionIdLbl JLabel.
 * 
 * @return javax.swing.JLabel
 */
private JLabel getPositionIdLbl() {
	if (positionIdLbl == null) {
		try {
			positionIdLbl = new JLabel();
			positionIdLbl.setName("PositionIdLbl");
			positionIdLbl.setText("Position:");
			positionIdLbl.setBounds(0, 0, 76, 16);
			positionIdLbl.setEnabled(false);
		} catch (java.lang.Throwable e) {
			handleException(e);
		}
	}
	return positionIdLbl;
}
/**
 * Return the PositionLbl JLabel.
 * 
 * @return javax.swing.JLabel
 */
private JLabel getPositionLbl() {
	if (positionLbl == null) {
		try {
			positionLbl = new JLabel();
			positionLbl.setName("PositionLbl");
			positionLbl.setText("?");
			positionLbl.setBounds(164, 0, 55, 16);
			positionLbl.setEnabled(false);
			positionLbl.setHorizontalAlignment(JLabel.RIGHT);
		} catch (java.lang.Throwable e) {
			handleException(e);
		}
	}
	return positionLbl;
}
/**
 * Return the PositionPercentLbl JLabel.
 * 
 * @return javax.swing.JLabel
 */
private JLabel getPositionPercentLbl() {
	if (positionPercentLbl == null) {
		try {
			positionPercentLbl = new JLabel();
			positionPercentLbl.setName("PositionPercentLbl");
			positionPercentLbl.setText("%");
			positionPercentLbl.setBounds(225, 0, 15, 16);
			positionPercentLbl.setEnabled(false);
		} catch (java.lang.Throwable e) {
			handleException(e);
		}
	}
	return positionPercentLbl;
}
/**
 * Called whenever the part throws an exception; exceptions are ignored.
 * 
 * @param exception Throwable
 */
private void handleException(Throwable exception) {
}
/**
 * Initializes the components, the label controllers and the communication status listener.
 */
private void initialize() {
	try {
		setName("PositionPanel");
		// With no layout manager the setBounds values from the getters decide placement, and the
		// height 66 equals the last row's y of 50 plus its 16-pixel height.
		setLayout(null);
		setSize(240, 66);
		// The second getter call returns the label made by the first, and that label's name is
		// used as the add constraint.
		add(getPositionIdLbl(), getPositionIdLbl().getName());
		add(getPosition1IdLbl(), getPosition1IdLbl().getName());
		add(getPosition2IdLbl(), getPosition2IdLbl().getName());
		add(getPositionLbl(), getPositionLbl().getName());
		add(getPosition1Lbl(), getPosition1Lbl().getName());
		add(getPosition2Lbl(), getPosition2Lbl().getName());
		add(getPositionPercentLbl(), getPositionPercentLbl().getName());
		add(getPosition1PercentLbl(), getPosition1PercentLbl().getName());
		add(getPosition2PercentLbl(), getPosition2PercentLbl().getName());
	} catch (java.lang.Throwable e) {
		handleException(e);
	}
	// Each LabelController gets one row's value, identifier and percent labels with the
	// two-decimal format from Constants, and is added with a feedback name and a true flag; the
	// rows use "_PositionFeedback", "_PositionFeedback1" and "_PositionFeedback2".
	addController(new LabelController(getPositionLbl(), getPositionIdLbl(), getPositionPercentLbl(), Constants.TWO_DECIMAL_FORMAT),"_PositionFeedback",true);
	addController(new LabelController(getPosition1Lbl(), getPosition1IdLbl(), getPosition1PercentLbl(), Constants.TWO_DECIMAL_FORMAT),"_PositionFeedback1",true);
	addController(new LabelController(getPosition2Lbl(), getPosition2IdLbl(), getPosition2PercentLbl(), Constants.TWO_DECIMAL_FORMAT),"_PositionFeedback2",true);
	
	try
	{
		// Passes this panel to the application singleton as a communication-status listener; if
		// the thread is interrupted here the exception is dropped and construction finishes
		// normally.
		Application.getSingleton().addParameterCommunicationStatusChangedListener(this);
	}
	catch(InterruptedException ie)
	{
	}
}
/**
 * Starts the application.
 * 
 * @param args an array of command-line arguments
 */
public static void main(java.lang.String[] args) {
	try {
		javax.swing.JFrame frame = new javax.swing.JFrame();
		PositionPanel aPositionPanel;
		aPositionPanel = new PositionPanel();
		frame.setContentPane(aPositionPanel);
		frame.setSize(aPositionPanel.getSize());
		frame.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) {
				System.exit(0);
			};
		});
		// Showing the frame makes it displayable, so getInsets reports real border sizes; the next
		// line grows the frame by them, e.g. insets of 30 top, 8 bottom and 8 per side turn 240 by
		// 66 into 256 by 104.
		frame.show();
		java.awt.Insets insets = frame.getInsets();
		frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
		frame.setVisible(true);
	} catch (Throwable exception) {
		System.err.println("Exception occurred in main() of javax.swing.JPanel");
		exception.printStackTrace(System.out);
	}
}
/**
 * Method to hide/show the two channels depending on if we are in single or dual mode.
 * 
 * @param isVisible If dual mode
 */
public void setDualVisibility(boolean isVisible)
{
	// Only the channel 1 and channel 2 rows are toggled, so in single mode just the top
	// "Position:" row remains; labels keep their bounds, so hiding leaves empty space rather than
	// moving anything.
	getPosition1Lbl().setVisible(isVisible);
	getPosition1IdLbl().setVisible(isVisible);
	getPosition1PercentLbl().setVisible(isVisible);
	getPosition2Lbl().setVisible(isVisible);
	getPosition2IdLbl().setVisible(isVisible);
	getPosition2PercentLbl().setVisible(isVisible);
}
}
