/*
 * Lays out, with absolute coordinates, the position demand settings for an analog demand signal.
 * These are the milliamp values that mean 0% and 100% demand, how a demand fault is answered,
 * which demand a fault falls back to, fault latching, and whether fieldbus errors raise an alarm.
 * initialize builds the widget tree through lazy getters and binds each widget to a named
 * configuration parameter through addController. initializeControllers must then be called with a
 * Configuration to attach listeners and load the parameters. A change listener on the
 * fault-response buttons keeps the fault-value choice enabled only while Shutdown is not selected.
 */
package com.valsalor.snowman.gui.configuration;

import com.valsalor.configuration.Configuration;
import com.valsalor.gui.Constants;
import com.valsalor.gui.PanelWithControllers;
import com.valsalor.gui.RadioButtonPanel;
import com.valsalor.gui.controllers.CheckBoxController;
import com.valsalor.gui.controllers.ControllerWriteConstraintChangeListener;
import com.valsalor.gui.controllers.RadioButtonController;
import com.valsalor.gui.controllers.TextFieldController;

import java.awt.GridLayout;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Position demand panel for analog input (a-only) configurations.
 * 
 */
class Spc5PositionDemandAOnlyPanel extends PanelWithControllers implements ConfigurationPanel {
  /**
   * It ignores the event's details: any change makes it re-read the Shutdown button and re-apply
   * the fault-value enablement.
   */
  class RadioButtonListener implements ChangeListener {
    @Override
    public void stateChanged(final ChangeEvent e) {
      setControllerPositionDemandFaultValueEnable();
    }
  }

  /**
   * Inner container for every widget. It and this outer panel both use a null layout, so each
   * child's setBounds is its only placement.
   */
  private JPanel analogPanel = null;
  private JLabel mALbl1 = null;
  private JLabel mALbl2 = null;
  private JLabel positionDemand0Lbl = null;
  private JTextField positionDemand0Txt = null;
  private JLabel positionDemand100Lbl = null;
  private JTextField positionDemand100Txt = null;
  private JCheckBox posDemandFaultLatchingChkBox = null;
  private JCheckBox fieldbusAlarmChkBox = null;
  private JLabel positionDemandFaultResponseLabel = null;
  private RadioButtonPanel positionDemandFaultResponseRadioButtonPanel = null;
  private JLabel positionDemandFaultValueLbl = null;
  private RadioButtonPanel positionDemandFaultValueRadioButtonGrp;
  private GridLayout positionDemandFaultValueRadioButtonGrpGridLayout;

  public Spc5PositionDemandAOnlyPanel() {
    super();
    initialize();
  }

