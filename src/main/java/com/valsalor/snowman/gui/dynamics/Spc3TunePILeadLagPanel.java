/*
 * Builds a fixed-layout Swing form for PI lead/lag tuning: five numeric text fields (proportional
 * gain, integral gain, lag time constant, lead/lag ratio, dither current) with their labels and
 * unit labels, plus a wind-up threshold subpanel. Each component comes from a getter that creates
 * it on first call and caches it. initialize() runs once from the constructor. It adds the
 * components in order, binds each field to a parameter path through addController, then creates a
 * TunePanelController and registers the panel with the application singleton.
 * setGainAdjustmentVisibility later swaps the two gain rows for a notice that gains are set over
 * the fieldbus, and main shows the panel alone in a frame.
 */
package com.valsalor.snowman.gui.dynamics;

import com.valsalor.application.Application;
import com.valsalor.gui.Constants;
import com.valsalor.gui.PanelWithControllers;
import com.valsalor.snowman.gui.SavedTextFieldController;

import java.awt.Insets;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * Tuning panel for PI lead/lag control.
 */
public class Spc3TunePILeadLagPanel extends PanelWithControllers implements TunePanel
{
	/**
	 * Set in initialize() from a TunePanelController built with this panel, and left null if that
	 * construction throws InterruptedException.
	 */
	private TunePanelController  _tunePanelController;

	private JLabel ditherCurrentLbl;
	private JTextField ditherCurrentTxt;
	private JLabel lagTimeConstantLbl;
	private JTextField lagTimeConstantTxt;
	private JLabel leadLagRatioLbl;
	private JTextField leadLagRatioTxt;
	private JLabel ditherCurrentMaLbl;
	private JLabel lagTimeConstantMsecLbl;
	private JLabel controllerPropGainLbl;
	private JTextField controllerPropGainTxt;

	private JLabel controllerIntegralGainLbl;
	private JTextField controllerIntegralGainTxt;

	/**
	 * Sits at the same spot as the proportional gain label and starts hidden, so it is seen only
	 * when setGainAdjustmentVisibility(false) hides the gain rows.
	 */
	private JLabel fieldbusGainAdjustmentLbl;

	/**
	 * Registered through addSubPanel when first built, and also added as an ordinary child
	 * component in initialize().
	 */
	private WindUpThresholdPanel windUpThresholdPanel;

	/**
	 * Constructor for the Spc3TunePILeadLagPanel.
	 */
	public Spc3TunePILeadLagPanel()
	{
		super();

		// Initialize private members
		ditherCurrentLbl               = null;
		ditherCurrentTxt               = null;
		lagTimeConstantLbl             = null;
		lagTimeConstantTxt             = null;
		leadLagRatioLbl                = null;
		leadLagRatioTxt                = null;
		ditherCurrentMaLbl             = null;
		lagTimeConstantMsecLbl         = null;
		controllerPropGainLbl          = null;
		controllerPropGainTxt          = null;
		controllerIntegralGainLbl      = null;
		controllerIntegralGainTxt      = null;
	    fieldbusGainAdjustmentLbl      = null;
		windUpThresholdPanel           = null;

		// Must run after the fields are nulled, because every getter builds its component only
		// when its field is null; the order of getter calls inside initialize() is the order
		// components are added.
		initialize();
	}

	/**
	 * Return the ControllerIntegralGainLbl JLabel.
	 *
	 * @return ControllerIntegralGainLbl JLabel.
	 */
	private JLabel getControllerIntegralGainLbl()
	{
		// The first call builds and configures the label, and later calls return the same cached
		// instance. initialize() relies on this: it calls each getter twice per add, once for the
		// component and once for its name.
		if (controllerIntegralGainLbl == null)
		{
			try
			{
				controllerIntegralGainLbl = new JLabel();
				controllerIntegralGainLbl.setName("ControllerIntegralGainLbl");
				controllerIntegralGainLbl.setText("Controller Integral Gain:");
				// With the null layout set in initialize(), setBounds alone places the component.
				// Labels sit at x 12 and 3 pixels below their field's y (57 against 54), so the
				// text lines up with the 20-pixel-high field.
				controllerIntegralGainLbl.setBounds(12,57,149,14);
				controllerIntegralGainLbl.setEnabled(true);
			}
			catch (Throwable exception)
			{
				// handleException does nothing, so a failure while configuring is dropped. The
				// getter then returns the field as far as it was set up, or null if the JLabel
				// constructor itself failed.
				handleException(exception);
			}
		}

		return controllerIntegralGainLbl;
	}

