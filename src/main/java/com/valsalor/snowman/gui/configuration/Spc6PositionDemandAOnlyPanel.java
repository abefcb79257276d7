/*
 * Builds a Swing panel for the analog position-demand settings: the milliamp values for 0% and
 * 100% demand, the fault response and fault value, a fault-latching option and a CANopen-alarm
 * option. Each component is created lazily by its own getter and cached in a field, and the analog
 * panel's getter pulls in every other component, so calling it once builds the whole tree. The
 * constructor adds that tree and registers one controller per configuration parameter name.
 * initializeControllers must then be called with a Configuration to connect those controllers and
 * to attach the listener that enables the fault-value row only while the response is not Shutdown.
 * A main method shows the panel alone in a frame.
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
 * A PanelWithControllers, so controllers registered with addController are later linked to a
 * Configuration through the inherited listener and parametersAvailable calls; ConfigurationPanel
 * supplies the initializeControllers entry point.
 */
class Spc6PositionDemandAOnlyPanel extends PanelWithControllers implements ConfigurationPanel
{
    /**
     * Each ivj component field stays null until its getter first runs; the getters test for null,
     * so every later call returns the same instance that was added to the panel and bound to a
     * controller.
     */
    private JPanel ivjAnalogPanel = null;
    private JLabel ivjmALbl1 = null;
    private JLabel ivjmALbl2 = null;
    private JLabel ivjPositionDemand0Lbl = null;
    private JTextField ivjPositionDemand0Txt = null;
    private JLabel ivjPositionDemand100Lbl = null;
    private JTextField ivjPositionDemand100Txt = null;
    private JCheckBox ivjPosDemandFaultLatchingChkBox = null;
    private JCheckBox ivjFieldbusAlarmChkBox = null;
    private JLabel ivjPositionDemandFaultResponseLabel = null;
    private RadioButtonPanel ivjPositionDemandFaultResponseRadioButtonPanel = null;
    private JLabel ivjPositionDemandFaultValueLbl = null;
    private RadioButtonPanel ivjPositionDemandFaultValueRadioButtonGrp = null;
    private GridLayout ivjPositionDemandFaultValueRadioButtonGrpGridLayout = null;

    /**
     * Spc6PositionDemandAOnlyPanel constructor.
     */
    public Spc6PositionDemandAOnlyPanel() 
    {
        // Builds the components and registers the controllers, but nothing is tied to a
        // Configuration until initializeControllers is called.
        initialize();
    }

    /**
     * Return the AnalogPanel property value.
     * @return javax.swing.JPanel
     */
    private JPanel getAnalogPanel() 
    {
        // Lazy creation: the body runs only on the first call.
        if(ivjAnalogPanel == null) 
        {
            try
            {
                ivjAnalogPanel = new javax.swing.JPanel();
                ivjAnalogPanel.setName("AnalogPanel");
                // A null layout means every child is placed only by the absolute bounds its getter
                // sets, all inside this 400 by 220 area.
                ivjAnalogPanel.setLayout(null);
                ivjAnalogPanel.setBounds(12, 28, 400, 220);
                // Calling getAnalogPanel() again here does not recurse, because the field was
                // assigned above and the null check now returns it at once; the component's name
                // is passed as the add constraint.
                getAnalogPanel().add(getPositionDemand0Lbl(), getPositionDemand0Lbl().getName());
                getAnalogPanel().add(getPositionDemand100Lbl(), getPositionDemand100Lbl().getName());
                getAnalogPanel().add(getmALbl1(), getmALbl1().getName());
                getAnalogPanel().add(getPositionDemand0Txt(), getPositionDemand0Txt().getName());
                getAnalogPanel().add(getmALbl2(), getmALbl2().getName());
                getAnalogPanel().add(getPositionDemand100Txt(), getPositionDemand100Txt().getName());
                getAnalogPanel().add(getPosDemandFaultLatchingChkBox(), getPosDemandFaultLatchingChkBox().getName());
                getAnalogPanel().add(getFieldbusAlarmChkBox(), getFieldbusAlarmChkBox().getName());
                getAnalogPanel().add(getPositionDemandFaultResponseLabel(), getPositionDemandFaultResponseLabel().getName());
                getAnalogPanel().add(getPositionDemandFaultResponseRadioButtonPanel(), getPositionDemandFaultResponseRadioButtonPanel().getName());
                getAnalogPanel().add(getPositionDemandFaultValueRadioButtonGrp(), getPositionDemandFaultValueRadioButtonGrp().getName());
                getAnalogPanel().add(getPositionDemandFaultValueLbl(), getPositionDemandFaultValueLbl().getName());
            }
            catch(Throwable ivjExc) 
            { 
                // handleException has an empty body, so a failure stops construction silently and
                // whatever was assigned so far is returned.
                handleException(ivjExc);
            }
        }

        return ivjAnalogPanel;
    }

