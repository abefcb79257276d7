/*
 * Builds the main content area as a BorderLayout. The north band holds the demand display and the
 * position and configuration-file labels at fixed pixel positions, 10-pixel margin panels sit
 * west, east and south, and a tabbed pane of six pages fills the centre. Each child is created
 * once by its lazy getter, and initialize adds them in layout order, then binds the north labels
 * to parameters through LabelControllers. initialize also routes write-constraint messages from
 * the dynamics and alarm setup pages to the main window's status panel and builds the demand panel
 * controller. setAlarmShutdownSet is called separately to give the alarm and shutdown tabs their
 * LED controllers and reset parameter.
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
import com.valsalor.snowman.gui.alarmsetup.AlarmSetupPanel;
import com.valsalor.snowman.gui.dynamics.Spc3DynamicsPanel;
import com.valsalor.snowman.gui.overview.OperationalOverviewPanel;

import java.awt.BorderLayout;

/**
 * Main content panel with the demand/position display and the controller tabs
 */

public class Spc3ContentPanel extends javax.swing.JPanel
{
	private LabelController _configIdLblCtrlr;
	private LabelController _serialNumLblCtrlr;
	/**
	 * Assigned at the end of initialize; it stays null if its constructor is interrupted.
	 */
	private DemandPanelController _demandPanelController;

	/**
	 * Each ivj field is filled by its matching getter and stays null until first requested.
	 */
	private javax.swing.JTabbedPane ivjTabbedPane = null;
	private javax.swing.JLabel ivjConfigFileIdLbl = null;
	private javax.swing.JLabel ivjConfigFileLbl = null;
	private DemandPanel ivjDemandPanel = null;
	private javax.swing.JLabel ivjPositionIdLbl = null;
	private javax.swing.JLabel ivjPositionLbl = null;
	private javax.swing.JLabel ivjPositionPercentLbl = null;

	private AlarmSetupPanel ivjAlarmSetupPanel1 = null;
	private Spc3DynamicsPanel ivjDynamicsPanel1 = null;
	private OperationalOverviewPanel ivjOperationalOverviewPanel1 = null;
	private IdentificationPanel ivjIdentificationPanel1 = null;
	private PanelWithControllers ivjNorthPanel = null;
	private AlarmShutdownPanel ivjAlarmPanel = null;
	private AlarmShutdownPanel ivjShutdownPanel = null;
	private javax.swing.JPanel ivjEastPanel = null;
	private javax.swing.JPanel ivjSouthSpacerPanel = null;
	private javax.swing.JPanel ivjWestPanel = null;

	/**
	 * Main Content Panel constructor
	 */
	public Spc3ContentPanel() throws InterruptedException
	{
		super();
		// initialize runs inside the constructor and looks up the application's main window and
		// its status panel, so both must already exist when this panel is built.
		initialize();
	}

	/**
	 * Getter for the AlarmPanel property.
	 * 
	 * @return AlarmShutdownPanel
	 */
	private AlarmShutdownPanel getAlarmPanel()
	{
		// The Alarms and Shutdowns tabs are both plain AlarmShutdownPanel instances; only their
		// names and the LED controllers given in setAlarmShutdownSet tell them apart.
		if (ivjAlarmPanel == null)
		{

			// Every getter follows this pattern: if construction throws, handleException ignores
			// it, the field stays null and the next call tries to build the component again.
			try
			{
				ivjAlarmPanel = new AlarmShutdownPanel();
				ivjAlarmPanel.setName("AlarmPanel");

			}
			catch (java.lang.Throwable ivjExc)
			{

				handleException(ivjExc);
			}
		}

		return ivjAlarmPanel;
	}

	/**
	 * Return the AlarmSetupPanel1 property value.
	 * 
	 * @return AlarmSetupPanel
	 */
	private AlarmSetupPanel getAlarmSetupPanel1()
	{
		if (ivjAlarmSetupPanel1 == null)
		{
			try
			{
				ivjAlarmSetupPanel1 = new AlarmSetupPanel();
				ivjAlarmSetupPanel1.setName("AlarmSetupPanel1");

			}
			catch (java.lang.Throwable ivjExc)
			{

				handleException(ivjExc);
			}
		}

		return ivjAlarmSetupPanel1;
	}

