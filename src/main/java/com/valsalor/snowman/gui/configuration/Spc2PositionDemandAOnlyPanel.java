/*
 * Builds a fixed-layout Swing panel for the analog position demand settings: two mA entry fields
 * for the 0% and 100% demand points, a fault-latching check box and a Shutdown/Alarm choice for
 * the fault response. The constructor runs initialize, which builds each control once through its
 * lazy getter, places them in one absolute-layout sub-panel and pairs each control with a dotted
 * configuration parameter path through a controller. The controls exist only after construction,
 * so initializeControllers must be called afterwards with a Configuration to connect those
 * controllers to live parameter values. The getters share the cached component fields, so repeated
 * calls return the same instances.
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
import javax.swing.SwingConstants;
import javax.swing.UIManager;

/**
 * Snowman Analog Position Demand A Only Configuration Panel
 */
class Spc2PositionDemandAOnlyPanel extends PanelWithControllers implements ConfigurationPanel
{
    /**
     * Holds every control of the panel in absolute coordinates and stays null until getAnalogPanel
     * first runs.
     */
    private JPanel analogPanel = null;
    private JLabel mALbl1 = null;
    private JLabel mALbl2 = null;
    private JLabel positionDemand0Lbl = null;
    private JTextField positionDemand0Txt = null;
    private JLabel positionDemand100Lbl = null;
    private JTextField positionDemand100Txt = null;
    private JCheckBox posDemandFaultLatchingChkBox = null;
    private JLabel positionDemandFaultResponseLabel = null;
    private RadioButtonPanel positionDemandFaultResponseRadioButtonPanel = null;

    /**
     * This is the default constructor
     */
    public Spc2PositionDemandAOnlyPanel()
    {
        initialize();
    }

    /**
     * This method initializes analogPanel	
     * 	
     * @return 	javax.swing.JPanel	
     */
    private JPanel getAnalogPanel()
    {
        // Builds the panel on the first call and caches it; later calls return the same instance,
        // so the repeated calls in initialize and in the add lines below create no duplicates.
        if (analogPanel == null)
        {
            try
            {
                analogPanel = new JPanel();
                analogPanel.setName("AnalogPanel");
                // With a null layout each child must set its own bounds, which are measured from
                // this sub-panel's corner at (12, 28) inside its 400 by 220 area.
                analogPanel.setLayout(null);
                analogPanel.setBounds(12, 28, 400, 220);
              // Controls with layout created on the fly
                getAnalogPanel().add(getPositionDemand0Lbl(), getPositionDemand0Lbl().getName());
                getAnalogPanel().add(getPositionDemand100Lbl(), getPositionDemand100Lbl().getName());
                getAnalogPanel().add(getMALbl1(), getMALbl1().getName());
                getAnalogPanel().add(getPositionDemand0Txt(), getPositionDemand0Txt().getName());
                getAnalogPanel().add(getMALbl2(), getMALbl2().getName());
                getAnalogPanel().add(getPositionDemand100Txt(), getPositionDemand100Txt().getName());
                getAnalogPanel().add(getPosDemandFaultLatchingChkBox(), getPosDemandFaultLatchingChkBox().getName());
                getAnalogPanel().add(getPositionDemandFaultResponseLabel(), getPositionDemandFaultResponseLabel().getName());
                getAnalogPanel().add(getPositionDemandFaultResponseRadioButtonPanel(), getPositionDemandFaultResponseRadioButtonPanel().getName());
            }
            catch (Throwable exception)
            {
                // If a step above throws, the field is already set, so later calls return the
                // panel holding only the controls added before the failure.
                handleException(exception);
            }
        }
        return analogPanel;
    }

    /**
     * This method initializes mALbl1	
     * 	
     * @return 	javax.swing.JLabel	
     */
    private JLabel getMALbl1()
    {
        if (mALbl1 == null)
        {
            try
            {
                mALbl1 = new JLabel();
                mALbl1.setName("mALbl1");
                mALbl1.setText("mA");
                // Sits just right of the 0% text field, which spans x 210 to 275, and shares its
                // row at y 32.
                mALbl1.setBounds(280, 32, 24, 14);
            }
            catch (Throwable exception)
            {
                handleException(exception);
            }
        }
        return mALbl1;
    }

    /**
     * This method initializes mALbl2	
     * 	
     * @return 	javax.swing.JLabel	
     */
    private JLabel getMALbl2()
    {
        if (mALbl2 == null)
        {
            try
            {
                mALbl2 = new JLabel();
                mALbl2.setName("mALbl2");
                mALbl2.setText("mA");
                // Same column as the first unit label, but on the 100% row at y 57.
                mALbl2.setBounds(280, 57, 24, 14);
            }
            catch (Throwable exception)
            {
                handleException(exception);
            }
        }
        return mALbl2;
    }