    /**
     * Return the CAN bus alarm CheckBox property value.
     * @return javax.swing.JCheckBox
     */
    private javax.swing.JCheckBox getFieldbusAlarmChkBox() 
    {
        if(ivjFieldbusAlarmChkBox == null) 
        {
            try
            {
                ivjFieldbusAlarmChkBox = new javax.swing.JCheckBox();
                ivjFieldbusAlarmChkBox.setName("FieldbusAlarmChkBox");
                // Starts checked; this is only the widget's initial state before its controller is
                // connected.
                ivjFieldbusAlarmChkBox.setSelected(true);
                ivjFieldbusAlarmChkBox.setText("CANopen Errors Should Cause an Alarm");
                // The rows sit 25 pixels apart (y = 32, 57, 82, 107, 132, 157), so this alarm box
                // is the sixth and last row, under the latching box.
                ivjFieldbusAlarmChkBox.setBounds(8, 157, 304, 20);
            } 
            catch(Throwable ivjExc) 
            { 
                handleException(ivjExc);
            }
        }

        return ivjFieldbusAlarmChkBox;
    }

    /**
     * Return the mALbl1 property value.
     * @return javax.swing.JLabel
     */
    private javax.swing.JLabel getmALbl1() 
    {
        if(ivjmALbl1 == null) 
        {
            try
            {
                ivjmALbl1 = new javax.swing.JLabel();
                ivjmALbl1.setName("mALbl1");
                ivjmALbl1.setText("mA");
                // Placed at x = 280, just right of the text field, which starts at 210 and is 65
                // wide, ending at 275.
                ivjmALbl1.setBounds(280, 32, 24, 14);
            } 
            catch(Throwable ivjExc) 
            { 
                handleException(ivjExc);
            }
        }

        return ivjmALbl1;
    }

    /**
     * Return the mALbl2 property value.
     * @return javax.swing.JLabel
     */
    private javax.swing.JLabel getmALbl2() 
    {
        if(ivjmALbl2 == null) 
        {
            try
            {
                ivjmALbl2 = new javax.swing.JLabel();
                ivjmALbl2.setName("mALbl2");
                ivjmALbl2.setText("mA");
                // Same column as the first mA label, on the 100% row at y = 57.
                ivjmALbl2.setBounds(280, 57, 24, 14);
            } 
            catch(Throwable ivjExc) 
            { 
                handleException(ivjExc);
            }
        }

        return ivjmALbl2;
    }

    /**
     * Return the PosDemandFaultLatching CheckBox property value.
     * @return javax.swing.JCheckBox
     */
    private javax.swing.JCheckBox getPosDemandFaultLatchingChkBox() 
    {
        if(ivjPosDemandFaultLatchingChkBox == null) 
        {
            try
            {
                ivjPosDemandFaultLatchingChkBox = new javax.swing.JCheckBox();
                ivjPosDemandFaultLatchingChkBox.setName("PosDemandFaultLatchingChkBox");
                // Starts checked, like the CANopen box; its controller is created with an extra
                // true argument that the CANopen box's controller does not get.
                ivjPosDemandFaultLatchingChkBox.setSelected(true);
                ivjPosDemandFaultLatchingChkBox.setText("Latch position demand faults");
                ivjPosDemandFaultLatchingChkBox.setBounds(8, 132, 198, 20);
            } 
            catch(Throwable ivjExc) 
            { 
                handleException(ivjExc);
            }
        }

        return ivjPosDemandFaultLatchingChkBox;
    }

