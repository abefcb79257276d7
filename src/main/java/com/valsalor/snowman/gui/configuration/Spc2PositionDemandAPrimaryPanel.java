/*
 * Builds a fixed-layout Swing configuration panel with three groups of inputs: analog
 * position-demand scaling in mA, redundant position-demand tracking error, and the response to
 * position-demand faults. Each input is tied to a dotted parameter path. The constructor runs
 * initialize, which pulls every widget through its lazy getter, places two sub-panels and the
 * fault controls at absolute pixel positions, and then registers one controller per input together
 * with the parameter path it edits. After construction, initializeControllers must be called with
 * a Configuration so the controllers get their value-change listener, write-constraint listener
 * and parameter namespace. A main method shows a panel in a frame for standalone viewing.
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

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;

/**
 * All widgets and controllers are created at construction; configuration data only reaches them
 * through initializeControllers, the one ConfigurationPanel method implemented here.
 */
class Spc2PositionDemandAPrimaryPanel extends PanelWithControllers implements ConfigurationPanel {
    /**
     * Every component field starts null and is filled on the first call to its getter, which
     * caches it. Code should reach components through the getters rather than the fields, because
     * a field stays null until its getter has run once.
     */
    private JPanel ivjAnalogPanel = null;
    private JLabel ivjAnalogSettingsLbl = null;
    private JLabel ivjmALbl1 = null;
    private JLabel ivjmALbl2 = null;
    private JLabel ivjPercentLbl = null;
    private JCheckBox ivjPosDemandFaultLatchingChkBox = null;
    private JLabel ivjPositionDemand0Lbl = null;
    private JTextField ivjPositionDemand0Txt = null;
    private JLabel ivjPositionDemand100Lbl = null;
    private JTextField ivjPositionDemand100Txt = null;
    private JLabel ivjPositionDemandSettingsLbl = null;
    private JLabel ivjSecondsLbl = null;
    private JSeparator ivjSeparator1 = null;
    private JSeparator ivjSeparator2 = null;
    private JLabel ivjTrackingErrorDelayLbl = null;
    private JTextField ivjTrackingErrorDelayTxt = null;
    private JLabel ivjTrackingErrorThresholdLbl = null;
    private JTextField ivjTrackingErrorThresholdTxt = null;
    private JPanel ivjPositionDemandPanel = null;
    private JLabel ivjPositionDemandFaultResponseLabel = null;
    private RadioButtonPanel ivjPositionDemandFaultResponseRadioButtonPanel = null;

    /**
     * By the time the constructor returns, the layout is built and all six controllers are
     * registered, but they hold no configuration values yet.
     */
    public Spc2PositionDemandAPrimaryPanel() {
        super();
        initialize();
    }