    /**
     * This method initializes PosDemandFaultLatchingChkBox	
     * 	
     * @return 	javax.swing.JCheckBox	
     */
    private JCheckBox getPosDemandFaultLatchingChkBox()
    {
        if (posDemandFaultLatchingChkBox == null)
        {
            try
            {
                posDemandFaultLatchingChkBox = new JCheckBox();
                posDemandFaultLatchingChkBox.setName("PosDemandFaultLatchingChkBox");
                // Starts checked until a configuration value is loaded through its controller.
                posDemandFaultLatchingChkBox.setSelected(true);
                posDemandFaultLatchingChkBox.setText("Latch position demand faults");
                // Lowest row, below the fault response row that starts at y 80.
                posDemandFaultLatchingChkBox.setBounds(8, 107, 230, 14);
            }
            catch (Throwable exception)
            {
                handleException(exception);
            }
        }
        return posDemandFaultLatchingChkBox;
    }

    /**
     * This method initializes positionDemand0Lbl	
     * 	
     * @return 	javax.swing.JLabel	
     */
    private JLabel getPositionDemand0Lbl()
    {
        if (positionDemand0Lbl == null)
        {
            try
            {
                positionDemand0Lbl = new JLabel();
                positionDemand0Lbl.setName("PositionDemand0Lbl");
                positionDemand0Lbl.setText("0% Position Demand:");
                positionDemand0Lbl.setBounds(8, 32, 129, 14);
            }
            catch (Throwable exception)
            {
                handleException(exception);
            }
        }
        return positionDemand0Lbl;
    }

    /**
     * This method initializes positionDemand0Txt	
     * 	
     * @return 	javax.swing.JTextField	
     */
    private JTextField getPositionDemand0Txt()
    {
        if (positionDemand0Txt == null)
        {
            try
            {
                positionDemand0Txt = new JTextField();
                positionDemand0Txt.setName("PositionDemand0Txt");
                // The field is 20 high at y 29 and the label is 14 high at y 32, so both centres
                // fall at y 39 and the text lines up.
                positionDemand0Txt.setBounds(210, 29, 65, 20);
                // Numeric values are right-aligned so that decimal places line up.
                positionDemand0Txt.setHorizontalAlignment(SwingConstants.RIGHT);
            }
            catch (Throwable exception)
            {
                handleException(exception);
            }
        }
        return positionDemand0Txt;
    }

    /**
     * This method initializes positionDemand100Lbl	
     * 	
     * @return 	javax.swing.JLabel	
     */
    private JLabel getPositionDemand100Lbl()
    {
        if (positionDemand100Lbl == null)
        {
            try
            {
                positionDemand100Lbl = new JLabel();
                positionDemand100Lbl.setName("PositionDemand100Lbl");
                positionDemand100Lbl.setText("100% Position Demand:");
                positionDemand100Lbl.setBounds(8, 57, 142, 14);
            }
            catch (Throwable exception)
            {
                handleException(exception);
            }
        }
        return positionDemand100Lbl;
    }

    /**
     * This method initializes positionDemand100Txt	
     * 	
     * @return 	javax.swing.JTextField	
     */
    private JTextField getPositionDemand100Txt()
    {
        if (positionDemand100Txt == null)
        {
            try
            {
                positionDemand100Txt = new JTextField();
                positionDemand100Txt.setName("PositionDemand100Txt");
                // Centred on its label as on the 0% row: 54 + 10 = 64 and 57 + 7 = 64.
                positionDemand100Txt.setBounds(210, 54, 65, 20);
                positionDemand100Txt.setHorizontalAlignment(SwingConstants.RIGHT);
            }
            catch (Throwable exception)
            {
                handleException(exception);
            }
        }
        return positionDemand100Txt;
    }

    /**
     * This method initializes positionDemandFaultResponseLabel	
     * 	
     * @return 	javax.swing.JLabel	
     */
    private JLabel getPositionDemandFaultResponseLabel()
    {
        if (positionDemandFaultResponseLabel == null)
        {
            try
            {
                positionDemandFaultResponseLabel = new JLabel();
                positionDemandFaultResponseLabel.setName("PositionDemandFaultResponseLabel");
                positionDemandFaultResponseLabel.setText("Position Demand Fault Response:");
                // Its centre at 82 + 8 = 90 matches the radio button panel's centre at 80 + 10 =
                // 90.
                positionDemandFaultResponseLabel.setBounds(8, 82, 195, 16);
            }
            catch (Throwable exception)
            {
                handleException(exception);
            }
        }
        return positionDemandFaultResponseLabel;
    }

