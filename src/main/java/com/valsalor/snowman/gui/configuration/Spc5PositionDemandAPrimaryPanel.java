/*
 * Builds a fixed-position Swing form for position demand settings (analog mA scaling, redundant
 * tracking error limits, and the fault response, fault value and latching choices) and binds each
 * input to a named configuration parameter through controllers. Construction lays out the widgets
 * through lazy getters, most of which create their component once and cache it, then registers one
 * controller per input with the parameter path it edits. A later call to initializeControllers
 * hooks those controllers to a Configuration and a write-constraint listener and hands them the
 * parameter namespace, so construction must come first. A change listener on the fault response
 * choice keeps the fault value row enabled only while Shutdown is not selected. A static main
 * shows a panel in a frame for standalone viewing.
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
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Inherits the controller bookkeeping (addController, the listener setters and
 * parametersAvailable) from PanelWithControllers; initializeControllers is the public setup step
 * after construction. Every container here uses a null layout, so each bounds value below is in
 * pixels relative to its direct parent.
 */
class Spc5PositionDemandAPrimaryPanel extends PanelWithControllers implements ConfigurationPanel {

    
    /**
     * Each ivj component field stays null until its getter first runs; the getter builds and
     * configures the component, stores it here, and returns this same instance on later calls, so
     * the layout code and the controller registrations share one object per widget.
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

    /**
     * Shutdown/Alarm choice; its selection decides, through RadioButtonListener, whether the fault
     * value row is enabled.
     */
    private RadioButtonPanel ivjPositionDemandFaultResponseRadioButtonPanel = null;

    private JLabel ivjPositionDemandFaultValueLbl = null;

    /**
     * 0%/100% choice; it is added to the panel and bound to its parameter only at the end of
     * initialize, after the other controllers.
     */
    private RadioButtonPanel ivjPositionDemandFaultValueRadioButtonGrp = null;

    private GridLayout ivjPositionDemandFaultValueRadioButtonGrpGridLayout = null;

    /**
     * Inner (non-static) listener, so it can call the enclosing panel's
     * setControllerPositionDemandFaultValueEnable; initializeControllers attaches one instance to
     * the fault response choice.
     */
    class RadioButtonListener implements ChangeListener {
        
        public RadioButtonListener() {
        }

        
        /**
         * Ignores the event's details and recomputes the enable state from the current selection,
         * so repeated events for the same selection give the same result.
         */
        public void stateChanged(ChangeEvent e) {
            setControllerPositionDemandFaultValueEnable();
        }
    }

    /**
     * Creates new Spc5PositionDemandAPrimaryPanel
     */
    public Spc5PositionDemandAPrimaryPanel() {
        // super() finishes the PanelWithControllers setup before initialize calls addController on
        // this instance.
        super();
        // Builds the layout and registers all controllers; binding them to a Configuration waits
        // for initializeControllers.
        initialize();
    }

