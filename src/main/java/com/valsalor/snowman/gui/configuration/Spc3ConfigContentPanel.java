/*
 * Shows one configuration in a six-tab Swing view with a write-constraint status line underneath.
 * Each child component is built lazily by its getter and cached in a field, so each getter yields
 * the same instance every time. initialize() must first lay out the status panel and tabbed pane,
 * which creates every tab panel. It then hands each tab the stored configuration and this panel as
 * the listener for write-constraint changes. Those changes come back through
 * onControllerWriteConstraintChange, which writes the text into the status panel.
 */
package com.valsalor.snowman.gui.configuration;

import com.valsalor.configuration.Configuration;
import com.valsalor.gui.configuration.WriteConstraintStatusPanel;
import com.valsalor.gui.controllers.ControllerWriteConstraintChangeListener;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * Extension of JPanel used to show the Configuration data in tabs, with a
 * status line showing the current write-constraint.
 */
public class Spc3ConfigContentPanel extends JPanel implements ControllerWriteConstraintChangeListener {
	
	// The current configuration represented by this panel
	private Configuration _configuration;

	/**
	 * Cached components, each null until its getter first runs; the tabbed pane getter fills the
	 * six tab fields.
	 */
	private JTabbedPane ivjConfigTabbedPane = null;
	private WriteConstraintStatusPanel ivjStatusPanel = null;
	private Spc3ControllerServoTabPanel ivjControllerServoTabPanel = null;
	private FieldbusTabPanel ivjFieldbusTabPanel1 = null;
	private DriverTabPanel ivjDriverTabPanel1 = null;
	private Spc3FeedbackTabPanel ivjFeedbackTabPanel1 = null;
	private Spc3PositionDemandTabPanel ivjPositionDemandTabPanel1 = null;
	private PositionErrorTabPanel ivjPositionErrorTabPanel1 = null;

/**
 * Constructor for the panel. This constructor leaves the configuration unset.
 */
public Spc3ConfigContentPanel() {
	// The explicit super() call and the implicit one in the other constructor both build a plain
	// JPanel before initialize runs.
	super();
	initialize();
}

public Spc3ConfigContentPanel(Configuration configuration) {
	// Must be set before initialize(), because initialize passes _configuration to every tab's
	// initializeControllers.
	_configuration = configuration;
	initialize();
}


/**
 * Return the ConfigTabbedPane property value.
 * @return javax.swing.JTabbedPane
 */
private JTabbedPane getConfigTabbedPane() {

	// Builds the pane only once; later calls return the cached instance.
	if (ivjConfigTabbedPane == null) {
		try {
			ivjConfigTabbedPane = new JTabbedPane();
			ivjConfigTabbedPane.setName("ConfigTabbedPane");
			// Tabs go in at indexes 0 to 5 in call order, so each index matches the next free
			// slot. This also sets the visible tab order, from Servo Controller through DeviceNet.
			// Calling each tab getter here creates the tab panels as a side effect.
			ivjConfigTabbedPane.insertTab("Servo Controller", null, getControllerServoTabPanel(), null, 0);
			ivjConfigTabbedPane.insertTab("Position Demand", null, getPositionDemandTabPanel1(), null, 1);
			ivjConfigTabbedPane.insertTab("Feedback", null, getFeedbackTabPanel1(), null, 2);
			ivjConfigTabbedPane.insertTab("Position Error", null, getPositionErrorTabPanel1(), null, 3);
			ivjConfigTabbedPane.insertTab("Driver", null, getDriverTabPanel1(), null, 4);
			ivjConfigTabbedPane.insertTab("DeviceNet", null, getFieldbusTabPanel1(), null, 5);
		} catch (java.lang.Throwable ivjExc) {
			// handleException discards the throwable, so if building fails partway the getter
			// returns whatever was assigned, possibly a pane with fewer tabs.
			handleException(ivjExc);
		}
	}
	return ivjConfigTabbedPane;
}


/**
 * Return the ControllerServoTabPanel property value.
 * @return com.valsalor.snowman.gui.configuration.Spc3ControllerServoTabPanel
 */
private Spc3ControllerServoTabPanel getControllerServoTabPanel() {

	// If the constructor throws, the field stays null and the next call tries again; the other tab
	// getters follow the same pattern.
	if (ivjControllerServoTabPanel == null) {
		try {
			ivjControllerServoTabPanel = new Spc3ControllerServoTabPanel();
			ivjControllerServoTabPanel.setName("ControllerServoTabPanel");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjControllerServoTabPanel;
}


/**
 * Return the FieldbusTabPanel1 property value.
 * @return com.valsalor.snowman.gui.configuration.FieldbusTabPanel
 */
private FieldbusTabPanel getFieldbusTabPanel1() {

	if (ivjFieldbusTabPanel1 == null) {
		try {
			ivjFieldbusTabPanel1 = new FieldbusTabPanel();
			ivjFieldbusTabPanel1.setName("FieldbusTabPanel1");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjFieldbusTabPanel1;
}

/**
 * Return the DriverTabPanel1 property value.
 * @return com.valsalor.snowman.gui.configuration.DriverTabPanel
 */
private DriverTabPanel getDriverTabPanel1() {

	if (ivjDriverTabPanel1 == null) {
		try {
			ivjDriverTabPanel1 = new DriverTabPanel();
			ivjDriverTabPanel1.setName("DriverTabPanel1");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjDriverTabPanel1;
}


/**
 * Return the FeedbackTabPanel1 property value.
 * @return com.valsalor.snowman.gui.configuration.Spc3FeedbackTabPanel
 */
private Spc3FeedbackTabPanel getFeedbackTabPanel1() {

	if (ivjFeedbackTabPanel1 == null) {
		try {
			ivjFeedbackTabPanel1 = new Spc3FeedbackTabPanel();
			ivjFeedbackTabPanel1.setName("FeedbackTabPanel1");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjFeedbackTabPanel1;
}


/**
 * Return the PositionDemandTabPanel1 property value.
 * @return com.valsalor.snowman.gui.configuration.Spc3PositionDemandTabPanel
 */
private Spc3PositionDemandTabPanel getPositionDemandTabPanel1() {

	if (ivjPositionDemandTabPanel1 == null) {
		try {
			ivjPositionDemandTabPanel1 = new Spc3PositionDemandTabPanel();
			ivjPositionDemandTabPanel1.setName("PositionDemandTabPanel1");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjPositionDemandTabPanel1;
}


/**
 * Return the PositionErrorTabPanel1 property value.
 * @return com.valsalor.snowman.gui.configuration.PositionErrorTabPanel
 */
private PositionErrorTabPanel getPositionErrorTabPanel1() {

	if (ivjPositionErrorTabPanel1 == null) {
		try {
			ivjPositionErrorTabPanel1 = new PositionErrorTabPanel();
			ivjPositionErrorTabPanel1.setName("PositionErrorTabPanel1");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjPositionErrorTabPanel1;
}

/**
 * Return the StatusPanel property value.
 * @return com.valsalor.gui.configuration.WriteConstraintStatusPanel
 */
private com.valsalor.gui.configuration.WriteConstraintStatusPanel getStatusPanel() {

	if (ivjStatusPanel == null) {
		try {
			// Shows the text delivered by onControllerWriteConstraintChange.
			ivjStatusPanel = new com.valsalor.gui.configuration.WriteConstraintStatusPanel();
			ivjStatusPanel.setName("StatusPanel");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjStatusPanel;
}


/**
 * Ignores exceptions raised while building the components.
 *
 * @param exception java.lang.Throwable
 */
private void handleException(java.lang.Throwable exception) {

}

/**
 * Initialize the class.
 */
private void initialize() {

	try {
		setName("ConfigurationMainWindow");
		setLayout(new java.awt.BorderLayout());
		// Gives a 670 by 592 starting size, which main copies to size its frame.
		setSize(670, 592);
		// The strings "South" and "Center" are the BorderLayout.SOUTH and BorderLayout.CENTER
		// constraint values.
		add(getStatusPanel(), "South");
		add(getConfigTabbedPane(), "Center");
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
	
	// Initialize the controllers in each of the tab panels
	try {
		// The getters return the instances already placed in the tabbed pane, so the controllers
		// are set up on the visible tabs, in tab order except Driver before DeviceNet.
		getControllerServoTabPanel().initializeControllers( _configuration, this );
		getPositionDemandTabPanel1().initializeControllers( _configuration, this );
		getFeedbackTabPanel1().initializeControllers( _configuration, this );
		getPositionErrorTabPanel1().initializeControllers( _configuration, this );
		getDriverTabPanel1().initializeControllers( _configuration, this );
		getFieldbusTabPanel1().initializeControllers( _configuration, this );
	} catch (InterruptedException ie) {
		;
	}	
}

/**
 * Starts the application.
 *
 * @param args java.lang.String[]
 */
public static void main(String args[]) {
	try {
		JFrame frame = new javax.swing.JFrame();
		Spc3ConfigContentPanel aSpc3ConfigContentPanel;
		// Uses the no-argument constructor, so _configuration is null when the tabs'
		// initializeControllers run.
		aSpc3ConfigContentPanel = new Spc3ConfigContentPanel();
		frame.setContentPane(aSpc3ConfigContentPanel);
		frame.setSize(aSpc3ConfigContentPanel.getSize());
		frame.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) {
				System.exit(0);
			};
		});
		// Insets are only known once the frame is shown. They are then added so the content area
		// keeps the panel's size. For example, with left and right insets of 8, a width of 670
		// grows to 686.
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
 * This method is called when an controller write-constraint changes.
 *
 * @param writeConstraintString java.lang.String
 */
public void onControllerWriteConstraintChange(String writeConstraintString) {
	// Adds one leading space as padding, so a constraint string X is shown as " X".
	getStatusPanel().setWriteConstraintString(" " + writeConstraintString);
}

}
