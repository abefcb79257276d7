/*
 * Builds a fixed-layout Swing form for analog position demand settings: two milliampere text
 * fields for the 0% and 100% demand points, a choice between Shutdown and Alarm as the fault
 * response, and check boxes for fault latching and CANopen error alarms. Each widget comes from a
 * lazy getter that creates and configures it on the first call and returns the same instance
 * afterwards, so the layout pass and the controller registrations share one set of components. The
 * constructor lays out the panel and binds each widget to a named configuration parameter through
 * the inherited controller list. initializeControllers later connects those controllers to a
 * Configuration and, as its last step, passes on that configuration's parameter namespace.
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
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Configuration panel for demand params for SPC4
 * 
 */
class Spc4PositionDemandAOnlyPanel
       extends PanelWithControllers
       implements ConfigurationPanel
{

    /**
     * Each widget field stays null until its getter first runs, so code must go through the
     * getters rather than read these fields directly.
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

    /**
     * Constructs a new panel
     */
    public Spc4PositionDemandAOnlyPanel()
    {
        super();
        initialize();
    }

    /**
     * @return JPanel
     */
    private JPanel getAnalogPanel()
    {
        // The null check makes the getter idempotent: later calls return the existing panel with
        // its children already added.
        if (ivjAnalogPanel == null)
        {
            try
            {
                // The field is assigned before the getAnalogPanel() calls below, so those nested
                // calls see a non-null field and return this same instance instead of building
                // another.
                ivjAnalogPanel = new JPanel();
                ivjAnalogPanel.setName("AnalogPanel");
                // With a null layout every child needs explicit bounds. The rows sit at y=32, 57,
                // 82, 107 and 132, 25 pixels apart, inside this 400 by 220 area placed at (12,
                // 28).
                ivjAnalogPanel.setLayout(null);
                ivjAnalogPanel.setBounds(12, 28, 400, 220);
                // Each child is added with its component name as the constraint; with no layout
                // manager that constraint plays no part in placement.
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
            }
            catch (Throwable ivjExc)
            {
                // Any Throwable during construction goes to handleException, whose body is empty,
                // so the method still returns the field in whatever state it reached.
                handleException(ivjExc);
            }
        }
        return ivjAnalogPanel;
    }

    /**
     * @return JCheckBox
     */
    private JCheckBox getFieldbusAlarmChkBox()
    {
        if (ivjFieldbusAlarmChkBox == null)
        {
            try
            {
                ivjFieldbusAlarmChkBox = new JCheckBox();
                ivjFieldbusAlarmChkBox.setName("FieldbusAlarmChkBox");
                ivjFieldbusAlarmChkBox.setSelected(true);
                ivjFieldbusAlarmChkBox.setText("CANopen Errors Should Cause an Alarm");
                ivjFieldbusAlarmChkBox.setBounds(8, 132, 304, 14);
            }
            catch (Throwable ivjExc)
            {
                handleException(ivjExc);
            }
        }
        return ivjFieldbusAlarmChkBox;
    }

    /**
     * @return JLabel
     */
    private JLabel getmALbl1()
    {
        if (ivjmALbl1 == null)
        {
            try
            {
                ivjmALbl1 = new JLabel();
                ivjmALbl1.setName("mALbl1");
                ivjmALbl1.setText("mA");
                // x=280 places the unit label just right of the text field, which spans x=210 to
                // 275 on the same row.
                ivjmALbl1.setBounds(280, 32, 24, 14);
            }
            catch (Throwable ivjExc)
            {
                handleException(ivjExc);
            }
        }
        return ivjmALbl1;
    }

    /**
     * @return JLabel
     */
    private JLabel getmALbl2()
    {
        if (ivjmALbl2 == null)
        {
            try
            {
                ivjmALbl2 = new JLabel();
                ivjmALbl2.setName("mALbl2");
                ivjmALbl2.setText("mA");
                ivjmALbl2.setBounds(280, 57, 24, 14);
            }
            catch (Throwable ivjExc)
            {
                handleException(ivjExc);
            }
        }
        return ivjmALbl2;
    }

    /**
     * @return JCheckBox
     */
    private JCheckBox getPosDemandFaultLatchingChkBox()
    {
        if (ivjPosDemandFaultLatchingChkBox == null)
        {
            try
            {
                ivjPosDemandFaultLatchingChkBox = new JCheckBox();
                ivjPosDemandFaultLatchingChkBox.setName("PosDemandFaultLatchingChkBox");
                ivjPosDemandFaultLatchingChkBox.setSelected(true);
                ivjPosDemandFaultLatchingChkBox.setText("Latch position demand faults");
                ivjPosDemandFaultLatchingChkBox.setBounds(8, 107, 198, 14);
            }
            catch (Throwable ivjExc)
            {
                handleException(ivjExc);
            }
        }
        return ivjPosDemandFaultLatchingChkBox;
    }

    /**
     * @return JLabel
     */
    private JLabel getPositionDemand0Lbl()
    {
        if (ivjPositionDemand0Lbl == null)
        {
            try
            {
                ivjPositionDemand0Lbl = new JLabel();
                ivjPositionDemand0Lbl.setName("PositionDemand0Lbl");
                ivjPositionDemand0Lbl.setText("0% Position Demand:");
                ivjPositionDemand0Lbl.setBounds(8, 32, 129, 14);
            }
            catch (Throwable ivjExc)
            {
                handleException(ivjExc);
            }
        }
        return ivjPositionDemand0Lbl;
    }

    /**
     * @return JTextField
     */
    private JTextField getPositionDemand0Txt()
    {
        if (ivjPositionDemand0Txt == null)
        {
            try
            {
                ivjPositionDemand0Txt = new JTextField();
                ivjPositionDemand0Txt.setName("PositionDemand0Txt");
                ivjPositionDemand0Txt.setBounds(210, 29, 65, 20);
                // Right alignment keeps the entered number flush against the mA label to its
                // right.
                ivjPositionDemand0Txt.setHorizontalAlignment(JTextField.RIGHT);
            }
            catch (Throwable ivjExc)
            {
                handleException(ivjExc);
            }
        }
        return ivjPositionDemand0Txt;
    }

    /**
     * @return JLabel
     */
    private JLabel getPositionDemand100Lbl()
    {
        if (ivjPositionDemand100Lbl == null)
        {
            try
            {
                ivjPositionDemand100Lbl = new JLabel();
                ivjPositionDemand100Lbl.setName("PositionDemand100Lbl");
                ivjPositionDemand100Lbl.setText("100% Position Demand:");
                ivjPositionDemand100Lbl.setBounds(8, 57, 142, 14);
            }
            catch (Throwable ivjExc)
            {
                handleException(ivjExc);
            }
        }
        return ivjPositionDemand100Lbl;
    }

    /**
     * @return JTextField
     */
    private JTextField getPositionDemand100Txt()
    {
        if (ivjPositionDemand100Txt == null)
        {
            try
            {
                ivjPositionDemand100Txt = new JTextField();
                ivjPositionDemand100Txt.setName("PositionDemand100Txt");
                ivjPositionDemand100Txt.setBounds(210, 54, 65, 20);
                ivjPositionDemand100Txt.setHorizontalAlignment(JTextField.RIGHT);
            }
            catch (Throwable ivjExc)
            {
                handleException(ivjExc);
            }
        }
        return ivjPositionDemand100Txt;
    }

    /**
     * @return JLabel
     */
    private JLabel getPositionDemandFaultResponseLabel()
    {
        if (ivjPositionDemandFaultResponseLabel == null)
        {
            try
            {
                ivjPositionDemandFaultResponseLabel = new JLabel();
                ivjPositionDemandFaultResponseLabel.setName("PositionDemandFaultResponseLabel");
                ivjPositionDemandFaultResponseLabel.setText("Position Demand Fault Response:");
                ivjPositionDemandFaultResponseLabel.setBounds(8, 82, 195, 16);
            }
            catch (Throwable ivjExc)
            {
                handleException(ivjExc);
            }
        }
        return ivjPositionDemandFaultResponseLabel;
    }

    private RadioButtonPanel getPositionDemandFaultResponseRadioButtonPanel()
    {
        if (ivjPositionDemandFaultResponseRadioButtonPanel == null)
        {
            try
            {
                ivjPositionDemandFaultResponseRadioButtonPanel = new RadioButtonPanel();
                ivjPositionDemandFaultResponseRadioButtonPanel.setName("PositionDemandFaultResponseRadioButtonPanel");
                // A default GridLayout puts every button in one row, so the two choices split the
                // 160-pixel width at 80 pixels each.
                ivjPositionDemandFaultResponseRadioButtonPanel.setLayout(new GridLayout());
                ivjPositionDemandFaultResponseRadioButtonPanel.setBounds(210, 80, 160, 20);
                String[] radioButtonList =
                {
                    "Shutdown",
                    "Alarm"
                };
                // The order of this list fixes each choice's index; the RadioButtonController in
                // initialize lists its values in the same order, Shutdown first.
                ivjPositionDemandFaultResponseRadioButtonPanel.setRadioButtonList(radioButtonList);
            }
            catch (Throwable ivjExc)
            {
                handleException(ivjExc);
            }
        }
        return ivjPositionDemandFaultResponseRadioButtonPanel;
    }

    /**
     * Handles any exceptions.
     * 
     * @param exception java.lang.Throwable
     */
    private void handleException(Throwable exception)
    {}

    /**
     * Initializes the panel
     */
    private void initialize()
    {
        try
        {
            // The panel itself also uses absolute positioning. At 424 by 450 it holds the 400 by
            // 220 analog panel at offset (12, 28) with room to spare.
            setName("ConfigPositionDemandPanel");
            setLayout(null);
            setSize(424, 450);
            add(getAnalogPanel(), getAnalogPanel().getName());
        }
        catch (Throwable ivjExc)
        {
            handleException(ivjExc);
        }
        // register the controllers
        addController(new CheckBoxController(getPosDemandFaultLatchingChkBox(), true),
                      "_AlarmShutdownParams._PositionDemandFaultPersistence",
                      false);
        // Each text field controller gets the field together with its caption and unit label plus
        // a shared format constant; the two controllers write separate parameters for the 0% and
        // 100% ends.
        addController(
                      new TextFieldController(getPositionDemand0Txt(),
                                              getPositionDemand0Lbl(),
                                              getmALbl1(),
                                              Constants.TWO_DECIMAL_FORMAT),
                      "_ReadDemandParams._MaAt0PercentPositionDemand",
                      false);
        addController(
                      new TextFieldController(getPositionDemand100Txt(),
                                              getPositionDemand100Lbl(),
                                              getmALbl2(),
                                              Constants.TWO_DECIMAL_FORMAT),
                      "_ReadDemandParams._MaAt100PercentPositionDemand",
                      false);
        // The two value strings follow the same order as the button labels set in the radio panel
        // getter: Shutdown, then Alarm.
        addController(
                      new RadioButtonController(getPositionDemandFaultResponseRadioButtonPanel(),
                                                new String[]
                                                {
                                                    "1.0",
                                                    "0.0"
                                                }),
                      "_DemandParams._PositionDemandRate",
                      false);
        // Unlike the latching box controller above, this one is built without the extra boolean
        // argument.
        addController(new CheckBoxController(getFieldbusAlarmChkBox()),
                      "_AlarmShutdownParams._DeviceNetErrorCausesAlarm",
                      false);
    }

    /**
     * Initialize the controllers with the configuration and write constraint listener.
     * 
     * @param configuration Configuration.
     * @param listener Write constraint listener
     * @throws InterruptedException The method was interrupted.
     */
    @Override
    public void initializeControllers(Configuration configuration,
                                      ControllerWriteConstraintChangeListener listener)
        throws InterruptedException
    {
        // Both listeners come from the caller's arguments, and the configuration itself is
        // registered as the target for controller value changes.
        addControllerValueChangeListener(configuration);
        setControllerWriteConstraintChangeListener(listener);
        // need to do this at the end of the initialize process
        parametersAvailable(configuration.getParameterNamespace());
    }

    /**
     * Starts the application.
     * 
     * @param args an array of command-line arguments
     */
    public static void main(String[] args)
    {
        try
        {
            // Shows the panel on its own in a frame, outside the tab that normally hosts it.
            JFrame frame = new javax.swing.JFrame();
            Spc4PositionDemandAOnlyPanel aConfigPosDemandPanel;
            aConfigPosDemandPanel = new Spc4PositionDemandAOnlyPanel();
            frame.setContentPane(aConfigPosDemandPanel);
            // The frame starts at the panel's 424 by 450, but that size includes the window
            // borders, so the content area is smaller at first.
            frame.setSize(aConfigPosDemandPanel.getSize());
            frame.addWindowListener(new java.awt.event.WindowAdapter()
            {
                @Override
                public void windowClosing(java.awt.event.WindowEvent e)
                {
                    // Closing the window exits the whole JVM with status 0.
                    System.exit(0);
                };
            });
            // show makes the frame displayable, and only then does getInsets report the real
            // border sizes.
            frame.show();
            java.awt.Insets insets = frame.getInsets();
            // Growing the frame by the insets gives the content the full 424 by 450. For example,
            // insets of 8 on the sides and bottom and 31 on top make the frame 440 by 489.
            frame.setSize(frame.getWidth() + insets.left + insets.right,
                frame.getHeight() + insets.top + insets.bottom);
            frame.setVisible(true);
        }
        catch (Throwable exception)
        {
            System.err.println("Exception occurred in main() of com.valsalor.gui.PanelWithControllers");
            exception.printStackTrace(System.out);
        }
    }
}
