/*
 * Builds the fieldbus configuration tab: a three-way DeviceNet baud rate choice with a unit label,
 * a MAC address text field, and a checkbox for calibration through the fieldbus, all placed by
 * absolute bounds in a null layout. The constructor builds and adds the components and registers
 * one controller per input against its configuration parameter. initializeControllers later
 * connects those controllers to a Configuration and loads its values. A main method shows the tab
 * alone in a frame.
 */
package com.valsalor.snowman.gui.configuration;

import com.valsalor.configuration.Configuration;
import com.valsalor.gui.PanelWithControllers;
import com.valsalor.gui.RadioButtonPanel;
import com.valsalor.gui.controllers.CheckBoxController;
import com.valsalor.gui.controllers.ControllerWriteConstraintChangeListener;
import com.valsalor.gui.controllers.RadioButtonController;
import com.valsalor.gui.controllers.TextFieldController;

import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;

public class FieldbusTabPanel extends PanelWithControllers {

  private JLabel fieldbusBaudRateLbl = null;
  private RadioButtonPanel fieldbusBaudRateRadioButtonGrp = null;
  private GridLayout fieldbusBaudRateRadioButtonGrpGridLayout = null;
  private JLabel fieldbusMacAddressLbl = null;
  private JTextField fieldbusMacAddressTxt = null;
  private JLabel kbpsLbl = null;
  private JCheckBox enableCalFromFieldbusChkBox = null;

  /**
   * Builds the components and registers their controllers. Values appear only after
   * initializeControllers is called.
   */
  public FieldbusTabPanel() {
    super();
    initialize();
  }

  /**
   * This method initializes fieldbusBaudRateLbl
   * 
   * @return javax.swing.JLabel
   */
  private JLabel getFieldbusBaudRateLbl() {
    if (fieldbusBaudRateLbl == null) {
      try {
        fieldbusBaudRateLbl = new JLabel();
        fieldbusBaudRateLbl.setName("FieldbusBaudRateLbl");
        fieldbusBaudRateLbl.setText("DeviceNet Baud Rate:");
        fieldbusBaudRateLbl.setBounds(23, 41, 133, 14);
      } catch (Throwable e) {
        handleException(e);
      }
    }
    return fieldbusBaudRateLbl;
  }

  /**
   * This method initializes fieldbusBaudRateRadioButtonGrp
   * 
   * @return com.valsalor.gui.RadioButtonPanel
   */
  private RadioButtonPanel getFieldbusBaudRateRadioButtonGrp() {
    if (fieldbusBaudRateRadioButtonGrp == null) {
      try {
        fieldbusBaudRateRadioButtonGrp = new RadioButtonPanel();
        fieldbusBaudRateRadioButtonGrp.setName("FieldbusBaudRateRadioButtonGrp");
        fieldbusBaudRateRadioButtonGrp.setLayout(getFieldbusBaudRateRadioButtonGrpGridLayout());
        // Sits to the right of its label on the same row. The 'kbit/s' label is placed at x 376,
        // exactly where this 155-wide group ends (221 plus 155).
        fieldbusBaudRateRadioButtonGrp.setBounds(221, 37, 155, 22);
        String[] radioButtonList = new String[3];
        radioButtonList[0] = "125";
        radioButtonList[1] = "250";
        radioButtonList[2] = "500";
        fieldbusBaudRateRadioButtonGrp.setRadioButtonList(radioButtonList);
        fieldbusBaudRateRadioButtonGrp.setSelectedIndex(3);
      } catch (Throwable e) {
        handleException(e);
      }
    }
    return fieldbusBaudRateRadioButtonGrp;
  }

  /**
   * This method initializes fieldbusBaudRateRadioButtonGrpGridLayout
   * 
   * @return java.awt.GridLayout
   */
  private GridLayout getFieldbusBaudRateRadioButtonGrpGridLayout() {
    GridLayout fieldbusBaudRateRadioButtonGrpGridLayout = null;
    try {
      // The no-arg GridLayout has one row, and a non-zero row count takes precedence over the
      // column count, so the three buttons sit side by side in a single row.
      fieldbusBaudRateRadioButtonGrpGridLayout = new GridLayout();
      fieldbusBaudRateRadioButtonGrpGridLayout.setColumns(3);
    } catch (Throwable e) {
      handleException(e);
    }
    return fieldbusBaudRateRadioButtonGrpGridLayout;
  }

  /**
   * This method initializes fieldbusMacAddressLbl
   * 
   * @return javax.swing.JLabel
   */
  private JLabel getFieldbusMacAddressLbl() {
    if (fieldbusMacAddressLbl == null) {
      try {
        fieldbusMacAddressLbl = new JLabel();
        fieldbusMacAddressLbl.setName("FieldbusMacAddressLbl");
        fieldbusMacAddressLbl.setText("DeviceNet MAC Address:");
        fieldbusMacAddressLbl.setBounds(23, 66, 148, 14);
      } catch (Throwable e) {
        handleException(e);
      }
    }
    return fieldbusMacAddressLbl;
  }

