/*
 * Builds a fixed-position Swing form for servo settings: a PPanel on top, one integral gain row
 * bound to "_ServoParams._IntegralGain", and a wind-up threshold sub-panel below. The constructor
 * creates and places components through lazy getters and registers the field's controller.
 * initializeControllers must then be called with a Configuration to connect this panel and its
 * PPanel. A listener on the PPanel's remote gain checkbox disables the integral gain row while
 * that box is selected.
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

class Spc3ControllerServoPIPanel extends PanelWithControllers implements ConfigurationPanel
{
	private PPanel pPanel = null;
	private JLabel controllerIntegralGainLbl = null;
	private JTextField controllerIntegralGainTxt = null;
	private WindUpThresholdConfigPanel windUpThresholdPanel = null;

	/**
	 * Registered on the PPanel's remote gain checkbox. Every state change reruns
	 * setControllerIntGainEnable, keeping the gain row in step with the box.
	 */
	class CheckboxListener implements ChangeListener
	{
		public void stateChanged(ChangeEvent e)
		{
			setControllerIntGainEnable();
		}
	}

	public Spc3ControllerServoPIPanel()
	{
		super();
		initialize();
	}

	private JLabel getControllerIntegralGainLbl()
	{
		// The component is built once on first call. initialize relies on this when it calls each
		// getter twice in a single add statement.
		if (controllerIntegralGainLbl == null)
		{
			try
			{
				controllerIntegralGainLbl = new JLabel();
				controllerIntegralGainLbl.setName("ControllerIntegralGainLbl");

				controllerIntegralGainLbl.setText("Controller Integral Gain:");
				// The label's y of 210 is 3 px below the field's 207, centring the 14 px label
				// within the 20 px field row.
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

	private PPanel getPPanel()
	{
		if (pPanel == null)
		{
			try
			{
				pPanel = new PPanel();
				pPanel.setName("PPanel");
				// Spans y 54 to 205, which leaves the integral gain row free from y 207.
				pPanel.setBounds(12, 54, 400, 151);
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
                // y=229 places the sub-panel 2 px below the gain field's bottom edge (207 + 20 =
                // 227). Its size is left to its own code.
                windUpThresholdPanel.setLocation(12,229);
                // Inside the lazy branch, so addSubPanel runs only once.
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
			setName("ConfigControllerServoPanel");
			// With no layout manager, placement comes solely from the bounds each getter sets.
			setLayout(null);
			setSize(424, 450);
			add(getControllerIntegralGainLbl(), getControllerIntegralGainLbl().getName());
			add(getPPanel(), getPPanel().getName());
			add(getControllerIntegralGainTxt(), getControllerIntegralGainTxt().getName());
			add(getWindUpThresholdPanel(), getWindUpThresholdPanel().getName());

		}
		catch (java.lang.Throwable ivjExc)
		{
			handleException(ivjExc);
		}

		// Add controllers for each of the individual fields
		addController(new TextFieldController(getControllerIntegralGainTxt(), getControllerIntegralGainLbl(), Constants.THREE_DECIMAL_FORMAT), "_ServoParams._IntegralGain", false);
	}

	public void initializeControllers(Configuration configuration, ControllerWriteConstraintChangeListener constraintListener)
		throws InterruptedException
	{
		// Attached before the PPanel's controllers are initialized, so checkbox changes made
		// during that step also update the gain row.
		getPPanel().addEnableRemoteGainChkboxChangeListener(new CheckboxListener());
		getPPanel().initializeControllers(configuration, constraintListener);
		addControllerValueChangeListener(configuration);
		setControllerWriteConstraintChangeListener(constraintListener);
		// Runs last, once both listeners are registered.
		parametersAvailable(configuration.getParameterNamespace());
	}

	public static void main(java.lang.String[] args)
	{
		try
		{
			javax.swing.JFrame frame = new javax.swing.JFrame();
			Spc3ControllerServoPIPanel panel = new Spc3ControllerServoPIPanel();
			frame.setContentPane(panel);
			frame.setSize(panel.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter()
			{
				public void windowClosing(java.awt.event.WindowEvent e)
				{
					System.exit(0);
				};
			});
			// The frame must be shown before getInsets gives real values. Growing the frame by the
			// insets keeps the content area at the panel's 424x450.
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

	public void setControllerIntGainEnable()
	{
		// A selected remote gain box yields enable=false. The label and field are then disabled,
		// and the field takes the control background colour.
		boolean enable = !getPPanel().isEnableRemoteGainSelected();
		getControllerIntegralGainLbl().setEnabled(enable);
		getControllerIntegralGainTxt().setEnabled(enable);
		getControllerIntegralGainTxt().setBackground(enable ? SystemColor.window : SystemColor.control);
	}
}
