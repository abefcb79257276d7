/*
 * Builds a fixed-layout Swing panel for PI-with-lag servo settings: an embedded PPanel on top,
 * then integral gain and lag time constant text fields, each registered as a controller under a
 * _ServoParams parameter name. Components are created lazily by getters and placed once by
 * initialize during construction. After that, initializeControllers must be called with a
 * Configuration to link the controllers to its parameter namespace. A listener on PPanel's remote
 * gain checkbox toggles the integral gain row on each change. main shows the panel alone in a
 * frame.
 */
package com.valsalor.snowman.gui.configuration;

import com.valsalor.configuration.Configuration;
import com.valsalor.gui.Constants;
import com.valsalor.gui.PanelWithControllers;
import com.valsalor.gui.controllers.ControllerWriteConstraintChangeListener;
import com.valsalor.gui.controllers.TextFieldController;

import java.awt.SystemColor;

import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class ControllerServoPILagPanel extends PanelWithControllers implements ConfigurationPanel
{
	/**
	 * Forwards each state change of PPanel's remote gain checkbox to setControllerIntGainEnable,
	 * which rereads the checkbox state rather than using the event.
	 */
	class CheckboxListener implements ChangeListener
	{
		@Override
		public void stateChanged(ChangeEvent e)
		{
			setControllerIntGainEnable();
		}
	}

	private javax.swing.JLabel ivjLagTimeConstantLbl = null;

	private javax.swing.JTextField ivjLagTimeConstantTxt = null;

	private javax.swing.JLabel ivjmSecLbl = null;

	private PPanel ivjPPanel = null;

	private javax.swing.JLabel ivjControllerIntegralGainLbl = null;

	private javax.swing.JTextField ivjControllerIntegralGainTxt = null;

	public ControllerServoPILagPanel()
	{
		super();
		initialize();
	}

	/**
	 * Return the ControllerIntegralGainLbl property value.
	 * 
	 * @return javax.swing.JLabel
	 */
	private javax.swing.JLabel getControllerIntegralGainLbl()
	{
		// Built on the first call and cached, so initialize, setControllerIntGainEnable and the
		// controller registration all share one label. A Throwable raised while building goes to
		// handleException and is ignored, so the result may be null or only partly set up.
		if (ivjControllerIntegralGainLbl == null)
		{
			try
			{
				ivjControllerIntegralGainLbl = new javax.swing.JLabel();
				ivjControllerIntegralGainLbl.setName("ControllerIntegralGainLbl");
				ivjControllerIntegralGainLbl.setText("Controller Integral Gain:");
				// Label y 210 with height 14 and text field y 207 with height 20 share a vertical
				// center of 217, so the row lines up.
				ivjControllerIntegralGainLbl.setBounds(24, 210, 149, 14);
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjControllerIntegralGainLbl;
	}

	/**
	 * Return the ControllerIntegralGainTxt property value.
	 * 
	 * @return javax.swing.JTextField
	 */
	private javax.swing.JTextField getControllerIntegralGainTxt()
	{
		if (ivjControllerIntegralGainTxt == null)
		{
			try
			{
				ivjControllerIntegralGainTxt = new javax.swing.JTextField();
				ivjControllerIntegralGainTxt.setName("ControllerIntegralGainTxt");
				// x 222 puts every value field in one column; right alignment lines up the digits
				// of differing lengths.
				ivjControllerIntegralGainTxt.setBounds(222, 207, 65, 20);
				ivjControllerIntegralGainTxt.setHorizontalAlignment(SwingConstants.RIGHT);
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjControllerIntegralGainTxt;
	}

	/**
	 * Return the LagTimeConstantLbl property value.
	 * 
	 * @return javax.swing.JLabel
	 */
	private javax.swing.JLabel getLagTimeConstantLbl()
	{
		if (ivjLagTimeConstantLbl == null)
		{
			try
			{
				ivjLagTimeConstantLbl = new javax.swing.JLabel();
				ivjLagTimeConstantLbl.setName("LagTimeConstantLbl");
				ivjLagTimeConstantLbl.setText("Lag Time Constant:");
				ivjLagTimeConstantLbl.setBounds(24, 235, 123, 14);
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjLagTimeConstantLbl;
	}

	/**
	 * Return the LagTimeConstantTxt property value.
	 * 
	 * @return javax.swing.JTextField
	 */
	private javax.swing.JTextField getLagTimeConstantTxt()
	{
		if (ivjLagTimeConstantTxt == null)
		{
			try
			{
				ivjLagTimeConstantTxt = new javax.swing.JTextField();
				ivjLagTimeConstantTxt.setName("LagTimeConstantTxt");
				// Same column as the gain field, 25 pixels lower; center 232 + 10 = 242 matches
				// the label's 235 + 7.
				ivjLagTimeConstantTxt.setBounds(222, 232, 65, 20);
				ivjLagTimeConstantTxt.setHorizontalAlignment(SwingConstants.RIGHT);
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjLagTimeConstantTxt;
	}

	/**
	 * Return the mSecLbl property value.
	 * 
	 * @return javax.swing.JLabel
	 */
	private javax.swing.JLabel getmSecLbl()
	{
		if (ivjmSecLbl == null)
		{
			try
			{
				ivjmSecLbl = new javax.swing.JLabel();
				ivjmSecLbl.setName("mSecLbl");
				ivjmSecLbl.setText("ms");
				// Sits on the lag row at x 292, five pixels past the lag field's right edge (222 +
				// 65 = 287).
				ivjmSecLbl.setBounds(292, 235, 39, 14);
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjmSecLbl;
	}

	/**
	 * Return the PPanel property value.
	 * 
	 * @return com.valsalor.snowman.gui.configuration.PPanel
	 */
	private PPanel getPPanel()
	{
		if (ivjPPanel == null)
		{
			try
			{
				ivjPPanel = new PPanel();
				ivjPPanel.setName("PPanel");
				// Spans y 54 to 204, ending just above the integral gain row at 207; x 12 to 412
				// leaves a 12 pixel margin in the 424 wide panel.
				ivjPPanel.setBounds(12, 54, 400, 150);
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjPPanel;
	}

	/**
	 * Handle the exception
	 */
	private void handleException(java.lang.Throwable e)
	{
		// nothing to do
	}

	/**
	 * Lays out the components and registers their controllers.
	 */
	private void initialize()
	{
		try
		{
			setName("ControllerServoPanel");
			// With no layout manager, each child keeps the bounds set in its getter, and the name
			// passed with add plays no part in placement.
			setLayout(null);
			setSize(424, 450);
			add(getControllerIntegralGainLbl(), getControllerIntegralGainLbl().getName());
			add(getControllerIntegralGainTxt(), getControllerIntegralGainTxt().getName());
			add(getLagTimeConstantLbl(), getLagTimeConstantLbl().getName());
			add(getLagTimeConstantTxt(), getLagTimeConstantTxt().getName());
			add(getmSecLbl(), getmSecLbl().getName());
			add(getPPanel(), getPPanel().getName());
		}
		catch (java.lang.Throwable ivjExc)
		{
			handleException(ivjExc);
		}
		// Runs outside the try, so a failure while registering propagates out of the constructor
		// instead of being swallowed; the string is the parameter name the controller is
		// registered under.
		addController(new TextFieldController(getControllerIntegralGainTxt(), getControllerIntegralGainLbl(),
				Constants.THREE_DECIMAL_FORMAT), "_ServoParams._IntegralGain", false);
		// Registered with ZERO_DECIMAL_FORMAT where the gain uses THREE_DECIMAL_FORMAT; the unit
		// label beside it reads ms.
		addController(new TextFieldController(getLagTimeConstantTxt(), getLagTimeConstantLbl(),
				Constants.ZERO_DECIMAL_FORMAT), "_ServoParams._LagTimeConstant", false);
	}

	@Override
	public void initializeControllers(Configuration configuration,
			ControllerWriteConstraintChangeListener controllerWriteConstraintChangeListener)
			throws InterruptedException
	{
		// Registered before PPanel links its own controllers, so any checkbox change PPanel fires
		// while loading values already reaches this panel.
		getPPanel().addEnableRemoteGainChkboxChangeListener(new CheckboxListener());

		getPPanel().initializeControllers(configuration, controllerWriteConstraintChangeListener);

		// Add the listener that will catch value changes
		addControllerValueChangeListener(configuration);

		// Add the listener that will change controller enable states
		// based upon identity constraints
		setControllerWriteConstraintChangeListener(controllerWriteConstraintChangeListener);

		// Complete the class control linkages
		parametersAvailable(configuration.getParameterNamespace());
	}

	/**
	 * Starts the application.
	 * 
	 * @param args
	 *            an array of command-line arguments
	 */
	public static void main(java.lang.String[] args)
	{
		try
		{
			// If the system look and feel cannot be set, control jumps to the catch and no frame
			// is shown.
			javax.swing.UIManager.setLookAndFeel(javax.swing.UIManager.getSystemLookAndFeelClassName());

			javax.swing.JFrame frame = new javax.swing.JFrame();
			ControllerServoPILagPanel aControllerServoPanel;
			aControllerServoPanel = new ControllerServoPILagPanel();
			frame.setContentPane(aControllerServoPanel);
			frame.setSize(aControllerServoPanel.getSize());
			// Closing the window ends the JVM, since this frame is the only window main opens.
			frame.addWindowListener(new java.awt.event.WindowAdapter()
			{
				@Override
				public void windowClosing(java.awt.event.WindowEvent e)
				{
					System.exit(0);
				}
			});
			frame.show();
			// Insets are read after show because a frame's border sizes are known only once it is
			// displayed. Adding them grows the frame so that its content area stays 424 by 450.
			java.awt.Insets insets = frame.getInsets();
			frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top
					+ insets.bottom);
			frame.setVisible(true);
		}
		catch (Throwable exception)
		{
			// The message is written to System.err, while the stack trace is written to
			// System.out.
			System.err.println("Exception occurred in main() of javax.swing.JPanel");
			exception.printStackTrace(System.out);
		}
	}

	/**
	 * Enables the integral gain controls only while remote gain is not selected.
	 */
	public void setControllerIntGainEnable()
	{
		// Example: with remote gain checked this is false, so the gain label and field are
		// disabled and the field takes SystemColor.control; unchecking restores
		// SystemColor.window.
		boolean controllerIntegralGainEnabled = !getPPanel().isEnableRemoteGainSelected();
		getControllerIntegralGainLbl().setEnabled(controllerIntegralGainEnabled);
		getControllerIntegralGainTxt().setEnabled(controllerIntegralGainEnabled);
		getControllerIntegralGainTxt().setBackground(
				(controllerIntegralGainEnabled) ? SystemColor.window : SystemColor.control);
	}
}
