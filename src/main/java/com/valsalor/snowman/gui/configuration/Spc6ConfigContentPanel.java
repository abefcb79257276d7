/*
 * Assembles a configuration screen with a six-tab JTabbedPane in the center and a
 * WriteConstraintStatusPanel along the bottom. Each tab panel is created lazily by its getter and
 * inserted at a fixed index. In initialize, each tab is then handed the stored Configuration and
 * this object as its ControllerWriteConstraintChangeListener. When a tab reports a
 * write-constraint change, onControllerWriteConstraintChange shows the string in the status panel.
 * The no-argument constructor leaves _configuration null, and each tab then receives that null.
 */
package com.valsalor.snowman.gui.configuration;

import com.valsalor.configuration.Configuration;
import com.valsalor.gui.configuration.WriteConstraintStatusPanel;
import com.valsalor.gui.controllers.ControllerWriteConstraintChangeListener;

import java.awt.BorderLayout;

import javax.swing.JTabbedPane;

public class Spc6ConfigContentPanel extends javax.swing.JPanel implements ControllerWriteConstraintChangeListener {
	/**
	 * Set only by the one-argument constructor, before initialize runs, because initialize passes
	 * it straight to every tab.
	 */
	private Configuration _configuration;
	private JTabbedPane configTabbedPane = null;
	private WriteConstraintStatusPanel statusPanel = null;
	private Spc4ControllerServoTabPanel controllerServoTabPanel = null;
	private Spc4FieldbusTabPanel fieldbusTabPanel1 = null;
	private DriverTabPanel driverTabPanel1 = null;
	private Spc4FeedbackTabPanel feedbackTabPanel1 = null;
	private Spc6PositionDemandTabPanel positionDemandTabPanel1 = null;
	private PositionErrorTabPanel positionErrorTabPanel1 = null;
/**
 * Used by main; _configuration stays null here.
 */
public Spc6ConfigContentPanel() {
	super();
	initialize();
}
public Spc6ConfigContentPanel(Configuration configuration) {
	super();
	_configuration = configuration;
	initialize();
}
/**
 * Return the ConfigTabbedPane property value.
 * @return JTabbedPane
 */
private JTabbedPane getConfigTabbedPane() {
	if (configTabbedPane == null) {
		try {
			configTabbedPane = new JTabbedPane();
			configTabbedPane.setName("ConfigTabbedPane");
			// insertTab needs an index no greater than the current tab count, so these calls must
			// keep their order from 0 to 5. Note that the tab titled CANopen holds the fieldbus
			// panel.
			configTabbedPane.insertTab("Servo Controller", null, getControllerServoTabPanel(), null, 0);
			configTabbedPane.insertTab("Position Demand", null, getPositionDemandTabPanel1(), null, 1);
			configTabbedPane.insertTab("Feedback", null, getFeedbackTabPanel1(), null, 2);
			configTabbedPane.insertTab("Position Error", null, getPositionErrorTabPanel1(), null, 3);
			configTabbedPane.insertTab("Driver", null, getDriverTabPanel1(), null, 4);
			configTabbedPane.insertTab("CANopen", null, getFieldbusTabPanel1(), null, 5);
		} catch (java.lang.Throwable ivjExc) {
			// Do Nothing
		}
	}
	return configTabbedPane;
}
/**
 * Return the ControllerServoTabPanel property value.
 * @return Spc4ControllerServoTabPanel
 */
private Spc4ControllerServoTabPanel getControllerServoTabPanel() {
	// Each tab getter creates its panel once and caches it, so the instance shown in the tabbed
	// pane is the same one initialize later wires. If construction throws, the Throwable is caught
	// and the getter returns null.
	if (controllerServoTabPanel == null) {
		try {
			controllerServoTabPanel = new Spc4ControllerServoTabPanel();
			controllerServoTabPanel.setName("ControllerServoTabPanel");
		} catch (java.lang.Throwable ivjExc) {
			// Do Nothing
		}
	}
	return controllerServoTabPanel;
}
/**
 * Return the FieldbusTabPanel1 property value.
 * @return Spc4FieldbusTabPanel
 */
private Spc4FieldbusTabPanel getFieldbusTabPanel1() {
	if (fieldbusTabPanel1 == null) {
		try {
			fieldbusTabPanel1 = new Spc4FieldbusTabPanel();
			fieldbusTabPanel1.setName("FieldbusTabPanel1");
		} catch (java.lang.Throwable ivjExc) {
			// Do Nothing
		}
	}
	return fieldbusTabPanel1;
}
/**
 * Return the DriverTabPanel1 property value.
 * @return DriverTabPanel
 */
private DriverTabPanel getDriverTabPanel1() {
	if (driverTabPanel1 == null) {
		try {
			driverTabPanel1 = new DriverTabPanel();
			driverTabPanel1.setName("DriverTabPanel1");
		} catch (java.lang.Throwable ivjExc) {
			// Do Nothing
		}
	}
	return driverTabPanel1;
}
/**
 * Return the FeedbackTabPanel1 property value.
 * @return Spc4FeedbackTabPanel
 */
private Spc4FeedbackTabPanel getFeedbackTabPanel1() {
	if (feedbackTabPanel1 == null) {
		try {
			feedbackTabPanel1 = new Spc4FeedbackTabPanel();
			feedbackTabPanel1.setName("FeedbackTabPanel1");
		} catch (java.lang.Throwable ivjExc) {
			// Do Nothing
		}
	}
	return feedbackTabPanel1;
}
/**
 * Return the PositionDemandTabPanel1 property value.
 * @return Spc6PositionDemandTabPanel
 */
private Spc6PositionDemandTabPanel getPositionDemandTabPanel1() {
	if (positionDemandTabPanel1 == null) {
		try {
			// Unlike most neighbouring tabs, which use Spc4 panels, this tab uses the Spc6
			// position demand panel.
			positionDemandTabPanel1 = new Spc6PositionDemandTabPanel();
			positionDemandTabPanel1.setName("PositionDemandTabPanel1");
		} catch (java.lang.Throwable ivjExc) {
			// Do Nothing
		}
	}
	return positionDemandTabPanel1;
}
/**
 * Return the PositionErrorTabPanel1 property value.
 * @return PositionErrorTabPanel
 */
private PositionErrorTabPanel getPositionErrorTabPanel1() {
	if (positionErrorTabPanel1 == null) {
		try {
			positionErrorTabPanel1 = new PositionErrorTabPanel();
			positionErrorTabPanel1.setName("PositionErrorTabPanel1");
		} catch (java.lang.Throwable ivjExc) {
			// Do Nothing
		}
	}
	return positionErrorTabPanel1;
}

/**
 * Return the StatusPanel property value.
 * @return WriteConstraintStatusPanel
 */
private WriteConstraintStatusPanel getStatusPanel() {
	if (statusPanel == null) {
		try {
			statusPanel = new WriteConstraintStatusPanel();
			statusPanel.setName("StatusPanel");
		} catch (java.lang.Throwable ivjExc) {
			// Do Nothing
		}
	}
	return statusPanel;
}

/**
 * Called whenever the part throws an exception.
 * @param exception java.lang.Throwable
 */
private void handleException(Throwable exception) {
}
/**
 * Initialize the class.
 */
private void initialize() {
	try {
		setName("ConfigurationMainWindow");
		// BorderLayout gives the tabbed pane all the space that the status panel in SOUTH does not
		// take.
		setLayout(new BorderLayout());
		setSize(670, 592);
		add(getStatusPanel(), BorderLayout.SOUTH);
		add(getConfigTabbedPane(), BorderLayout.CENTER);
	} catch (java.lang.Throwable ivjExc) {
		this.handleException(ivjExc);
	}
	// Controllers are wired only after the tabs are built into the tabbed pane, and the getters
	// here return those cached instances.
	try {
		// The tabs are wired one after another inside a single try. An InterruptedException from
		// the position demand tab, for example, leaves the feedback, position error, driver and
		// CANopen tabs unwired.
		getControllerServoTabPanel().initializeControllers(_configuration, this);
		getPositionDemandTabPanel1().initializeControllers(_configuration, this);
		getFeedbackTabPanel1().initializeControllers(_configuration, this);
		getPositionErrorTabPanel1().initializeControllers(_configuration, this);
		getDriverTabPanel1().initializeControllers(_configuration, this);
		getFieldbusTabPanel1().initializeControllers(_configuration, this);
	} catch (InterruptedException e) {
	}
}
/**
 * Method to test functionality for development purposes
 */
public static void main(String[] args) {
	try {
		javax.swing.JFrame aFrame = new javax.swing.JFrame();
		Spc6ConfigContentPanel aConfigContentPanel;
		aConfigContentPanel = new Spc6ConfigContentPanel();
		aFrame.setContentPane(aConfigContentPanel);
		aFrame.setSize(aConfigContentPanel.getSize());
		aFrame.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) {
				System.exit(0);
			};
		});
		aFrame.show();
		java.awt.Insets insets = aFrame.getInsets();
		// Grows the frame by its decorations so the content area keeps the 670 by 592 size set in
		// initialize. For example, insets of 30 top and 4 elsewhere give a 678 by 626 frame.
		aFrame.setSize(aFrame.getWidth() + insets.left + insets.right, aFrame.getHeight() + insets.top + insets.bottom);
		aFrame.setVisible(true);
	} catch (Throwable exception) {
		System.err.println("Exception occurred in main() of javax.swing.JPanel");
		exception.printStackTrace(System.out);
	}
}
/**
 * @param writeConstraintString java.lang.String
 */
public void onControllerWriteConstraintChange(String writeConstraintString) {
	// Prefixes a single space, so a constraint string ABC is shown as " ABC".
	getStatusPanel().setWriteConstraintString(" " + writeConstraintString);
}
}
