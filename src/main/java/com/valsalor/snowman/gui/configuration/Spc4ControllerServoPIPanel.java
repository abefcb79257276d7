/*
 * Builds a fixed-layout Swing form with one servo setting, the controller integral gain, placed
 * between an embedded Spc4PPanel and a WindUpThresholdConfigPanel. The constructor lays out lazily
 * created components and binds the gain field and label, with THREE_DECIMAL_FORMAT, to a parameter
 * path. initializeControllers must then be called with a Configuration. It links the P panel's
 * remote-gain checkbox to this panel, initializes the P panel's controllers first and then this
 * panel's own. The gain field is disabled while that checkbox is selected.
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

class Spc4ControllerServoPIPanel extends PanelWithControllers implements ConfigurationPanel
{
    /**
     * Calls setControllerIntGainEnable on every change of the P panel's remote-gain checkbox.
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
     * Filled on first use by the matching getter, so repeated getter calls in initialize return
     * the same component.
     */
    private WindUpThresholdConfigPanel      windUpThresholdPanel        = null;
    private Spc4PPanel                      pPanel                      = null;
    private JTextField                      controllerIntegralGainTxt   = null;
    private JLabel                          controllerIntegralGainLbl   = null;

    public Spc4ControllerServoPIPanel()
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
                // The label is 3 px lower than the field (210 vs 207), which centres its 14 px
                // height on the 20 px field.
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

    private Spc4PPanel getPPanel()
    {
        if (pPanel == null)
        {
            try
            {
                pPanel = new Spc4PPanel();
                pPanel.setName("PPanel");
                // Height 151 ends this panel at y = 205, just above the gain row that starts at
                // 207.
                pPanel.setBounds(12, 54, 400, 151);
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
                // y = 229 is 2 px below the gain field, which ends at 207 + 20 = 227.
                windUpThresholdPanel.setLocation(12, 229);
                // Registered as a sub-panel only once, when first created, besides being added as
                // a child in initialize.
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
     * Takes the Throwables caught in the getters and initialize, and takes no further action with
     * them.
     */
    private void handleException(Throwable exception)
    {
    }
    
	private void initialize()
	{
		try
		{
			setName("ConfigControllerServoPanel");
			// Without a layout manager, the bounds set in each getter fix placement, and the name
			// constraint passed to add is not used for layout.
			setLayout(null);
			setSize(424, 450);
			add(getControllerIntegralGainLbl(), getControllerIntegralGainLbl().getName());
			add(getPPanel(), getPPanel().getName());
			add(getControllerIntegralGainTxt(), getControllerIntegralGainTxt().getName());
			add(getWindUpThresholdPanel(), getWindUpThresholdPanel().getName());
		}
		catch (Throwable exception)
		{
			handleException(exception);
		}

		// The only controller this panel registers itself; the P panel and wind-up panel hold the
		// rest.
		addController(new TextFieldController(getControllerIntegralGainTxt(), getControllerIntegralGainLbl(),
				Constants.THREE_DECIMAL_FORMAT), "_ServoParams._IntegralGain", false);
	}

	public void initializeControllers(Configuration configuration,
			ControllerWriteConstraintChangeListener writeObserver) throws InterruptedException
    {
        // Registering before the P panel's initializeControllers lets any change event it fires
        // from then on reach setControllerIntGainEnable.
        getPPanel().addEnableRemoteGainChkboxChangeListener(new CheckboxListener());
        getPPanel().initializeControllers(configuration, writeObserver);

        // Runs after the P panel's setup, then attaches the write observer and passes on the
        // parameter namespace last.
        addControllerValueChangeListener(configuration);
        setControllerWriteConstraintChangeListener(writeObserver);
        parametersAvailable(configuration.getParameterNamespace());
	}

	/**
	 * Shows the panel alone in a frame; closing the window exits the JVM.
	 */
	public static void main(String[] args)
    {
        try
        {
            javax.swing.JFrame frame = new javax.swing.JFrame();
            Spc4ControllerServoPIPanel panel = new Spc4ControllerServoPIPanel();
            frame.setContentPane(panel);
            frame.setSize(panel.getSize());
            frame.addWindowListener(new java.awt.event.WindowAdapter()
            {
                public void windowClosing(java.awt.event.WindowEvent e)
                {
                    System.exit(0);
                }
            });
            // Shown first because insets stay zero until the frame is displayable.
            frame.show();
            java.awt.Insets insets = frame.getInsets();
            // Adds the border widths so the content area stays 424 x 450. Insets of 8, 8, 31 and 8
            // would give a 440 x 489 frame.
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
        // A selected remote-gain checkbox makes this false, which disables the gain label and
        // field.
        boolean enabled = !getPPanel().isEnableRemoteGainSelected();
        
        getControllerIntegralGainLbl().setEnabled(enabled);
        getControllerIntegralGainTxt().setEnabled(enabled);
        // A disabled field takes the control colour; an enabled one takes the window colour.
        getControllerIntegralGainTxt().setBackground(enabled ? SystemColor.window : SystemColor.control);
    }
}