	/**
	 * Return the ControllerIntegralGainTxt JTextField.
	 *
	 * @return ControllerIntegralGainTxt JTextField.
	 */
	private JTextField getControllerIntegralGainTxt()
	{
		if (controllerIntegralGainTxt == null)
		{
			try
			{
				controllerIntegralGainTxt = new JTextField();
				controllerIntegralGainTxt.setName("ControllerIntegralGainTxt");
				// Fields use the system control colour and right alignment for numbers. Every
				// field is 65 wide at x 222, so it ends at 287 and the unit labels start at 292.
				controllerIntegralGainTxt.setBackground(java.awt.SystemColor.control);
				// Rows step by 25 pixels: proportional gain at y 29, integral gain 54, lag time
				// 79, lead/lag ratio 104, dither current 129.
				controllerIntegralGainTxt.setBounds(222,54,65,20);
				controllerIntegralGainTxt.setEnabled(true);
				controllerIntegralGainTxt.setHorizontalAlignment(SwingConstants.RIGHT);
			}
			catch (Throwable exception)
			{
				handleException(exception);
			}
		}

		return controllerIntegralGainTxt;
	}

	/**
	 * Return the ControllerPropGainLbl JLabel.
	 *
	 * @return ControllerPropGainLbl JLabel.
	 */
	private JLabel getControllerPropGainLbl()
	{
		if (controllerPropGainLbl == null)
		{
			try
			{
				controllerPropGainLbl = new JLabel();
				controllerPropGainLbl.setName("ControllerPropGainLbl");
				controllerPropGainLbl.setText("Controller Proportional Gain:");
				controllerPropGainLbl.setBounds(12,32,178,14);
				controllerPropGainLbl.setEnabled(true);
			}
			catch (Throwable exception)
			{
				handleException(exception);
			}
		}

		return controllerPropGainLbl;
	}

	/**
	 * Return the ControllerPropGainTxt JTextField.
	 *
	 * @return ControllerPropGainTxt JTextField.
	 */
	private JTextField getControllerPropGainTxt()
	{
		if (controllerPropGainTxt == null)
		{
			try
			{
				controllerPropGainTxt = new JTextField();
				controllerPropGainTxt.setName("ControllerPropGainTxt");
				controllerPropGainTxt.setBackground(java.awt.SystemColor.control);
				controllerPropGainTxt.setBounds(222,29,65,20);
				controllerPropGainTxt.setEnabled(true);
				controllerPropGainTxt.setHorizontalAlignment(SwingConstants.RIGHT);
			}
			catch (Throwable exception)
			{
				handleException(exception);
			}
		}

		return controllerPropGainTxt;
	}

	/**
	 * Return the FieldbusGainAdjustmentLbl JLabel.
	 *
	 * @return FieldbusGainAdjustmentLbl JLabel.
	 */
	private JLabel getFieldbusGainAdjustmentLbl()
	{
		if (fieldbusGainAdjustmentLbl == null)
		{
			try
			{
				fieldbusGainAdjustmentLbl = new JLabel();
				fieldbusGainAdjustmentLbl.setName("FieldbusGainAdjustmentLbl");
				fieldbusGainAdjustmentLbl.setText("Gain adjustments are made from DeviceNet.");
				// Uses the same x and y as the proportional gain label (12, 32), because
				// setGainAdjustmentVisibility never shows the two together.
				fieldbusGainAdjustmentLbl.setBounds(12,32,258,16);
				// Hidden by default; only setGainAdjustmentVisibility can show it.
				fieldbusGainAdjustmentLbl.setVisible(false);
			}
			catch (Throwable exception)
			{
				handleException(exception);
			}
		}

		return fieldbusGainAdjustmentLbl;
	}


