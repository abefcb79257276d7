/*
 * Builds a Swing configuration panel with absolute positioning. It holds a fault-latching checkbox
 * and two radio button groups, one for fault response and one for fault value, and each is bound
 * through a controller to a configuration parameter name. Getters create the components lazily and
 * cache them in fields; the constructor's initialize call assembles them and registers the
 * controllers. After construction, initializeControllers must be called with a Configuration: it
 * attaches the listener that disables the fault value controls while "Shutdown" is selected, wires
 * value and write-constraint listeners, and then reports the available parameters. The main method
 * shows a panel in a frame so the UI can be run on its own.
 */
package com.valsalor.snowman.gui.configuration;

import com.valsalor.configuration.Configuration;
import com.valsalor.gui.PanelWithControllers;
import com.valsalor.gui.RadioButtonPanel;
import com.valsalor.gui.controllers.CheckBoxController;
import com.valsalor.gui.controllers.ControllerWriteConstraintChangeListener;
import com.valsalor.gui.controllers.RadioButtonController;

import java.awt.GridLayout;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * SPC5 Position Demand panel for Fieldbus-Only configurations.
 */
class Spc5PositionDemandFBOnlyPanel extends PanelWithControllers implements ConfigurationPanel {

/**
 * Container with a null layout, so each child's setBounds gives its absolute pixel position inside
 * this 400x140 box.
 */
private JPanel fieldbusPanel = null;
private JCheckBox posDemandFaultLatchingChkBox = null;
private JLabel positionDemandFaultResponseLabel = null;
/**
 * Holds the "Shutdown" and "Alarm" buttons, which the controller maps to "1.0" and "0.0".
 */
private RadioButtonPanel positionDemandFaultResponseRadioButtonPanel = null;
private JLabel positionDemandFaultValueLbl = null;
/**
 * Holds the "0%" and "100%" buttons, which the controller maps to "0" and "1".
 */
private RadioButtonPanel positionDemandFaultValueRadioButtonGrp = null;
private GridLayout positionDemandFaultValueRadioButtonGrpGridLayout = null;

/**
 * Registered on the fault response group by initializeControllers, so every change of that
 * selection recomputes whether the fault value row is enabled.
 */
class RadioButtonListener implements ChangeListener {
    /**
     * Updates the enable state of the fault value controls when the fault response changes.
     */
    @Override
    public void stateChanged(ChangeEvent e) {
        setControllerPositionDemandFaultValueEnable();
    }
}

/**
 * Builds the components and registers the controllers only; nothing is read from a configuration
 * until initializeControllers runs.
 */
public Spc5PositionDemandFBOnlyPanel() {
    initialize();
}

/**
 * Gets the fieldbusPanel property (javax.swing.JPanel) value.
 */
private JPanel getFieldbusPanel() {
    if (fieldbusPanel == null) {
        try {
            fieldbusPanel = new JPanel();
            fieldbusPanel.setName("FieldbusPanel");
            fieldbusPanel.setLayout(null);
            fieldbusPanel.setBounds(12, 28, 400, 140);
            // The field was assigned at the start of this block, so these nested getFieldbusPanel
            // calls return the same panel instead of recursing.
            this.getFieldbusPanel().add(getPosDemandFaultLatchingChkBox(), getPosDemandFaultLatchingChkBox().getName());
            this.getFieldbusPanel().add(getPositionDemandFaultResponseLabel(), getPositionDemandFaultResponseLabel().getName());
            this.getFieldbusPanel().add(getPositionDemandFaultResponseRadioButtonPanel(), getPositionDemandFaultResponseRadioButtonPanel().getName());
            this.getFieldbusPanel().add(getPositionDemandFaultValueRadioButtonGrp(), getPositionDemandFaultValueRadioButtonGrp().getName());
            this.getFieldbusPanel().add(getPositionDemandFaultValueLbl(), getPositionDemandFaultValueLbl().getName());
        } catch (java.lang.Throwable exception) {
            // handleException has an empty body, so a failure here is discarded and the getter
            // returns whatever was assigned before the failure.
            handleException(exception);
        }
    }
    return fieldbusPanel;
}

/**
 * Gets the posDemandFaultLatchingChkBox property (javax.swing.JCheckBox) value.
 */
private JCheckBox getPosDemandFaultLatchingChkBox() {
    if (posDemandFaultLatchingChkBox == null) {
        try {
            posDemandFaultLatchingChkBox = new JCheckBox();
            posDemandFaultLatchingChkBox.setName("PosDemandFaultLatchingChkBox");
            posDemandFaultLatchingChkBox.setSelected(true);
            posDemandFaultLatchingChkBox.setText("Latch position demand faults");
            // A y of 82 places the checkbox below the response row (y 32) and the value row (y
            // 57).
            posDemandFaultLatchingChkBox.setBounds(12, 82, 211, 14);
        } catch (java.lang.Throwable exception) {
            handleException(exception);
        }
    }
    return posDemandFaultLatchingChkBox;
}

/**
 * Gets the positionDemandFaultResponseLabel property (java.swing.JLabel)
 * value.
 */
private JLabel getPositionDemandFaultResponseLabel() {
    if (positionDemandFaultResponseLabel == null) {
        try {
            positionDemandFaultResponseLabel = new JLabel();
            positionDemandFaultResponseLabel.setName("PositionDemandFaultResponseLabel");
            positionDemandFaultResponseLabel.setText("Position Demand Fault Response:");
            positionDemandFaultResponseLabel.setBounds(12, 32, 190, 20);
        } catch (java.lang.Throwable exception) {
            handleException(exception);
        }
    }
    return positionDemandFaultResponseLabel;
}

/**
 * Gets the positionDemandFaultResponseRadioButtonPanel property (RadioButtonPanel)
 * value.
 */
private RadioButtonPanel getPositionDemandFaultResponseRadioButtonPanel() {
    if (positionDemandFaultResponseRadioButtonPanel == null) {
        try {
            positionDemandFaultResponseRadioButtonPanel = new RadioButtonPanel();
            positionDemandFaultResponseRadioButtonPanel.setName("PositionDemandFaultResponseRadioButtonPanel");
            // With the default single row, the two buttons split the 160-pixel width into equal
            // cells.
            positionDemandFaultResponseRadioButtonPanel.setLayout(new GridLayout());
            positionDemandFaultResponseRadioButtonPanel.setBounds(214, 32, 160, 20);
            // Order matters: index 0, "Shutdown", is the component read by
            // PositionDemandFaultResponseShutdownSelected and is the one paired with "1.0" in
            // initialize.
            String [] radioButtonList = {"Shutdown", "Alarm"};
            positionDemandFaultResponseRadioButtonPanel.setRadioButtonList(radioButtonList);
        } catch (Throwable exception) {
            handleException(exception);
        }
    }
    return positionDemandFaultResponseRadioButtonPanel;
}

/**
 * Gets the positionDemandFaultValueLbl property (java.swing.JLabel)
 * value.
 */
private JLabel getPositionDemandFaultValueLbl() {
    if (positionDemandFaultValueLbl == null) {
        try {
            positionDemandFaultValueLbl = new JLabel();
            positionDemandFaultValueLbl.setName("PositionDemandFaultValueLbl");
            positionDemandFaultValueLbl.setText("Position Demand Fault Value:");
            positionDemandFaultValueLbl.setBounds(12, 57, 190, 20);
        } catch (Throwable exception) {
            handleException(exception);
        }
    }
    return positionDemandFaultValueLbl;
}

/**
 * Gets the positionDemandFaultValueRadioButtonGrp property (RadioButtonPanel)
 * value.
 */
private RadioButtonPanel getPositionDemandFaultValueRadioButtonGrp() {
    if (positionDemandFaultValueRadioButtonGrp == null) {
        try {
            positionDemandFaultValueRadioButtonGrp = new RadioButtonPanel();
            positionDemandFaultValueRadioButtonGrp.setName("PositionDemandFaultValueRadioButtonGrp");
            positionDemandFaultValueRadioButtonGrp.setLayout(getPositionDemandFaultValueRadioButtonGrpGridLayout());
            positionDemandFaultValueRadioButtonGrp.setBounds(214, 57, 160, 22);
            // "0%" sits at index 0 and maps to controller value "0"; "100%" maps to "1".
            String [] radioButtonList = {"0%", "100%"};
            positionDemandFaultValueRadioButtonGrp.setRadioButtonList(radioButtonList);
        } catch (Throwable exception) {
            handleException(exception);
        }
    }
    return positionDemandFaultValueRadioButtonGrp;
}

/**
 * Return the GridLayout property
 * @return java.awt.GridLayout
 */
private GridLayout getPositionDemandFaultValueRadioButtonGrpGridLayout() {
    // A new GridLayout is built on each call rather than cached. Rows stay at the default of one,
    // and with a nonzero row count GridLayout derives the columns from the component count, so the
    // two buttons sit side by side.
    GridLayout gridLayout = null;
    try {
        gridLayout = new java.awt.GridLayout();
        gridLayout.setColumns(2);
    } catch (Throwable exception) {
        handleException(exception);
    }
    return gridLayout;
}
/**
 * Called whenever the part throws an exception.
 * @param exception java.lang.Throwable
 */
private void handleException(Throwable exception) {
}

/**
 * Builds the panel and registers its controllers.
 */
private void initialize() {
    try {
        // The null layout makes the fieldbus panel's bounds (12, 28) absolute within this 424x450
        // panel.
        setName("ConfigPositionDemandPanel");
        setLayout(null);
        setSize(424, 450);
        // The name string is passed as a layout constraint, and a null layout manager ignores it.
        add(getFieldbusPanel(), getFieldbusPanel().getName());
    } catch (java.lang.Throwable exception) {
        handleException(exception);
    }
    // Controllers are registered outside the try block, so registration still runs if building the
    // layout threw and the exception was discarded.
    addController(new CheckBoxController(getPosDemandFaultLatchingChkBox(), true), 
            "_AlarmShutdownParams._PositionDemandFaultPersistence", false);
    // Selecting Shutdown (index 0) writes "1.0" to _DemandParams._PositionDemandRate, and
    // selecting Alarm writes "0.0".
    addController(new RadioButtonController(getPositionDemandFaultResponseRadioButtonPanel(), new String[] { "1.0", "0.0" }), "_DemandParams._PositionDemandRate", false);
    // Selecting 0% writes "0" to _DemandAdditionalParams._PositionDemandFaultValue, and selecting
    // 100% writes "1".
    addController(new RadioButtonController(getPositionDemandFaultValueRadioButtonGrp(), new String [] { "0", "1" }), "_DemandAdditionalParams._PositionDemandFaultValue", false);
}

/**
 * Initializes the controllers.
 * @param configuration Configuration
 * @param controllerWriteConstraintChangeListener ControllerWriteConstraintChangeListener
 */
@Override
public void initializeControllers(Configuration configuration,
                                  ControllerWriteConstraintChangeListener controllerWriteConstraintChangeListener)
    throws InterruptedException {
    // The listener is attached before values are gathered, so any selection change made while the
    // controllers receive values also updates the fault value enables.
    getPositionDemandFaultResponseRadioButtonPanel().addChangeListener(new RadioButtonListener());
    addControllerValueChangeListener(configuration);  // gather parameter values that match controllers
    setControllerWriteConstraintChangeListener(controllerWriteConstraintChangeListener);  //uses parameter values to set write access on controllers
    parametersAvailable(configuration.getParameterNamespace());  // set enables
}

/**
 * @return true if the "Shutdown" fault response is selected
 */
public boolean PositionDemandFaultResponseShutdownSelected() {
    // This reads the field directly rather than through the getter, and it relies on
    // setRadioButtonList adding the "Shutdown" button as the first child.
    JRadioButton shutdownRadioButton = (JRadioButton)positionDemandFaultResponseRadioButtonPanel.getComponent(0);  //See RadioButtonPanel.setRadioButtonList()
    return shutdownRadioButton.isSelected();
}

/**
 * Enables the fault value controls only when the fault response is not "Shutdown".
 */
public void setControllerPositionDemandFaultValueEnable() {
    // If Shutdown is selected, enable is false and the fault value label and group are greyed out;
    // if Alarm is selected, enable is true.
    boolean enable = !PositionDemandFaultResponseShutdownSelected();
    getPositionDemandFaultValueLbl().setEnabled(enable);
    getPositionDemandFaultValueRadioButtonGrp().setEnabled(enable);
}

/**
 * Main entrypoint - starts the part when it is run as an application
 * @param args java.lang.String[]
 */
static public void main(String args[]) {
    try {
        // The system look and feel is applied before any frame is created, so the components pick
        // it up.
        javax.swing.UIManager.setLookAndFeel(javax.swing.UIManager.getSystemLookAndFeelClassName());
        javax.swing.JFrame frame = new javax.swing.JFrame();
        PositionDemandFBOnlyPanel positionDemandPanel = new PositionDemandFBOnlyPanel();
        frame.setContentPane(positionDemandPanel);
        // The frame starts at the panel's own size, which leaves no room yet for the window
        // borders.
        frame.setSize(positionDemandPanel.getSize());
        frame.addWindowListener(new java.awt.event.WindowAdapter() {
            @Override
            public void windowClosing(java.awt.event.WindowEvent e) {
                // Closing the window ends the whole JVM, since this frame is the only UI in
                // standalone mode.
                System.exit(0);
            };
        });
        frame.show();
        // Insets are only known once the frame is shown. For example, with top insets of 30 and 8
        // on each other side, the frame grows by 16 in width and 38 in height, so the full panel
        // fits inside the borders.
        java.awt.Insets insets = frame.getInsets();
        frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
        frame.setVisible(true);
    } catch (Throwable exception) {
        System.err.println("Exception occurred in main() of javax.swing.JPanel");
        exception.printStackTrace(System.out);
    }
}

}
