/*
 * Builds a configuration panel with one group of position demand fault controls, a latching check
 * box and a two-choice fault response selector, and binds each control to a named configuration
 * parameter. The constructor runs initialize, which places the lazily built group and registers
 * one controller per control. initializeControllers must be called later with a Configuration to
 * connect those controllers to its values and write constraints. A main method opens a standalone
 * window for viewing.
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
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

@SuppressWarnings("serial")
class Spc2PositionDemandFBOnlyPanel extends PanelWithControllers implements ConfigurationPanel {

    /**
     * Created once by getFieldbusPanel; the three child controls are added to it rather than to
     * this panel.
     */
    private JPanel                 fieldbusPanel                           = null;

    private JCheckBox              posDemandFaultLatchingChkBox            = null;

    private JLabel                 positionDemandFaultResponseLabel        = null;

    private RadioButtonPanel       positionDemandFaultResponseRadioButtonPanel = null;

    public Spc2PositionDemandFBOnlyPanel() {
        super();
        initialize();
    }

    /**
     * Lazily builds the group container with a null layout, so each child relies on the absolute
     * bounds set in its own getter. The getFieldbusPanel calls inside do not recurse, because the
     * field is assigned before them.
     */
    private JPanel getFieldbusPanel() {
        if (fieldbusPanel == null) {
            try {               
                fieldbusPanel= new JPanel();
                fieldbusPanel.setName("FieldbusPanel");
                fieldbusPanel.setLayout(null);
                fieldbusPanel.setBounds(12, 28, 400, 140);
                getFieldbusPanel().add(getPosDemandFaultLatchingChkBox(), getPosDemandFaultLatchingChkBox().getName());
                getFieldbusPanel().add(getPositionDemandFaultResponseLabel(), getPositionDemandFaultResponseLabel().getName());
                getFieldbusPanel().add(getPositionDemandFaultResponseRadioButtonPanel(), getPositionDemandFaultResponseRadioButtonPanel().getName());
                
            } catch (Throwable throwable) {
                handleException(throwable);
            }
        }

        return fieldbusPanel;
    }

    /**
     * This method initializes posDemandFaultLatchingChkBox
     * 
     * @return JCheckBox
     */

    private JCheckBox getPosDemandFaultLatchingChkBox() {
        if (posDemandFaultLatchingChkBox == null) {
            try {
                posDemandFaultLatchingChkBox = new JCheckBox();
                posDemandFaultLatchingChkBox.setName("PosDemandFaultLatchingChkBox");
                // Starts checked; the controller registered in initialize ties its state to the
                // persistence parameter.
                posDemandFaultLatchingChkBox.setSelected(true);
                posDemandFaultLatchingChkBox.setText("Latch position demand faults");
                posDemandFaultLatchingChkBox.setBounds(12, 57, 211, 14);
            } catch (Throwable throwable) {
                handleException(throwable);
            }
        }

        return posDemandFaultLatchingChkBox;
    }

    /**
     * Built once like the other getters; later calls return the same instance.
     */
    private JLabel getPositionDemandFaultResponseLabel() {
        if (positionDemandFaultResponseLabel == null) {
            try {
                positionDemandFaultResponseLabel= new JLabel();
                positionDemandFaultResponseLabel.setName("PositionDemandFaultResponseLabel");
                positionDemandFaultResponseLabel.setText("Position Demand Fault Response:");
                positionDemandFaultResponseLabel.setBounds(12, 32, 190, 16);
            } catch (Throwable throwable) {
                handleException(throwable);
            }
        }

        return positionDemandFaultResponseLabel;
    }

    /**
     * Places the choices at x 214, right of the label that ends at x 202, in a single GridLayout
     * row where the buttons share the 160 pixel width equally.
     */
    private RadioButtonPanel getPositionDemandFaultResponseRadioButtonPanel()
    {
        if (positionDemandFaultResponseRadioButtonPanel == null) {
            try {
                positionDemandFaultResponseRadioButtonPanel = new RadioButtonPanel();
                positionDemandFaultResponseRadioButtonPanel.setName("PositionDemandFaultResponseRadioButtonPanel");
                positionDemandFaultResponseRadioButtonPanel.setLayout(new GridLayout());
                positionDemandFaultResponseRadioButtonPanel.setBounds(214, 30, 160, 20);
                // Button order matters, because initialize lists the matching configuration values
                // in the same order.
                String[] radioButtonList = { "Shutdown", "Alarm" };
                positionDemandFaultResponseRadioButtonPanel.setRadioButtonList(radioButtonList);
            } catch (Throwable throwable) {
                handleException(throwable);
            }
        }
        
        return positionDemandFaultResponseRadioButtonPanel;
    }

    private void handleException(Throwable throwable) {
    }

    /**
     * Lays out the panel and binds its controls to configuration parameters
     */
    private void initialize() {
        try {
            setName("ConfigPositionDemandPanel");
            // With a null layout, the 424 by 450 size and all child bounds stay fixed, and
            // resizing does not reflow them.
            setLayout(null);
            setSize(424, 450);
            add(getFieldbusPanel(), getFieldbusPanel().getName());
        } catch (Throwable throwable) {
            handleException(throwable);
        }
        
        // The check box is bound to the position demand fault persistence parameter.
        addController(new CheckBoxController(getPosDemandFaultLatchingChkBox(), true), "_AlarmShutdownParams._PositionDemandFaultPersistence", false);
        // Shutdown pairs with 1.0 and Alarm with 0.0, matched by position against the labels set
        // in getPositionDemandFaultResponseRadioButtonPanel.
        addController(new RadioButtonController(getPositionDemandFaultResponseRadioButtonPanel(), 
                new String[] { "1.0", "0.0" }), "_DemandParams._PositionDemandRate", false);
    }
    
    /**
     * Value changes are routed to the configuration and write constraint changes to the listener.
     * Both are attached before parametersAvailable runs for the configuration's namespace.
     */
    @Override
    public void initializeControllers(Configuration configuration, ControllerWriteConstraintChangeListener listener)
    throws InterruptedException {
        addControllerValueChangeListener(configuration);
        setControllerWriteConstraintChangeListener(listener);
        parametersAvailable(configuration.getParameterNamespace());
    }

    public static void main(java.lang.String[] args) {
        try {
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
            JFrame frame = new javax.swing.JFrame();
            PositionDemandFBOnlyPanel aPositionDemandFBOnlyPanel = new PositionDemandFBOnlyPanel();
            frame.setContentPane(aPositionDemandFBOnlyPanel);
            frame.setSize(aPositionDemandFBOnlyPanel.getSize());
            frame.addWindowListener(new java.awt.event.WindowAdapter() {
                public void windowClosing(java.awt.event.WindowEvent e) {
                    System.exit(0);
                };
            });
            // The frame is shown before its insets are read, because insets are generally known
            // only once the frame is displayable. The size then grows by the insets so the content
            // area matches the panel. For example, 424 by 450 with insets 8, 8, 31 and 8 becomes
            // 440 by 489.
            frame.show();
            java.awt.Insets insets = frame.getInsets();
            frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
            frame.setVisible(true);
        } catch (Throwable exception) {
            // Any failure while building the window is printed instead of rethrown.
            System.err
                    .println("Exception occurred in main() of javax.swing.JPanel");
            exception.printStackTrace(System.out);
        }
    }

}