    /**
     * Return the PositionDemand0Lbl property value.
     * @return javax.swing.JLabel
     */
    private javax.swing.JLabel getPositionDemand0Lbl() 
    {
        if(ivjPositionDemand0Lbl == null) 
        {
            try
            {
                ivjPositionDemand0Lbl = new javax.swing.JLabel();
                ivjPositionDemand0Lbl.setName("PositionDemand0Lbl");
                ivjPositionDemand0Lbl.setText("0% Position Demand:");
                // Left-hand labels share x = 8, and the inputs share x = 210, which keeps each
                // label and its input on one row.
                ivjPositionDemand0Lbl.setBounds(8, 32, 129, 20);
            } 
            catch(Throwable ivjExc) 
            { 
                handleException(ivjExc);
            }
        }

        return ivjPositionDemand0Lbl;
    }

    /**
     * Return the PositionDemand0Txt property value.
     * @return javax.swing.JTextField
     */
    private javax.swing.JTextField getPositionDemand0Txt() 
    {
        if(ivjPositionDemand0Txt == null) 
        {
            try
            {
                ivjPositionDemand0Txt = new javax.swing.JTextField();
                ivjPositionDemand0Txt.setName("PositionDemand0Txt");
                ivjPositionDemand0Txt.setBounds(210, 29, 65, 20);
                // Right-aligned so entered numbers line up against the mA unit label beside them.
                ivjPositionDemand0Txt.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
            } 
            catch(Throwable ivjExc) 
            { 
                handleException(ivjExc);
            }
        }

        return ivjPositionDemand0Txt;
    }

    /**
     * Return the PositionDemand100Lbl property value.
     * @return javax.swing.JLabel
     */
    private javax.swing.JLabel getPositionDemand100Lbl() 
    {
        if(ivjPositionDemand100Lbl == null) 
        {
            try
            {
                ivjPositionDemand100Lbl = new javax.swing.JLabel();
                ivjPositionDemand100Lbl.setName("PositionDemand100Lbl");
                ivjPositionDemand100Lbl.setText("100% Position Demand:");
                ivjPositionDemand100Lbl.setBounds(8, 57, 142, 20);
            } 
            catch(Throwable ivjExc) 
            { 
                handleException(ivjExc);
            }
        }

        return ivjPositionDemand100Lbl;
    }

    /**
     * Return the PositionDemand100Txt property value.
     * @return javax.swing.JTextField
     */
    private javax.swing.JTextField getPositionDemand100Txt() 
    {
        if(ivjPositionDemand100Txt == null) 
        {
            try
            {
                ivjPositionDemand100Txt = new javax.swing.JTextField();
                ivjPositionDemand100Txt.setName("PositionDemand100Txt");
                ivjPositionDemand100Txt.setBounds(210, 57, 65, 20);
                ivjPositionDemand100Txt.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
            } 
            catch(Throwable ivjExc) 
            { 
                handleException(ivjExc);
            }
        }

        return ivjPositionDemand100Txt;
    }

    /**
     * Return the PositionDemandFaultResponseLabel property value.
     * @return javax.swing.JLabel
     */
    private javax.swing.JLabel getPositionDemandFaultResponseLabel() 
    {
        if(ivjPositionDemandFaultResponseLabel == null) 
        {
            try
            {
                ivjPositionDemandFaultResponseLabel = new javax.swing.JLabel();
                ivjPositionDemandFaultResponseLabel.setName("PositionDemandFaultResponseLabel");
                ivjPositionDemandFaultResponseLabel.setText("Position Demand Fault Response:");
                ivjPositionDemandFaultResponseLabel.setBounds(8, 82, 195, 20);
            } 
            catch(Throwable ivjExc) 
            { 
                handleException(ivjExc);
            }
        }

        return ivjPositionDemandFaultResponseLabel;
    }

