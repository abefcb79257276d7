/*
 * Builds the settings page for a servo controller, with fixed positions for every widget: an inner
 * panel with minimum and maximum position current fields in mA, a lag time constant in ms, an
 * integral gain field and two checkboxes, plus a wind-up threshold sub-panel below it. Each widget
 * is created lazily by its getter and cached in its field. The constructor's initialize then binds
 * each widget to a named parameter through addController. initializeControllers must be called
 * afterwards with a Configuration; it links the minimum and maximum current parameters in a
 * MonotoniclyIncreasingRelationship and passes the parameter namespace to the inherited controller
 * logic.
 */
package com.valsalor.snowman.gui.configuration;

import com.valsalor.configuration.Configuration;
import com.valsalor.gui.Constants;
import com.valsalor.gui.PanelWithControllers;
import com.valsalor.gui.controllers.CheckBoxController;
import com.valsalor.gui.controllers.ControllerWriteConstraintChangeListener;
import com.valsalor.gui.controllers.TextFieldController;
import com.valsalor.relationships.MonotoniclyIncreasingRelationship;
import com.valsalor.servlink.parameter.Parameter;
import com.valsalor.servlink.parameternamespace.ParameterNamespace;
import com.valsalor.servlink.parameternamespace.ParameterNotAvailableException;

import java.awt.Insets;
import java.awt.SystemColor;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Implements ConfigurationPanel so that Spc3ControllerServoTabPanel can cast it and call
 * initializeControllers, as it does for its other controller-type pages.
 */