	/**
	 * Getter for the ConfigFileIdLbl property.
	 * 
	 * @return JLabel
	 */
	private javax.swing.JLabel getConfigFileIdLbl()
	{
		if (ivjConfigFileIdLbl == null)
		{
			try
			{
				ivjConfigFileIdLbl = new javax.swing.JLabel();

				ivjConfigFileIdLbl.setName("ConfigFileIdLbl");
				ivjConfigFileIdLbl.setText("Configuration File:");
				// The north panel has no layout manager, so these bounds place the caption
				// directly; the configuration row spans y 85 to 101, inside the north band's
				// 120-pixel height.
				ivjConfigFileIdLbl.setBounds(15, 85, 120, 16);
				ivjConfigFileIdLbl.setEnabled(false);

			}
			catch (java.lang.Throwable ivjExc)
			{

				handleException(ivjExc);
			}
		}
		return ivjConfigFileIdLbl;
	}

	/**
	 * Getter for the ConfigFileLbl property.
	 * 
	 * @return JLabel
	 */
	private javax.swing.JLabel getConfigFileLbl()
	{
		if (ivjConfigFileLbl == null)
		{
			try
			{
				ivjConfigFileLbl = new javax.swing.JLabel();

				ivjConfigFileLbl.setName("ConfigFileLbl");
				ivjConfigFileLbl.setText("?");
				// Spans x 150 to 679, which fits within the 710-pixel width that initialize gives
				// this panel.
				ivjConfigFileLbl.setBounds(150, 85, 529, 16);
				ivjConfigFileLbl.setVisible(true);
				ivjConfigFileLbl.setEnabled(false);

			}
			catch (java.lang.Throwable ivjExc)
			{

				handleException(ivjExc);
			}
		}
		return ivjConfigFileLbl;
	}

	/**
	 * Getter for the DemandPanel property.
	 * 
	 * @return DemandPanel
	 */
	private DemandPanel getDemandPanel()
	{
		if (ivjDemandPanel == null)
		{
			try
			{
				ivjDemandPanel = new DemandPanel();

				ivjDemandPanel.setName("DemandPanel");
				ivjDemandPanel.setOpaque(false);
				// Occupies y 10 to 51, above the position row at y 60; it is not opaque, so the
				// north panel's background shows through it.
				ivjDemandPanel.setBounds(15, 10, 283, 41);

			}
			catch (java.lang.Throwable ivjExc)
			{

				handleException(ivjExc);
			}
		}
		return ivjDemandPanel;
	}

	/**
	 * Return the DynamicsPanel1 property value.
	 * 
	 * @return Spc3DynamicsPanel
	 */
	private Spc3DynamicsPanel getDynamicsPanel1()
	{
		if (ivjDynamicsPanel1 == null)
		{
			try
			{
				ivjDynamicsPanel1 = new Spc3DynamicsPanel();
				ivjDynamicsPanel1.setName("DynamicsPanel1");

			}
			catch (java.lang.Throwable ivjExc)
			{

				handleException(ivjExc);
			}
		}

		return ivjDynamicsPanel1;
	}

	/**
	 * Getter for the EastPanel property.
	 * 
	 * @return JPanel
	 */
	private javax.swing.JPanel getEastPanel()
	{
		if (ivjEastPanel == null)
		{
			try
			{
				ivjEastPanel = new javax.swing.JPanel();

				ivjEastPanel.setName("EastPanel");
				// BorderLayout uses only the preferred width of an east or west component and
				// stretches its height, so 10 sets the margin and 300 has no effect.
				ivjEastPanel.setPreferredSize(new java.awt.Dimension(10, 300));
				ivjEastPanel.setLayout(null);

			}
			catch (java.lang.Throwable ivjExc)
			{

				handleException(ivjExc);
			}
		}
		return ivjEastPanel;
	}