    /**
     * This method initializes PositionDemandFaultResponseRadioButtonPanel	
     * 	
     * @return 	RadioButtonPanel	
     */
    private RadioButtonPanel getPositionDemandFaultResponseRadioButtonPanel()
    {
        if (positionDemandFaultResponseRadioButtonPanel == null)
        {
            try
            {
                positionDemandFaultResponseRadioButtonPanel = new RadioButtonPanel();
                positionDemandFaultResponseRadioButtonPanel.setName("PositionDemandFaultResponseRadioButtonPanel");
                // A no-argument GridLayout places its children in one row of equal-width cells, so
                // within the 160 px width the buttons share the space evenly.
                positionDemandFaultResponseRadioButtonPanel.setLayout(new GridLayout());
                positionDemandFaultResponseRadioButtonPanel.setBounds(210, 80, 160, 20);
                // The position of each label must match the values array given to the
                // RadioButtonController in initialize, because that array is written in the same
                // order.
                String[] radioButtonList = {"Shutdown", "Alarm"};
                positionDemandFaultResponseRadioButtonPanel.setRadioButtonList(radioButtonList);
            }
            catch (Throwable exception)
            {
                handleException(exception);
            }
        }
        return positionDemandFaultResponseRadioButtonPanel;
    }

    /**
     * Default Exception handler
     * @param exception Exception caught
     */
    private void handleException(Throwable exception)
    {
        // Can be customized if desired
    }

    /**
     * Initialize the panel
     */
    private void initialize()
    {
        try
        {
            // Puts the sub-panel 12 px in from the left with a 12 px right margin: 12 + 400 = 412,
            // and 424 - 412 = 12.
            setName("ConfigPositionDemandPanel");
            setLayout(null);
            setSize(424, 450);
            add(getAnalogPanel(), getAnalogPanel().getName());
        }
        catch (Throwable exception)
        {
            handleException(exception);
        }

        // The controllers are added outside the layout try block, so they are registered even if
        // layout failed, using the components the getters have already cached.
        addController(new CheckBoxController(getPosDemandFaultLatchingChkBox(), true), "_AlarmShutdownParams._PositionDemandFaultPersistence", false);

        // Each text field controller also receives the field's caption label and its mA unit
        // label. The 0% and 100% demand points go to separate parameters in the same
        // _ReadDemandParams group.
        addController(new TextFieldController(getPositionDemand0Txt(), getPositionDemand0Lbl(), getMALbl1(), Constants.TWO_DECIMAL_FORMAT), "_ReadDemandParams._MaAt0PercentPositionDemand", false);
        addController(new TextFieldController(getPositionDemand100Txt(), getPositionDemand100Lbl(), getMALbl2(), Constants.TWO_DECIMAL_FORMAT), "_ReadDemandParams._MaAt100PercentPositionDemand", false);
        
        // "Shutdown" maps to 1.0, "Alarm" to 0.0
        addController(new RadioButtonController(getPositionDemandFaultResponseRadioButtonPanel(),
                                                new String[] {"1.0", "0.0"}),
                      "_DemandParams._PositionDemandRate", false);
    }
    
    /** 
     * initializeControllers
     *  
     * Connects the controllers to the configuration's parameters.
     */
    @Override
    public void initializeControllers(Configuration config, ControllerWriteConstraintChangeListener ccl) throws InterruptedException
    {
        // Runs after construction, once every controller exists. Listeners are attached before
        // parametersAvailable passes in the namespace, and any InterruptedException from these
        // calls reaches the caller.
        addControllerValueChangeListener(config);
        setControllerWriteConstraintChangeListener(ccl); // Once all controllers are added
        parametersAvailable(config.getParameterNamespace());
    }

    /**
     * Application entry point for testing
     * 
     * @param args command line arguments
     */
    public static void main(String[] args)
    {
        try
        {
            // Uses the platform's native look so the panel can be tried out on its own.
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
            JFrame frame = new JFrame();
            PositionDemandAOnlyPanel aPositionDemandAOnlyPanel = new PositionDemandAOnlyPanel();
            frame.setContentPane(aPositionDemandAOnlyPanel);
            frame.setSize(aPositionDemandAOnlyPanel.getSize());
            // Closing the test window ends the whole JVM, because nothing else is running.
            frame.addWindowListener(new java.awt.event.WindowAdapter()
            {
                @Override
                public void windowClosing(java.awt.event.WindowEvent e)
                {
                    System.exit(0);
                }
            });
            frame.show();
            // Insets are known only once the frame has been shown, and adding them makes the
            // content area match the panel size, for example a width of 424 plus the left and
            // right border widths.
            java.awt.Insets insets = frame.getInsets();
            frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
            frame.setVisible(true);
        }
        catch (Throwable exception)
        {
            // Any failure during setup is reported with a fixed message on standard error, while
            // its stack trace goes to standard output.
            System.err.println("Exception occurred in main() of javax.swing.JPanel");
            exception.printStackTrace(System.out);
        }
    }
}
