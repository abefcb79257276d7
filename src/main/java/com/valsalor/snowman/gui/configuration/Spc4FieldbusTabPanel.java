/*
 * Builds a fixed-layout tab for CANopen settings: a baud-rate radio group, node-id and timeout
 * text fields with unit labels, and a checkbox for calibration over the fieldbus. Each widget is
 * built lazily by its getter, placed by absolute bounds, added in initialize, and then bound to a
 * named configuration parameter through a controller. initializeControllers must be called
 * afterwards with a Configuration to attach value listeners, the write-constraint listener and the
 * available parameters. main shows the tab on its own in a JFrame.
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
import javax.swing.SwingConstants;

public class Spc4FieldbusTabPanel extends PanelWithControllers {

    /**
     * Each widget field stays null until its getter first builds it; later calls return the same
     * instance.
     */
    private JLabel fieldbusBaudRateLbl = null;
    private RadioButtonPanel fieldbusBaudRateRadioButtonGrp = null;
    private GridLayout fieldbusBaudRateRadioButtonGrpGridLayout = null;
    private JLabel fieldbusNodeIdLbl = null;
    private JTextField fieldbusNodeIdTxt = null;
    private JLabel fieldbusTimeoutLbl = null;
    private JTextField fieldbusTimeoutTxt = null;
    private JLabel kbpsLbl = null;
    private JLabel msLbl = null;
    private JCheckBox enableCalFromFieldbusChkBox = null;

    /**
     * "This method initializes fieldbusBaudRateLbl
     * 
     * @return JLabel
     */
    private JLabel getFieldbusBaudRateLbl() {
        if (fieldbusBaudRateLbl == null) {
            try {
                fieldbusBaudRateLbl = new JLabel();
                fieldbusBaudRateLbl.setName("FieldbusBaudRateLbl");
                fieldbusBaudRateLbl.setText("CANopen Baud Rate:");
                // Labels sit at x 23; the input controls line up in a second column at x 221.
                fieldbusBaudRateLbl.setBounds(23, 41, 133, 14);
            } catch (Throwable exception) {
                handleException(exception);
            }
        }
        return fieldbusBaudRateLbl;
    }

    /**
     * "This method initializes fieldbusBaudRateRadioButtonGrp
     * 
     * @return RadioButtonPanel
     */
    private RadioButtonPanel getFieldbusBaudRateRadioButtonGrp() {
        if (fieldbusBaudRateRadioButtonGrp == null) {

            try {
                fieldbusBaudRateRadioButtonGrp = new RadioButtonPanel();
                fieldbusBaudRateRadioButtonGrp.setName("FieldbusBaudRateRadioButtonGrp");
                fieldbusBaudRateRadioButtonGrp.setLayout(getFieldbusBaudRateRadioButtonGrpGridLayout());
                // Ends at x 376 (221 + 155), exactly where the kbit/s label begins.
                fieldbusBaudRateRadioButtonGrp.setBounds(221, 37, 155, 22);

                // Rates are in kbit/s; the baud-rate controller stores them as "0", "1" and "2" in
                // this order.
                String[] radioButtonList = { "125", "250", "500" };
                // The default below uses index 3 for the third of three entries, so this panel
                // reads RadioButtonPanel indices as starting at 1.
                fieldbusBaudRateRadioButtonGrp.setRadioButtonList(radioButtonList);

                // Set 500 kBit/s as default
                fieldbusBaudRateRadioButtonGrp.setSelectedIndex(3);
            } catch (Throwable exception) {
                handleException(exception);
            }
        }
        return fieldbusBaudRateRadioButtonGrp;
    }

    /**
     * "This method initializes fieldbusBaudRateRadioButtonGrpGridLayout
     * 
     * @return GridLayout
     */
    private GridLayout getFieldbusBaudRateRadioButtonGrpGridLayout() {
        GridLayout fieldbusBaudRateGrpLayout = null;
        try {
            // A default GridLayout has one row, so asking for three columns lays the three buttons
            // side by side within the 22-pixel-high bounds.
            fieldbusBaudRateGrpLayout = new GridLayout();
            fieldbusBaudRateGrpLayout.setColumns(3);
        } catch (Throwable exception) {
            handleException(exception);
        }
        return fieldbusBaudRateGrpLayout;
    }

    /**
     * "This method initializes fieldbusNodeIdLbl
     * 
     * @return JLabel
     */
    private JLabel getFieldbusNodeIdLbl() {
        if (fieldbusNodeIdLbl == null) {
            try {
                fieldbusNodeIdLbl = new JLabel();
                fieldbusNodeIdLbl.setName("FieldbusNodeIdLbl");
                fieldbusNodeIdLbl.setText("CANopen Node Id:");
                fieldbusNodeIdLbl.setBounds(23, 66, 148, 14);
            } catch (Throwable exception) {
                handleException(exception);
            }
        }
        return fieldbusNodeIdLbl;
    }

    /**
     * "This method initializes fieldbusNodeIdTxt
     * 
     * @return JTextField
     */
    private JTextField getFieldbusNodeIdTxt() {
        if (fieldbusNodeIdTxt == null) {
            try {
                fieldbusNodeIdTxt = new JTextField();
                fieldbusNodeIdTxt.setName("FieldbusNodeIdTxt");
                // 65 pixels wide, ending at x 286; the timeout field uses the same column, and its
                // ms label begins 5 pixels after it, at 291.
                fieldbusNodeIdTxt.setBounds(221, 63, 65, 20);
                // Right alignment keeps the numbers flush against the unit labels.
                fieldbusNodeIdTxt.setHorizontalAlignment(SwingConstants.RIGHT);
            } catch (Throwable exception) {
                handleException(exception);
            }
        }
        return fieldbusNodeIdTxt;
    }

    /**
     * "This method initializes fieldbusTimeoutLbl
     * 
     * @return JLabel
     */
    private JLabel getFieldbusTimeoutLbl() {
        if (fieldbusTimeoutLbl == null) {
            try {
                fieldbusTimeoutLbl = new JLabel();
                fieldbusTimeoutLbl.setName("FieldbusTimeoutLbl");
                fieldbusTimeoutLbl.setText("CANopen Timeout:");
                fieldbusTimeoutLbl.setBounds(23, 91, 148, 14);
            } catch (Throwable exception) {
                handleException(exception);
            }
        }
        return fieldbusTimeoutLbl;
    }

    /**
     * "This method initializes fieldbusTimeoutTxt
     * 
     * @return JTextField
     */
    private JTextField getFieldbusTimeoutTxt() {
        if (fieldbusTimeoutTxt == null) {
            try {
                fieldbusTimeoutTxt = new JTextField();
                fieldbusTimeoutTxt.setName("FieldbusTimeoutTxt");
                // Placed 25 pixels below the node-id field, matching the 25-pixel gap between
                // their labels (66 to 91).
                fieldbusTimeoutTxt.setBounds(221, 88, 65, 20);
                fieldbusTimeoutTxt.setHorizontalAlignment(SwingConstants.RIGHT);
            } catch (Throwable exception) {
                handleException(exception);
            }
        }
        return fieldbusTimeoutTxt;
    }

    /**
     * "This method initializes enableCalFromFieldbusChkBox
     * 
     * @return JCheckBox
     */
    private JCheckBox getEnableCalFromFieldbusChkBox() {
        if (enableCalFromFieldbusChkBox == null) {
            try {
                enableCalFromFieldbusChkBox = new JCheckBox();
                enableCalFromFieldbusChkBox.setName("EnableCalFromFieldbusChkBox");
                enableCalFromFieldbusChkBox.setText("Calibration will be performed through CANopen.");
                // Set below the timeout row, at y 112.
                enableCalFromFieldbusChkBox.setBounds(23, 112, 287, 20);
            } catch (Throwable exception) {
                handleException(exception);
            }
        }
        return enableCalFromFieldbusChkBox;
    }

    /**
     * "This method initializes kbpsLbl
     * 
     * @return JLabel
     */
    private JLabel getKbpsLbl() {
        if (kbpsLbl == null) {
            try {
                kbpsLbl = new JLabel();
                kbpsLbl.setName("KbpsLbl");
                kbpsLbl.setText("kbit/s");
                kbpsLbl.setBounds(376, 41, 30, 14);
            } catch (Throwable exception) {
                handleException(exception);
            }
        }
        return kbpsLbl;
    }

    /**
     * "This method initializes msLbl
     * 
     * @return JLabel
     */
    private JLabel getMsLbl() {
        if (msLbl == null) {
            try {
                msLbl = new JLabel();
                msLbl.setName("MsLbl");
                msLbl.setText("ms");
                msLbl.setBounds(291, 91, 30, 14);
            } catch (Throwable exception) {
                handleException(exception);
            }
        }
        return msLbl;
    }

    /**
     * Does nothing, so any Throwable caught in a getter is discarded and that widget may stay
     * null.
     */
    private void handleException(Throwable exception) {
    }

    /**
     * This is the default constructor
     */

    public Spc4FieldbusTabPanel() {
        super();
        initialize();
    }

    /**
     * This method initializes this
     * 
     */
    private void initialize() {
        // Only the widget setup is guarded; the controller bindings after this block run outside
        // the try, so an error there leaves the constructor.
        try {
            setName("FieldbusTabPanel");
            setLayout(null);
            setSize(643, 460);
            add(getFieldbusBaudRateRadioButtonGrp(), getFieldbusBaudRateRadioButtonGrp().getName());
            add(getFieldbusBaudRateLbl(), getFieldbusBaudRateLbl().getName());
            add(getKbpsLbl(), getKbpsLbl().getName());
            add(getMsLbl(), getMsLbl().getName());
            add(getFieldbusNodeIdTxt(), getFieldbusNodeIdTxt().getName());
            add(getFieldbusNodeIdLbl(), getFieldbusNodeIdLbl().getName());
            add(getFieldbusTimeoutTxt(), getFieldbusTimeoutTxt().getName());
            add(getFieldbusTimeoutLbl(), getFieldbusTimeoutLbl().getName());
            add(getEnableCalFromFieldbusChkBox(), getEnableCalFromFieldbusChkBox().getName());
        } catch (Throwable exception) {
            handleException(exception);
        }

        // baud rate
        addController(new RadioButtonController(getFieldbusBaudRateRadioButtonGrp(), new String[] { "0", "1", "2" }),
                "_CANopenParams._Baudrate", false);

        // node id
        addController(new TextFieldController(getFieldbusNodeIdTxt(), getFieldbusNodeIdLbl()), "_CANopenParams._NodeId",
                false);

        // timeout
        addController(new TextFieldController(getFieldbusTimeoutTxt(), getFieldbusTimeoutLbl()),
                "_CANopenParams._Timeout", false);

        // field calibration
        addController(new CheckBoxController(getEnableCalFromFieldbusChkBox()),
                "_ServiceParams._EnableFieldCalibrationFromFieldbus", false);
    }

    /**
     * The steps run in a fixed order: listeners are attached first, then parametersAvailable hands
     * over the namespace, so a controller can report changes as soon as values arrive.
     */
    public void initializeControllers(Configuration configuration, ControllerWriteConstraintChangeListener listener)
            throws InterruptedException {
        addControllerValueChangeListener(configuration);
        setControllerWriteConstraintChangeListener(listener);
        parametersAvailable(configuration.getParameterNamespace());
    }

    /**
     * Opens the tab in its own window so the layout can be checked without the rest of the
     * application.
     */
    public static void main(String[] args) {
        try {
            JFrame frame = new JFrame();
            Spc4FieldbusTabPanel aFieldbusTabPanel;
            aFieldbusTabPanel = new Spc4FieldbusTabPanel();
            frame.setContentPane(aFieldbusTabPanel);
            // Starts at the panel's 643 x 460 size; the frame's borders are not yet known at this
            // point.
            frame.setSize(aFieldbusTabPanel.getSize());

            frame.addWindowListener(new WindowAdapter() {
                @Override
                public void windowClosing(WindowEvent e) {
                    // Closing the window ends the whole JVM.
                    System.exit(0);
                }
            });
            // Showing the frame makes its decorations real, so getInsets below returns their true
            // size.
            frame.show();
            Insets insets = frame.getInsets();
            // Grows the frame by its borders so the content area stays 643 x 460.
            frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top
                    + insets.bottom);
            frame.setVisible(true);
        } catch (Throwable exception) {
            // Setup failures are reported here instead of propagating out of main.
            System.err.println("Exception occurred in main() of javax.swing.JPanel");
            exception.printStackTrace(System.out);
        }
    }
}