	/**
	 * Return the IdentificationPanel1 property value.
	 * 
	 * @return IdentificationPanel
	 */
	private IdentificationPanel getIdentificationPanel1()
	{
		if (ivjIdentificationPanel1 == null)
		{
			try
			{
				ivjIdentificationPanel1 = new IdentificationPanel();
				ivjIdentificationPanel1.setName("IdentificationPanel1");

			}
			catch (java.lang.Throwable ivjExc)
			{

				handleException(ivjExc);
			}
		}

		return ivjIdentificationPanel1;
	}

	/**
	 * Getter for the NorthPanel property.
	 * 
	 * @return PanelWithControllers
	 */
	private PanelWithControllers getNorthPanel()
	{
		if (ivjNorthPanel == null)
		{
			try
			{
				ivjNorthPanel = new PanelWithControllers();
				ivjNorthPanel.setName("NorthPanel");
				// BorderLayout uses only the preferred height in the north region, so this fixes
				// the band at 120 pixels and the zero width is ignored.
				ivjNorthPanel.setPreferredSize(new java.awt.Dimension(0, 120));
				ivjNorthPanel.setLayout(null);

				// The field is already assigned above, so these nested getNorthPanel calls return
				// it rather than recursing; with a null layout the name passed as the constraint
				// has no effect on placement.
				getNorthPanel().add(getDemandPanel(), getDemandPanel().getName());
				getNorthPanel().add(getPositionIdLbl(), getPositionIdLbl().getName());
				getNorthPanel().add(getPositionLbl(), getPositionLbl().getName());
				getNorthPanel().add(getPositionPercentLbl(), getPositionPercentLbl().getName());
				getNorthPanel().add(getConfigFileIdLbl(), getConfigFileIdLbl().getName());
				getNorthPanel().add(getConfigFileLbl(), getConfigFileLbl().getName());

			}
			catch (java.lang.Throwable ivjExc)
			{

				handleException(ivjExc);
			}
		}
		return ivjNorthPanel;
	}

	/**
	 * Return the OperationalOverviewPanel1 property value.
	 * 
	 * @return OperationalOverviewPanel
	 */
	private OperationalOverviewPanel getOperationalOverviewPanel1()
	{
		if (ivjOperationalOverviewPanel1 == null)
		{
			try
			{
				ivjOperationalOverviewPanel1 = new OperationalOverviewPanel();
				ivjOperationalOverviewPanel1.setName("OperationalOverviewPanel1");

			}
			catch (java.lang.Throwable ivjExc)
			{

				handleException(ivjExc);
			}
		}

		return ivjOperationalOverviewPanel1;
	}

	/**
	 * Getter for the PositionIdLbl property.
	 * 
	 * @return JLabel
	 */
	private javax.swing.JLabel getPositionIdLbl()
	{
		if (ivjPositionIdLbl == null)
		{
			try
			{
				ivjPositionIdLbl = new javax.swing.JLabel();

				ivjPositionIdLbl.setName("PositionIdLbl");
				ivjPositionIdLbl.setText("Position:");
				ivjPositionIdLbl.setBounds(15, 60, 56, 16);
				ivjPositionIdLbl.setEnabled(false);

			}
			catch (java.lang.Throwable ivjExc)
			{

				handleException(ivjExc);
			}
		}
		return ivjPositionIdLbl;
	}

