/*
 * Builds a configuration screen with a status strip along the bottom and six tabbed sub-panels in
 * the centre, each created lazily by its own getter. The constructor runs initialize, which lays
 * out the components and then gives the shared Configuration, with this panel as write-constraint
 * listener, to each sub-panel's initializeControllers in tab order. Sub-panels report
 * write-constraint changes back through onControllerWriteConstraintChange, which forwards the text
 * to the status strip. A main method shows the panel on its own in a frame sized to fit it.
 */
package com.valsalor.snowman.gui.configuration;

import com.valsalor.configuration.Configuration;
import com.valsalor.gui.configuration.WriteConstraintStatusPanel;
import com.valsalor.gui.controllers.ControllerWriteConstraintChangeListener;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * The Configuration Main Content Panel. Houses all the tabbed configuration panels.
 * 
 */
public class Spc5ConfigContentPanel extends JPanel implements ControllerWriteConstraintChangeListener {
  /**
   * Passed to every tab's initializeControllers; it stays null when the no-argument constructor is
   * used.
   */
  private Configuration _configuration;
  private JTabbedPane configTabbedPane = null;
  private WriteConstraintStatusPanel statusPanel = null;
  private Spc3ControllerServoTabPanel controllerServoTabPanel = null;
  private FieldbusTabPanel fieldbusTabPanel = null;
  private DriverTabPanel driverTabPanel = null;
  private Spc3FeedbackTabPanel feedbackTabPanel = null;
  private Spc5PositionDemandTabPanel positionDemandTabPanel = null;
  private PositionErrorTabPanel positionErrorTabPanel = null;

  public Spc5ConfigContentPanel() {
    super();
    initialize();
  }

  public Spc5ConfigContentPanel(final Configuration configuration) {
    super();
    _configuration = configuration;
    initialize();
  }