    /**
     * Return the PositionDemandFaultResponseRadioButtonPanel property value.
     * @return RadioButtonPanel
     */
    private RadioButtonPanel getPositionDemandFaultResponseRadioButtonPanel() 
    {
        if(ivjPositionDemandFaultResponseRadioButtonPanel == null) 
        {
            try
            {
                ivjPositionDemandFaultResponseRadioButtonPanel = new RadioButtonPanel();
                ivjPositionDemandFaultResponseRadioButtonPanel.setName("PositionDemandFaultResponseRadioButtonPanel");
                // A default GridLayout puts all children in one row, so the two choices share the
                // 160 pixel width side by side.
                ivjPositionDemandFaultResponseRadioButtonPanel.setLayout(new java.awt.GridLayout());
                ivjPositionDemandFaultResponseRadioButtonPanel.setBounds(210, 82, 160, 20);
                // The order matters: index 0 is "Shutdown", which
                // PositionDemandFaultResponseShutdownSelected reads as child 0, and the
                // controller's values {"1.0", "0.0"} are listed in this same order.
                String [] ivjLocal73radioButtonList = {"Shutdown", "Alarm"};
                ivjPositionDemandFaultResponseRadioButtonPanel.setRadioButtonList(ivjLocal73radioButtonList);
            } 
            catch(Throwable ivjExc) 
            { 
                handleException(ivjExc);
            }
        }

        return ivjPositionDemandFaultResponseRadioButtonPanel;
    }

    /**
     * Return the PositionDemandFaultValueLbl property value.
     * @return javax.swing.JLabel
     */
    private javax.swing.JLabel getPositionDemandFaultValueLbl() 
    {
        if(ivjPositionDemandFaultValueLbl == null) 
        {
            try
            {
                ivjPositionDemandFaultValueLbl = new javax.swing.JLabel();
                ivjPositionDemandFaultValueLbl.setName("PositionDemandFaultValueLbl");
                ivjPositionDemandFaultValueLbl.setText("Position Demand Fault Value:");
                ivjPositionDemandFaultValueLbl.setBounds(8, 107, 190, 20);
            } 
            catch(Throwable ivjExc) 
            { 
                handleException(ivjExc);
            }
        }

        return ivjPositionDemandFaultValueLbl;
    }

    /**
     * Return the PositionDemandFaultValueRadioButtonGrp property value.
     * @return RadioButtonPanel
     */
    private RadioButtonPanel getPositionDemandFaultValueRadioButtonGrp() 
    {
        if(ivjPositionDemandFaultValueRadioButtonGrp == null) 
        {
            try
            {
                ivjPositionDemandFaultValueRadioButtonGrp = new RadioButtonPanel();
                ivjPositionDemandFaultValueRadioButtonGrp.setName("PositionDemandFaultValueRadioButtonGrp");
                // Takes its layout from the getter below, which gives a one-row grid with two
                // columns.
                ivjPositionDemandFaultValueRadioButtonGrp.setLayout(getPositionDemandFaultValueRadioButtonGrpGridLayout());
                ivjPositionDemandFaultValueRadioButtonGrp.setBounds(210, 107, 160, 20);
                // Labels listed in the same order as the controller values {"0", "1"} registered
                // in initialize.
                String [] ivjLocal61radioButtonList = {"0%", "100%"};
                ivjPositionDemandFaultValueRadioButtonGrp.setRadioButtonList(ivjLocal61radioButtonList);
            } 
            catch(Throwable ivjExc) 
            { 
                handleException(ivjExc);
            }
        }

        return ivjPositionDemandFaultValueRadioButtonGrp;
    }

