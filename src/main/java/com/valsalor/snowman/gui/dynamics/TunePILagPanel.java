/*
 * Builds a fixed-position Swing tuning panel that shows the proportional gain, integral gain, lag
 * time constant and dither current, each as a label and a right-aligned text field, with unit
 * labels on the last two. Each getter creates its component on first call, and initialize calls
 * those getters to add the components. It then binds four field-and-label groups to parameter
 * paths through SavedTextFieldController. Next it creates a TunePanelController for the panel and
 * registers the panel as a communication status listener with the application singleton.
 * setGainAdjustmentVisibility swaps the two gain rows for a notice label that sits in the same
 * place.
 */
package com.valsalor.snowman.gui.dynamics;

import com.valsalor.application.Application;
import com.valsalor.gui.Constants;
import com.valsalor.gui.PanelWithControllers;
import com.valsalor.snowman.gui.SavedTextFieldController;

import javax.swing.JLabel;
import javax.swing.JTextField;

public class TunePILagPanel extends PanelWithControllers implements TunePanel
{
	/**
	 * Every component field starts null and is filled once by its matching getter, so code should
	 * go through the getter rather than read the field.
	 */
	private JLabel ditherCurrentLbl = null;

	private JTextField ditherCurrentTxt = null;

	private JLabel lagTimeConstantLbl = null;

	private JTextField lagTimeConstantTxt = null;

	private JLabel ditherCurrentMaLbl = null;

	private JLabel lagTimeConstantMsecLbl = null;

	private JLabel controllerIntegralGainLbl = null;

	private JTextField controllerIntegralGainTxt = null;

	private JLabel controllerPropGainLbl = null;

	private JTextField controllerPropGainTxt = null;

	private JLabel fieldbusGainAdjustmentLbl = null;

	/**
	 * Stays null if building the tune controller in initialize is interrupted.
	 */
	private TunePanelController _tunePanelController;

	/**
	 * TunePILagPanel constructor.
	 */
	public TunePILagPanel()
	{
		super();
		// All setup, controller registration included, runs here, so the panel is fully bound when
		// the constructor returns.
		initialize();
	}

	/**
	 * Return the ControllerIntegralGainLbl property value.
	 * 
	 * @return javax.swing.JLabel
	 */
	private JLabel getControllerIntegralGainLbl()
	{
		// The null check makes the getter create its component once and then return that same
		// instance, so initialize and the controllers share one object. If creation throws, the
		// exception is dropped; a later call retries only if the field is still null.
		if (controllerIntegralGainLbl == null)
		{
			try
			{
				controllerIntegralGainLbl = new javax.swing.JLabel();
				controllerIntegralGainLbl.setName("ControllerIntegralGainLbl");
				controllerIntegralGainLbl.setText("Controller Integral Gain:");
				controllerIntegralGainLbl.setBounds(12, 55, 149, 14);
				controllerIntegralGainLbl.setEnabled(true);
			}
			catch (java.lang.Throwable e)
			{
				handleException(e);
			}
		}
		return controllerIntegralGainLbl;
	}

	/**
	 * Return the ControllerIntegralGainTxt property value.
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getControllerIntegralGainTxt()
	{
		if (controllerIntegralGainTxt == null)
		{
			try
			{
				controllerIntegralGainTxt = new javax.swing.JTextField();
				controllerIntegralGainTxt.setName("ControllerIntegralGainTxt");
				// The field starts disabled with the system control background, so it first
				// appears as a read-only display.
				controllerIntegralGainTxt.setBackground(java.awt.SystemColor.control);
				// Every value field sits at x 190 and is 65 wide, ending at 255; the unit labels
				// start at 260, leaving a 5-pixel gap.
				controllerIntegralGainTxt.setBounds(190, 52, 65, 20);
				controllerIntegralGainTxt.setEnabled(false);
				controllerIntegralGainTxt.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
			}
			catch (java.lang.Throwable e)
			{
				handleException(e);
			}
		}
		return controllerIntegralGainTxt;
	}

	/**
	 * Return the ControllerPropGainLbl property value.
	 * 
	 * @return javax.swing.JLabel
	 */
	private JLabel getControllerPropGainLbl()
	{
		if (controllerPropGainLbl == null)
		{
			try
			{
				controllerPropGainLbl = new javax.swing.JLabel();
				controllerPropGainLbl.setName("ControllerPropGainLbl");
				controllerPropGainLbl.setText("Controller Proportional Gain:");
				controllerPropGainLbl.setBounds(12, 32, 178, 14);
				controllerPropGainLbl.setEnabled(true);
			}
			catch (java.lang.Throwable e)
			{
				handleException(e);
			}
		}
		return controllerPropGainLbl;
	}