	/**
	 * Return the DitherCurrentLbl JLabel.
	 *
	 * @return DitherCurrentLbl JLabel.
	 */
	private JLabel getDitherCurrentLbl()
	{
		if (ditherCurrentLbl == null)
		{
			try
			{
				ditherCurrentLbl = new JLabel();
				ditherCurrentLbl.setName("DitherCurrentLbl");
				ditherCurrentLbl.setText("Dither Current:");
				ditherCurrentLbl.setBounds(12,132,95,14);

			}
			catch (Throwable exception)
			{
				handleException(exception);
			}
		}

		return ditherCurrentLbl;
	}

	/**
	 * Return the DitherCurrentMaLbl JLabel.
	 *
	 * @return DitherCurrentMaLbl JLabel.
	 */
	private JLabel getDitherCurrentMaLbl()
	{
		if (ditherCurrentMaLbl == null)
		{
			try
			{
				ditherCurrentMaLbl = new JLabel();
				ditherCurrentMaLbl.setName("DitherCurrentMaLbl");
				ditherCurrentMaLbl.setText("mA");
				// This unit label sits to the right of the dither field and is also passed to the
				// dither controller in initialize().
				ditherCurrentMaLbl.setBounds(292,132,25,14);
			}
			catch (Throwable exception)
			{
				handleException(exception);
			}
		}

		return ditherCurrentMaLbl;
	}

	/**
	 * Return the DitherCurrentTxt JTextField.
	 *
	 * @return DitherCurrentTxt JTextField.
	 */
	private JTextField getDitherCurrentTxt()
	{
		if (ditherCurrentTxt == null)
		{
			try
			{
				ditherCurrentTxt = new JTextField();
				ditherCurrentTxt.setName("DitherCurrentTxt");
				ditherCurrentTxt.setBackground(java.awt.SystemColor.control);
				ditherCurrentTxt.setBounds(222,129,65,20);
				ditherCurrentTxt.setHorizontalAlignment(SwingConstants.RIGHT);
			}
			catch (Throwable exception)
			{
				handleException(exception);
			}
		}

		return ditherCurrentTxt;
	}

	/**
	 * Return the LagTimeConstantLbl JLabel.
	 *
	 * @return LagTimeConstantLbl JLabel.
	 */
	private JLabel getLagTimeConstantLbl()
	{
		if (lagTimeConstantLbl == null)
		{
			try
			{
				lagTimeConstantLbl = new JLabel();
				lagTimeConstantLbl.setName("LagTimeConstantLbl");
				lagTimeConstantLbl.setText("Lag Time Constant:");
				lagTimeConstantLbl.setBounds(12,82,123,14);
			}
			catch (Throwable exception)
			{
				handleException(exception);
			}
		}

		return lagTimeConstantLbl;
	}

	/**
	 * Return the LagTimeConstantMsecLbl JLabel.
	 *
	 * @return LagTimeConstantMsecLbl JLabel.
	 */
	private JLabel getLagTimeConstantMsecLbl()
	{
		if (lagTimeConstantMsecLbl == null)
		{
			try
			{
				lagTimeConstantMsecLbl = new JLabel();
				lagTimeConstantMsecLbl.setName("LagTimeConstantMsecLbl");
				lagTimeConstantMsecLbl.setText("ms");
				lagTimeConstantMsecLbl.setBounds(292,82,34,14);
			}
			catch (Throwable exception)
			{
				handleException(exception);
			}
		}

		return lagTimeConstantMsecLbl;
	}

	/**
	 * Return the LagTimeConstantTxt JTextField.
	 *
	 * @return LagTimeConstantTxt JTextField.
	 */
	private JTextField getLagTimeConstantTxt()
	{
		if (lagTimeConstantTxt == null)
		{
			try
			{
				lagTimeConstantTxt = new JTextField();
				lagTimeConstantTxt.setName("LagTimeConstantTxt");
				lagTimeConstantTxt.setBackground(java.awt.SystemColor.control);
				lagTimeConstantTxt.setBounds(222,79,65,20);
				lagTimeConstantTxt.setHorizontalAlignment(SwingConstants.RIGHT);
			}
			catch (Throwable exception)
			{
				handleException(exception);
			}
		}

		return lagTimeConstantTxt;
	}