class Spc3ControllerServoPropPanel extends PanelWithControllers implements
        ConfigurationPanel {
    /**
     * A JCheckBox fires ChangeEvents for every button-model change, such as rollover or press, not
     * only for selection. The handler therefore recomputes the enabled state from isSelected each
     * time, and running it repeatedly does no harm.
     */
    class CheckboxListener implements ChangeListener {
        public void stateChanged(ChangeEvent evt) {
            setControllerIntGainEnable();
        }
    }

    /**
     * Each component field starts null and is filled by its getter on first use.
     */
    private JPanel propPanel = null;
    private JLabel lagTimeConstantLbl = null;
    private JTextField lagTimeConstantTxt = null;
    private JLabel mALbl1 = null;
    private JLabel mALbl2 = null;
    private JLabel maxPositionCurrentLbl = null;
    private JTextField maxPositionCurrentTxt = null;
    private JLabel minPositionCurrentLbl = null;
    private JTextField minPositionCurrentTxt = null;
    private JLabel mSecLbl = null;
    private JLabel controllerIntegralGainLbl = null;
    private JTextField controllerIntegralGainTxt = null;
    private JCheckBox enableGainSettingFromFieldbusChkbox = null;
    private WindUpThresholdConfigPanel windUpThresholdPanel = null;
    private JCheckBox commandTrimEnableChkBx = null;

    public Spc3ControllerServoPropPanel() {
        initialize();
    }

    /**
     * This mathod initializes commandTrimEnableChkBx
     *
     * @return javax.swing.JCheckBox
     */
    private JCheckBox getCommandTrimEnableChkBx() {
        // The box is created only on the first call, and later calls return the cached instance.
        // This lets getPropPanel and the CheckBoxController in initialize share the same widget.
        if (commandTrimEnableChkBx == null) {
            try {
                commandTrimEnableChkBx = new JCheckBox();
                commandTrimEnableChkBx
                        .setName("CommandTrimEnableChkBx");
                commandTrimEnableChkBx.setText("Command Trim Enable");
                // y 106 puts this row between the lag time row at 79 and the fieldbus checkbox at
                // 131.
                commandTrimEnableChkBx.setBounds(12, 106, 273, 22);
            } catch (Throwable exception) {
                // handleException discards the throwable, so a failure leaves the field as far as
                // construction got. If it is still null, the next call tries to build it again.
                handleException(exception);
            }
        }
        return commandTrimEnableChkBx;
    }

    /**
     * This mathod initializes controllerIntegralGainLbl
     *
     * @return javax.swing.JLabel
     */
    private JLabel getControllerIntegralGainLbl() {
        if (controllerIntegralGainLbl == null) {
            try {
                controllerIntegralGainLbl = new JLabel();
                controllerIntegralGainLbl
                        .setName("ControllerIntegralGainLbl");
                controllerIntegralGainLbl.setText("Controller Integral Gain:");
                // Labels sit three pixels below their text fields (170 against 167), the same
                // offset as the pairs 32/29, 57/54 and 82/79.
                controllerIntegralGainLbl.setBounds(14, 170, 149, 14);
            } catch (Throwable exception) {
                handleException(exception);
            }
        }
        return controllerIntegralGainLbl;
    }

    /**
     * This mathod initializes controllerIntegralGainTxt
     *
     * @return javax.swing.JTextField
     */
    private JTextField getControllerIntegralGainTxt() {
        if (controllerIntegralGainTxt == null) {
            try {
                controllerIntegralGainTxt = new JTextField();
                controllerIntegralGainTxt
                        .setName("ControllerIntegralGainTxt");
                controllerIntegralGainTxt.setBounds(212, 167, 65, 20);
                // Numbers are right-aligned so their decimal places line up with the other fields.
                controllerIntegralGainTxt.setHorizontalAlignment(JTextField.RIGHT);
            } catch (Throwable exception) {
                handleException(exception);
            }
        }
        return controllerIntegralGainTxt;
    }

    /**
     * This mathod initializes enableGainSettingFromFieldbusChkbox
     *
     * @return javax.swing.JCheckBox
     */
    private JCheckBox getEnableGainSettingFromFieldbusChkbox() {
        if (enableGainSettingFromFieldbusChkbox == null) {
            try {
                enableGainSettingFromFieldbusChkbox = new JCheckBox();
                enableGainSettingFromFieldbusChkbox
                        .setName("EnableGainSettingFromFieldbusChkbox");
                // The box starts unselected, so the integral gain field begins editable.
                // setControllerIntGainEnable does not run until the first change event arrives.
                enableGainSettingFromFieldbusChkbox.setSelected(false);
                enableGainSettingFromFieldbusChkbox
                        .setText("Gain adjustments are made from DeviceNet");
                enableGainSettingFromFieldbusChkbox.setBounds(12, 131, 309, 26);
                // Only the integral gain label and field are disabled when this box is ticked. The
                // box itself always stays enabled here.
                enableGainSettingFromFieldbusChkbox.setEnabled(true);
            } catch (Throwable exception) {
                handleException(exception);
            }
        }
        return enableGainSettingFromFieldbusChkbox;
    }

    /**
     * This mathod initializes lagTimeConstantLbl
     *
     * @return javax.swing.JLabel
     */
    private JLabel getLagTimeConstantLbl() {
        if (lagTimeConstantLbl == null) {
            try {
                lagTimeConstantLbl = new JLabel();
                lagTimeConstantLbl.setName("LagTimeConstantLbl");
                lagTimeConstantLbl.setText("Lag Time Constant:");
                // The label is also passed to the lag time TextFieldController in initialize,
                // together with the text field.
                lagTimeConstantLbl.setBounds(12, 82, 123, 14);
            } catch (Throwable exception) {
                handleException(exception);
            }
        }
        return lagTimeConstantLbl;
    }

    /**
     * This mathod initializes lagTimeConstantTxt
     *
     * @return javax.swing.JTextField
     */
    private JTextField getLagTimeConstantTxt() {
        if (lagTimeConstantTxt == null) {
            try {
                lagTimeConstantTxt = new JTextField();
                lagTimeConstantTxt.setName("LagTimeConstantTxt");
                lagTimeConstantTxt.setBounds(210, 79, 65, 20);
                lagTimeConstantTxt.setHorizontalAlignment(JTextField.RIGHT);
            } catch (Throwable exception) {
                handleException(exception);
            }
        }
        return lagTimeConstantTxt;
    }

    /**
     * This mathod initializes mALbl1
     *
     * @return javax.swing.JLabel
     */
    private JLabel getmALbl1() {
        if (mALbl1 == null) {
            try {
                mALbl1 = new JLabel();
                mALbl1.setName("mALbl1");
                mALbl1.setText("mA");
                // x 280 places the unit just right of the text fields, which end at 210 + 65 =
                // 275.
                mALbl1.setBounds(280, 32, 25, 14);
            } catch (Throwable exception) {
                handleException(exception);
            }
        }
        return mALbl1;
    }

    /**
     * This mathod initializes mALbl2
     *
     * @return javax.swing.JLabel
     */
    private JLabel getmALbl2() {
        if (mALbl2 == null) {
            try {
                mALbl2 = new JLabel();
                mALbl2.setName("mALbl2");
                mALbl2.setText("mA");
                // The second mA label sits on the maximum current row, at y 57.
                mALbl2.setBounds(280, 57, 25, 14);
            } catch (Throwable exception) {
                handleException(exception);
            }
        }
        return mALbl2;
    }

    /**
     * This mathod initializes maxPositionCurrentLbl
     *
     * @return javax.swing.JLabel
     */
    private JLabel getMaxPositionCurrentLbl() {
        if (maxPositionCurrentLbl == null) {
            try {
                maxPositionCurrentLbl = new JLabel();
                maxPositionCurrentLbl.setName("MaxPositionCurrentLbl");
                maxPositionCurrentLbl.setText("Maximum Position Current:");
                maxPositionCurrentLbl.setBounds(12, 57, 158, 14);
            } catch (Throwable exception) {
                handleException(exception);
            }
        }
        return maxPositionCurrentLbl;
    }

    /**
     * This mathod initializes maxPositionCurrentTxt
     *
     * @return javax.swing.JTextField
     */
    private JTextField getMaxPositionCurrentTxt() {
        if (maxPositionCurrentTxt == null) {
            try {
                maxPositionCurrentTxt = new JTextField();
                maxPositionCurrentTxt.setName("MaxPositionCurrentTxt");
                maxPositionCurrentTxt.setBounds(210, 54, 65, 20);
                maxPositionCurrentTxt.setHorizontalAlignment(JTextField.RIGHT);
            } catch (Throwable exception) {
                handleException(exception);
            }
        }
        return maxPositionCurrentTxt;
    }

    /**
     * This mathod initializes minPositionCurrentLbl
     *
     * @return javax.swing.JLabel
     */
    private JLabel getMinPositionCurrentLbl() {
        if (minPositionCurrentLbl == null) {
            try {
                minPositionCurrentLbl = new JLabel();
                minPositionCurrentLbl.setName("MinPositionCurrentLbl");
                minPositionCurrentLbl.setText("Minimum Position Current:");
                minPositionCurrentLbl.setBounds(12, 32, 159, 14);
            } catch (Throwable exception) {
                handleException(exception);
            }
        }
        return minPositionCurrentLbl;
    }

    /**
     * This mathod initializes minPositionCurrentTxt
     *
     * @return javax.swing.JTextField
     */
    private JTextField getMinPositionCurrentTxt() {
        if (minPositionCurrentTxt == null) {
            try {
                minPositionCurrentTxt = new JTextField();
                minPositionCurrentTxt.setName("MinPositionCurrentTxt");
                minPositionCurrentTxt.setBounds(210, 29, 65, 20);
                minPositionCurrentTxt.setHorizontalAlignment(JTextField.RIGHT);
            } catch (Throwable exception) {
                handleException(exception);
            }
        }
        return minPositionCurrentTxt;
    }

    /**
     * This mathod initializes mSecLbl
     *
     * @return javax.swing.JLabel
     */
    private JLabel getmSecLbl() {
        if (mSecLbl == null) {
            try {
                mSecLbl = new JLabel();
                mSecLbl.setName("mSecLbl");
                mSecLbl.setText("ms");
                // The ms unit belongs to the lag time constant field at y 79, whose value is
                // formatted with zero decimals.
                mSecLbl.setBounds(280, 82, 39, 14);
            } catch (Throwable exception) {
                handleException(exception);
            }
        }
        return mSecLbl;
    }

    /**
     * This mathod initializes propPanel
     *
     * @return javax.swing.JPanel
     */
    private JPanel getPropPanel() {
        if (propPanel == null) {
            try {
                propPanel = new JPanel();
                propPanel.setName("PropPanel");
                // With a null layout, each child is placed only by its own setBounds. Moving a
                // widget means editing its bounds, and the name passed to add is a constraint that
                // the null layout ignores.
                propPanel.setLayout(null);
                // The panel spans y 28 to 232 (28 + 204), which leaves a 7-pixel gap above the
                // wind-up sub-panel at y 239.
                propPanel.setBounds(12, 28, 400, 204);

                // getPropPanel() returns the field that was just assigned, so this call does not
                // recurse. Each child getter likewise builds its widget once and hands back the
                // cached one on the second call.
                getPropPanel().add(getMinPositionCurrentLbl(),
                        getMinPositionCurrentLbl().getName());
                getPropPanel().add(getMaxPositionCurrentLbl(),
                        getMaxPositionCurrentLbl().getName());
                getPropPanel().add(getMinPositionCurrentTxt(),
                        getMinPositionCurrentTxt().getName());
                getPropPanel().add(getmALbl1(), getmALbl1().getName());
                getPropPanel().add(getMaxPositionCurrentTxt(),
                        getMaxPositionCurrentTxt().getName());
                getPropPanel().add(getmALbl2(), getmALbl2().getName());
                getPropPanel().add(getControllerIntegralGainLbl(),
                        getControllerIntegralGainLbl().getName());
                getPropPanel().add(getControllerIntegralGainTxt(),
                        getControllerIntegralGainTxt().getName());
                getPropPanel().add(getLagTimeConstantTxt(),
                        getLagTimeConstantTxt().getName());
                getPropPanel().add(getmSecLbl(), getmSecLbl().getName());
                getPropPanel().add(getLagTimeConstantLbl(),
                        getLagTimeConstantLbl().getName());
                getPropPanel().add(getEnableGainSettingFromFieldbusChkbox(),
                        getEnableGainSettingFromFieldbusChkbox().getName());
                getPropPanel().add(getCommandTrimEnableChkBx(),
                        getCommandTrimEnableChkBx().getName());
            } catch (Throwable exception) {
                handleException(exception);
            }
        }
        return propPanel;
    }

    /**
     * This mathod initializes windUpThresholdPanel
     *
     * @return WindUpThresholdConfigPanel
     */
    private WindUpThresholdConfigPanel getWindUpThresholdPanel() {
        if (windUpThresholdPanel == null) {
            try {
                windUpThresholdPanel = new WindUpThresholdConfigPanel();
                windUpThresholdPanel.setName("WindUpThresholdPanel");
                windUpThresholdPanel.setLocation(12, 239);
                // The wind-up panel is registered through addSubPanel here, and initialize also
                // adds it as a visible child of this panel.
                addSubPanel(windUpThresholdPanel);
            } catch (Throwable exception) {
                handleException(exception);
            }
        }
        return windUpThresholdPanel;
    }

    /**
     * Ignores exceptions thrown while building the components.
     *
     * @param exception the exception that was thrown
     */
    private void handleException(java.lang.Throwable exception) {
    }

    /**
     * Initializes the panel and its controllers.
     */
    private void initialize() {
        try {
            setName("ControllerServoPanel");
            // The outer panel also has no layout manager, so the inner panel and the wind-up panel
            // keep the bounds and location set in their getters.
            setLayout(null);

            // 424 by 450 holds the inner panel, which reaches x 412 (12 + 400), and the wind-up
            // panel, which starts at y 239.
            setSize(424, 450);

            add(getPropPanel(), getPropPanel().getName());
            add(getWindUpThresholdPanel(), getWindUpThresholdPanel().getName());
        } catch (Throwable exception) {
            handleException(exception);
        }

        // Once the gain checkbox's state changes, this listener keeps the gain field's enabled
        // state and background tied to it.
        getEnableGainSettingFromFieldbusChkbox().addChangeListener(
                new CheckboxListener());

        // Each controller links a widget to a parameter path. The text-field controllers also take
        // the widget's label and a display format, so these paths must match names in the
        // namespace passed later to initializeControllers.
        addController(new CheckBoxController(getCommandTrimEnableChkBx()),
                "_ServoParams._CommandTrimEnable", false);

        addController(
                new CheckBoxController(getEnableGainSettingFromFieldbusChkbox()),
                "_ServiceParams._EnableGainSettingFromFieldbus", false);

        // The integral gain is shown with three decimals, the finest precision on this page.
        addController(new TextFieldController(getControllerIntegralGainTxt(),
                getControllerIntegralGainLbl(),
                Constants.THREE_DECIMAL_FORMAT),
                "_ServoParams._IntegralGain", false);

        // The lag time constant uses zero decimals, so it is shown as a whole number of ms.
        addController(new TextFieldController(getLagTimeConstantTxt(),
                getLagTimeConstantLbl(),
                Constants.ZERO_DECIMAL_FORMAT),
                "_ServoParams._LagTimeConstant", false);

        // Both current fields use TWO_DECIMAL_FORMAT, the same format passed to the relationship
        // built in initializeControllers.
        addController(new TextFieldController(getMaxPositionCurrentTxt(),
                getMaxPositionCurrentLbl(),
                Constants.TWO_DECIMAL_FORMAT),
                "_DriverParams._MaAtMaximumPosition", false);

        addController(new TextFieldController(getMinPositionCurrentTxt(),
                getMinPositionCurrentLbl(),
                Constants.TWO_DECIMAL_FORMAT),
                "_DriverParams._MaAtMinimumPosition", false);
    }

    /**
     * Null until initializeControllers runs, then holds the relationship over the minimum and
     * maximum position current parameters.
     */
    private MonotoniclyIncreasingRelationship _propActuatorCurrentParametersMonotoniclyIncreasingRelationship;

    public void initializeControllers(
            Configuration configuration,
            ControllerWriteConstraintChangeListener writeConstraintChangeListner)
            throws InterruptedException {
        // The same namespace resolves the two current parameters below and is handed to
        // parametersAvailable at the end.
        ParameterNamespace paramNamespace = configuration
                .getParameterNamespace();
        try {
            // The parameters are listed minimum first, then maximum. The relationship is built
            // before the listeners are set and before parametersAvailable is called.
            _propActuatorCurrentParametersMonotoniclyIncreasingRelationship = new MonotoniclyIncreasingRelationship(
                    new Parameter[] {
                            paramNamespace
                                    .parameter("_DriverParams._MaAtMinimumPosition"),
                            paramNamespace
                                    .parameter("_DriverParams._MaAtMaximumPosition") },
                    Constants.TWO_DECIMAL_FORMAT);
        } catch (ParameterNotAvailableException e) {
            // A missing parameter becomes an unchecked exception. Only its message is carried
            // over, not the original exception as a cause, so it propagates out through the
            // caller's initializeControllers.
            throw new RuntimeException(e.getMessage());
        }

        // The listener registration, the write-constraint listener and the parameter hand-off
        // follow the same order as in Spc3ControllerServoTabPanel.initializeControllers.
        addControllerValueChangeListener(configuration);
        setControllerWriteConstraintChangeListener(writeConstraintChangeListner);
        parametersAvailable(paramNamespace);
    }

    /**
     * Displays the panel alone in a frame, without calling initializeControllers. The widgets
     * therefore appear without any Configuration or parameters bound to them.
     */
    public static void main(String[] args) {
        try {
            JFrame frame = new JFrame();
            Spc3ControllerServoPropPanel aSpc3ControllerServoPropPanel;
            aSpc3ControllerServoPropPanel = new Spc3ControllerServoPropPanel();
            frame.setContentPane(aSpc3ControllerServoPropPanel);
            // The frame first takes the panel's 424 by 450 size, which at this point includes no
            // room for the window borders.
            frame.setSize(aSpc3ControllerServoPropPanel.getSize());
            frame.addWindowListener(new WindowAdapter() {
                public void windowClosing(WindowEvent e) {
                    System.exit(0);
                }
            });
            frame.show();
            // Insets are read after show because they are only known once the frame has a native
            // peer. Adding them enlarges the frame so the content area keeps the panel's full
            // size.
            Insets insets = frame.getInsets();
            frame.setSize(frame.getWidth() + insets.left + insets.right, frame
                    .getHeight()
                    + insets.top + insets.bottom);
            frame.setVisible(true);
        } catch (Throwable exception) {
            // Prints the message to standard error, but the stack trace goes to standard output.
            System.err.println("Exception occurred in main() of "
                    + "com.valsalor.gui.PanelWithControllers");
            exception.printStackTrace(System.out);
        }
    }

    /**
     * Clears the integral gain controls when gains come from the fieldbus. For example, ticking
     * the box makes enable false, which disables the label and field and sets the field to
     * SystemColor.control; unticking restores SystemColor.window and editing.
     */
    public void setControllerIntGainEnable() {
        // enable is simply the inverse of the checkbox, so the method depends only on the current
        // state and gives the same result however often it is called.
        boolean enable = !getEnableGainSettingFromFieldbusChkbox().isSelected();
        getControllerIntegralGainLbl().setEnabled(enable);
        getControllerIntegralGainTxt().setEnabled(enable);
        getControllerIntegralGainTxt().setBackground(
                enable ? SystemColor.window : SystemColor.control);
    }
}