	/**
	 * Return the ControllerPropGainTxt property value.
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getControllerPropGainTxt()
	{
		if (controllerPropGainTxt == null)
		{
			try
			{
				controllerPropGainTxt = new javax.swing.JTextField();
				controllerPropGainTxt.setName("ControllerPropGainTxt");
				controllerPropGainTxt.setBackground(java.awt.SystemColor.control);
				controllerPropGainTxt.setBounds(190, 27, 65, 20);
				controllerPropGainTxt.setEnabled(false);
				controllerPropGainTxt.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
			}
			catch (java.lang.Throwable e)
			{
				handleException(e);
			}
		}
		return controllerPropGainTxt;
	}

	/**
	 * Accessor for the FieldbusGainAdjustmentLbl property.
	 */
	private JLabel getFieldbusGainAdjustmentLbl()
	{
		if (fieldbusGainAdjustmentLbl == null)
		{
			try
			{
				fieldbusGainAdjustmentLbl = new javax.swing.JLabel();
				fieldbusGainAdjustmentLbl.setName("FieldbusGainAdjustmentLbl");
				fieldbusGainAdjustmentLbl.setText("Gain adjustments are made from DeviceNet.");
				// Sits at y 32 like the proportional gain label, so the two overlap; it starts
				// hidden, and setGainAdjustmentVisibility never shows it together with the gain
				// rows.
				fieldbusGainAdjustmentLbl.setBounds(12, 32, 258, 16);
				fieldbusGainAdjustmentLbl.setVisible(false);
			}
			catch (java.lang.Throwable e)
			{
				handleException(e);
			}
		}
		return fieldbusGainAdjustmentLbl;
	}

	/**
	 * Return the DitherCurrentLbl property value.
	 * 
	 * @return javax.swing.JLabel
	 */
	private JLabel getDitherCurrentLbl()
	{
		if (ditherCurrentLbl == null)
		{
			try
			{
				ditherCurrentLbl = new javax.swing.JLabel();
				ditherCurrentLbl.setName("DitherCurrentLbl");
				ditherCurrentLbl.setText("Dither Current:");
				ditherCurrentLbl.setBounds(12, 107, 95, 14);
			}
			catch (java.lang.Throwable e)
			{
				handleException(e);
			}
		}
		return ditherCurrentLbl;
	}

	/**
	 * Return the DitherCurrentMaLbl property value.
	 * 
	 * @return javax.swing.JLabel
	 */
	private JLabel getDitherCurrentMaLbl()
	{
		if (ditherCurrentMaLbl == null)
		{
			try
			{
				ditherCurrentMaLbl = new javax.swing.JLabel();
				ditherCurrentMaLbl.setName("DitherCurrentMaLbl");
				ditherCurrentMaLbl.setText("mA");
				ditherCurrentMaLbl.setBounds(260, 107, 25, 14);
			}
			catch (java.lang.Throwable e)
			{
				handleException(e);
			}
		}
		return ditherCurrentMaLbl;
	}