  /**
   * Return the ConfigTabbedPane property value.
   * 
   * @return javax.swing.JTabbedPane
   */
  private JTabbedPane getConfigTabbedPane() {
    if (configTabbedPane == null) {
      try {
        configTabbedPane = new javax.swing.JTabbedPane();
        configTabbedPane.setName("ConfigTabbedPane");
        // Indices 0 to 5 are inserted in ascending order, so each tab lands at its stated
        // position. initialize wires the panels' controllers in this same order.
        configTabbedPane.insertTab("Servo Controller", null, getControllerServoTabPanel(), null, 0);
        configTabbedPane.insertTab("Position Demand", null, getPositionDemandTabPanel(), null, 1);
        configTabbedPane.insertTab("Feedback", null, getFeedbackTabPanel(), null, 2);
        configTabbedPane.insertTab("Position Error", null, getPositionErrorTabPanel(), null, 3);
        configTabbedPane.insertTab("Driver", null, getDriverTabPanel(), null, 4);
        configTabbedPane.insertTab("DeviceNet", null, getFieldbusTabPanel(), null, 5);
      } catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return configTabbedPane;
  }

  /**
   * Return the ControllerServoTabPanel property value.
   * 
   * @return Spc3ControllerServoTabPanel
   */
  private Spc3ControllerServoTabPanel getControllerServoTabPanel() {
    // Lazy creation: the field is assigned before setName. If the constructor throws, the field
    // stays null, the Throwable goes to handleException instead of propagating, and the next call
    // tries again.
    if (controllerServoTabPanel == null) {
      try {
        controllerServoTabPanel = new Spc3ControllerServoTabPanel();
        controllerServoTabPanel.setName("ControllerServoTabPanel");

      } catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return controllerServoTabPanel;
  }

  /**
   * Return the FieldbusTabPanel property value.
   * 
   * @return FieldbusTabPanel
   */
  private FieldbusTabPanel getFieldbusTabPanel() {
    if (fieldbusTabPanel == null) {
      try {
        fieldbusTabPanel = new FieldbusTabPanel();
        fieldbusTabPanel.setName("FieldbusTabPanel1");
      } catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return fieldbusTabPanel;
  }

  /**
   * Return the DriverTabPanel property value.
   * 
   * @return com.valsalor.snowman.gui.configuration.DriverTabPanel
   */
  private DriverTabPanel getDriverTabPanel() {
    if (driverTabPanel == null) {
      try {
        driverTabPanel = new DriverTabPanel();
        driverTabPanel.setName("DriverTabPanel1");
      } catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return driverTabPanel;
  }

  /**
   * Return the FeedbackTabPanel property value.
   * 
   * @return com.valsalor.snowman.gui.configuration.Spc3FeedbackTabPanel
   */
  private Spc3FeedbackTabPanel getFeedbackTabPanel() {
    if (feedbackTabPanel == null) {
      try {
        feedbackTabPanel = new Spc3FeedbackTabPanel();
        feedbackTabPanel.setName("FeedbackTabPanel1");
      } catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return feedbackTabPanel;
  }

  /**
   * Return the PositionDemandTabPanel property value.
   * 
   * @return com.valsalor.snowman.gui.configuration.Spc5PositionDemandTabPanel
   */
  private Spc5PositionDemandTabPanel getPositionDemandTabPanel() {
    if (positionDemandTabPanel == null) {
      try {
        positionDemandTabPanel = new Spc5PositionDemandTabPanel();
        positionDemandTabPanel.setName("PositionDemandTabPanel1");
      } catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return positionDemandTabPanel;
  }

  /**
   * Return the PositionErrorTabPanel property value.
   * 
   * @return com.valsalor.snowman.gui.configuration.PositionErrorTabPanel
   */
  private PositionErrorTabPanel getPositionErrorTabPanel() {
    if (positionErrorTabPanel == null) {
      try {
        positionErrorTabPanel = new PositionErrorTabPanel();
        positionErrorTabPanel.setName("PositionErrorTabPanel1");
      } catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return positionErrorTabPanel;
  }

  /**
   * Return the StatusPanel property value.
   * 
   * @return com.valsalor.gui.configuration.WriteConstraintStatusPanel
   */
  private WriteConstraintStatusPanel getStatusPanel() {
    if (statusPanel == null) {
      try {
        statusPanel = new com.valsalor.gui.configuration.WriteConstraintStatusPanel();
        statusPanel.setName("StatusPanel");
      } catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return statusPanel;
  }

  /**
   * Called whenever the part throws an exception.
   * 
   * @param exception java.lang.Throwable
   */
  private void handleException(final java.lang.Throwable exception) {
  }

  /**
   * Initializes connections
   */
  private void initialize() {
    try {
      // This Throwable catch covers only the layout steps. The controller wiring in the second try
      // block runs even if layout failed.
      setName("ConfigurationMainWindow");
      setLayout(new java.awt.BorderLayout());
      // main copies this 670 by 592 size into its frame before adding the window insets.
      setSize(670, 592);
      // BorderLayout puts the status strip along the bottom edge and gives the tab pane all the
      // remaining space.
      add(getStatusPanel(), java.awt.BorderLayout.SOUTH);
      add(getConfigTabbedPane(), java.awt.BorderLayout.CENTER);
    } catch (java.lang.Throwable ivjExc) {
      handleException(ivjExc);
    }
    try {
      // Only InterruptedException is caught here, so any other exception from a tab's
      // initializeControllers propagates out of the constructor. Passing this registers the panel
      // as each tab's write-constraint listener.
      getControllerServoTabPanel().initializeControllers(_configuration, this);
      getPositionDemandTabPanel().initializeControllers(_configuration, this);
      getFeedbackTabPanel().initializeControllers(_configuration, this);
      getPositionErrorTabPanel().initializeControllers(_configuration, this);
      getDriverTabPanel().initializeControllers(_configuration, this);
      getFieldbusTabPanel().initializeControllers(_configuration, this);

    } catch (final InterruptedException ie) {
      // Interrupted: the remaining panels stay uninitialized.
    }
  }

  /**
   * Main method.
   * 
   * @param args String[]
   */
  public static void main(final java.lang.String[] args) {
    try {
      final javax.swing.JFrame frame = new javax.swing.JFrame();
      Spc5ConfigContentPanel aSpc5ConfigContentPanel;
      aSpc5ConfigContentPanel = new Spc5ConfigContentPanel();
      frame.setContentPane(aSpc5ConfigContentPanel);
      // Sizing happens in two passes. The frame first takes the panel's 670x592, and then, once
      // show has made the insets known, it grows by them.
      frame.setSize(aSpc5ConfigContentPanel.getSize());
      frame.addWindowListener(new java.awt.event.WindowAdapter() {
        @Override
        public void windowClosing(final java.awt.event.WindowEvent e) {
          System.exit(0);
        }
      });
      frame.show();
      final java.awt.Insets insets = frame.getInsets();
      // Example: with insets of 30 top, 8 left, 8 right and 8 bottom, the frame grows from 670x592
      // to 686x630, which leaves the content area at the panel's own size.
      frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
      frame.setVisible(true);
    } catch (final java.lang.Throwable exception) {
      System.err.println("Exception occurred in main() of javax.swing.JPanel");
      exception.printStackTrace(System.out);
    }
  }

  @Override
  public void onControllerWriteConstraintChange(final String writeConstraintString) {
    // A single leading space is prepended before the text is shown. By string concatenation a null
    // argument displays as " null".
    getStatusPanel().setWriteConstraintString(" " + writeConstraintString);
  }
}
