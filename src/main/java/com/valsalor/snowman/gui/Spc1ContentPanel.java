/*
 * Builds the main content area of the service tool window: a north strip with the demand panel and
 * read-only position and configuration-file labels, thin spacer panels on the west, east and
 * south, and a centre tabbed pane holding the overview, alarm, shutdown, dynamics, alarm-setup and
 * identification panels. Each component is created lazily by its private getter on first call and
 * cached in a field, so initialize can call getters in any order and later calls reuse the same
 * instance. After the layout is built, initialize binds label controllers to parameter names,
 * points two tabs at the application's status panel and creates the demand panel controller.
 * setAlarmShutdownSet is called separately to give the alarm and shutdown tabs their LED
 * controllers.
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
import com.valsalor.snowman.gui.dynamics.DynamicsPanel;
import com.valsalor.snowman.gui.overview.OperationalOverviewPanel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.SystemColor;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public class Spc1ContentPanel extends JPanel
{
  private LabelController _configIdLblCtrlr;
  private LabelController _serialNumLblCtrlr;
  /**
   * Set at the end of initialize; stays null if its construction was interrupted.
   */
  private DemandPanelController _demandPanelController;
  /**
   * The component fields below start null and are filled by their getters on first call.
   */
  private JTabbedPane tabbedPane = null;
  private JLabel configFileIdLbl = null;
  private JLabel configFileLbl = null;
  private DemandPanel demandPanel = null;
  private JLabel positionIdLbl = null;
  private JLabel positionLbl = null;
  private JLabel positionPercentLbl = null;
  private AlarmSetupPanel alarmSetupPanel = null;
  private DynamicsPanel dynamicsPanel = null;
  private OperationalOverviewPanel operationalOverviewPanel = null;
  private IdentificationPanel identificationPanel = null;
  private PanelWithControllers northPanel = null;
  private AlarmShutdownPanel alarmPanel = null;
  private AlarmShutdownPanel shutdownPanel = null;
  private JPanel eastPanel = null;
  private JPanel southSpacerPanel = null;
  private JPanel westPanel = null;

  /**
   * Constructor for the Spc1ContentPanel class.
   */
  public Spc1ContentPanel() throws java.lang.InterruptedException
  {
    initialize();
  }
  
  /**
   * Return the alarmPanel property value.
   * 
   * @return com.valsalor.gui.alarmshutdown.AlarmShutdownPanel
   */
  private AlarmShutdownPanel getAlarmPanel()
  {
    // Same lazy pattern as every getter here: any Throwable from construction goes to
    // handleException, which does nothing, so a failed build shows up only as a null return, and
    // the next call tries again.
    if (alarmPanel == null)
    {
      try
      {
        alarmPanel = new AlarmShutdownPanel();
        alarmPanel.setName("AlarmPanel");
      }
      catch (Throwable exc)
      {
        handleException(exc);
      }
    }
    return alarmPanel;
  }
  
  /**
   * Return the alarmSetupPanel property value.
   * 
   * @return com.valsalor.snowman.gui.alarmsetup.AlarmSetupPanel
   */
  private AlarmSetupPanel getAlarmSetupPanel1()
  {
    if (alarmSetupPanel == null)
    {
      try
      {
        alarmSetupPanel = new AlarmSetupPanel();
        alarmSetupPanel.setName("AlarmSetupPanel1");
      }
      catch (Throwable exc)
      {
        handleException(exc);
      }
    }
    return alarmSetupPanel;
  }
  
  /**
   * Return the ConfigFileIdLbl property value.
   * 
   * @return javax.swing.JLabel
   */
  private JLabel getConfigFileIdLbl()
  {
    if (configFileIdLbl == null)
    {
      try
      {
        configFileIdLbl = new JLabel();
        configFileIdLbl.setName("ConfigFileIdLbl");
        configFileIdLbl.setText("Configuration File:");
	      // The north panel uses a null layout, so these bounds fix the label at x=15, y=85, 120
	      // wide by 16 high, one row below the position labels at y=60.
	      configFileIdLbl.setBounds(15, 85, 120, 16);
        configFileIdLbl.setEnabled(false);
      }
      catch (Throwable exc)
      {
        handleException(exc);
      }
    }
    return configFileIdLbl;
  }
  
  /**
   * Return the ConfigFileLbl property value.
   * 
   * @return javax.swing.JLabel
   */
  private JLabel getConfigFileLbl()
  {
    if (configFileLbl == null)
    {
      try
      {
        configFileLbl = new JLabel();
        configFileLbl.setName("ConfigFileLbl");
        // Shows "?" until its text is set elsewhere; the label spans x=150 to 679, leaving room
        // for a long configuration identifier.
        configFileLbl.setText("?");
	      configFileLbl.setBounds(150, 85, 529, 16);
        configFileLbl.setVisible(true);
        configFileLbl.setEnabled(false);
      }
      catch (Throwable exc)
      {
        handleException(exc);
      }
    }
    return configFileLbl;
  }
  
  /**
   * Return the DemandPanel property value.
   * 
   * @return DemandPanel
   */
  private DemandPanel getDemandPanel()
  {
    if (demandPanel == null)
    {
      try
      {
        demandPanel = new DemandPanel();
        demandPanel.setName("DemandPanel");
        demandPanel.setOpaque(false);
	      // Occupies the top of the north panel: 283 by 41 at (15,10), so it ends at y=51, above
	      // the position row at y=60.
	      demandPanel.setBounds(15, 10, 283, 41);
      }
      catch (Throwable exc)
      {
        handleException(exc);
      }
    }
    return demandPanel;
  }
  
  /**
   * Return the dynamicsPanel property value.
   * 
   * @return com.valsalor.snowman.gui.dynamics.DynamicsPanel
   */
  private DynamicsPanel getDynamicsPanel1()
  {
    if (dynamicsPanel == null)
    {
      try
      {
        dynamicsPanel = new DynamicsPanel();
        dynamicsPanel.setName("DynamicsPanel1");
      }
      catch (Throwable exc)
      {
        handleException(exc);
      }
    }
    return dynamicsPanel;
  }
  
  /**
   * Return the EastPanel property value.
   * 
   * @return javax.swing.JPanel
   */
  private JPanel getEastPanel()
  {
    if (eastPanel == null)
    {
      try
      {
        eastPanel = new JPanel();
        eastPanel.setName("EastPanel");
	      // Under BorderLayout East only the 10-pixel preferred width counts; the height follows
	      // the container.
	      eastPanel.setPreferredSize(new Dimension(10, 300));
	      eastPanel.setLayout(null);
      }
      catch (Throwable exc)
      {
        handleException(exc);
      }
    }
    return eastPanel;
  }
  
  /**
   * Return the identificationPanel property value.
   * 
   * @return com.valsalor.snowman.gui.IdentificationPanel
   */
  private IdentificationPanel getIdentificationPanel1()
  {
    if (identificationPanel == null)
    {
      try
      {
        identificationPanel = new IdentificationPanel();
        identificationPanel.setName("IdentificationPanel1");
      }
      catch (Throwable exc)
      {
        handleException(exc);
      }
    }
    return identificationPanel;
  }
  
  /**
   * Return the NorthPanel property value.
   * 
   * @return com.valsalor.gui.PanelWithControllers
   */
  private PanelWithControllers getNorthPanel()
  {
    if (northPanel == null)
    {
      try
      {
        northPanel = new PanelWithControllers();
        northPanel.setName("NorthPanel");
	      // Under BorderLayout North only the preferred height counts, so the strip is 120 high;
	      // its children start at y=10 and the last row ends at 85+16=101.
	      northPanel.setPreferredSize(new Dimension(0, 120));
	      northPanel.setLayout(null);
	      // The field is already assigned, so these nested getNorthPanel calls return this same
	      // instance instead of recursing; each child is added under its component name.
	      getNorthPanel().add(getDemandPanel(), getDemandPanel().getName());
        getNorthPanel().add(getPositionIdLbl(), getPositionIdLbl().getName());
        getNorthPanel().add(getPositionLbl(), getPositionLbl().getName());
        getNorthPanel().add(getPositionPercentLbl(), getPositionPercentLbl().getName());
        getNorthPanel().add(getConfigFileIdLbl(), getConfigFileIdLbl().getName());
        getNorthPanel().add(getConfigFileLbl(), getConfigFileLbl().getName());
      }
      catch (Throwable exc)
      {
        handleException(exc);
      }
    }
    return northPanel;
  }
  
  /**
   * Return the OperationalOverviewPanel property value.
   * 
   * @return com.valsalor.snowman.gui.overview.OperationalOverviewPanel
   */
  private OperationalOverviewPanel getOperationalOverviewPanel1()
  {
    if (operationalOverviewPanel == null)
    {
      try
      {
        operationalOverviewPanel = new OperationalOverviewPanel();
        operationalOverviewPanel.setName("OperationalOverviewPanel1");
      }
      catch (Throwable exc)
      {
        handleException(exc);
      }
    }
    return operationalOverviewPanel;
  }
  
  /**
   * Return the PositionIdLbl property value.
   * 
   * @return javax.swing.JLabel
   */
  private JLabel getPositionIdLbl()
  {
    if (positionIdLbl == null)
    {
      try
      {
        positionIdLbl = new JLabel();
        positionIdLbl.setName("PositionIdLbl");
        positionIdLbl.setText("Position:");
	      positionIdLbl.setBounds(15, 60, 56, 16);
        positionIdLbl.setEnabled(false);
      }
      catch (Throwable exc)
      {
        handleException(exc);
      }
    }
    return positionIdLbl;
  }
  
  /**
   * Return the PositionLbl property value.
   * 
   * @return javax.swing.JLabel
   */
  private JLabel getPositionLbl()
  {
    if (positionLbl == null)
    {
      try
      {
        positionLbl = new JLabel();
        positionLbl.setName("PositionLbl");
        positionLbl.setText("?");
	      positionLbl.setBounds(180, 60, 55, 16);
        positionLbl.setEnabled(false);
	      // Alignment 4 is SwingConstants.RIGHT: the value fills x=180 to 235 from the right, so
	      // its digits end just before the % label at x=240.
	      positionLbl.setHorizontalAlignment(4);
      }
      catch (Throwable exc)
      {
        handleException(exc);
      }
    }
    return positionLbl;
  }
  
  /**
   * Return the PositionPercentLbl property value.
   * 
   * @return javax.swing.JLabel
   */
  private JLabel getPositionPercentLbl()
  {
    if (positionPercentLbl == null)
    {
      try
      {
        positionPercentLbl = new JLabel();
        positionPercentLbl.setName("PositionPercentLbl");
        positionPercentLbl.setText("%");
	      positionPercentLbl.setBounds(240, 60, 19, 16);
        positionPercentLbl.setEnabled(false);
      }
      catch (Throwable exc)
      {
        handleException(exc);
      }
    }
    return positionPercentLbl;
  }
  
  /**
   * Return the shutdownPanel property value.
   * 
   * @return com.valsalor.gui.alarmshutdown.AlarmShutdownPanel
   */
  private AlarmShutdownPanel getShutdownPanel()
  {
    if (shutdownPanel == null)
    {
      try
      {
        shutdownPanel = new AlarmShutdownPanel();
        shutdownPanel.setName("ShutdownPanel");
      }
      catch (Throwable exc)
      {
        handleException(exc);
      }
    }
    return shutdownPanel;
  }
  
  /**
   * Return the SouthSpacerPanel property value.
   * 
   * @return javax.swing.JPanel
   */
  private JPanel getSouthSpacerPanel()
  {
    if (southSpacerPanel == null)
    {
      try
      {
        southSpacerPanel = new JPanel();
        southSpacerPanel.setName("SouthSpacerPanel");
	      // Under BorderLayout South only the 10-pixel preferred height counts; the width follows
	      // the container.
	      southSpacerPanel.setPreferredSize(new Dimension(650, 10));
	      southSpacerPanel.setLayout(null);
      }
      catch (Throwable exc)
      {
        handleException(exc);
      }
    }
    return southSpacerPanel;
  }
  
  /**
   * Return the tabbedPane property value.
   * 
   * @return javax.swing.JTabbedPane
   */
  private JTabbedPane getTabbedPane()
  {
    if (tabbedPane == null)
    {
      try
      {
        tabbedPane = new JTabbedPane();
        tabbedPane.setName("TabbedPane");
        tabbedPane.setOpaque(true);
        // The explicit indices 0 to 5 fix the tab order; each insert builds its panel through its
        // getter, so the tab panels are created here on first call.
        tabbedPane.insertTab("Overview", null, getOperationalOverviewPanel1(), null, 0);
        tabbedPane.insertTab("Alarms", null, getAlarmPanel(), null, 1);
        tabbedPane.insertTab("Shutdowns", null, getShutdownPanel(), null, 2);
        tabbedPane.insertTab("Dynamics", null, getDynamicsPanel1(), null, 3);
        tabbedPane.insertTab("Alarm Setup", null, getAlarmSetupPanel1(), null, 4);
        tabbedPane.insertTab("Identification", null, getIdentificationPanel1(), null, 5);
      }
      catch (Throwable exc)
      {
        handleException(exc);
      }
    }
    return tabbedPane;
  }
  
  /**
   * Return the WestPanel property value.
   * 
   * @return javax.swing.JPanel
   */
  private JPanel getWestPanel()
  {
    if (westPanel == null)
    {
      try
      {
        westPanel = new JPanel();
        westPanel.setName("WestPanel");
	      westPanel.setPreferredSize(new Dimension(10, 300));
	      westPanel.setLayout(null);
      }
      catch (Throwable exc)
      {
        handleException(exc);
      }
    }
    return westPanel;
  }

  /**
   * Exceptions raised while building the components are ignored.
   * 
   * @param exception
   *          java.lang.Throwable
   */
  private void handleException(Throwable exception)
  {
  }

  /**
   * Builds the layout and connects the controllers.
   */
  private void initialize()
  {
    try
    {
      setName("MainWindow");
      setOpaque(true);
      setLayout(new BorderLayout());
      setBackground(SystemColor.control);
      // Initial size 710x545; main() sizes its frame from this value.
      setSize(710, 545);
      // The getters create the components placed here; the controller wiring below calls the same
      // getters and so receives these very instances.
      add(getNorthPanel(), "North");
      add(getWestPanel(), "West");
      add(getEastPanel(), "East");
      add(getSouthSpacerPanel(), "South");
      add(getTabbedPane(), "Center");
    }
    catch (Throwable exc)
    {
      handleException(exc);
    }
    
    // Runs outside the try, so it executes even if building the layout threw; the
    // configuration-file value label and its identifier label are bound to
    // "_ConfigurationIdParam._ConfigIdStr".
    getNorthPanel().addController(
        new LabelController(getConfigFileLbl(),
            getConfigFileIdLbl()),
        "_ConfigurationIdParam._ConfigIdStr", true);
    // The position value, identifier and % labels are bound to "_PositionFeedback", with values
    // formatted by Constants.TWO_DECIMAL_FORMAT.
    getNorthPanel().addController(
        new LabelController(getPositionLbl(),
            getPositionIdLbl(), getPositionPercentLbl(),
            Constants.TWO_DECIMAL_FORMAT), "_PositionFeedback", true);
    // Called only after both label controllers are registered on the north panel.
    getNorthPanel().initializeParameterCommunicationStatusChangeListener();

    // Requires Application's singleton to already hold a main window whose status panel is a
    // Spc1StatusPanel; a null main window or a status panel of another type makes this line throw
    // out of the constructor, since nothing here catches it.
    getDynamicsPanel1().setControllerWriteConstraintChangeListener(
        (Spc1StatusPanel) Application.getSingleton().getMainWindow().getStatusPanel());

    // Uses the same status panel as the dynamics tab, so both tabs report to one listener.
    getAlarmSetupPanel1().setControllerWriteConstraintChangeListener(
        (Spc1StatusPanel) Application.getSingleton().getMainWindow().getStatusPanel());

    try {
		// Created last; an InterruptedException is swallowed, leaving _demandPanelController null.
		_demandPanelController = new DemandPanelController(getDemandPanel());
	} catch (InterruptedException e) {
	}
  }

  /**
   * Standalone launcher that shows this panel alone in a frame; closing the window exits the JVM.
   */
  public static void main(java.lang.String[] args)
  {
    try
    {
      JFrame frame = new JFrame();
      Spc1ContentPanel aSpc1ContentPanel = new Spc1ContentPanel();
      frame.setContentPane(aSpc1ContentPanel);
      frame.setSize(aSpc1ContentPanel.getSize());
      frame.addWindowListener(new WindowAdapter()
        {
        @Override
        public void windowClosing(WindowEvent e)
        {
          System.exit(0);
        }
      });
      frame.show();
      // Insets are read after the frame is shown, once its decorations exist; the frame then grows
      // by them so the content keeps the panel's size, e.g. insets of 30 top and 4 on the other
      // sides turn 710x545 into 718x579.
      Insets insets = frame.getInsets();
      frame.setSize(frame.getWidth() + insets.left + insets.right,
          frame.getHeight() + insets.top + insets.bottom);
      frame.setVisible(true);
    }
    catch (Throwable exception)
    {
      System.err.println("Exception occurred in main() of javax.swing.JPanel");
      // Any failure, including one from the constructor, ends up here; the message goes to
      // System.err while the stack trace goes to System.out.
      exception.printStackTrace(System.out);
    }
  }

  /**
   * @param set
   *          com.valsalor.snowman.gui.alarms.AlarmShutdownSet
   */
  public void setAlarmShutdownSet(AlarmShutdownSet set) throws InterruptedException
  {
    // Each call creates fresh LED controllers; the alarm and shutdown tabs get different
    // controller types over the same set.
    getAlarmPanel().setLedPanelController(
        new AlarmLedPanelController(set));
    getAlarmPanel().setResetButtonParamName("_ServiceReset");

    getShutdownPanel()
        .setLedPanelController(new ShutdownLedPanelController(set));
    // Both tabs' reset buttons use the same parameter name, "_ServiceReset".
    getShutdownPanel().setResetButtonParamName("_ServiceReset");
  }
}