	/**
	 * Return the DitherCurrentTxt property value.
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getDitherCurrentTxt()
	{
		if (ditherCurrentTxt == null)
		{
			try
			{
				ditherCurrentTxt = new javax.swing.JTextField();
				ditherCurrentTxt.setName("DitherCurrentTxt");
				ditherCurrentTxt.setBackground(java.awt.SystemColor.control);
				ditherCurrentTxt.setBounds(190, 104, 65, 20);
				ditherCurrentTxt.setEnabled(false);
				ditherCurrentTxt.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
			}
			catch (java.lang.Throwable e)
			{
				handleException(e);
			}
		}
		return ditherCurrentTxt;
	}

	/**
	 * Return the LagTimeConstantLbl property value.
	 * 
	 * @return javax.swing.JLabel
	 */
	private JLabel getLagTimeConstantLbl()
	{
		if (lagTimeConstantLbl == null)
		{
			try
			{
				lagTimeConstantLbl = new javax.swing.JLabel();
				lagTimeConstantLbl.setName("LagTimeConstantLbl");
				lagTimeConstantLbl.setText("Lag Time Constant:");
				lagTimeConstantLbl.setBounds(12, 82, 123, 14);
			}
			catch (java.lang.Throwable e)
			{
				handleException(e);
			}
		}
		return lagTimeConstantLbl;
	}

	/**
	 * Return the LagTimeConstantMsecLbl property value.
	 * 
	 * @return javax.swing.JLabel
	 */
	private JLabel getLagTimeConstantMsecLbl()
	{
		if (lagTimeConstantMsecLbl == null)
		{
			try
			{
				lagTimeConstantMsecLbl = new javax.swing.JLabel();
				lagTimeConstantMsecLbl.setName("LagTimeConstantMsecLbl");
				lagTimeConstantMsecLbl.setText("ms");
				lagTimeConstantMsecLbl.setBounds(260, 82, 34, 14);
			}
			catch (java.lang.Throwable e)
			{
				handleException(e);
			}
		}
		return lagTimeConstantMsecLbl;
	}

	/**
	 * Return the LagTimeConstantTxt property value.
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getLagTimeConstantTxt()
	{
		if (lagTimeConstantTxt == null)
		{
			try
			{
				lagTimeConstantTxt = new javax.swing.JTextField();
				lagTimeConstantTxt.setName("LagTimeConstantTxt");
				lagTimeConstantTxt.setBackground(java.awt.SystemColor.control);
				lagTimeConstantTxt.setBounds(190, 79, 65, 20);
				lagTimeConstantTxt.setEnabled(false);
				lagTimeConstantTxt.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
			}
			catch (java.lang.Throwable e)
			{
				handleException(e);
			}
		}
		return lagTimeConstantTxt;
	}

	/**
	 * Called whenever the part throws an exception; the exception is ignored.
	 * 
	 * @param exception java.lang.Throwable
	 */
	private void handleException(java.lang.Throwable exception)
	{
	}