  /**
   * This method initializes fieldbusMacAddressTxt
   * 
   * @return javax.swing.JTextField
   */
  private JTextField getFieldbusMacAddressTxt() {
    if (fieldbusMacAddressTxt == null) {
      try {
        fieldbusMacAddressTxt = new JTextField();
        fieldbusMacAddressTxt.setName("FieldbusMacAddressTxt");
        // x 221 lines the field up with the left edge of the baud rate group above it.
        fieldbusMacAddressTxt.setBounds(221, 63, 65, 20);
        fieldbusMacAddressTxt.setHorizontalAlignment(JTextField.RIGHT);
      } catch (Throwable e) {
        handleException(e);
      }
    }
    return fieldbusMacAddressTxt;
  }

  /**
   * This method initializes enableCalFromFieldbusChkBox
   * 
   * @return javax.swing.JCheckBox
   */
  private JCheckBox getEnableCalFromFieldbusChkBox() {
    if (enableCalFromFieldbusChkBox == null) {
      try {
        enableCalFromFieldbusChkBox = new JCheckBox();
        enableCalFromFieldbusChkBox.setName("EnableCalFromFieldbusChkBox");
        enableCalFromFieldbusChkBox.setText("Calibration will be performed through DeviceNet.");
        enableCalFromFieldbusChkBox.setBounds(24, 91, 287, 20);
      } catch (Throwable e) {
        handleException(e);
      }
    }
    return enableCalFromFieldbusChkBox;
  }

  /**
   * This method initializes kbpsLbl
   * 
   * @return javax.swing.JLabel
   */
  private JLabel getKbpsLbl() {
    if (kbpsLbl == null) {
      try {
        kbpsLbl = new JLabel();
        kbpsLbl.setName("KbpsLbl");
        kbpsLbl.setText("kbit/s");
        kbpsLbl.setBounds(376, 41, 30, 14);
      } catch (Throwable e) {
        handleException(e);
      }
    }
    return kbpsLbl;
  }

  /**
   * Throwables caught in the getters and initialize land here. The empty body discards them, so
   * construction carries on with whatever was built.
   */
  private void handleException(Throwable exception) {
  }

  /**
   * Initializes connections
   * 
   */
  private void initialize() {
    try {
      setName("FieldbusTabPanel");
      setLayout(null);
      setSize(643, 460);
      // Under the null layout each component's position comes only from the bounds set in its
      // getter. The bounds chosen here do not overlap, so the add order does not change what is
      // drawn.
      add(getFieldbusBaudRateRadioButtonGrp(), getFieldbusBaudRateRadioButtonGrp().getName());
      add(getFieldbusBaudRateLbl(), getFieldbusBaudRateLbl().getName());
      add(getKbpsLbl(), getKbpsLbl().getName());
      add(getFieldbusMacAddressTxt(), getFieldbusMacAddressTxt().getName());
      add(getFieldbusMacAddressLbl(), getFieldbusMacAddressLbl().getName());
      add(getEnableCalFromFieldbusChkBox(), getEnableCalFromFieldbusChkBox().getName());
    } catch (Throwable e) {
      handleException(e);
    }
    // The three baud rate buttons map in list order to the parameter values 0, 1 and 2, so 125
    // kbit/s is written as 0 and 500 kbit/s as 2.
    addController(new RadioButtonController(getFieldbusBaudRateRadioButtonGrp(),
        new String[] { "0", "1", "2" }), "_FieldbusParams._baudRate", false);
    // The MAC address text binds to _FieldbusParams._macId, and the controller receives the
    // field's label along with the field.
    addController(new TextFieldController(getFieldbusMacAddressTxt(), getFieldbusMacAddressLbl()),
        "_FieldbusParams._macId", false);
    // The checkbox lives on this tab but binds to a parameter under _ServiceParams rather than
    // _FieldbusParams.
    addController(new CheckBoxController(getEnableCalFromFieldbusChkBox()),
        "_ServiceParams._EnableFieldCalibrationFromFieldbus", false);
  }

  /**
   * There are no sub-panels here, so only this panel's controllers are wired: first the
   * value-change listener, then the write-constraint listener, and parametersAvailable last.
   */
  public void initializeControllers(
      Configuration configuration,
      ControllerWriteConstraintChangeListener controllerWriteConstraintChangeListener)
      throws InterruptedException {
    addControllerValueChangeListener(configuration);
    setControllerWriteConstraintChangeListener(controllerWriteConstraintChangeListener);
    parametersAvailable(configuration.getParameterNamespace());
  }

  /**
   * Main method to allow testing of panel
   */
  public static void main(String args[]) {
    // Test harness that shows the tab alone in a frame. No look and feel is set here, so Swing's
    // default is used, and closing the window exits the JVM.
    try {
      JFrame frame = new JFrame();
      FieldbusTabPanel aFieldbusTabPanel;
      aFieldbusTabPanel = new FieldbusTabPanel();
      frame.setContentPane(aFieldbusTabPanel);
      frame.setSize(aFieldbusTabPanel.getSize());
      frame.addWindowListener(new WindowAdapter() {
        @Override
        public void windowClosing(WindowEvent e) {
          System.exit(0); // exit the application
        }
      });
      frame.show();
      // Insets are read after show() because the frame has its border sizes only once it is
      // displayable. Adding them gives a content area of 643 by 460.
      Insets insets = frame.getInsets();
      frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top
          + insets.bottom);
      frame.setVisible(true);
    } catch (Throwable exception) {
      System.err.println("Exception occurred in main() of javax.swing.JPanel");
      exception.printStackTrace(System.out);
    }
  }
}
