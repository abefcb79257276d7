/*
 * Builds a fixed-position Swing form for servo controller settings. It stacks a PPanel at the top,
 * three numeric rows (integral gain, lag time constant in ms, lead/lag ratio) and a wind-up
 * threshold sub-panel below them. The constructor creates and places every component through lazy
 * getters and binds each numeric field to a "_ServoParams" entry with a TextFieldController.
 * Callers must then call initializeControllers with a Configuration to connect this panel and its
 * PPanel to live parameters. A listener on the PPanel's remote gain checkbox greys out the
 * integral gain row while that box is selected.
 */
package com.valsalor.snowman.gui.configuration;

import com.valsalor.configuration.Configuration;
import com.valsalor.gui.Constants;
import com.valsalor.gui.PanelWithControllers;
import com.valsalor.gui.controllers.ControllerWriteConstraintChangeListener;
import com.valsalor.gui.controllers.TextFieldController;

import java.awt.SystemColor;

import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * The bookkeeping calls used below (addController, addSubPanel, parametersAvailable and the
 * listener setters) are not defined in this class and are inherited.
 */
class Spc3ControllerServoPILeadLagPanel
extends PanelWithControllers
implements ConfigurationPanel
{

    /**
     * Every component field stays null until its getter first runs. Positions are absolute pixel
     * bounds, because the panel uses no layout manager.
     */
    private JLabel lagTimeConstantLbl = null;
    private JTextField lagTimeConstantTxt = null;
    private JLabel leadLagRatioLbl = null;
    private JTextField leadLagRatioTxt = null;
    private JLabel mSecLbl = null;
    private PPanel pPanel = null;

    private JLabel controllerIntegralGainLbl = null;
    private JTextField controllerIntegralGainTxt = null;
    private WindUpThresholdConfigPanel windUpThresholdPanel = null;

    /**
     * Attached to the PPanel's remote gain checkbox in initializeControllers. On every state
     * change it recomputes the integral gain row, so the row keeps following the checkbox.
     */
    class CheckboxListener implements ChangeListener 
    {
	public void stateChanged(ChangeEvent e)
	{
	    setControllerIntGainEnable();
	}
    }
    
    public Spc3ControllerServoPILeadLagPanel()
    {
        super();
        // No configuration is attached here. Fields show no parameter values until
        // initializeControllers is called.
        initialize();
    }

    private JLabel getControllerIntegralGainLbl()
    {
        // The first call creates and configures the label, and later calls return that same
        // instance. This is why initialize can call each getter twice in one add statement without
        // making duplicates.
        if (controllerIntegralGainLbl == null)
        {
            try
            {
                controllerIntegralGainLbl = new JLabel();
                controllerIntegralGainLbl.setName("ControllerIntegralGainLbl");

                controllerIntegralGainLbl.setText("Controller Integral Gain:");
                // The label's y of 210 is 3 px below the field's 207, which centres its 14 px
                // height within the 20 px text field row.
                controllerIntegralGainLbl.setBounds(24, 210, 149, 14);
            }
            catch (Throwable exc)
            {
                handleException(exc);
            }
        }

        return controllerIntegralGainLbl;
    }

    private JTextField getControllerIntegralGainTxt()
    {
        if (controllerIntegralGainTxt == null)
        {
            try
            {
                controllerIntegralGainTxt = new JTextField();
                controllerIntegralGainTxt.setName("ControllerIntegralGainTxt");
                // All three fields share x=222 and width 65, forming one column. Rows step down 25
                // px (207, 232, 257).
                controllerIntegralGainTxt.setBounds(222, 207, 65, 20);
                controllerIntegralGainTxt.setHorizontalAlignment(JTextField.RIGHT);
            }
            catch (Throwable exc)
            {
                handleException(exc);
            }
        }

        return controllerIntegralGainTxt;
    }

    private JLabel getLagTimeConstantLbl()
    {
        if(lagTimeConstantLbl == null)
        {
            try
            {
                lagTimeConstantLbl = new JLabel();
                lagTimeConstantLbl.setName("LagTimeConstantLbl");
                lagTimeConstantLbl.setText("Lag Time Constant:");
                lagTimeConstantLbl.setBounds(24, 235, 123, 14);
            }
            catch (Throwable exc)
            {
                handleException(exc);
            }
        }
        return lagTimeConstantLbl;
    }

    private JTextField getLagTimeConstantTxt()
    {
        if(lagTimeConstantTxt == null)
        {
            try
            {
                lagTimeConstantTxt = new JTextField();
                lagTimeConstantTxt.setName("LagTimeConstantTxt");
                lagTimeConstantTxt.setBounds(222, 232, 65, 20);
                lagTimeConstantTxt.setHorizontalAlignment(JTextField.RIGHT);
            }
            catch (Throwable exc)
            {
                handleException(exc);
            }
        }
        return lagTimeConstantTxt;
    }

    private JLabel getLeadLagRatioLbl()
    {
        if(leadLagRatioLbl == null)
        {
            try
            {
                leadLagRatioLbl = new JLabel();
                leadLagRatioLbl.setName("LeadLagRatioLbl");
                leadLagRatioLbl.setText("Lead/Lag Ratio:");
                leadLagRatioLbl.setBounds(24, 260, 99, 14);
            }
            catch (Throwable exc)
            {
                handleException(exc);
            }
        }
        return leadLagRatioLbl;
    }

    private JTextField getLeadLagRatioTxt()
    {
        if(leadLagRatioTxt == null)
        {
            try
            {
                leadLagRatioTxt = new JTextField();
                leadLagRatioTxt.setName("LeadLagRatioTxt");
                leadLagRatioTxt.setBounds(222, 257, 65, 20);
                leadLagRatioTxt.setHorizontalAlignment(JTextField.RIGHT);
            }
            catch (Throwable exc)
            {
                handleException(exc);
            }
        }
        return leadLagRatioTxt;
    }

    private JLabel getmSecLbl()
    {
        if(mSecLbl == null)
        {
            try
            {
                mSecLbl = new JLabel();
                mSecLbl.setName("mSecLbl");
                mSecLbl.setText("ms");
                // x=292 is the field column's 222 plus width 65 plus a 5 px gap, on the lag row's
                // y of 235. The "ms" label therefore reads as the unit of the lag time constant.
                mSecLbl.setBounds(292, 235, 39, 14);
            }
            catch (Throwable exc)
            {
                handleException(exc);
            }
        }
        return mSecLbl;
    }

    private PPanel getPPanel()
    {
        if(pPanel == null)
        {
            try
            {
                pPanel = new PPanel();
                pPanel.setName("PPanel");
                // Spans y 54 to 204, ending just above the integral gain row, which starts at 207.
                pPanel.setBounds(12, 54, 400, 150);
            }
            catch (Throwable exc)
            {
                handleException(exc);
            }
        }
        return pPanel;
    }
    
    private WindUpThresholdConfigPanel getWindUpThresholdPanel()
    {
        if (windUpThresholdPanel == null)
        {
            try
            {
                windUpThresholdPanel = new WindUpThresholdConfigPanel();
                windUpThresholdPanel.setName("WindUpThresholdPanel");
                // Only the location is set, so the sub-panel keeps whatever size its own code
                // gives it. y=279 sits 2 px below the lead/lag field's bottom edge (257 + 20 =
                // 277).
                windUpThresholdPanel.setLocation(12,279);
                // Registered inside the lazy branch, so addSubPanel runs once however often the
                // getter is called.
                addSubPanel(windUpThresholdPanel);
            }
            catch (Throwable exc)
            {
                handleException(exc);
            }
        }

        return windUpThresholdPanel;
    }

    /**
     * Called whenever the part throws an exception.
     * @param exception java.lang.Throwable
     */
    private void handleException(Throwable exception)
    {
        // Exceptions are ignored.
    }

    /**
     * Lays out the components and adds their controllers.
     */
    private void initialize()
    {
        try
        {
            setName("ControllerServoPanel");
            // With a null layout, each component's bounds from its getter decide its placement.
            // The name passed to add serves only as the constraint object.
            setLayout(null);
            setSize(424, 450);            
            add(getControllerIntegralGainLbl(), getControllerIntegralGainLbl().getName());
            add(getControllerIntegralGainTxt(), getControllerIntegralGainTxt().getName());
            add(getLagTimeConstantLbl(), getLagTimeConstantLbl().getName());
            add(getLagTimeConstantTxt(), getLagTimeConstantTxt().getName());
            add(getmSecLbl(), getmSecLbl().getName());
            add(getLeadLagRatioLbl(), getLeadLagRatioLbl().getName());
            add(getLeadLagRatioTxt(), getLeadLagRatioTxt().getName());
            add(getPPanel(), getPPanel().getName());
            add(getWindUpThresholdPanel(), getWindUpThresholdPanel().getName());
        }
        catch (java.lang.Throwable ivjExc)
        {
            handleException(ivjExc);
        }

        // Add controllers for each of the individual fields
        addController(new TextFieldController(getControllerIntegralGainTxt(), getControllerIntegralGainLbl(), Constants.THREE_DECIMAL_FORMAT), "_ServoParams._IntegralGain", false);
        addController(new TextFieldController(getLagTimeConstantTxt(), getLagTimeConstantLbl(), Constants.THREE_DECIMAL_FORMAT), "_ServoParams._LagTimeConstant", false);
        addController(new TextFieldController(getLeadLagRatioTxt(), getLeadLagRatioLbl(), Constants.THREE_DECIMAL_FORMAT), "_ServoParams._LeadLagRatio", false);
    }

    public void initializeControllers(Configuration configuration, ControllerWriteConstraintChangeListener constraintListener)
    throws InterruptedException
    {
	// The checkbox listener is attached before the PPanel initializes its own controllers. Any
	// checkbox change made during that initialization therefore also reaches
	// setControllerIntGainEnable.
	getPPanel().addEnableRemoteGainChkboxChangeListener(new CheckboxListener());
	getPPanel().initializeControllers(configuration, constraintListener);
        addControllerValueChangeListener(configuration);
        setControllerWriteConstraintChangeListener(constraintListener);
        // Called last, after the value-change and write-constraint listeners are in place. The
        // controllers thus receive the parameter namespace with both listeners already registered.
        parametersAvailable(configuration.getParameterNamespace());
    }    

    /**
     * Starts the part when the application is run.
     */
    public static void main(java.lang.String[] args)
    {

        try
        {
            javax.swing.JFrame frame = new javax.swing.JFrame();
            Spc3ControllerServoPILeadLagPanel panel = new Spc3ControllerServoPILeadLagPanel();

            frame.setContentPane(panel);
            frame.setSize(panel.getSize());
            frame.addWindowListener(new java.awt.event.WindowAdapter()
            {
                public void windowClosing(java.awt.event.WindowEvent e)
                {
                    System.exit(0);
                };
            });

            // The frame is shown before its insets are read, because an AWT frame reports real
            // insets only once it is displayable. The frame is then enlarged by them so the
            // content area keeps the panel's 424x450; for example, insets of 8/8/31/8 give a
            // 440x489 frame.
            frame.show();
            java.awt.Insets insets = frame.getInsets();
            frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight()
                + insets.top + insets.bottom);
            frame.setVisible(true);
        }
        catch (Throwable exception)
        {
            System.err
                .println("Exception occurred in main() of com.valsalor.gui.PanelWithControllers");
            exception.printStackTrace(System.out);
        }
    }

    /**
     * Public, so code outside the checkbox listener can also resync the row. For example, a ticked
     * remote gain box gives enable=false, which disables the label and field.
     */
    public void setControllerIntGainEnable()
    {
	boolean enable = !getPPanel().isEnableRemoteGainSelected();
	
	getControllerIntegralGainLbl().setEnabled(enable);
	getControllerIntegralGainTxt().setEnabled(enable);
	// A disabled field takes the control colour so it looks non-editable, and an enabled one
	// returns to the normal window colour.
	getControllerIntegralGainTxt().setBackground(enable ? SystemColor.window : SystemColor.control);
    }
}
