/*
 * Builds a content area with a north strip holding the demand panel, position feedback and
 * configuration file name, thin spacer panels on the west, east and south, and a six-tab pane in
 * the center. Each child is created on the first call to its getter and kept in its field, so
 * later calls return the same instance whatever order they come in. The constructor runs
 * initialize, which assembles this tree, binds label controllers to parameter names, and hooks the
 * dynamics and alarm setup panels to the main window's status panel through the Application
 * singleton. The alarm and shutdown tabs get their LED controllers only when setAlarmShutdownSet
 * is called.
 */
package com.valsalor.snowman.gui;

import com.valsalor.application.Application;
import com.valsalor.gui.Constants;
import com.valsalor.gui.PanelWithControllers;
import com.valsalor.gui.alarmshutdown.AlarmShutdownPanel;
import com.valsalor.gui.controllers.LabelController;
import com.valsalor.snowman.gui.alarms.AlarmLedPanelController;
import com.valsalor.snowman.gui.alarms.AlarmShutdownSet;
import com.valsalor.snowman.gui.alarms.ShutdownLedPanelController;
import com.valsalor.snowman.gui.alarmsetup.Spc4AlarmSetupPanel;
import com.valsalor.snowman.gui.dynamics.Spc4DynamicsPanel;
import com.valsalor.snowman.gui.overview.Spc4OperationalOverviewPanel;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public class Spc4ContentPanel extends JPanel {
	private JTabbedPane ivjTabbedPane = null;
	private JLabel ivjConfigFileIdLbl = null;
	private JLabel ivjConfigFileLbl = null;
	private Spc4DemandPanel ivjDemandPanel = null;
	private JLabel ivjPositionIdLbl = null;
	private JLabel ivjPositionLbl = null;
	private JLabel ivjPositionPercentLbl = null;
	private LabelController _configIdLblCtrlr;
	private LabelController _serialNumLblCtrlr;
	private Spc4AlarmSetupPanel ivjAlarmSetupPanel1 = null;
	private Spc4DynamicsPanel ivjDynamicsPanel1 = null;
	private Spc4OperationalOverviewPanel ivjOperationalOverviewPanel1 = null;
	/**
	 * Assigned at the end of initialize; it stays null if creating the controller is interrupted.
	 */
	private Spc4DemandPanelController _demandPanelController;
	private Spc4IdentificationPanel ivjIdentificationPanel1 = null;
	/**
	 * Holds the demand panel and the position and configuration labels at fixed bounds, and owns
	 * the controllers that update those labels.
	 */
	private PanelWithControllers ivjNorthPanel = null;
	private AlarmShutdownPanel ivjAlarmPanel = null;
	private AlarmShutdownPanel ivjShutdownPanel = null;
	/**
	 * The east, west and south panels hold no children; their preferred sizes only leave a
	 * 10-pixel margin around the tabbed pane.
	 */
	private javax.swing.JPanel ivjEastPanel = null;
	private javax.swing.JPanel ivjSouthSpacerPanel = null;
	private javax.swing.JPanel ivjWestPanel = null;

	/**
	 * Returns the alarmPanel property value.
	 * 
	 * @return com.valsalor.gui.alarmshutdown.AlarmShutdownPanel
	 */
	private com.valsalor.gui.alarmshutdown.AlarmShutdownPanel getAlarmPanel() {
		// Every getter follows this pattern: build and configure the component once, store it, and
		// return the stored instance afterwards. If construction throws, the field stays null,
		// null is returned, and the next call tries again.
		if (ivjAlarmPanel == null) {
			try {
				ivjAlarmPanel = new com.valsalor.gui.alarmshutdown.AlarmShutdownPanel();
				ivjAlarmPanel.setName("AlarmPanel");
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjAlarmPanel;
	}

	/**
	 * Return the AlarmSetupPanel1 property value.
	 * 
	 * @return com.valsalor.snowman.gui.alarmsetup.Spc4AlarmSetupPanel
	 */
	private Spc4AlarmSetupPanel getAlarmSetupPanel1() {
		if (ivjAlarmSetupPanel1 == null) {
			try {
				ivjAlarmSetupPanel1 = new Spc4AlarmSetupPanel();
				ivjAlarmSetupPanel1.setName("AlarmSetupPanel1");
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjAlarmSetupPanel1;
	}

	/**
	 * Return the ConfigFileIdLbl property value.
	 * 
	 * @return javax.swing.JLabel
	 */
	private javax.swing.JLabel getConfigFileIdLbl() {
		if (ivjConfigFileIdLbl == null) {
			try {
				ivjConfigFileIdLbl = new javax.swing.JLabel();
				ivjConfigFileIdLbl.setName("ConfigFileIdLbl");
				ivjConfigFileIdLbl.setText("Configuration File:");
				// The north panel uses a null layout, so these bounds fix the label's position;
				// the configuration row sits at y 85, below the position row at y 60.
				ivjConfigFileIdLbl.setBounds(15, 85, 120, 16);
				ivjConfigFileIdLbl.setEnabled(false);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjConfigFileIdLbl;
	}

	/**
	 * Return the ConfigFileLbl property value.
	 * 
	 * @return javax.swing.JLabel
	 */
	private javax.swing.JLabel getConfigFileLbl() {
		if (ivjConfigFileLbl == null) {
			try {
				ivjConfigFileLbl = new javax.swing.JLabel();
				ivjConfigFileLbl.setName("ConfigFileLbl");
				// "?" is the initial text before any value is written to the label.
				ivjConfigFileLbl.setText("?");
				ivjConfigFileLbl.setBounds(150, 85, 529, 16);
				ivjConfigFileLbl.setVisible(true);
				ivjConfigFileLbl.setEnabled(false);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjConfigFileLbl;
	}

	/**
	 * Return the DemandPanel property value.
	 * 
	 * @return com.valsalor.snowman.gui.Spc4DemandPanel
	 */
	private Spc4DemandPanel getDemandPanel() {
		if (ivjDemandPanel == null) {
			try {
				ivjDemandPanel = new Spc4DemandPanel();
				ivjDemandPanel.setName("DemandPanel");
				ivjDemandPanel.setOpaque(false);
				// The 283 by 41 bounds match the size the demand panel gives itself, placing it at
				// the top of the 120-pixel-high north strip.
				ivjDemandPanel.setBounds(15, 10, 283, 41);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjDemandPanel;
	}

	/**
	 * Return the DynamicsPanel1 property value.
	 * 
	 * @return com.valsalor.snowman.gui.dynamics.Spc4DynamicsPanel
	 */
	private Spc4DynamicsPanel getDynamicsPanel1() {
		if (ivjDynamicsPanel1 == null) {
			try {
				ivjDynamicsPanel1 = new Spc4DynamicsPanel();
				ivjDynamicsPanel1.setName("DynamicsPanel1");
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjDynamicsPanel1;
	}

	/**
	 * Return the EastPanel property value.
	 * 
	 * @return javax.swing.JPanel
	 */
	private javax.swing.JPanel getEastPanel() {
		if (ivjEastPanel == null) {
			try {
				ivjEastPanel = new javax.swing.JPanel();
				ivjEastPanel.setName("EastPanel");
				// In the East region BorderLayout uses only the preferred width of 10 and
				// stretches the height to fill, so the 300 has no effect there.
				ivjEastPanel.setPreferredSize(new java.awt.Dimension(10, 300));
				ivjEastPanel.setLayout(null);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjEastPanel;
	}

	/**
	 * Return the IdentificationPanel1 property value.
	 * 
	 * @return com.valsalor.snowman.gui.Spc4IdentificationPanel
	 */
	private Spc4IdentificationPanel getIdentificationPanel1() {
		if (ivjIdentificationPanel1 == null) {
			try {
				ivjIdentificationPanel1 = new Spc4IdentificationPanel();
				ivjIdentificationPanel1.setName("IdentificationPanel1");
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjIdentificationPanel1;
	}

	/**
	 * Return the NorthPanel property value.
	 * 
	 * @return com.valsalor.gui.PanelWithControllers
	 */
	private com.valsalor.gui.PanelWithControllers getNorthPanel() {
		if (ivjNorthPanel == null) {
			try {
				ivjNorthPanel = new com.valsalor.gui.PanelWithControllers();
				ivjNorthPanel.setName("NorthPanel");
				// BorderLayout uses only the preferred height of 120 in the North region and
				// stretches the width across the whole panel.
				ivjNorthPanel.setPreferredSize(new java.awt.Dimension(0, 120));
				ivjNorthPanel.setLayout(null);
				// The recursive getNorthPanel calls are harmless because the field was assigned
				// above, so they return the instance being built instead of creating another.
				getNorthPanel().add(getDemandPanel(), getDemandPanel().getName());
				getNorthPanel().add(getPositionIdLbl(), getPositionIdLbl().getName());
				getNorthPanel().add(getPositionLbl(), getPositionLbl().getName());
				getNorthPanel().add(getPositionPercentLbl(), getPositionPercentLbl().getName());
				getNorthPanel().add(getConfigFileIdLbl(), getConfigFileIdLbl().getName());
				getNorthPanel().add(getConfigFileLbl(), getConfigFileLbl().getName());
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjNorthPanel;
	}

	/**
	 * Return the OperationalOverviewPanel1 property value.
	 * 
	 * @return com.valsalor.snowman.gui.overview.Spc4OperationalOverviewPanel
	 */
	private Spc4OperationalOverviewPanel getOperationalOverviewPanel1() {
		if (ivjOperationalOverviewPanel1 == null) {
			try {
				ivjOperationalOverviewPanel1 = new Spc4OperationalOverviewPanel();
				ivjOperationalOverviewPanel1.setName("OperationalOverviewPanel1");
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjOperationalOverviewPanel1;
	}

	/**
	 * Return the PositionIdLbl property value.
	 * 
	 * @return javax.swing.JLabel
	 */
	private javax.swing.JLabel getPositionIdLbl() {
		if (ivjPositionIdLbl == null) {
			try {
				ivjPositionIdLbl = new javax.swing.JLabel();
				ivjPositionIdLbl.setName("PositionIdLbl");
				ivjPositionIdLbl.setText("Position:");
				ivjPositionIdLbl.setBounds(15, 60, 56, 16);
				ivjPositionIdLbl.setEnabled(false);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjPositionIdLbl;
	}

	/**
	 * Return the PositionLbl property value.
	 * 
	 * @return javax.swing.JLabel
	 */
	private javax.swing.JLabel getPositionLbl() {
		if (ivjPositionLbl == null) {
			try {
				ivjPositionLbl = new javax.swing.JLabel();
				ivjPositionLbl.setName("PositionLbl");
				ivjPositionLbl.setText("?");
				// Right alignment keeps the number flush against the "%" label: this label ends at
				// x 235 and the percent label starts at x 240.
				ivjPositionLbl.setBounds(180, 60, 55, 16);
				ivjPositionLbl.setEnabled(false);
				ivjPositionLbl.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjPositionLbl;
	}

	/**
	 * Return the PositionPercentLbl property value.
	 * 
	 * @return javax.swing.JLabel
	 */
	private javax.swing.JLabel getPositionPercentLbl() {
		if (ivjPositionPercentLbl == null) {
			try {
				ivjPositionPercentLbl = new javax.swing.JLabel();
				ivjPositionPercentLbl.setName("PositionPercentLbl");
				ivjPositionPercentLbl.setText("%");
				ivjPositionPercentLbl.setBounds(240, 60, 19, 16);
				ivjPositionPercentLbl.setEnabled(false);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjPositionPercentLbl;
	}

	/**
	 * Returns the shutdownPanel property value.
	 * 
	 * @return com.valsalor.gui.alarmshutdown.AlarmShutdownPanel
	 */
	private com.valsalor.gui.alarmshutdown.AlarmShutdownPanel getShutdownPanel() {
		if (ivjShutdownPanel == null) {
			try {
				ivjShutdownPanel = new com.valsalor.gui.alarmshutdown.AlarmShutdownPanel();
				ivjShutdownPanel.setName("ShutdownPanel");
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjShutdownPanel;
	}

	/**
	 * Return the SouthSpacerPanel property value.
	 * 
	 * @return javax.swing.JPanel
	 */
	private javax.swing.JPanel getSouthSpacerPanel() {
		if (ivjSouthSpacerPanel == null) {
			try {
				ivjSouthSpacerPanel = new javax.swing.JPanel();
				ivjSouthSpacerPanel.setName("SouthSpacerPanel");
				ivjSouthSpacerPanel.setPreferredSize(new java.awt.Dimension(650, 10));
				ivjSouthSpacerPanel.setLayout(null);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjSouthSpacerPanel;
	}

	/**
	 * Return the TabbedPane property value.
	 * 
	 * @return javax.swing.JTabbedPane
	 */
	private javax.swing.JTabbedPane getTabbedPane() {
		if (ivjTabbedPane == null) {
			try {
				ivjTabbedPane = new javax.swing.JTabbedPane();
				ivjTabbedPane.setName("TabbedPane");
				ivjTabbedPane.setOpaque(true);
				// Each index equals the number of tabs already inserted, so the six tabs are
				// appended in order from Overview to Identification, and each getter call creates
				// its tab panel.
				ivjTabbedPane.insertTab("Overview", null, getOperationalOverviewPanel1(), null, 0);
				ivjTabbedPane.insertTab("Alarms", null, getAlarmPanel(), null, 1);
				ivjTabbedPane.insertTab("Shutdowns", null, getShutdownPanel(), null, 2);
				ivjTabbedPane.insertTab("Dynamics", null, getDynamicsPanel1(), null, 3);
				ivjTabbedPane.insertTab("Alarm Setup", null, getAlarmSetupPanel1(), null, 4);
				ivjTabbedPane.insertTab("Identification", null, getIdentificationPanel1(), null, 5);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjTabbedPane;
	}

	/**
	 * Return the WestPanel property value.
	 * 
	 * @return javax.swing.JPanel
	 */
	private javax.swing.JPanel getWestPanel() {
		if (ivjWestPanel == null) {
			try {
				ivjWestPanel = new javax.swing.JPanel();
				ivjWestPanel.setName("WestPanel");
				ivjWestPanel.setPreferredSize(new java.awt.Dimension(10, 300));
				ivjWestPanel.setLayout(null);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjWestPanel;
	}

	/**
	 * Called whenever the part throws an exception; the exception is ignored.
	 * 
	 * @param exception
	 *            java.lang.Throwable
	 */
	private void handleException(Throwable exception) {}

	/**
	 * Lays out the panel and attaches its controllers.
	 */
	private void initialize() {
		try {
			setName("MainWindow");
			setOpaque(true);
			setLayout(new java.awt.BorderLayout());
			setBackground(java.awt.SystemColor.control);
			// main reads this 710 by 545 size to size the frame; inside the panel, BorderLayout
			// gives the center whatever is left after the 120-pixel north strip and the 10-pixel
			// margins.
			setSize(710, 545);
			// Adding the north panel calls its getter, which also builds the demand panel and the
			// four labels placed in it.
			add(getNorthPanel(), "North");
			add(getWestPanel(), "West");
			add(getEastPanel(), "East");
			add(getSouthSpacerPanel(), "South");
			add(getTabbedPane(), "Center");
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}

		// Controllers for the configuration file name and the position feedback
		getNorthPanel().addController(
				new LabelController(getConfigFileLbl(), getConfigFileIdLbl()),
				"_ConfigurationIdParam._ConfigIdStr", true);

		// Binds the "_PositionFeedback" parameter to the position value label, passing the caption
		// and percent labels along, with values formatted by TWO_DECIMAL_FORMAT.
		getNorthPanel().addController(
				new LabelController(getPositionLbl(), getPositionIdLbl(), getPositionPercentLbl(),
						Constants.TWO_DECIMAL_FORMAT), "_PositionFeedback", true);

		// Called after both controllers above are registered on the north panel.
		getNorthPanel().initializeParameterCommunicationStatusChangeListener();

		// The main window's status panel listens for write-constraint changes of these panels
		getDynamicsPanel1().setControllerWriteConstraintChangeListener(
				(Spc1StatusPanel) Application.getSingleton().getMainWindow().getStatusPanel());
		// The status panel is cast to Spc1StatusPanel outside any try block, so a status panel of
		// another type throws ClassCastException out of initialize and out of the constructor.
		getAlarmSetupPanel1().setControllerWriteConstraintChangeListener(
				(Spc1StatusPanel) Application.getSingleton().getMainWindow().getStatusPanel());

		try {
			// Passes the same demand panel instance that the north panel holds, so the controller
			// acts on the displayed component.
			_demandPanelController = new Spc4DemandPanelController(this.getDemandPanel());
		} catch (InterruptedException e) {
			// the demand panel controller stays unset
		}
	}

	/**
	 * Shows the panel in a frame.
	 * 
	 * @param args
	 *            an array of command-line arguments
	 */
	public static void main(java.lang.String[] args) {
		try {
			JFrame frame = new javax.swing.JFrame();
			Spc4ContentPanel aSpc4ContentPanel;
			aSpc4ContentPanel = new Spc4ContentPanel();
			frame.setContentPane(aSpc4ContentPanel);
			// The frame first takes the panel's 710 by 545 size. After it is shown, its insets are
			// known and are added so the content area matches the panel: insets of 30 top and 8 on
			// each other side give 726 by 583.
			frame.setSize(aSpc4ContentPanel.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					// Closing the window ends the whole process.
					System.exit(0);
				};
			});
			frame.show();
			java.awt.Insets insets = frame.getInsets();
			frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight()
					+ insets.top + insets.bottom);
			frame.setVisible(true);
		} catch (Throwable exception) {
			// The message goes to standard error while the stack trace is printed to standard
			// output.
			System.err.println("Exception occurred in main() of javax.swing.JPanel");
			exception.printStackTrace(System.out);
		}
	}

	/**
	 * Creates a new Spc4ContentPanel.
	 */
	public Spc4ContentPanel() throws InterruptedException {
		// All construction work happens in initialize; the demand panel controller is the only
		// part whose interruption is caught there.
		initialize();
	}

	/**
	 * Sets the alarm and shutdown attributes needed by the alarm and shutdown panels.
	 * 
	 * @param alarmShutdownSet
	 *            contains alarm and shutdown attributes needed by the alarm and shutdown panels
	 * @exception java.lang.InterruptedException
	 *                if creating an LED panel controller is interrupted
	 */
	public void setAlarmShutdownSet(AlarmShutdownSet alarmShutdownSet) throws InterruptedException {
		// The alarm and shutdown panels each get their own LED controller built from the same
		// alarm shutdown set. If creating the alarm controller is interrupted, the exception
		// leaves this method before the shutdown panel is changed.
		getAlarmPanel().setLedPanelController(new AlarmLedPanelController(alarmShutdownSet));
		// Both panels bind their reset button to the same "_ServiceReset" parameter name.
		getAlarmPanel().setResetButtonParamName("_ServiceReset");
		getShutdownPanel().setLedPanelController(new ShutdownLedPanelController(alarmShutdownSet));
		getShutdownPanel().setResetButtonParamName("_ServiceReset");
	}
}