	/**
	 * Getter for the PositionLbl property.
	 * 
	 * @return JLabel
	 */
	private javax.swing.JLabel getPositionLbl()
	{
		if (ivjPositionLbl == null)
		{
			try
			{
				ivjPositionLbl = new javax.swing.JLabel();

				ivjPositionLbl.setName("PositionLbl");
				ivjPositionLbl.setText("?");
				ivjPositionLbl.setBounds(180, 60, 55, 16);
				ivjPositionLbl.setEnabled(false);
				// Right-aligned within x 180 to 235, so the number ends 5 pixels before the
				// percent label at x 240.
				ivjPositionLbl.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);

			}
			catch (java.lang.Throwable ivjExc)
			{

				handleException(ivjExc);
			}
		}
		return ivjPositionLbl;
	}

	/**
	 * Getter for the PositionPercentLbl property.
	 * 
	 * @return JLabel
	 */
	private javax.swing.JLabel getPositionPercentLbl()
	{
		if (ivjPositionPercentLbl == null)
		{
			try
			{
				ivjPositionPercentLbl = new javax.swing.JLabel();

				ivjPositionPercentLbl.setName("PositionPercentLbl");
				ivjPositionPercentLbl.setText("%");
				ivjPositionPercentLbl.setBounds(240, 60, 19, 16);
				ivjPositionPercentLbl.setEnabled(false);

			}
			catch (java.lang.Throwable ivjExc)
			{

				handleException(ivjExc);
			}
		}
		return ivjPositionPercentLbl;
	}

	/**
	 * Getter for the ShutdownPanel property.
	 * 
	 * @return AlarmShutdownPanel
	 */
	private AlarmShutdownPanel getShutdownPanel()
	{
		if (ivjShutdownPanel == null)
		{
			try
			{
				ivjShutdownPanel = new AlarmShutdownPanel();
				ivjShutdownPanel.setName("ShutdownPanel");

			}
			catch (java.lang.Throwable ivjExc)
			{

				handleException(ivjExc);
			}
		}

		return ivjShutdownPanel;
	}

	/**
	 * Getter for the SouthSpacerPanel property.
	 * 
	 * @return JPanel
	 */
	private javax.swing.JPanel getSouthSpacerPanel()
	{
		if (ivjSouthSpacerPanel == null)
		{
			try
			{
				ivjSouthSpacerPanel = new javax.swing.JPanel();

				ivjSouthSpacerPanel.setName("SouthSpacerPanel");
				// In the south region only the preferred height of 10 counts; BorderLayout ignores
				// the 650 width.
				ivjSouthSpacerPanel.setPreferredSize(new java.awt.Dimension(650, 10));
				ivjSouthSpacerPanel.setLayout(null);

			}
			catch (java.lang.Throwable ivjExc)
			{

				handleException(ivjExc);
			}
		}
		return ivjSouthSpacerPanel;
	}

	/**
	 * Getter for the TabbedPane property.
	 * 
	 * @return JTabbedPane
	 */
	private javax.swing.JTabbedPane getTabbedPane()
	{
		if (ivjTabbedPane == null)
		{
			try
			{
				ivjTabbedPane = new javax.swing.JTabbedPane();

				ivjTabbedPane.setName("TabbedPane");
				ivjTabbedPane.setOpaque(true);
				// The explicit indices 0 to 5 fix the tab order; inserting a tab at an index in
				// the middle shifts every later tab along by one.
				ivjTabbedPane.insertTab("Overview", null, getOperationalOverviewPanel1(), null, 0);
				ivjTabbedPane.insertTab("Alarms", null, getAlarmPanel(), null, 1);
				ivjTabbedPane.insertTab("Shutdowns", null, getShutdownPanel(), null, 2);
				ivjTabbedPane.insertTab("Dynamics", null, getDynamicsPanel1(), null, 3);
				ivjTabbedPane.insertTab("Alarm Setup", null, getAlarmSetupPanel1(), null, 4);
				ivjTabbedPane.insertTab("Identification", null, getIdentificationPanel1(), null, 5);

			}
			catch (java.lang.Throwable ivjExc)
			{

				handleException(ivjExc);
			}
		}
		return ivjTabbedPane;
	}

	/**
	 * Getter for the WestPanel property.
	 * 
	 * @return JPanel
	 */
	private javax.swing.JPanel getWestPanel()
	{
		if (ivjWestPanel == null)
		{
			try
			{
				ivjWestPanel = new javax.swing.JPanel();

				ivjWestPanel.setName("WestPanel");
				ivjWestPanel.setPreferredSize(new java.awt.Dimension(10, 300));
				ivjWestPanel.setLayout(null);

			}
			catch (java.lang.Throwable ivjExc)
			{

				handleException(ivjExc);
			}
		}
		return ivjWestPanel;
	}

	/**
	 * Exception handling routine; exceptions raised while building the panel are ignored.
	 */
	private void handleException(java.lang.Throwable ivjExc)
	{

	}

	/**
	 * Method initialize
	 */
	private void initialize()
	{
		try
		{

			setName("MainWindow");
			setOpaque(true);
			setLayout(new BorderLayout());
			setBackground(java.awt.SystemColor.control);
			// main copies this 710 by 545 size to its frame; when the panel sits inside a parent
			// that has a layout manager, that layout sets the size instead.
			setSize(710, 545);
			// The children are added inside this try, so a failure skips the remaining adds, while
			// the controller wiring below still runs.
			add(getNorthPanel(), "North");
			add(getWestPanel(), "West");
			add(getEastPanel(), "East");
			add(getSouthSpacerPanel(), "South");
			add(getTabbedPane(), "Center");

		}
		catch (java.lang.Throwable ivjExc)
		{

			handleException(ivjExc);
		}

		// Each LabelController takes the value label first and its caption second; the position
		// controller also takes the percent label and formats values with TWO_DECIMAL_FORMAT.
		getNorthPanel().addController(new LabelController(getConfigFileLbl(), getConfigFileIdLbl()),
			"_ConfigurationIdParam._ConfigIdStr", true);

		getNorthPanel().addController(
			new LabelController(getPositionLbl(), getPositionIdLbl(), getPositionPercentLbl(),
				Constants.TWO_DECIMAL_FORMAT), "_PositionFeedback", true);

		getNorthPanel().initializeParameterCommunicationStatusChangeListener();

		// The main window's status panel is cast to Spc1StatusPanel, and this line is outside the
		// try, so any other panel type throws ClassCastException out of the constructor.
		getDynamicsPanel1().setControllerWriteConstraintChangeListener(
			(Spc1StatusPanel) Application.getSingleton().getMainWindow().getStatusPanel());

		getAlarmSetupPanel1().setControllerWriteConstraintChangeListener(
			(Spc1StatusPanel) Application.getSingleton().getMainWindow().getStatusPanel());

		try
		{
			// getNorthPanel has already built the demand panel, so this getter hands the same
			// instance to the controller.
			_demandPanelController = new DemandPanelController(getDemandPanel());
		}
		catch (InterruptedException ex)
		{
			// Interrupted: the demand panel is left without a controller
		}
	}

	/**
	 * Starts the application.
	 * 
	 * @param args
	 *        An array of command-line arguments
	 */
	public static void main(java.lang.String[] args)
	{
		try
		{

			// Shows this panel in a frame of its own; initialize still needs the application's
			// main window to exist.
			javax.swing.JFrame frame = new javax.swing.JFrame();
			Spc3ContentPanel aSpc3ContentPanel;

			aSpc3ContentPanel = new Spc3ContentPanel();

			frame.setContentPane(aSpc3ContentPanel);

			// Copies the 710 by 545 size set in initialize.
			frame.setSize(aSpc3ContentPanel.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter()
			{
				public void windowClosing(java.awt.event.WindowEvent e)
				{
					System.exit(0);
				};
			});
			// The frame is shown first because its insets are only known once it has a native
			// peer. Its size then grows by the decorations; for example, 8-pixel side borders with
			// a 31-pixel top and an 8-pixel bottom turn 710 by 545 into 726 by 584.
			frame.show();
			java.awt.Insets insets = frame.getInsets();
			frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
			frame.setVisible(true);

		}
		catch (java.lang.Throwable exception)
		{
			// The header goes to System.err and the stack trace to System.out.
			System.err.println("Exception occurred in main() of javax.swing.JPanel");
			exception.printStackTrace(System.out);
		}
	}

	/**
	 * Set the alarm/shutdown set associated with the controller screen.
	 * 
	 * @param alarmShutdownSet
	 *        AlarmShutdownSet
	 */
	public void setAlarmShutdownSet(AlarmShutdownSet alarmShutdownSet) throws InterruptedException
	{

		// Both LED controllers are built from the same set, and both tabs' reset buttons use the
		// "_ServiceReset" parameter.
		getAlarmPanel().setLedPanelController(new AlarmLedPanelController(alarmShutdownSet));
		getAlarmPanel().setResetButtonParamName("_ServiceReset");

		getShutdownPanel().setLedPanelController(new ShutdownLedPanelController(alarmShutdownSet));
		getShutdownPanel().setResetButtonParamName("_ServiceReset");


	}

}