	/**
	 * Return the LeadLagRatioLbl JLabel.
	 *
	 * @return LeadLagRatioLbl JLabel.
	 */
	private JLabel getLeadLagRatioLbl()
	{
		if (leadLagRatioLbl == null)
		{
			try
			{
				leadLagRatioLbl = new JLabel();
				leadLagRatioLbl.setName("LeadLagRatioLbl");
				leadLagRatioLbl.setText("Lead/Lag Ratio:");
				leadLagRatioLbl.setBounds(12,107,99,14);
			}
			catch (Throwable exception)
			{
				handleException(exception);
			}
		}

		return leadLagRatioLbl;
	}

	/**
	 * Return the LeadLagRatioTxt JTextField.
	 *
	 * @return LeadLagRatioTxt JTextField.
	 */
	private JTextField getLeadLagRatioTxt()
	{
		if (leadLagRatioTxt == null)
		{
			try
			{
				leadLagRatioTxt = new JTextField();
				leadLagRatioTxt.setName("LeadLagRatioTxt");
				leadLagRatioTxt.setBackground(java.awt.SystemColor.control);
				leadLagRatioTxt.setBounds(222,104,65,20);
				leadLagRatioTxt.setHorizontalAlignment(SwingConstants.RIGHT);
			}
			catch (Throwable exception)
			{
				handleException(exception);
			}
		}

		return leadLagRatioTxt;
	}

	/**
	 * Returns the WindUpThresholdPanel subpanel.
	 *
	 * @return WindUpThresholdPanel subpanel
	 */
	private WindUpThresholdPanel getWindUpThresholdPanel()
	{
		if (windUpThresholdPanel == null)
		{
			try
			{
				windUpThresholdPanel = new WindUpThresholdPanel();
				windUpThresholdPanel.setName("WindUpThresholdPanel");
				// y 155 puts the subpanel just below the dither row, whose field spans y 129 to
				// 149.
				windUpThresholdPanel.setLocation(12,155);

				// Happens only on first creation, before initialize() adds the subpanel as a
				// component.
				addSubPanel(windUpThresholdPanel);
			}
			catch (Throwable exception)
			{
				handleException(exception);
			}
		}

		return windUpThresholdPanel;
	}

	/**
	 * Ignores exceptions raised while building the panel.
	 *
	 * @param  exception  Exception object that defines exception raised
	 */
	private void handleException(Throwable exception)
	{
	}

	/**
	 * Initializes the contents of this panel.
	 */
	private void initialize()
	{
		try
		{
			setName("TunePILeadLagPanel");
			// With no layout manager, nothing moves the children. Every position comes from the
			// setBounds or setLocation calls in the getters, and the panel is fixed at 332 by 250.
			setLayout(null);
			setSize(332,250);
			// The second getter call returns the cached component, so the name passed alongside
			// belongs to the same object that is added.
			add(getControllerPropGainTxt(), getControllerPropGainTxt().getName());
			add(getControllerPropGainLbl(), getControllerPropGainLbl().getName());
			add(getControllerIntegralGainTxt(), getControllerIntegralGainTxt().getName());
			add(getControllerIntegralGainLbl(), getControllerIntegralGainLbl().getName());

			add(getLagTimeConstantTxt(), getLagTimeConstantTxt().getName());
			add(getLagTimeConstantLbl(), getLagTimeConstantLbl().getName());
			add(getLagTimeConstantMsecLbl(), getLagTimeConstantMsecLbl().getName());
			add(getLeadLagRatioTxt(), getLeadLagRatioTxt().getName());
			add(getLeadLagRatioLbl(), getLeadLagRatioLbl().getName());
			add(getDitherCurrentTxt(), getDitherCurrentTxt().getName());
			add(getDitherCurrentLbl(), getDitherCurrentLbl().getName());
			add(getDitherCurrentMaLbl(), getDitherCurrentMaLbl().getName());
			add(getFieldbusGainAdjustmentLbl(), getFieldbusGainAdjustmentLbl().getName());
			add(getWindUpThresholdPanel(), getWindUpThresholdPanel().getName());
		}
		catch (Throwable exception)
		{
			handleException(exception);
		}


		// Add controllers that bind the text fields to their parameters
		addController(new SavedTextFieldController( getControllerIntegralGainTxt(),
	    											getControllerIntegralGainLbl(),
	    											Constants.THREE_DECIMAL_FORMAT,
	    											5  ),
				      "_ServoParams._IntegralGain",
				      true );

		// Controllers are added outside the try block, so an exception from any of them leaves the
		// constructor instead of being dropped. Because they come after the components are added,
		// every getter here returns the instance already placed on the panel.
		addController(new SavedTextFieldController( getControllerPropGainTxt(),
													getControllerPropGainLbl(),
													Constants.THREE_DECIMAL_FORMAT,
													5  ),
				      "_ServoParams._ProportionalGain",
				      true );

		// Dither current uses TWO_DECIMAL_FORMAT and 2, while the gain, lag and ratio controllers
		// use THREE_DECIMAL_FORMAT and 5. Like the lag time controller, it also receives its unit
		// label, and its path is under _DriverParams instead of _ServoParams.
		addController(new SavedTextFieldController( getDitherCurrentTxt(),
													getDitherCurrentLbl(),
													getDitherCurrentMaLbl(),
													Constants.TWO_DECIMAL_FORMAT,
													2 ),
				      "_DriverParams._DitherCurrent",
				      true );

		addController(new SavedTextFieldController( getLagTimeConstantTxt(),
													getLagTimeConstantLbl(),
													getLagTimeConstantMsecLbl(),
													Constants.THREE_DECIMAL_FORMAT,
													5  ),
				      "_ServoParams._LagTimeConstant",
				      true );

		addController(new SavedTextFieldController( getLeadLagRatioTxt(),
													getLeadLagRatioLbl(),
													Constants.THREE_DECIMAL_FORMAT,
													5  ),
				      "_ServoParams._LeadLagRatio",
				      true );

		try
		{
			// Runs last, once all controllers are registered. An InterruptedException from either
			// call is caught and ignored; if it comes from the TunePanelController constructor,
			// the listener registration is skipped.
			_tunePanelController = new TunePanelController(this);
			Application.getSingleton().addParameterCommunicationStatusChangedListener( this );
		}
		catch( InterruptedException e )
		{
		    // This should never happen
		}
	}