	/**
	 * Initializes the panel's components and their controllers.
	 */
	private void initialize()
	{
		try
		{
			setName("TunePILagPanel");
			// With a null layout, only the bounds set in each getter place the components, and the
			// name given as the add constraint has no part in placement. The 295 by 212 size must
			// enclose the lowest row, the dither field, which ends at y 104 + 20 = 124.
			setLayout(null);
			setSize(295, 212);
			// The first getter call in each line creates the component, and the second returns the
			// same instance so its name can be read.
			add(getControllerPropGainTxt(), getControllerPropGainTxt().getName());
			add(getControllerPropGainLbl(), getControllerPropGainLbl().getName());
			add(getControllerIntegralGainTxt(), getControllerIntegralGainTxt().getName());
			add(getControllerIntegralGainLbl(), getControllerIntegralGainLbl().getName());
			add(getLagTimeConstantTxt(), getLagTimeConstantTxt().getName());
			add(getLagTimeConstantLbl(), getLagTimeConstantLbl().getName());
			add(getLagTimeConstantMsecLbl(), getLagTimeConstantMsecLbl().getName());
			add(getDitherCurrentTxt(), getDitherCurrentTxt().getName());
			add(getDitherCurrentLbl(), getDitherCurrentLbl().getName());
			add(getDitherCurrentMaLbl(), getDitherCurrentMaLbl().getName());
			add(getFieldbusGainAdjustmentLbl(), getFieldbusGainAdjustmentLbl().getName());
		}
		catch (java.lang.Throwable e)
		{
			handleException(e);
		}
		// Controllers are added outside the try, so they are registered even if adding components
		// failed. The gains and lag constant use the three-decimal format and 5, and the dither
		// current uses the two-decimal format and 2.
		addController(new SavedTextFieldController(getControllerIntegralGainTxt(), getControllerIntegralGainLbl(),
				Constants.THREE_DECIMAL_FORMAT, 5), "_ServoParams._IntegralGain", true);
		addController(new SavedTextFieldController(getControllerPropGainTxt(), getControllerPropGainLbl(),
				Constants.THREE_DECIMAL_FORMAT, 5), "_ServoParams._ProportionalGain", true);
		// The dither and lag controllers also take their unit label, so it is handled along with
		// the field and its caption.
		addController(new SavedTextFieldController(getDitherCurrentTxt(), getDitherCurrentLbl(), getDitherCurrentMaLbl(),
				Constants.TWO_DECIMAL_FORMAT, 2), "_DriverParams._DitherCurrent", true);
		addController(new SavedTextFieldController(getLagTimeConstantTxt(), getLagTimeConstantLbl(),
				getLagTimeConstantMsecLbl(), Constants.THREE_DECIMAL_FORMAT, 5), "_ServoParams._LagTimeConstant", true);

		try
		{
			// The tune controller is built before the listener is registered, so an interrupt
			// during its construction leaves the panel without a controller and unregistered. Both
			// calls receive this while the constructor is still running, after all components and
			// controllers exist.
			_tunePanelController = new TunePanelController(this);
			Application.getSingleton().addParameterCommunicationStatusChangedListener(this);
		}
		catch (InterruptedException ie)
		{
			// Interrupted while setting up; the panel is left without its tune controller.
		}
	}

	/**
	 * Starts the application.
	 * 
	 * @param args an array of command-line arguments
	 */
	public static void main(java.lang.String[] args)
	{
		try
		{
			javax.swing.JFrame frame = new javax.swing.JFrame();
			TunePILeadLagPanel aTunePILagPanel;
			aTunePILagPanel = new TunePILeadLagPanel();
			frame.setContentPane(aTunePILagPanel);
			// The frame is sized twice: first to the panel size, then, after show makes the insets
			// known, enlarged by them so the content area keeps the panel size. For example,
			// insets of 30 top and 8 on the other sides turn 295 by 212 into 311 by 250.
			frame.setSize(aTunePILagPanel.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter()
			{
				@Override
				public void windowClosing(java.awt.event.WindowEvent e)
				{
					// Closing the window exits the process with status 0.
					System.exit(0);
				};
			});
			frame.show();
			java.awt.Insets insets = frame.getInsets();
			frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
			frame.setVisible(true);
		}
		catch (Throwable exception)
		{
			// Any failure while building the frame is reported, and main returns without a window.
			System.err.println("Exception occurred in main() of javax.swing.JPanel");
			exception.printStackTrace(System.out);
		}
	}

	/**
	 * Sets the visibility of the integral gain and proportional gain parameters. The fieldbus gain adjustment label gets the opposite visibility.
	 * 
	 * @param isVisible the new visibility value.
	 */
	@Override
	public void setGainAdjustmentVisibility(boolean isVisible)
	{
		// Passing true shows both gain rows and hides the notice; false hides them and shows the
		// notice in the proportional gain row's place at y 32.
		getControllerIntegralGainLbl().setVisible(isVisible);
		getControllerIntegralGainTxt().setVisible(isVisible);
		getControllerPropGainLbl().setVisible(isVisible);
		getControllerPropGainTxt().setVisible(isVisible);

		getFieldbusGainAdjustmentLbl().setVisible(!isVisible);

	}

}