    /**
     * Return the PositionDemandFaultValueRadioButtonGrpGridLayout property value.
     * @return java.awt.GridLayout
     */
    private java.awt.GridLayout getPositionDemandFaultValueRadioButtonGrpGridLayout() 
    {
    	// Builds a new GridLayout on each call rather than caching one; in this class it is called
    	// only from the fault-value group getter.
    	java.awt.GridLayout ivjPositionDemandFaultValueRadioButtonGrpGridLayout = null;
        try
        {
            ivjPositionDemandFaultValueRadioButtonGrpGridLayout = new java.awt.GridLayout();
            // Two columns for the two choices "0%" and "100%"; the row count keeps its default of
            // one.
            ivjPositionDemandFaultValueRadioButtonGrpGridLayout.setColumns(2);
        } 
        catch(Throwable ivjExc) 
        { 
            handleException(ivjExc);
        }

        return ivjPositionDemandFaultValueRadioButtonGrpGridLayout;
    }

    /**
     * Called whenever the part throws an exception; the exception is ignored.
     * @param exception Throwable
     */
    private void handleException(Throwable exception) 
    {
    }

    /**
     * Initializes connections
     */
    private void initialize() 
    {
        // The component tree must be built and added first; the addController calls below then
        // reuse the same cached widgets through the getters. Six controllers are registered, each
        // binding one widget to a dotted configuration parameter name with false as the third
        // argument: two check boxes, two text fields formatted with Constants.TWO_DECIMAL_FORMAT
        // (each also given its label and mA label), and two radio groups whose value arrays follow
        // their button order.
        try
        {
            // The panel keeps a null layout at 424 by 450; main sizes its frame from this size.
            setName("ConfigPositionDemandPanel");
            setLayout(null);
            setSize(424, 450);
            add(getAnalogPanel(), getAnalogPanel().getName());
        } 
        catch(Throwable ivjExc) 
        { 
            // Failures are ignored as in the getters, and the controller registration below still
            // runs.
            handleException(ivjExc); 
        }

        // ---------------------------------------------------------------------------------
        // Add the controllers for the configuration database elements.
        // ---------------------------------------------------------------------------------

        // _AlarmShutdownParams._PositionDemandFaultPersistence ("Latch position demand faults" check box)
        addController(
            new CheckBoxController(getPosDemandFaultLatchingChkBox(), true),
            "_AlarmShutdownParams._PositionDemandFaultPersistence",
            false);

        // _ReadDemandParams._MaAt0PercentPositionDemand ("0% Position Demand" text box)
        addController(
            new TextFieldController(
                getPositionDemand0Txt(),
                getPositionDemand0Lbl(),
                getmALbl1(),
                Constants.TWO_DECIMAL_FORMAT),
            "_ReadDemandParams._MaAt0PercentPositionDemand",
            false);

        // _ReadDemandParams._MaAt100PercentPositionDemand ("100% Position Demand" text box)
        addController(
            new TextFieldController(
                getPositionDemand100Txt(),
                getPositionDemand100Lbl(),
                getmALbl2(),
                Constants.TWO_DECIMAL_FORMAT),
            "_ReadDemandParams._MaAt100PercentPositionDemand",
            false);

        // _DemandParams._PositionDemandRate ("Position Demand Fault Response" radio buttons)
        addController(
            new RadioButtonController(getPositionDemandFaultResponseRadioButtonPanel(),
            new String[] {"1.0", "0.0"} ),
            "_DemandParams._PositionDemandRate",
            false);

        // _AlarmShutdownParams._DeviceNetErrorCausesAlarm
        addController(
            new CheckBoxController(getFieldbusAlarmChkBox()),
            "_AlarmShutdownParams._DeviceNetErrorCausesAlarm",
            false);

        // _DemandAdditionalParams._PositionDemandFaultValue
        addController(
            new RadioButtonController(getPositionDemandFaultValueRadioButtonGrp(), new String[] {"0", "1"} ),
            "_DemandAdditionalParams._PositionDemandFaultValue",
            false);
    }

