/*
 * Builds a Swing panel for editing a configuration: six configuration tabs sit in the centre and a
 * write-constraint status bar runs along the bottom. The position demand tab is a
 * Spc2PositionDemandTabPanel. Every other tab uses the same panel class as in
 * Spc1ConfigContentPanel. Construction runs initialize once, which creates each tab through a
 * caching getter, lays out the panel and then passes every tab the shared Configuration and this
 * panel as listener. Tab controllers report write-constraint text back through
 * onControllerWriteConstraintChange, which shows it in the status bar. main displays the panel
 * alone in a frame.
 */
package com.valsalor.snowman.gui.configuration;

import com.valsalor.configuration.Configuration;
import com.valsalor.gui.configuration.WriteConstraintStatusPanel;
import com.valsalor.gui.controllers.ControllerWriteConstraintChangeListener;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public class Spc2ConfigContentPanel extends JPanel implements ControllerWriteConstraintChangeListener {
	// Model Objects
	private Configuration _configuration;
	// Views
	private JTabbedPane ivjConfigTabbedPane = null;
	/**
	 * Built lazily by getStatusPanel and reused, so later write-constraint updates reach the
	 * instance already in the layout.
	 */
	private WriteConstraintStatusPanel ivjStatusPanel = null;
	private ControllerServoTabPanel ivjControllerServoTabPanel = null;
	private com.valsalor.snowman.gui.configuration.FieldbusTabPanel ivjFieldbusTabPanel1 = null;
	private com.valsalor.snowman.gui.configuration.DriverTabPanel ivjDriverTabPanel1 = null;
	private com.valsalor.snowman.gui.configuration.FeedbackTabPanel ivjFeedbackTabPanel1 = null;
	/**
	 * Typed as Spc2PositionDemandTabPanel; its getter and initialize call initializeControllers on
	 * this type.
	 */
	private Spc2PositionDemandTabPanel ivjPositionDemandTabPanel1 = null;
	private com.valsalor.snowman.gui.configuration.PositionErrorTabPanel ivjPositionErrorTabPanel1 = null;

	/**
	 * No configuration is stored, so initialize hands the tabs null; main uses this constructor.
	 */
	public Spc2ConfigContentPanel() {
		super();
		initialize();
	}

	public Spc2ConfigContentPanel(Configuration configuration) {
		super();
		// Assigned before initialize, which reads it when wiring the tabs.
		_configuration = configuration;
		initialize();
	}

	/**
	 * Created once and cached. Creating it also builds the six tab panels through their getters,
	 * so they exist before their controllers are wired. The insert indices 0 to 5 give the
	 * left-to-right tab order.
	 */
	private JTabbedPane getConfigTabbedPane() {
		if (ivjConfigTabbedPane == null) {
			try {
				ivjConfigTabbedPane = new javax.swing.JTabbedPane();
				ivjConfigTabbedPane.setName("ConfigTabbedPane");
				ivjConfigTabbedPane.insertTab("Servo Controller", null, getControllerServoTabPanel(), null, 0);
				ivjConfigTabbedPane.insertTab("Position Demand", null, getPositionDemandTabPanel1(), null, 1);
				ivjConfigTabbedPane.insertTab("Feedback", null, getFeedbackTabPanel1(), null, 2);
				ivjConfigTabbedPane.insertTab("Position Error", null, getPositionErrorTabPanel1(), null, 3);
				ivjConfigTabbedPane.insertTab("Driver", null, getDriverTabPanel1(), null, 4);
				ivjConfigTabbedPane.insertTab("DeviceNet", null, getFieldbusTabPanel1(), null, 5);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjConfigTabbedPane;
	}

	/**
	 * Like the other tab getters, this creates and names its panel only on the first call and
	 * returns the cached instance afterwards. The panel placed in the tab is therefore the one
	 * initialize later gives controllers.
	 */
	private ControllerServoTabPanel getControllerServoTabPanel() {
		if (ivjControllerServoTabPanel == null) {
			try {
				ivjControllerServoTabPanel = new ControllerServoTabPanel();
				ivjControllerServoTabPanel.setName("ControllerServoTabPanel");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjControllerServoTabPanel;
	}

	private com.valsalor.snowman.gui.configuration.FieldbusTabPanel getFieldbusTabPanel1() {
		if (ivjFieldbusTabPanel1 == null) {
			try {
				ivjFieldbusTabPanel1 = new com.valsalor.snowman.gui.configuration.FieldbusTabPanel();
				ivjFieldbusTabPanel1.setName("FieldbusTabPanel1");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjFieldbusTabPanel1;
	}

	private com.valsalor.snowman.gui.configuration.DriverTabPanel getDriverTabPanel1() {
		if (ivjDriverTabPanel1 == null) {
			try {
				ivjDriverTabPanel1 = new com.valsalor.snowman.gui.configuration.DriverTabPanel();
				ivjDriverTabPanel1.setName("DriverTabPanel1");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjDriverTabPanel1;
	}

	private com.valsalor.snowman.gui.configuration.FeedbackTabPanel getFeedbackTabPanel1() {
		if (ivjFeedbackTabPanel1 == null) {
			try {
				ivjFeedbackTabPanel1 = new com.valsalor.snowman.gui.configuration.FeedbackTabPanel();
				ivjFeedbackTabPanel1.setName("FeedbackTabPanel1");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjFeedbackTabPanel1;
	}

	/**
	 * Same caching pattern as the other getters, but it builds Spc2PositionDemandTabPanel for the
	 * position demand tab.
	 */
	private Spc2PositionDemandTabPanel getPositionDemandTabPanel1() {
		if (ivjPositionDemandTabPanel1 == null) {
			try {
				ivjPositionDemandTabPanel1 = new com.valsalor.snowman.gui.configuration.Spc2PositionDemandTabPanel();
				ivjPositionDemandTabPanel1.setName("PositionDemandTabPanel1");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjPositionDemandTabPanel1;
	}

	private com.valsalor.snowman.gui.configuration.PositionErrorTabPanel getPositionErrorTabPanel1() {
		if (ivjPositionErrorTabPanel1 == null) {
			try {
				ivjPositionErrorTabPanel1 = new com.valsalor.snowman.gui.configuration.PositionErrorTabPanel();
				ivjPositionErrorTabPanel1.setName("PositionErrorTabPanel1");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjPositionErrorTabPanel1;
	}

	private WriteConstraintStatusPanel getStatusPanel() {
		if (ivjStatusPanel == null) {
			try {
				ivjStatusPanel = new WriteConstraintStatusPanel();
				ivjStatusPanel.setName("StatusPanel");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjStatusPanel;
	}

	private void handleException(java.lang.Throwable exception) {}

	/**
	 * The panels are added to the layout first, which creates and caches every tab; the controller
	 * setup below then works on those same instances.
	 */
	private void initialize() {
		try {
			setName("ConfigurationMainWindow");
			setLayout(new java.awt.BorderLayout());
			// Starting size of 670 by 592 pixels, which main copies to its frame.
			setSize(670, 592);
			// The status bar goes in the BorderLayout south region at its preferred height; the
			// tabs take the centre.
			add(getStatusPanel(), "South");
			add(getConfigTabbedPane(), "Center");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}

		try {
			// This panel is passed as listener to each tab, so controller write-constraint changes
			// reach the status bar.
			getControllerServoTabPanel().initializeControllers(_configuration, this);
			getPositionDemandTabPanel1().initializeControllers(_configuration, this);
			getFeedbackTabPanel1().initializeControllers(_configuration, this);
			getPositionErrorTabPanel1().initializeControllers(_configuration, this);
			getDriverTabPanel1().initializeControllers(_configuration, this);
			getFieldbusTabPanel1().initializeControllers(_configuration, this);
		} catch (InterruptedException e) {}
	}

	/**
	 * Opens the panel in a frame with no configuration; closing the window ends the process.
	 */
	public static void main(java.lang.String[] args) {
		try {
			JFrame frame = new JFrame();
			Spc2ConfigContentPanel aSpc2ConfigContentPanel = new Spc2ConfigContentPanel();
			frame.setContentPane(aSpc2ConfigContentPanel);
			frame.setSize(aSpc2ConfigContentPanel.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				};
			});
			// Insets are read after the frame is shown, then added to the size so the content area
			// stays at the panel's size. For example, insets of 8 on the left, right and bottom
			// and 30 on top turn 670 by 592 into 686 by 630.
			frame.show();
			java.awt.Insets insets = frame.getInsets();
			frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
			frame.setVisible(true);
		} catch (java.lang.Throwable exception) {
			System.err.println("Exception occurred in main() of javax.swing.JPanel");
			exception.printStackTrace(System.out);
		}
	}

	/**
	 * Receives write-constraint text from the controllers wired in initialize and shows it with
	 * one leading space, so "read only" becomes " read only".
	 */
	public void onControllerWriteConstraintChange(String writeConstraintString) {
		getStatusPanel().setWriteConstraintString(" " + writeConstraintString);
	}
}