  /**
   * AnalogPanel property value.
   * 
   * @return javax.swing.JPanel
   */
  private JPanel getAnalogPanel() {
    if (analogPanel == null) {
      try {
        analogPanel = new javax.swing.JPanel();
        analogPanel.setName("AnalogPanel");
        analogPanel.setLayout(null);
        // The inner panel sits 12 px from the left and 28 px from the top of the 424x450 outer
        // panel.
        analogPanel.setBounds(12, 28, 400, 220);
        // The field is already set, so these nested getAnalogPanel calls return the same panel and
        // do not recurse. Each child is added with its name as the constraint, which a null layout
        // ignores.
        getAnalogPanel().add(getPositionDemand0Lbl(), getPositionDemand0Lbl().getName());
        getAnalogPanel().add(getPositionDemand100Lbl(), getPositionDemand100Lbl().getName());
        getAnalogPanel().add(getmALbl1(), getmALbl1().getName());
        getAnalogPanel().add(getPositionDemand0Txt(), getPositionDemand0Txt().getName());
        getAnalogPanel().add(getmALbl2(), getmALbl2().getName());
        getAnalogPanel().add(getPositionDemand100Txt(), getPositionDemand100Txt().getName());
        getAnalogPanel().add(getPosDemandFaultLatchingChkBox(), getPosDemandFaultLatchingChkBox().getName());
        getAnalogPanel().add(getFieldbusAlarmChkBox(), getFieldbusAlarmChkBox().getName());
        getAnalogPanel().add(getPositionDemandFaultResponseLabel(), getPositionDemandFaultResponseLabel().getName());
        getAnalogPanel().add(getPositionDemandFaultResponseRadioButtonPanel(),
            getPositionDemandFaultResponseRadioButtonPanel().getName());
        getAnalogPanel().add(getPositionDemandFaultValueRadioButtonGrp(),
            getPositionDemandFaultValueRadioButtonGrp().getName());
        getAnalogPanel().add(getPositionDemandFaultValueLbl(), getPositionDemandFaultValueLbl().getName());
      } catch (final java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return analogPanel;
  }

  /**
   * Return the FieldbusAlarmChkBox property value.
   * 
   * @return javax.swing.JCheckBox
   */
  private JCheckBox getFieldbusAlarmChkBox() {
    if (fieldbusAlarmChkBox == null) {
      try {
        fieldbusAlarmChkBox = new JCheckBox();
        fieldbusAlarmChkBox.setName("FieldbusAlarmChkBox");
        fieldbusAlarmChkBox.setSelected(true);
        fieldbusAlarmChkBox.setText("DeviceNet Errors Should Cause an Alarm");
        // Rows start at y 32 and step by 25: 0% demand at 32, 100% demand at 57, fault response at
        // 82, fault value at 107, latch at 132 and this checkbox at 157.
        fieldbusAlarmChkBox.setBounds(8, 157, 304, 20);
      } catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return fieldbusAlarmChkBox;
  }

  /**
   * Return the mALbl1 property value.
   * 
   * @return javax.swing.JLabel
   */
  private JLabel getmALbl1() {
    if (mALbl1 == null) {
      try {
        mALbl1 = new javax.swing.JLabel();
        mALbl1.setName("mALbl1");
        mALbl1.setText("mA");
        // The unit label sits at x 280, 5 px right of the text field on the same row, which spans
        // x 210 to 275.
        mALbl1.setBounds(280, 32, 24, 14);
      } catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return mALbl1;
  }

  /**
   * Return the mALbl2 property value.
   * 
   * @return javax.swing.JLabel
   */
  private JLabel getmALbl2() {
    if (mALbl2 == null) {
      try {
        mALbl2 = new javax.swing.JLabel();
        mALbl2.setName("mALbl2");
        mALbl2.setText("mA");
        mALbl2.setBounds(280, 57, 24, 14);
      } catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return mALbl2;
  }

  /**
   * Return the PositionDemandFaultLatchingChkBox property value.
   * 
   * @return javax.swing.JCheckBox
   */
  private JCheckBox getPosDemandFaultLatchingChkBox() {
    if (posDemandFaultLatchingChkBox == null) {
      try {
        posDemandFaultLatchingChkBox = new javax.swing.JCheckBox();
        posDemandFaultLatchingChkBox.setName("PosDemandFaultLatchingChkBox");
        posDemandFaultLatchingChkBox.setSelected(true);
        posDemandFaultLatchingChkBox.setText("Latch position demand faults");
        posDemandFaultLatchingChkBox.setBounds(8, 132, 198, 20);
      } catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return posDemandFaultLatchingChkBox;
  }

  /**
   * Return the PositionDemand0Lbl property value.
   * 
   * @return javax.swing.JLabel
   */
  private JLabel getPositionDemand0Lbl() {
    if (positionDemand0Lbl == null) {
      try {
        positionDemand0Lbl = new javax.swing.JLabel();
        positionDemand0Lbl.setName("PositionDemand0Lbl");
        positionDemand0Lbl.setText("0% Position Demand:");
        positionDemand0Lbl.setBounds(8, 32, 129, 20);
      } catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return positionDemand0Lbl;
  }

  /**
   * Return the PositionDemand0Txt property value.
   * 
   * @return javax.swing.JTextField
   */
  private JTextField getPositionDemand0Txt() {
    if (positionDemand0Txt == null) {
      try {
        positionDemand0Txt = new javax.swing.JTextField();
        positionDemand0Txt.setName("PositionDemand0Txt");
        // Right-aligned so that numbers line up. x 210 is the column shared by every input on the
        // panel.
        positionDemand0Txt.setBounds(210, 32, 65, 20);
        positionDemand0Txt.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
      } catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return positionDemand0Txt;
  }

  /**
   * Return the PositionDemand100Lbl property value.
   * 
   * @return javax.swing.JLabel
   */
  private JLabel getPositionDemand100Lbl() {
    if (positionDemand100Lbl == null) {
      try {
        positionDemand100Lbl = new javax.swing.JLabel();
        positionDemand100Lbl.setName("PositionDemand100Lbl");
        positionDemand100Lbl.setText("100% Position Demand:");
        positionDemand100Lbl.setBounds(8, 57, 142, 20);
      } catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return positionDemand100Lbl;
  }

  /**
   * Return the PositionDemand100Txt property value.
   * 
   * @return javax.swing.JTextField
   */
  private JTextField getPositionDemand100Txt() {
    if (positionDemand100Txt == null) {
      try {
        positionDemand100Txt = new javax.swing.JTextField();
        positionDemand100Txt.setName("PositionDemand100Txt");
        positionDemand100Txt.setBounds(210, 57, 65, 20);
        positionDemand100Txt.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
      } catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return positionDemand100Txt;
  }

  /**
   * Return the PositionDemandFaultResponseLabel property value.
   * 
   * @return javax.swing.JLabel
   */
  private JLabel getPositionDemandFaultResponseLabel() {
    if (positionDemandFaultResponseLabel == null) {
      try {
        positionDemandFaultResponseLabel = new javax.swing.JLabel();
        positionDemandFaultResponseLabel.setName("PositionDemandFaultResponseLabel");
        positionDemandFaultResponseLabel.setText("Position Demand Fault Response:");
        positionDemandFaultResponseLabel.setBounds(8, 82, 195, 20);
      } catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return positionDemandFaultResponseLabel;
  }

  /**
   * Return the PositionDemandFaultResponseRadioButtonPanel property value.
   * 
   * @return com.valsalor.gui.RadioButtonPanel
   */
  private RadioButtonPanel getPositionDemandFaultResponseRadioButtonPanel() {
    if (positionDemandFaultResponseRadioButtonPanel == null) {
      try {
        positionDemandFaultResponseRadioButtonPanel = new com.valsalor.gui.RadioButtonPanel();
        positionDemandFaultResponseRadioButtonPanel.setName("PositionDemandFaultResponseRadioButtonPanel");
        // A default GridLayout has one row, so Shutdown and Alarm sit side by side within the 160
        // px width.
        positionDemandFaultResponseRadioButtonPanel.setLayout(new java.awt.GridLayout());
        positionDemandFaultResponseRadioButtonPanel.setBounds(210, 82, 160, 20);

        // The order matters. PositionDemandFaultResponseShutdownSelected reads component 0 as the
        // Shutdown button, and initialize lists the controller values in this same order.
        final String[] radioButtonList = { "Shutdown", "Alarm" };
        positionDemandFaultResponseRadioButtonPanel.setRadioButtonList(radioButtonList);

      } catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return positionDemandFaultResponseRadioButtonPanel;
  }

  /**
   * Return the PositionDemandFaultValueLbl property value.
   * 
   * @return javax.swing.JLabel
   */
  private JLabel getPositionDemandFaultValueLbl() {
    if (positionDemandFaultValueLbl == null) {
      try {
        positionDemandFaultValueLbl = new javax.swing.JLabel();
        positionDemandFaultValueLbl.setName("PositionDemandFaultValueLbl");
        positionDemandFaultValueLbl.setText("Position Demand Fault Value:");
        positionDemandFaultValueLbl.setBounds(8, 107, 190, 20);
      } catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return positionDemandFaultValueLbl;
  }

  /**
   * Return the PositionDemandFaultValueRadioButtonGrp property value.
   * 
   * @return com.valsalor.gui.RadioButtonPanel
   */
  private RadioButtonPanel getPositionDemandFaultValueRadioButtonGrp() {
    if (positionDemandFaultValueRadioButtonGrp == null) {
      try {
        positionDemandFaultValueRadioButtonGrp = new com.valsalor.gui.RadioButtonPanel();
        positionDemandFaultValueRadioButtonGrp.setName("PositionDemandFaultValueRadioButtonGrp");
        positionDemandFaultValueRadioButtonGrp.setLayout(getPositionDemandFaultValueRadioButtonGrpGridLayout());
        positionDemandFaultValueRadioButtonGrp.setBounds(210, 107, 160, 22);

        // These labels are listed in the same order as the values "0" and "1" that initialize
        // gives their controller.
        final String[] radioButtonList = { "0%", "100%" };
        positionDemandFaultValueRadioButtonGrp.setRadioButtonList(radioButtonList);

      } catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return positionDemandFaultValueRadioButtonGrp;
  }

  /**
   * Return the PositionDemandFaultValueRadioButtonGrpGridLayout property value.
   * 
   * @return java.awt.GridLayout
   */
  private GridLayout getPositionDemandFaultValueRadioButtonGrpGridLayout() {
    // A new GridLayout is made on each call and nothing caches it. Only the fault-value group
    // calls this getter.
    java.awt.GridLayout ivjPositionDemandFaultValueRadioButtonGrpGridLayout = null;
    try {
      /* Fill the layout manager */
      ivjPositionDemandFaultValueRadioButtonGrpGridLayout = new java.awt.GridLayout();
      // Two columns for the two buttons. With the default single row, the grid places them side by
      // side.
      ivjPositionDemandFaultValueRadioButtonGrpGridLayout.setColumns(2);

    } catch (java.lang.Throwable ivjExc) {
      handleException(ivjExc);
    }
    return ivjPositionDemandFaultValueRadioButtonGrpGridLayout;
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
      // The outer panel also uses an absolute layout, so the analog panel keeps the bounds set in
      // getAnalogPanel.
      setName("ConfigPositionDemandPanel");
      setLayout(null);
      setSize(424, 450);
      add(getAnalogPanel(), getAnalogPanel().getName());
    } catch (java.lang.Throwable ivjExc) {
      handleException(ivjExc);
    }

    // Each addController call ties one widget to the configuration parameter named by the string.
    addController(new CheckBoxController(getPosDemandFaultLatchingChkBox(), true),
        "_AlarmShutdownParams._PositionDemandFaultPersistence", false);
    // The text field, its caption and its mA unit label go to the controller together, along with
    // a two-decimal number format.
    addController(
        new TextFieldController(getPositionDemand0Txt(), getPositionDemand0Lbl(), getmALbl1(),
            Constants.TWO_DECIMAL_FORMAT), "_ReadDemandParams._MaAt0PercentPositionDemand", false);
    addController(
        new TextFieldController(getPositionDemand100Txt(), getPositionDemand100Lbl(), getmALbl2(),
            Constants.TWO_DECIMAL_FORMAT), "_ReadDemandParams._MaAt100PercentPositionDemand", false);

    // Values pair with the button labels by position: Shutdown goes with "1.0" and Alarm with
    // "0.0" for this parameter.
    addController(new RadioButtonController(getPositionDemandFaultResponseRadioButtonPanel(), new String[] { "1.0",
        "0.0" }), "_DemandParams._PositionDemandRate", false);

    addController(new CheckBoxController(getFieldbusAlarmChkBox()),
        "_AlarmShutdownParams._DeviceNetErrorCausesAlarm", false);
    // "0%" pairs with "0" and "100%" with "1", in list order.
    addController(new RadioButtonController(getPositionDemandFaultValueRadioButtonGrp(), new String[] { "0", "1" }),
        "_DemandAdditionalParams._PositionDemandFaultValue", false);
  }

  @Override
  public void initializeControllers(final Configuration configuration,
			final ControllerWriteConstraintChangeListener listener) throws InterruptedException {
    // Each call attaches a new listener. Calling this method twice therefore makes every selection
    // change run the enablement update twice.
    getPositionDemandFaultResponseRadioButtonPanel().addChangeListener(new RadioButtonListener());
    addControllerValueChangeListener(configuration);
    setControllerWriteConstraintChangeListener(listener);
    // configuration must not be null here, because getParameterNamespace is called on it directly.
    parametersAvailable(configuration.getParameterNamespace());
  }

  public boolean PositionDemandFaultResponseShutdownSelected() {
    // Reads the field directly rather than through its getter, so the panel must already be built,
    // which the constructor ensures. Child 0 is cast to JRadioButton and taken to be the Shutdown
    // button.
    final JRadioButton shutdownRadioButton = (JRadioButton) positionDemandFaultResponseRadioButtonPanel.getComponent(0);
    return shutdownRadioButton.isSelected();
  }

  public void setControllerPositionDemandFaultValueEnable() {
    // Example: with Shutdown selected, enable is false and the fault-value label and buttons are
    // disabled. Choosing Alarm makes enable true and enables them again.
    final boolean enable = !PositionDemandFaultResponseShutdownSelected();
    getPositionDemandFaultValueLbl().setEnabled(enable);
    getPositionDemandFaultValueRadioButtonGrp().setEnabled(enable);
  }

  /**
   * Main method.
   * 
   * @param args String[]
   */
  public static void main(final java.lang.String[] args) {
    try {
      final javax.swing.JFrame frame = new javax.swing.JFrame();
      Spc5PositionDemandAOnlyPanel aPositionDemandAOnlyPanel;
      aPositionDemandAOnlyPanel = new Spc5PositionDemandAOnlyPanel();
      frame.setContentPane(aPositionDemandAOnlyPanel);
      // Two-step sizing: the frame first takes the panel's 424x450. After show, once the insets
      // are known, the frame grows by them so the content area stays at 424x450.
      frame.setSize(aPositionDemandAOnlyPanel.getSize());
      frame.addWindowListener(new java.awt.event.WindowAdapter() {
        @Override
        public void windowClosing(final java.awt.event.WindowEvent e) {
          System.exit(0);
        }
      });
      frame.show();
      final java.awt.Insets insets = frame.getInsets();
      frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
      frame.setVisible(true);
    } catch (final java.lang.Throwable exception) {
      System.err.println("Exception occurred in main() of com.valsalor.gui.PanelWithControllers");
      exception.printStackTrace(System.out);
    }
  }
}