    /**
     * Order of steps: attach the response listener, add the Configuration as value-change listener
     * to the controllers already added, set the write-constraint listener, and only then call
     * parametersAvailable. Each call adds one more RadioButtonListener to the response panel.
     */
    @Override
    public void initializeControllers(Configuration configuration, ControllerWriteConstraintChangeListener changeListener)
    throws InterruptedException
    {
        // From here on, every change to the fault response recomputes whether the fault-value row
        // is enabled.
        getPositionDemandFaultResponseRadioButtonPanel().addChangeListener(new RadioButtonListener());

        /* added the provided Configuration as a ControllerValueChangeListener to each
        of the currently added ConfigurationControllers */
        addControllerValueChangeListener(configuration);

        /* set the provided ControllerWriteConstraintChangeListener as the write constraints
        change listener for each of the currently added ConfigurationControllers */
        setControllerWriteConstraintChangeListener(changeListener);

        // Runs last, so the controllers already have both the value-change and the
        // write-constraint listeners when the namespace is passed in.
        parametersAvailable(configuration.getParameterNamespace());
    }

    /**
     * This returns whether PositionDemandFaultResponse is set to Shutdown
     */
    public boolean PositionDemandFaultResponseShutdownSelected()
    {
        // Reads the response panel's first child as a JRadioButton; with the list {"Shutdown",
        // "Alarm"} set in its getter, that child is the Shutdown choice. The field is read
        // directly rather than through its getter, so it depends on the constructor having built
        // the panel.
        JRadioButton shutdownRadioButton = (JRadioButton) ivjPositionDemandFaultResponseRadioButtonPanel.getComponent(0);
        return shutdownRadioButton.isSelected();
    }

    /**
     * Inner class to listen for radio button changes
     */
    class RadioButtonListener implements ChangeListener
    {
       /**
        * Each change event from the response panel recomputes the fault-value enable state; the
        * event itself is not inspected.
        */
       @Override
       public void stateChanged(ChangeEvent e)
       {
           // only enable the fault value if the fault response controller is set to Alarm
           setControllerPositionDemandFaultValueEnable();
       }
    }

    /**
     * Enables the fault-value label and radio group only when Shutdown is not selected: with Alarm
     * chosen, PositionDemandFaultResponseShutdownSelected returns false, so enable is true; with
     * Shutdown chosen, both are disabled.
     */
    public void setControllerPositionDemandFaultValueEnable()
    {
        boolean enable = !PositionDemandFaultResponseShutdownSelected();
        getPositionDemandFaultValueLbl().setEnabled(enable);
        // The enable state is set on the RadioButtonPanel container, in the same way as on the
        // label above.
        getPositionDemandFaultValueRadioButtonGrp().setEnabled(enable);
    }

   /**
    * Starts the application.
    * @param args an array of command-line arguments
    */
   public static void main(java.lang.String[] args)
   {
      // Shows the panel alone in a frame, without a Configuration, so initializeControllers is
      // never called and the controllers stay unconnected.
      try
      {
         javax.swing.JFrame frame = new javax.swing.JFrame();
         Spc6PositionDemandAOnlyPanel aPositionDemandAOnlyPanel = new Spc6PositionDemandAOnlyPanel();
         frame.setContentPane(aPositionDemandAOnlyPanel);
         // Starts with the panel's 424 by 450 size; the insets are added after the frame is shown.
         frame.setSize(aPositionDemandAOnlyPanel.getSize());
         frame.addWindowListener(new java.awt.event.WindowAdapter() {
         @Override
         public void windowClosing(java.awt.event.WindowEvent e) {
               // Closing the window ends the whole JVM.
               System.exit(0);
         }
         });

         // The frame is shown first because its insets are only known once it is displayable; they
         // are then added to the width and height so the content area stays 424 by 450. For
         // example, insets of 8 left, 8 right, 30 top and 8 bottom give a 440 by 488 frame.
         frame.show();
         java.awt.Insets insets = frame.getInsets();
         frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
         // Makes sure the resized frame is visible.
         frame.setVisible(true);
      }
      catch (Throwable exception)
      {
         System.err.println("Exception occurred in main() of com.valsalor.gui.PanelWithControllers");
         // The stack trace goes to standard output, while the message above goes to standard
         // error.
         exception.printStackTrace(System.out);
      }
   }
}