    /**
     * Return the AnalogPanel property value.
     * @return JPanel
     */
    private JPanel getAnalogPanel() {
        if (ivjAnalogPanel == null) {
            try {
                // The field is assigned before any children are added, so the nested
                // getAnalogPanel() calls below see a non-null field and return this same instance
                // instead of building another.
                ivjAnalogPanel = new JPanel();
                ivjAnalogPanel.setName("AnalogPanel");
                ivjAnalogPanel.setLayout(null);
                // Covers y 28 to 115 of the outer panel; the redundant position demand group
                // starts at y 135, leaving a 20 pixel gap.
                ivjAnalogPanel.setBounds(12, 28, 400, 87);
                // Each child is added with its own name as the constraint; under a null layout
                // that constraint places nothing, and position comes only from the bounds set in
                // each getter.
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
     * Return the AnalogSettingsLbl property value.
     * @return JLabel
     */
    private JLabel getAnalogSettingsLbl() {
        if (ivjAnalogSettingsLbl == null) {
            try {
                ivjAnalogSettingsLbl = new JLabel();
                ivjAnalogSettingsLbl.setName("AnalogSettingsLbl");
                ivjAnalogSettingsLbl.setText("Analog Settings");
                // The heading spans x 5 to 99; Separator1 starts at x 103, so the rule continues
                // the heading line after a 4 pixel gap.
                ivjAnalogSettingsLbl.setBounds(5, 2, 94, 16);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        
        return ivjAnalogSettingsLbl;
    }

    /**
     * Return the mALbl1 property value.
     * @return JLabel
     */
    private JLabel getmALbl1() {
        if (ivjmALbl1 == null) {
            try {
                ivjmALbl1 = new JLabel();
                ivjmALbl1.setName("mALbl1");
                ivjmALbl1.setText("mA");
                // Sits at x 280, five pixels right of the 0% text field (x 210 plus width 65 ends
                // at 275), and at y 32 to line up with that field's row.
                ivjmALbl1.setBounds(280, 32, 28, 14);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        
        return ivjmALbl1;
    }

    /**
     * Return the mALbl2 property value.
     * @return JLabel
     */
    private JLabel getmALbl2() {
        if (ivjmALbl2 == null) {
            try {
                ivjmALbl2 = new JLabel();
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
     * Return the PercentLbl property value.
     * @return JLabel
     */
    private JLabel getPercentLbl() {
        if (ivjPercentLbl == null) {
            try {
                ivjPercentLbl = new JLabel();
                ivjPercentLbl.setName("PercentLbl");
                ivjPercentLbl.setText("%");
                // Same coordinates as mALbl1, but its parent is the position demand panel rather
                // than the analog panel, so the two labels land on different rows of the outer
                // panel.
                ivjPercentLbl.setBounds(280, 32, 35, 14);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        
        return ivjPercentLbl;
    }

    /**
     * Return the PosDemandFaultLatchingChkBox property value.
     * @return JCheckBox
     */
    private JCheckBox getPosDemandFaultLatchingChkBox() {
        if (ivjPosDemandFaultLatchingChkBox == null) {
            try {
                ivjPosDemandFaultLatchingChkBox = new JCheckBox();
                ivjPosDemandFaultLatchingChkBox.setName("PosDemandFaultLatchingChkBox");
                ivjPosDemandFaultLatchingChkBox.setSelected(true);
                ivjPosDemandFaultLatchingChkBox.setText("Latch position demand faults");
                // Placed in the outer panel at y 288, just under the fault value row that spans y
                // 263 to 285.
                ivjPosDemandFaultLatchingChkBox.setBounds(17, 288, 180, 20);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        
        return ivjPosDemandFaultLatchingChkBox;
    }

    /**
     * Return the PositionDemand0Lbl property value.
     * @return JLabel
     */
    private JLabel getPositionDemand0Lbl() {
        if (ivjPositionDemand0Lbl == null) {
            try {
                ivjPositionDemand0Lbl = new JLabel();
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
     * Return the PositionDemand0Txt property value.
     * @return JTextField
     */
    private JTextField getPositionDemand0Txt() {
        if (ivjPositionDemand0Txt == null) {
            try {
                ivjPositionDemand0Txt = new JTextField();
                ivjPositionDemand0Txt.setName("PositionDemand0Txt");
                ivjPositionDemand0Txt.setBounds(210, 29, 65, 20);
                // Alignment 4 is SwingConstants.RIGHT, so the digits sit against the unit label to
                // the field's right.
                ivjPositionDemand0Txt.setHorizontalAlignment(4);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        
        return ivjPositionDemand0Txt;
    }

    /**
     * Return the PositionDemand100Lbl property value.
     * @return JLabel
     */
    private JLabel getPositionDemand100Lbl() {
        if (ivjPositionDemand100Lbl == null) {
            try {
                ivjPositionDemand100Lbl = new JLabel();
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
     * Return the PositionDemand100Txt property value.
     * @return JTextField
     */
    private JTextField getPositionDemand100Txt() {
        if (ivjPositionDemand100Txt == null) {
            try {
                ivjPositionDemand100Txt = new JTextField();
                ivjPositionDemand100Txt.setName("PositionDemand100Txt");
                ivjPositionDemand100Txt.setBounds(210, 54, 65, 20);
                // Same right alignment as the 0% field, one row lower at y 54, beside the second
                // mA label.
                ivjPositionDemand100Txt.setHorizontalAlignment(4);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        
        return ivjPositionDemand100Txt;
    }

    /**
     * Return the PositionDemandFaultResponseLabel property value.
     * @return JLabel
     */
    private JLabel getPositionDemandFaultResponseLabel() {
        if (ivjPositionDemandFaultResponseLabel == null) {
            try {
                ivjPositionDemandFaultResponseLabel = new JLabel();
                ivjPositionDemandFaultResponseLabel.setName("PositionDemandFaultResponseLabel");
                ivjPositionDemandFaultResponseLabel.setText("Position Demand Fault Response:");
                // Label and choice share the row at y 240; the label spans x 17 to 207 and the
                // buttons start at x 222.
                ivjPositionDemandFaultResponseLabel.setBounds(17, 240, 190, 20);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        
        return ivjPositionDemandFaultResponseLabel;
    }

    /**
     * Return the PositionDemandFaultResponseRadioButtonPanel property value.
     * @return RadioButtonPanel
     */
    private RadioButtonPanel getPositionDemandFaultResponseRadioButtonPanel() {
        if (ivjPositionDemandFaultResponseRadioButtonPanel == null) {
            try {
                ivjPositionDemandFaultResponseRadioButtonPanel = new RadioButtonPanel();
                ivjPositionDemandFaultResponseRadioButtonPanel.setName("PositionDemandFaultResponseRadioButtonPanel");
                // A default GridLayout has one row, so whatever children the panel holds share the
                // 160 pixel width equally, side by side.
                ivjPositionDemandFaultResponseRadioButtonPanel.setLayout(new GridLayout());
                ivjPositionDemandFaultResponseRadioButtonPanel.setBounds(222, 240, 160, 20);
                // Order matters: PositionDemandFaultResponseShutdownSelected treats child 0 as the
                // Shutdown button, and the controller's value strings in initialize are listed in
                // this same order.
                String radioButtonList[] = {"Shutdown", "Alarm"};
                ivjPositionDemandFaultResponseRadioButtonPanel.setRadioButtonList(radioButtonList);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        
        return ivjPositionDemandFaultResponseRadioButtonPanel;
    }

    /**
     * Return the PositionDemandFaultValueLbl property value.
     * @return JLabel
     */
    private JLabel getPositionDemandFaultValueLbl() {
        if (ivjPositionDemandFaultValueLbl == null) {
            try {
                ivjPositionDemandFaultValueLbl = new JLabel();
                // Same row, y 263, as the 0%/100% group placed at x 222.
                ivjPositionDemandFaultValueLbl.setBounds(17, 263, 190, 20);
                ivjPositionDemandFaultValueLbl.setName("PositionDemandFaultValueLbl");
                ivjPositionDemandFaultValueLbl.setText("Position Demand Fault Value:");
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        
        return ivjPositionDemandFaultValueLbl;
    }

    /**
     * Return the PositionDemandFaultValueRadioButtonGrp property value.
     * @return RadioButtonPanel
     */
    private RadioButtonPanel getPositionDemandFaultValueRadioButtonGrp() {
        if (ivjPositionDemandFaultValueRadioButtonGrp == null) {
            try {
                ivjPositionDemandFaultValueRadioButtonGrp = new RadioButtonPanel();
                ivjPositionDemandFaultValueRadioButtonGrp.setBounds(222, 263, 160, 22);
                ivjPositionDemandFaultValueRadioButtonGrp.setName("PositionDemandFaultValueRadioButtonGrp");
                // Takes a freshly built two-column GridLayout from the helper getter.
                ivjPositionDemandFaultValueRadioButtonGrp.setLayout(getPositionDemandFaultValueRadioButtonGrpGridLayout());
                // Listed in the same order as the controller's values 0 and 1 in initialize.
                String radioButtonList[] = {"0%", "100%"};
                ivjPositionDemandFaultValueRadioButtonGrp.setRadioButtonList(radioButtonList);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        
        return ivjPositionDemandFaultValueRadioButtonGrp;
    }

    /**
     * Return the PositionDemandFaultValueRadioButtonGrpGridLayout property value.
     * @return GridLayout
     */
    private GridLayout getPositionDemandFaultValueRadioButtonGrpGridLayout() {
        // Unlike the other getters, this one keeps the layout in a local variable and builds a new
        // one on each call; its only caller is the fault value group getter, which runs its build
        // once.
        GridLayout ivjPositionDemandFaultValueRadioButtonGrpGridLayout = null;
        try {
            ivjPositionDemandFaultValueRadioButtonGrpGridLayout = new GridLayout();
            // With the default row count of 1 still set, GridLayout ignores the column count and
            // derives columns from the number of children, so the buttons still lie in one row.
            ivjPositionDemandFaultValueRadioButtonGrpGridLayout.setColumns(2);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
        
        return ivjPositionDemandFaultValueRadioButtonGrpGridLayout;
    }

    /**
     * Return the PositionDemandPanel property value.
     * @return JPanel
     */
    private JPanel getPositionDemandPanel() {
        if (ivjPositionDemandPanel == null) {
            try {
                ivjPositionDemandPanel = new JPanel();
                ivjPositionDemandPanel.setName("PositionDemandPanel");
                ivjPositionDemandPanel.setOpaque(true);
                ivjPositionDemandPanel.setLayout(null);
                // Covers y 135 to 220, directly below the analog group.
                ivjPositionDemandPanel.setBounds(12, 135, 400, 85);
                getPositionDemandPanel().add(getTrackingErrorThresholdLbl(), getTrackingErrorThresholdLbl().getName());
                getPositionDemandPanel().add(getTrackingErrorThresholdTxt(), getTrackingErrorThresholdTxt().getName());
                getPositionDemandPanel().add(getPercentLbl(), getPercentLbl().getName());
                getPositionDemandPanel().add(getSecondsLbl(), getSecondsLbl().getName());
                getPositionDemandPanel().add(getTrackingErrorDelayTxt(), getTrackingErrorDelayTxt().getName());
                getPositionDemandPanel().add(getTrackingErrorDelayLbl(), getTrackingErrorDelayLbl().getName());
                getPositionDemandPanel().add(getSeparator2(), getSeparator2().getName());
                // Added without a name constraint, unlike its siblings; under the null layout the
                // outcome is the same, since placement comes from its bounds.
                ivjPositionDemandPanel.add(getPositionDemandSettingsLbl());
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        
        return ivjPositionDemandPanel;
    }

    /**
     * Return the PositionDemandSettingsLbl property value.
     * @return JLabel
     */
    private JLabel getPositionDemandSettingsLbl() {
        if (ivjPositionDemandSettingsLbl == null) {
            try {
                ivjPositionDemandSettingsLbl = new JLabel();
                // Spans x 5 to 218; Separator2 starts at x 225 so the rule follows this longer
                // heading.
                ivjPositionDemandSettingsLbl.setBounds(5, 2, 213, 16);
                ivjPositionDemandSettingsLbl.setName("PositionDemandSettingsLbl");
                ivjPositionDemandSettingsLbl.setText("Redundant Position Demand Settings");
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        
        return ivjPositionDemandSettingsLbl;
    }

    /**
     * Return the SecondsLbl property value.
     * @return JLabel
     */
    private JLabel getSecondsLbl() {
        if (ivjSecondsLbl == null) {
            try {
                ivjSecondsLbl = new JLabel();
                ivjSecondsLbl.setName("SecondsLbl");
                ivjSecondsLbl.setText("s");
                // Row y 57, beside the delay field, which ends at x 275.
                ivjSecondsLbl.setBounds(280, 57, 55, 14);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        
        return ivjSecondsLbl;
    }

    /**
     * Return the Separator1 property value.
     * @return JSeparator
     */
    private JSeparator getSeparator1() {
        if (ivjSeparator1 == null) {
            try {
                ivjSeparator1 = new JSeparator();
                ivjSeparator1.setName("Separator1");
                // Runs from x 103 to 397 inside the 400 pixel wide analog panel; at y 9 with
                // height 2 it centres on the 16 pixel heading that starts at y 2.
                ivjSeparator1.setBounds(103, 9, 294, 2);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        
        return ivjSeparator1;
    }

    /**
     * Return the Separator2 property value.
     * @return JSeparator
     */
    private JSeparator getSeparator2() {
        if (ivjSeparator2 == null) {
            try {
                ivjSeparator2 = new JSeparator();
                ivjSeparator2.setName("Separator2");
                // Runs from x 225 to 397 at y 10, after the longer heading of the redundant
                // settings group.
                ivjSeparator2.setBounds(225, 10, 172, 2);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        
        return ivjSeparator2;
    }

    /**
     * Return the TrackingErrorDelayLbl property value.
     * @return JLabel
     */
    private JLabel getTrackingErrorDelayLbl() {
        if (ivjTrackingErrorDelayLbl == null) {
            try {
                ivjTrackingErrorDelayLbl = new JLabel();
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
     * Return the TrackingErrorDelayTxt property value.
     * @return JTextField
     */
    private JTextField getTrackingErrorDelayTxt() {
        if (ivjTrackingErrorDelayTxt == null) {
            try {
                ivjTrackingErrorDelayTxt = new JTextField();
                ivjTrackingErrorDelayTxt.setName("TrackingErrorDelayTxt");
                // Same x 210 and y 54 as the 100% field, but inside the position demand panel.
                ivjTrackingErrorDelayTxt.setBounds(210, 54, 65, 20);
                ivjTrackingErrorDelayTxt.setHorizontalAlignment(4);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        
        return ivjTrackingErrorDelayTxt;
    }

    /**
     * Return the TrackingErrorThresholdLbl property value.
     * @return JLabel
     */
    private JLabel getTrackingErrorThresholdLbl() {
        if (ivjTrackingErrorThresholdLbl == null) {
            try {
                ivjTrackingErrorThresholdLbl = new JLabel();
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
     * Return the TrackingErrorThresholdTxt property value.
     * @return JTextField
     */
    private JTextField getTrackingErrorThresholdTxt() {
        if (ivjTrackingErrorThresholdTxt == null) {
            try {
                ivjTrackingErrorThresholdTxt = new JTextField();
                ivjTrackingErrorThresholdTxt.setName("TrackingErrorThresholdTxt");
                ivjTrackingErrorThresholdTxt.setBounds(210, 29, 65, 20);
                ivjTrackingErrorThresholdTxt.setHorizontalAlignment(4);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        
        return ivjTrackingErrorThresholdTxt;
    }

    /**
     * Called whenever the part throws an exception.
     * @param exception Throwable
     */
    private void handleException(Throwable exception) {
    }

    /**
     * Lays out the components and registers their controllers.
     */
    private void initialize() {
        try {
            setName("ConfigPositionDemandPanel");
            // Null layout: children keep the bounds their getters set, inside a 424 by 450 pixel
            // area.
            setLayout(null);
            setSize(424, 450);
            // The first getter call in each line triggers the lazy build of that component and its
            // children; the second call returns the cached instance to read its name.
            add(getAnalogPanel(), getAnalogPanel().getName());
            add(getPositionDemandPanel(), getPositionDemandPanel().getName());
            add(getPosDemandFaultLatchingChkBox(), getPosDemandFaultLatchingChkBox().getName());
            add(getPositionDemandFaultResponseLabel(), getPositionDemandFaultResponseLabel().getName());
            add(getPositionDemandFaultResponseRadioButtonPanel(), getPositionDemandFaultResponseRadioButtonPanel().getName());
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
        
        // Registered after the try block, so registration still runs if a layout step threw; each
        // controller ties one widget to a parameter path written as group._Field.
        addController(new CheckBoxController(getPosDemandFaultLatchingChkBox(), true), "_AlarmShutdownParams._PositionDemandFaultPersistence", false);
        // Text fields are passed with their caption label, their unit label and
        // Constants.TWO_DECIMAL_FORMAT; the 0% and 100% fields map to the two _ReadDemandParams mA
        // scaling entries.
        addController(new TextFieldController(getPositionDemand0Txt(), getPositionDemand0Lbl(), getmALbl1(), Constants.TWO_DECIMAL_FORMAT), "_ReadDemandParams._MaAt0PercentPositionDemand", false);
        addController(new TextFieldController(getPositionDemand100Txt(), getPositionDemand100Lbl(), getmALbl2(), Constants.TWO_DECIMAL_FORMAT), "_ReadDemandParams._MaAt100PercentPositionDemand", false);
        // Delay and threshold use the seconds and percent unit labels from the position demand
        // panel, both under _DemandParams.
        addController(new TextFieldController(getTrackingErrorDelayTxt(), getTrackingErrorDelayLbl(), getSecondsLbl(), Constants.TWO_DECIMAL_FORMAT), "_DemandParams._PositionDemandTrackingErrorDelay", false);
        addController(new TextFieldController(getTrackingErrorThresholdTxt(), getTrackingErrorThresholdLbl(), getPercentLbl(), Constants.TWO_DECIMAL_FORMAT), "_DemandParams._PositionDemandTrackingErrorThreshold", false);
        // The two value strings are listed in the same order as the Shutdown and Alarm labels; the
        // bound parameter is _DemandParams._PositionDemandRate.
        addController(new RadioButtonController(getPositionDemandFaultResponseRadioButtonPanel(),new String[]{"1.0","0.0"}), "_DemandParams._PositionDemandRate", false);
        // Values 0 and 1 are listed in the order of the 0% and 100% labels.
        addController(new RadioButtonController(getPositionDemandFaultValueRadioButtonGrp(), new String[]{"0","1"}), "_DemandAdditionalParams._PositionDemandFaultValue", false);
        // Added last, outside the try block and after controller registration; this is the row
        // that setControllerPositionDemandFaultValueEnable enables or disables.
        add(getPositionDemandFaultValueLbl());
        add(getPositionDemandFaultValueRadioButtonGrp());
    }

    /**
     * Requires a constructed panel, which has already built the fault response choice and
     * registered every controller; the order of the steps inside is what makes the enable logic
     * follow loaded values.
     */
    public void initializeControllers(Configuration configuration, ControllerWriteConstraintChangeListener constraintChangeListener) throws InterruptedException {
        // Attached before values are loaded below, so if loading changes the Shutdown/Alarm
        // selection, the fault value row follows it; calling this method again adds a second
        // listener.
        getPositionDemandFaultResponseRadioButtonPanel().addChangeListener(new RadioButtonListener());

        // Add this instance of the PanelWithControllers object as a ChangeListener to all controllers.  Get updates to the controller's value.
        addControllerValueChangeListener(configuration);
                
        // Add this instance of the PanelWithControllers object as a WriteConstaintChangeListener to all controllers.  Get changes to the controller's write capability.
        setControllerWriteConstraintChangeListener(constraintChangeListener);
        
        // This field is used by the controllers for default values and to populate the list.
        parametersAvailable(configuration.getParameterNamespace());
        
        
    }

    /**
     * Reads the field directly rather than through its getter, relying on the constructor having
     * built it; it casts child 0 to JRadioButton, the button for the first label, Shutdown.
     */
    public boolean PositionDemandFaultResponseShutdownSelected(){
        JRadioButton shutdownRadioButton = (JRadioButton)ivjPositionDemandFaultResponseRadioButtonPanel.getComponent(0);
        // Returns false when Alarm is chosen and also when no button is selected.
        return shutdownRadioButton.isSelected();
    }
    
    public void setControllerPositionDemandFaultValueEnable(){
        // With Shutdown selected, enable is false and the fault value label and group are
        // disabled; with Alarm selected, or neither selected, both are enabled.
        boolean enable = !PositionDemandFaultResponseShutdownSelected();
        getPositionDemandFaultValueLbl().setEnabled(enable);
        getPositionDemandFaultValueRadioButtonGrp().setEnabled(enable);
    }


    /**
     * Main entry point - starts the part when it is run as an application
     * 
     * @param args java.lang.String[]
     */
    public static void main(java.lang.String[] args) {
        try {
                        
            // Set the look and feel
            javax.swing.UIManager.setLookAndFeel(javax.swing.UIManager.getSystemLookAndFeelClassName());
            
            // Standalone preview: a frame holding a new PositionDemandAPrimaryPanel.
            javax.swing.JFrame frame = new javax.swing.JFrame();
            PositionDemandAPrimaryPanel aPositionDemandAPrimaryPanel;
            aPositionDemandAPrimaryPanel = new PositionDemandAPrimaryPanel();
            frame.setContentPane(aPositionDemandAPrimaryPanel);
            // The frame first takes the panel's size; the borders are added after the frame is
            // shown.
            frame.setSize(aPositionDemandAPrimaryPanel.getSize());
            // Closing the window exits the whole JVM.
            frame.addWindowListener(new java.awt.event.WindowAdapter() {
                public void windowClosing(java.awt.event.WindowEvent e) {
                    System.exit(0);
                };
            });
            frame.show();
            // Insets are known only once show has made the frame displayable; adding left+right
            // and top+bottom to the frame size leaves the content area at the panel's size.
            java.awt.Insets insets = frame.getInsets();
            frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top
                    + insets.bottom);
            frame.setVisible(true);
        } catch (Throwable exception) {
            // On any failure, a fixed message goes to standard error and the stack trace goes to
            // standard output.
            System.err.println("Exception occurred in main() of javax.swing.JPanel");
            exception.printStackTrace(System.out);
        }
    }

}