	/**
	 * Creates a frame for a panel and displays the panel.
	 *
	 * @param  args[]  Main method arguments
	 */
	public static void main(String[] args)
	{
		try
		{
			// Show a frame for the panel
			JFrame frame = new JFrame();
			Spc3TunePILeadLagPanel aTunePILeadLagPanel;
	      	aTunePILeadLagPanel = new Spc3TunePILeadLagPanel();
	      	frame.setContentPane( aTunePILeadLagPanel );
	      	// The frame is first sized to the panel, 332 by 250, which at this point includes the
	      	// borders and title bar.
	      	frame.setSize( aTunePILeadLagPanel.getSize() );
	      	frame.addWindowListener( new WindowAdapter()
	      	{

				@Override
				public void windowClosing(WindowEvent e)
				{
					// Closing the window ends the whole JVM, since this frame is the only window
					// main creates.
					System.exit(0);
				}
	      	});
	      	// The frame is shown before reading insets because the insets are filled in once the
	      	// frame is displayed. The next line grows the frame by them: with insets of 30 at the
	      	// top and 4 on the other sides it becomes 340 by 284, bringing the content area back
	      	// to 332 by 250.
	      	frame.show();
	      	Insets insets = frame.getInsets();
	      	frame.setSize( frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom );
	      	frame.setVisible( true );
		}
		catch (Throwable exception)
		{
			System.err.println("Exception occurred in main() of com.valsalor.gui.PanelWithControllers");
			exception.printStackTrace(System.out);
		}

	}

	/* (non-Javadoc)
	 * @see com.valsalor.snowman.gui.dynamics.TunePanel#setGainAdjustmentVisibility(boolean)
	 */
	@Override
	public void setGainAdjustmentVisibility(boolean isVisible)
	{
		// Passing true shows the four gain widgets and hides the fieldbus notice; false does the
		// reverse. The lag, ratio and dither rows and the wind-up subpanel are not touched here.
		getControllerIntegralGainLbl().setVisible( isVisible );
		getControllerIntegralGainTxt().setVisible( isVisible );
		getControllerPropGainLbl().setVisible( isVisible );
		getControllerPropGainTxt().setVisible( isVisible );
		getFieldbusGainAdjustmentLbl().setVisible( !isVisible );
	}

}