    /**
     * Builds the "Analog Settings" group: two rows, each with a label, a right-aligned text field
     * and an mA unit label, plus a heading and a separator line.
     */
    private JPanel getAnalogPanel() {
        if (ivjAnalogPanel == null) {
            try {
                ivjAnalogPanel = new javax.swing.JPanel();
                ivjAnalogPanel.setName("AnalogPanel");
                // With a null layout, each child's setBounds is measured in this sub-panel's own
                // coordinates, not the outer panel's.
                ivjAnalogPanel.setLayout(null);
                ivjAnalogPanel.setBounds(12, 28, 400, 87);
                // The field was assigned above, so this nested getAnalogPanel() call returns the
                // same instance instead of building a second panel.
                getAnalogPanel().add(getPositionDemand0Lbl(), getPositionDemand0Lbl().getName());
                getAnalogPanel().add(getPositionDemand100Lbl(), getPositionDemand100Lbl().getName());
                getAnalogPanel().add(getmALbl1(), getmALbl1().getName());
                getAnalogPanel().add(getPositionDemand0Txt(), getPositionDemand0Txt().getName());
                getAnalogPanel().add(getmALbl2(), getmALbl2().getName());
                getAnalogPanel().add(getPositionDemand100Txt(), getPositionDemand100Txt().getName());
                getAnalogPanel().add(getAnalogSettingsLbl(), getAnalogSettingsLbl().getName());
                getAnalogPanel().add(getSeparator1(), getSeparator1().getName());
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjAnalogPanel;
    }

    /**
     * The heading sits at the sub-panel's top-left corner. Its right edge is 5 + 94 = 99, which is
     * where Separator1 begins, just after it.
     */
    private JLabel getAnalogSettingsLbl() {
        if (ivjAnalogSettingsLbl == null) {
            try {
                ivjAnalogSettingsLbl = new javax.swing.JLabel();
                ivjAnalogSettingsLbl.setName("AnalogSettingsLbl");
                ivjAnalogSettingsLbl.setText("Analog Settings");
                ivjAnalogSettingsLbl.setBounds(5, 2, 94, 16);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjAnalogSettingsLbl;
    }

    /**
     * x = 280 places the unit just right of the text field in the same row, which spans 210 to 210
     * + 65 = 275, leaving a 5-pixel gap.
     */
    private JLabel getmALbl1() {
        if (ivjmALbl1 == null) {
            try {
                ivjmALbl1 = new javax.swing.JLabel();
                ivjmALbl1.setName("mALbl1");
                ivjmALbl1.setText("mA");
                ivjmALbl1.setBounds(280, 32, 28, 14);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjmALbl1;
    }

    private JLabel getmALbl2() {
        if (ivjmALbl2 == null) {
            try {
                ivjmALbl2 = new javax.swing.JLabel();
                ivjmALbl2.setName("mALbl2");
                ivjmALbl2.setText("mA");
                ivjmALbl2.setBounds(280, 57, 28, 14);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjmALbl2;
    }

    /**
     * Uses the same coordinates as mALbl1 but lives in the position-demand sub-panel, so the two
     * labels do not overlap on screen.
     */
    private JLabel getPercentLbl() {
        if (ivjPercentLbl == null) {
            try {
                ivjPercentLbl = new javax.swing.JLabel();
                ivjPercentLbl.setName("PercentLbl");
                ivjPercentLbl.setText("%");
                ivjPercentLbl.setBounds(280, 32, 35, 14);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjPercentLbl;
    }

    /**
     * Starts selected, so it shows as checked until a controller applies a configuration value.
     */
    private JCheckBox getPosDemandFaultLatchingChkBox() {
        if (ivjPosDemandFaultLatchingChkBox == null) {
            try {
                ivjPosDemandFaultLatchingChkBox = new JCheckBox();
                ivjPosDemandFaultLatchingChkBox.setName("PosDemandFaultLatchingChkBox");
                ivjPosDemandFaultLatchingChkBox.setSelected(true);
                ivjPosDemandFaultLatchingChkBox.setText("Latch position demand faults");
                // Placed in the outer panel's coordinates, 25 pixels below the fault-response row
                // at y = 240 and outside both sub-panels.
                ivjPosDemandFaultLatchingChkBox.setBounds(17, 265, 180, 14);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjPosDemandFaultLatchingChkBox;
    }

    private JLabel getPositionDemand0Lbl() {
        if (ivjPositionDemand0Lbl == null) {
            try {
                ivjPositionDemand0Lbl = new javax.swing.JLabel();
                ivjPositionDemand0Lbl.setName("PositionDemand0Lbl");
                ivjPositionDemand0Lbl.setText("0% Position Demand:");
                ivjPositionDemand0Lbl.setBounds(12, 32, 129, 14);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjPositionDemand0Lbl;
    }

    /**
     * The lower-bound scaling input: its text is formatted and read by the TextFieldController
     * registered in initialize with two-decimal formatting.
     */
    private JTextField getPositionDemand0Txt() {
        if (ivjPositionDemand0Txt == null) {
            try {
                ivjPositionDemand0Txt = new javax.swing.JTextField();
                ivjPositionDemand0Txt.setName("PositionDemand0Txt");
                ivjPositionDemand0Txt.setBounds(210, 29, 65, 20);
                ivjPositionDemand0Txt.setHorizontalAlignment(JTextField.RIGHT);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjPositionDemand0Txt;
    }

    private JLabel getPositionDemand100Lbl() {
        if (ivjPositionDemand100Lbl == null) {
            try {
                ivjPositionDemand100Lbl = new javax.swing.JLabel();
                ivjPositionDemand100Lbl.setName("PositionDemand100Lbl");
                ivjPositionDemand100Lbl.setText("100% Position Demand:");
                ivjPositionDemand100Lbl.setBounds(12, 57, 142, 14);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjPositionDemand100Lbl;
    }

    /**
     * The upper-bound scaling input, one row below the 0% field (y = 54 versus 29) with the same x
     * position and width.
     */
    private JTextField getPositionDemand100Txt() {
        if (ivjPositionDemand100Txt == null) {
            try {
                ivjPositionDemand100Txt = new javax.swing.JTextField();
                ivjPositionDemand100Txt.setName("PositionDemand100Txt");
                ivjPositionDemand100Txt.setBounds(210, 54, 65, 20);
                ivjPositionDemand100Txt.setHorizontalAlignment(JTextField.RIGHT);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjPositionDemand100Txt;
    }

    private JLabel getPositionDemandFaultResponseLabel() {
        if (ivjPositionDemandFaultResponseLabel == null) {
            try {
                ivjPositionDemandFaultResponseLabel = new JLabel();
                ivjPositionDemandFaultResponseLabel.setName("PositionDemandFaultResponseLabel");
                ivjPositionDemandFaultResponseLabel.setText("Position Demand Fault Response:");
                ivjPositionDemandFaultResponseLabel.setBounds(17, 240, 190, 16);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjPositionDemandFaultResponseLabel;
    }

    /**
     * Holds the Shutdown/Alarm choice. It is placed at x = 222, to the right of its label, which
     * ends at 17 + 190 = 207.
     */
    private RadioButtonPanel getPositionDemandFaultResponseRadioButtonPanel() {
        if (ivjPositionDemandFaultResponseRadioButtonPanel == null) {
            try {
                ivjPositionDemandFaultResponseRadioButtonPanel = new RadioButtonPanel();
                ivjPositionDemandFaultResponseRadioButtonPanel.setName("PositionDemandFaultResponseRadioButtonPanel");
                // GridLayout with no arguments puts all children in one row of equal-width cells,
                // so the choices share the 160-pixel width.
                ivjPositionDemandFaultResponseRadioButtonPanel.setLayout(new java.awt.GridLayout());
                ivjPositionDemandFaultResponseRadioButtonPanel.setBounds(222, 238, 160, 20);
                // The order of these names matters: the value array given to the
                // RadioButtonController in initialize is matched to them by position.
                String[] ivjLocal73radioButtonList = new String[]{"Shutdown", "Alarm"};
                ivjPositionDemandFaultResponseRadioButtonPanel.setRadioButtonList(ivjLocal73radioButtonList);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjPositionDemandFaultResponseRadioButtonPanel;
    }

    /**
     * Builds the "Redundant Position Demand Settings" group: tracking-error threshold in % and
     * tracking-error delay in seconds, with a heading and separator, laid out like the analog
     * group.
     */
    private JPanel getPositionDemandPanel() {
        if (ivjPositionDemandPanel == null) {
            try {
                ivjPositionDemandPanel = new javax.swing.JPanel();
                ivjPositionDemandPanel.setName("PositionDemandPanel");
                ivjPositionDemandPanel.setOpaque(true);
                ivjPositionDemandPanel.setLayout(null);
                // y = 135 is the analog panel's top (28) plus its height (87) plus a 20-pixel gap.
                // Both sub-panels share x = 12 and width 400.
                ivjPositionDemandPanel.setBounds(12, 135, 400, 85);
                getPositionDemandPanel().add(getTrackingErrorThresholdLbl(), getTrackingErrorThresholdLbl().getName());
                getPositionDemandPanel().add(getTrackingErrorThresholdTxt(), getTrackingErrorThresholdTxt().getName());
                getPositionDemandPanel().add(getPercentLbl(), getPercentLbl().getName());
                getPositionDemandPanel().add(getSecondsLbl(), getSecondsLbl().getName());
                getPositionDemandPanel().add(getTrackingErrorDelayTxt(), getTrackingErrorDelayTxt().getName());
                getPositionDemandPanel().add(getTrackingErrorDelayLbl(), getTrackingErrorDelayLbl().getName());
                getPositionDemandPanel().add(getSeparator2(), getSeparator2().getName());
                getPositionDemandPanel().add(getPositionDemandSettingsLbl(),
                        getPositionDemandSettingsLbl().getName());
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjPositionDemandPanel;
    }

    private JLabel getPositionDemandSettingsLbl() {
        if (ivjPositionDemandSettingsLbl == null) {
            try {
                ivjPositionDemandSettingsLbl = new javax.swing.JLabel();
                ivjPositionDemandSettingsLbl.setName("PositionDemandSettingsLbl");
                ivjPositionDemandSettingsLbl.setText("Redundant Position Demand Settings");
                ivjPositionDemandSettingsLbl.setBounds(5, 2, 213, 16);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjPositionDemandSettingsLbl;
    }

    /**
     * Sits in the delay row (y = 57) at x = 280, to the right of the delay field, which ends at
     * 275.
     */
    private JLabel getSecondsLbl() {
        if (ivjSecondsLbl == null) {
            try {
                ivjSecondsLbl = new javax.swing.JLabel();
                ivjSecondsLbl.setName("SecondsLbl");
                ivjSecondsLbl.setText("s");
                ivjSecondsLbl.setBounds(280, 57, 55, 14);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjSecondsLbl;
    }

    /**
     * Starts at x = 103, just past the heading's right edge at 99, and runs to 103 + 294 = 397,
     * inside the 400-pixel sub-panel.
     */
    private JSeparator getSeparator1() {
        if (ivjSeparator1 == null) {
            try {
                ivjSeparator1 = new javax.swing.JSeparator();
                ivjSeparator1.setName("Separator1");
                ivjSeparator1.setBounds(103, 9, 294, 2);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjSeparator1;
    }

    /**
     * Starts at x = 225, past the longer heading, which ends at 5 + 213 = 218, and also ends at
     * 225 + 172 = 397.
     */
    private JSeparator getSeparator2() {
        if (ivjSeparator2 == null) {
            try {
                ivjSeparator2 = new javax.swing.JSeparator();
                ivjSeparator2.setName("Separator2");
                ivjSeparator2.setBounds(225, 10, 172, 2);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjSeparator2;
    }

    private JLabel getTrackingErrorDelayLbl() {
        if (ivjTrackingErrorDelayLbl == null) {
            try {
                ivjTrackingErrorDelayLbl = new javax.swing.JLabel();
                ivjTrackingErrorDelayLbl.setName("TrackingErrorDelayLbl");
                ivjTrackingErrorDelayLbl.setText("Tracking Error Delay:");
                ivjTrackingErrorDelayLbl.setBounds(12, 57, 124, 14);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjTrackingErrorDelayLbl;
    }

    /**
     * Same bounds as the 100% field, but inside the position-demand sub-panel, so it appears in
     * that group's second row.
     */
    private JTextField getTrackingErrorDelayTxt() {
        if (ivjTrackingErrorDelayTxt == null) {
            try {
                ivjTrackingErrorDelayTxt = new javax.swing.JTextField();
                ivjTrackingErrorDelayTxt.setName("TrackingErrorDelayTxt");
                ivjTrackingErrorDelayTxt.setBounds(210, 54, 65, 20);
                ivjTrackingErrorDelayTxt.setHorizontalAlignment(JTextField.RIGHT);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjTrackingErrorDelayTxt;
    }

    private JLabel getTrackingErrorThresholdLbl() {
        if (ivjTrackingErrorThresholdLbl == null) {
            try {
                ivjTrackingErrorThresholdLbl = new javax.swing.JLabel();
                ivjTrackingErrorThresholdLbl.setName("TrackingErrorThresholdLbl");
                ivjTrackingErrorThresholdLbl.setText("Tracking Error Threshold:");
                ivjTrackingErrorThresholdLbl.setBounds(12, 32, 151, 14);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjTrackingErrorThresholdLbl;
    }

    /**
     * Threshold input in the first row of the position-demand sub-panel; its unit label is
     * PercentLbl.
     */
    private JTextField getTrackingErrorThresholdTxt() {
        if (ivjTrackingErrorThresholdTxt == null) {
            try {
                ivjTrackingErrorThresholdTxt = new javax.swing.JTextField();
                ivjTrackingErrorThresholdTxt.setName("TrackingErrorThresholdTxt");
                ivjTrackingErrorThresholdTxt.setBounds(210, 29, 65, 20);
                ivjTrackingErrorThresholdTxt.setHorizontalAlignment(JTextField.RIGHT);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjTrackingErrorThresholdTxt;
    }

    /**
     * Each getter and initialize pass any Throwable thrown while building components to this
     * method instead of letting it propagate.
     */
    private void handleException(java.lang.Throwable exception) {
    }

    /**
     * Lays out the outer panel and then registers the controllers. Widgets are fetched through the
     * same getters in both steps, so each controller wraps the instance that is actually on
     * screen.
     */
    private void initialize() {
        try {
            setName("ConfigPositionDemandPanel");
            setLayout(null);
            // A width of 424 fits the 400-pixel sub-panels at x = 12 with a 12-pixel right margin
            // (12 + 400 + 12). The height leaves room below the checkbox at y = 265.
            setSize(424, 450);
            // Each add uses the component's name as its constraint. With a null layout, position
            // comes only from the bounds set in the getters.
            add(getAnalogPanel(), getAnalogPanel().getName());
            add(getPositionDemandPanel(), getPositionDemandPanel().getName());
            add(getPosDemandFaultLatchingChkBox(), getPosDemandFaultLatchingChkBox().getName());
            add(getPositionDemandFaultResponseLabel(), getPositionDemandFaultResponseLabel().getName());
            add(getPositionDemandFaultResponseRadioButtonPanel(),
                    getPositionDemandFaultResponseRadioButtonPanel().getName());
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }

        // The latching checkbox is bound to a parameter under _AlarmShutdownParams, while the
        // other inputs use _ReadDemandParams or _DemandParams paths.
        addController(new CheckBoxController(getPosDemandFaultLatchingChkBox(), true),
                "_AlarmShutdownParams._PositionDemandFaultPersistence", false);

        // Each TextFieldController receives the field, its caption label, its unit label and
        // Constants.TWO_DECIMAL_FORMAT. These two register the mA values at 0% and 100% position
        // demand.
        addController(new TextFieldController(getPositionDemand0Txt(), getPositionDemand0Lbl(), getmALbl1(),
                        Constants.TWO_DECIMAL_FORMAT),
                "_ReadDemandParams._MaAt0PercentPositionDemand", false);
        addController(new TextFieldController(getPositionDemand100Txt(), getPositionDemand100Lbl(), getmALbl2(),
                        Constants.TWO_DECIMAL_FORMAT),
                "_ReadDemandParams._MaAt100PercentPositionDemand", false);

        // The delay field is paired with the seconds unit label and its own caption, both taken
        // from the position-demand sub-panel.
        addController(new TextFieldController(getTrackingErrorDelayTxt(), getTrackingErrorDelayLbl(), getSecondsLbl(),
                        Constants.TWO_DECIMAL_FORMAT),
                "_DemandParams._PositionDemandTrackingErrorDelay", false);

        // The threshold field is paired with the percent unit label. The next registration binds
        // the Shutdown/Alarm choice through a positional value array.
        addController(
                new TextFieldController(getTrackingErrorThresholdTxt(), getTrackingErrorThresholdLbl(), getPercentLbl(),
                        Constants.TWO_DECIMAL_FORMAT),
                "_DemandParams._PositionDemandTrackingErrorThreshold", false);

        // "Shutdown" maps to 1.0, "Alarm" to 0.0
        addController(new RadioButtonController(getPositionDemandFaultResponseRadioButtonPanel(), new String[]{"1.0", "0.0"}), "_DemandParams._PositionDemandRate", false);
    }

    /**
     * Needs the controllers registered by the constructor. Any InterruptedException from the calls
     * below propagates to the caller.
     */
    @Override
    public void initializeControllers(Configuration configuration, ControllerWriteConstraintChangeListener listener)
            throws InterruptedException {
        // The listener and write-constraint hookup happen before parametersAvailable, so both are
        // in place when the namespace is delivered.
        addControllerValueChangeListener(configuration);
        setControllerWriteConstraintChangeListener(listener);

        // Passes the configuration's parameter namespace to the inherited parametersAvailable
        // after both listeners are set.
        parametersAvailable(configuration.getParameterNamespace());
    }

    /**
     * Standalone viewer: applies the system look and feel, puts a panel in a frame, and exits the
     * JVM when the window closes.
     */
    public static void main(String[] args) {
        try {
            javax.swing.UIManager.setLookAndFeel(javax.swing.UIManager.getSystemLookAndFeelClassName());
            javax.swing.JFrame frame = new javax.swing.JFrame();
            PositionDemandAPrimaryPanel aPositionDemandAPrimaryPanel;
            aPositionDemandAPrimaryPanel = new PositionDemandAPrimaryPanel();
            frame.setContentPane(aPositionDemandAPrimaryPanel);
            // Sizes the frame from the panel's size before the window decorations are known.
            frame.setSize(aPositionDemandAPrimaryPanel.getSize());
            frame.addWindowListener(new java.awt.event.WindowAdapter() {
                @Override
                public void windowClosing(java.awt.event.WindowEvent e) {
                    System.exit(0);
                }
            });
            // The frame is shown first because its insets are only reliable once it is
            // displayable. The size is then grown by those insets, e.g. 424 × 450 with insets
            // 8/8/31/8 becomes 440 × 489, so the whole panel fits inside the borders.
            frame.show();
            java.awt.Insets insets = frame.getInsets();
            frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
            frame.setVisible(true);
        } catch (java.lang.Throwable exception) {
            // Any failure while building or showing the frame is reported here, with the stack
            // trace printed to standard output.
            System.err.println("Exception occurred in main() of javax.swing.JPanel");
            exception.printStackTrace(System.out);
        }
    }
}
