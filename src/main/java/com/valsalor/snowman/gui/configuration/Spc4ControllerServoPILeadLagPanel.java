/*
 * Builds a fixed-layout Swing form for three servo settings: integral gain, lag time constant and
 * lead/lag ratio. The form sits below an embedded Spc4PPanel and above a
 * WindUpThresholdConfigPanel. The constructor lays out the lazily created components and binds
 * each text field, with its label and number format, to a parameter path through addController.
 * initializeControllers must then be called with a Configuration. It wires the P panel's
 * remote-gain checkbox to this panel and lets the P panel set up its own controllers. Only then
 * does it hook this panel's controllers to the configuration and pass on the parameter namespace.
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
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class Spc4ControllerServoPILeadLagPanel extends PanelWithControllers implements ConfigurationPanel
{
    /**
     * Forwards every state change of the P panel's remote-gain checkbox to
     * setControllerIntGainEnable, so the integral gain field follows the checkbox.
     */
    class CheckboxListener implements ChangeListener
    {
        public CheckboxListener()
        {
            super();
        }

        public void stateChanged(ChangeEvent e)
        {
            setControllerIntGainEnable();
        }
    }

    /**
     * Each component field starts null and is filled on the first call of its getter. initialize
     * calls every getter twice (once for the component, once for its name), but the null check
     * creates each component only once.
     */
    private WindUpThresholdConfigPanel          windUpThresholdPanel            = null;
    private JTextField                          leadLagRatioTxt                 = null;
    private Spc4PPanel                          pPanel                          = null;
    private JLabel                              lagTimeConstantLbl              = null;
    private JTextField                          controllerIntegralGainTxt       = null;
    private JTextField                          lagTimeConstantTxt              = null;
    private JLabel                              mSecLbl                         = null;
    private JLabel                              leadLagRatioLbl                 = null;
    private JLabel                              controllerIntegralGainLbl       = null;

    public Spc4ControllerServoPILeadLagPanel()
    {
        super();
        initialize();
    }

    private JLabel getControllerIntegralGainLbl()
    {
        if (controllerIntegralGainLbl == null)
        {
            try
            {
                controllerIntegralGainLbl = new JLabel();
                controllerIntegralGainLbl.setName("ControllerIntegralGainLbl");
                controllerIntegralGainLbl.setText("Controller Integral Gain:");
                // Each label sits 3 px below its text field's top (210 vs 207), which centres the
                // 14 px label on the 20 px field: (20 - 14) / 2 = 3. The same offset holds for the
                // other two rows.
                controllerIntegralGainLbl.setBounds(24, 210, 149, 14);
            }
            catch (java.lang.Throwable ivjExc)
            {
                handleException(ivjExc);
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
                // The three fields share x = 222 and width 65, so they end at x = 287. Rows step
                // 25 px down (207, 232, 257).
                controllerIntegralGainTxt.setBounds(222, 207, 65, 20);
                controllerIntegralGainTxt.setHorizontalAlignment(SwingConstants.RIGHT);
            }
            catch (java.lang.Throwable ivjExc)
            {
                handleException(ivjExc);
            }
        }
        return controllerIntegralGainTxt;
    }

    private JLabel getLagTimeConstantLbl()
    {
        if (lagTimeConstantLbl == null)
        {
            try
            {
                lagTimeConstantLbl = new JLabel();
                lagTimeConstantLbl.setName("LagTimeConstantLbl");
                lagTimeConstantLbl.setText("Lag Time Constant:");
                lagTimeConstantLbl.setBounds(24, 235, 123, 14);
            }
            catch (java.lang.Throwable ivjExc)
            {
                handleException(ivjExc);
            }
        }
        return lagTimeConstantLbl;
    }

    private JTextField getLagTimeConstantTxt()
    {
        if (lagTimeConstantTxt == null)
        {
            try
            {
                lagTimeConstantTxt = new JTextField();
                lagTimeConstantTxt.setName("LagTimeConstantTxt");
                lagTimeConstantTxt.setBounds(222, 232, 65, 20);
                lagTimeConstantTxt.setHorizontalAlignment(SwingConstants.RIGHT);
            }
            catch (java.lang.Throwable ivjExc)
            {
                handleException(ivjExc);
            }
        }
        return lagTimeConstantTxt;
    }

    private JLabel getLeadLagRatioLbl()
    {
        if (leadLagRatioLbl == null)
        {
            try
            {
                leadLagRatioLbl = new JLabel();
                leadLagRatioLbl.setName("LeadLagRatioLbl");
                leadLagRatioLbl.setText("Lead/Lag Ratio:");
                leadLagRatioLbl.setBounds(24, 260, 99, 14);
            }
            catch (java.lang.Throwable ivjExc)
            {
                handleException(ivjExc);
            }
        }
        return leadLagRatioLbl;
    }

    private JTextField getLeadLagRatioTxt()
    {
        if (leadLagRatioTxt == null)
        {
            try
            {
                leadLagRatioTxt = new JTextField();
                leadLagRatioTxt.setName("LeadLagRatioTxt");
                leadLagRatioTxt.setBounds(222, 257, 65, 20);
                leadLagRatioTxt.setHorizontalAlignment(SwingConstants.RIGHT);
            }
            catch (java.lang.Throwable ivjExc)
            {
                handleException(ivjExc);
            }
        }
        return leadLagRatioTxt;
    }

    private JLabel getmSecLbl()
    {
        if (mSecLbl == null)
        {
            try
            {
                mSecLbl = new JLabel();
                mSecLbl.setName("mSecLbl");
                mSecLbl.setText("ms");
                // Placed at x = 292, 5 px right of the lag time field's right edge (222 + 65 =
                // 287), on the lag time row.
                mSecLbl.setBounds(292, 235, 39, 14);
            }
            catch (java.lang.Throwable ivjExc)
            {
                handleException(ivjExc);
            }
        }
        return mSecLbl;
    }

    private Spc4PPanel getPPanel()
    {
        if (pPanel == null)
        {
            try
            {
                pPanel = new Spc4PPanel();
                pPanel.setName("PPanel");
                // Spans y = 54 to 204, so the first settings row at y = 207 starts just below it.
                pPanel.setBounds(12, 54, 400, 150);
            }
            catch (java.lang.Throwable ivjExc)
            {
                handleException(ivjExc);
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
                // Only the location is set here. y = 279 is 2 px below the lead/lag ratio field,
                // which ends at 257 + 20 = 277.
                windUpThresholdPanel.setLocation(12, 279);
                // Registered as a sub-panel once, on first creation, as well as being added as a
                // child component in initialize.
                addSubPanel(windUpThresholdPanel);
            }
            catch (java.lang.Throwable ivjExc)
            {
                handleException(ivjExc);
            }
        }
        return windUpThresholdPanel;
    }

    /**
     * Receives the Throwables caught by the getters and by initialize, and does nothing further
     * with them. A getter whose constructor call throws still returns its field, which is then
     * null.
     */
    private void handleException(Throwable exception)
    {
    }
    
	private void initialize()
	{
		try
		{
			setName("ControllerServoPanel");
			// With no layout manager, every child keeps the bounds its getter set, and the name
			// passed as the add constraint plays no part in placement.
			setLayout(null);
			// main uses this 424 x 450 size as its frame content size.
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
		catch (Throwable exception)
		{
			handleException(exception);
		}

		// Binds each field and label to a parameter path with a display format. The lag time
		// constant uses ZERO_DECIMAL_FORMAT next to the ms label, while the gain and ratio use
		// THREE_DECIMAL_FORMAT.
		addController(new TextFieldController(getControllerIntegralGainTxt(), getControllerIntegralGainLbl(),
				Constants.THREE_DECIMAL_FORMAT), "_ServoParams._IntegralGain", false);

		addController(new TextFieldController(getLagTimeConstantTxt(), getLagTimeConstantLbl(),
				Constants.ZERO_DECIMAL_FORMAT), "_ServoParams._LagTimeConstant", false);

		addController(new TextFieldController(getLeadLagRatioTxt(), getLeadLagRatioLbl(),
				Constants.THREE_DECIMAL_FORMAT), "_ServoParams._LeadLagRatio", false);
	}

	/**
	 * Depends on the controllers that initialize already registered during construction.
	 */
	public void initializeControllers(Configuration configuration,
			ControllerWriteConstraintChangeListener writeObserver) throws InterruptedException
    {
        // Because the listener is added before the P panel's own initializeControllers, any change
        // event that panel fires from then on, including while it sets itself up, already reaches
        // setControllerIntGainEnable.
        getPPanel().addEnableRemoteGainChkboxChangeListener(new CheckboxListener());
        getPPanel().initializeControllers(configuration, writeObserver);

        // This panel's controllers are linked to the configuration only after the P panel's. The
        // write observer is attached next, and the namespace is passed on last.
        addControllerValueChangeListener(configuration);
        setControllerWriteConstraintChangeListener(writeObserver);
        parametersAvailable(configuration.getParameterNamespace());
	}

	/**
	 * Opens the panel alone in a frame for viewing; closing the window ends the JVM.
	 */
	public static void main(String[] args)
    {
        try
        {
            javax.swing.JFrame frame = new javax.swing.JFrame();
            Spc4ControllerServoPILeadLagPanel panel = new Spc4ControllerServoPILeadLagPanel();
            frame.setContentPane(panel);
            frame.setSize(panel.getSize());
            frame.addWindowListener(new java.awt.event.WindowAdapter()
            {
                public void windowClosing(java.awt.event.WindowEvent e)
                {
                    System.exit(0);
                }
            });
            // The frame is shown before getInsets is read, since AWT reports zero insets until a
            // frame is displayable.
            frame.show();
            java.awt.Insets insets = frame.getInsets();
            // Grows the frame by its borders so the content area keeps the panel's 424 x 450. With
            // insets of 8 left, 8 right, 31 top and 8 bottom, the frame becomes 440 x 489.
            frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
            frame.setVisible(true);
        }
        catch (java.lang.Throwable exception)
        {
            System.err.println("Exception occurred in main() of com.valsalor.gui.PanelWithControllers");
            exception.printStackTrace(System.out);
        }
    }
    
    public void setControllerIntGainEnable()
    {
        // The inversion means a selected remote-gain checkbox disables the integral gain label and
        // field, and clearing it re-enables them.
        boolean enabled = !getPPanel().isEnableRemoteGainSelected();
        
        getControllerIntegralGainLbl().setEnabled(enabled);
        getControllerIntegralGainTxt().setEnabled(enabled);
        // A disabled field also takes the control background colour so it reads as unavailable.
        // When enabled, it returns to the window colour.
        getControllerIntegralGainTxt().setBackground(enabled ? SystemColor.window : SystemColor.control);
    }
}
