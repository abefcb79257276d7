/*
 * Builds a smaller fixed-position Swing form with three tuning values (proportional gain, integral
 * gain and dither current), each bound to a named parameter through a SavedTextFieldController.
 * The constructor calls initialize, which builds the components through lazy cached getters and
 * places them with absolute bounds. It then registers the controllers, creates a
 * TunePanelController and subscribes the panel to parameter communication status changes.
 * setGainAdjustmentVisibility swaps the two gain rows for a message label at the proportional-gain
 * position.
 */
package com.valsalor.snowman.gui.dynamics;

import com.valsalor.application.Application;
import com.valsalor.gui.Constants;
import com.valsalor.gui.PanelWithControllers;
import com.valsalor.snowman.gui.SavedTextFieldController;

import java.awt.SystemColor;

import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class TunePIPanel extends PanelWithControllers implements TunePanel
{
	/**
	 * Set near the end of initialize; it remains null when the TunePanelController constructor
	 * throws InterruptedException.
	 */
	private TunePanelController _tunePanelController;

	/**
	 * Each component field is null until its getter first builds and caches it.
	 */
	private JLabel ivjDitherCurrentLbl = null;
	private JTextField ivjDitherCurrentTxt = null;
	private JLabel ivjDitherCurrentMaLbl = null;
	private JLabel ivjControllerPropGainLbl = null;
	private JTextField ivjControllerPropGainTxt = null;
	private JLabel ivjControllerIntegralGainLbl = null;
	private JTextField ivjControllerIntegralGainTxt = null;
	private JLabel ivjFieldbusGainAdjustmentLbl = null;

	public TunePIPanel()
	{
		super();
		initialize();
	}

	/**
	 * The label at y=57 is 14 px tall and its field at y=54 is 20 px tall, so both share a
	 * vertical centre of 64.
	 */
	private JLabel getControllerIntegralGainLbl()
	{
		if (ivjControllerIntegralGainLbl == null)
		{
			try
			{
				ivjControllerIntegralGainLbl = new JLabel();
				ivjControllerIntegralGainLbl.setName("ControllerIntegralGainLbl");
				ivjControllerIntegralGainLbl.setText("Controller Integral Gain:");
				ivjControllerIntegralGainLbl.setBounds(12, 57, 149, 14);
				ivjControllerIntegralGainLbl.setEnabled(true);
			}
			catch (Throwable ivjExc)
			{
				// Throwables go to handleException, which drops them; the getter then returns the
				// field as it stands.
				handleException(ivjExc);
			}
		}

		return ivjControllerIntegralGainLbl;
	}

	private JTextField getControllerIntegralGainTxt()
	{
		if (ivjControllerIntegralGainTxt == null)
		{
			try
			{
				ivjControllerIntegralGainTxt = new JTextField();
				ivjControllerIntegralGainTxt.setName("ControllerIntegralGainTxt");
				ivjControllerIntegralGainTxt.setBackground(SystemColor.control);
				ivjControllerIntegralGainTxt.setBounds(190, 54, 65, 20);
				ivjControllerIntegralGainTxt.setEnabled(true);
				ivjControllerIntegralGainTxt.setHorizontalAlignment(SwingConstants.RIGHT);
			}
			catch (Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}

		return ivjControllerIntegralGainTxt;
	}

	/**
	 * The 178 px width from x=12 ends at x=190, where the text fields begin.
	 */
	private JLabel getControllerPropGainLbl()
	{
		if (ivjControllerPropGainLbl == null)
		{
			try
			{
				ivjControllerPropGainLbl = new JLabel();
				ivjControllerPropGainLbl.setName("ControllerPropGainLbl");
				ivjControllerPropGainLbl.setText("Controller Proportional Gain:");
				ivjControllerPropGainLbl.setBounds(12, 32, 178, 14);
				ivjControllerPropGainLbl.setEnabled(true);
			}
			catch (Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}

		return ivjControllerPropGainLbl;
	}

	private JTextField getControllerPropGainTxt()
	{
		if (ivjControllerPropGainTxt == null)
		{
			try
			{
				ivjControllerPropGainTxt = new JTextField();
				ivjControllerPropGainTxt.setName("ControllerPropGainTxt");
				ivjControllerPropGainTxt.setBackground(SystemColor.control);
				ivjControllerPropGainTxt.setBounds(190, 29, 65, 20);
				ivjControllerPropGainTxt.setEnabled(true);
				ivjControllerPropGainTxt.setHorizontalAlignment(SwingConstants.RIGHT);
			}
			catch (Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}

		return ivjControllerPropGainTxt;
	}

	/**
	 * Its origin (12, 32) matches the proportional-gain label, so this message and the gain rows
	 * are toggled as opposites rather than shown together.
	 */
	private JLabel getFieldbusGainAdjustmentLbl()
	{
		if (ivjFieldbusGainAdjustmentLbl == null)
		{
			try
			{
				ivjFieldbusGainAdjustmentLbl = new JLabel();
				ivjFieldbusGainAdjustmentLbl.setName("FieldbusGainAdjustmentLbl");
				ivjFieldbusGainAdjustmentLbl.setText("Gain adjustments are made from DeviceNet.");
				ivjFieldbusGainAdjustmentLbl.setBounds(12, 32, 258, 16);

				// Hidden until setGainAdjustmentVisibility hides the gain fields.
				ivjFieldbusGainAdjustmentLbl.setVisible(false);
			}
			catch (Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjFieldbusGainAdjustmentLbl;
	}

	/**
	 * Dither sits at y=82, the third row, because this form has no lag or ratio rows; the panel
	 * size still stays 295 x 212.
	 */
	private JLabel getDitherCurrentLbl()
	{
		if (ivjDitherCurrentLbl == null)
		{
			try
			{
				ivjDitherCurrentLbl = new JLabel();
				ivjDitherCurrentLbl.setName("DitherCurrentLbl");
				ivjDitherCurrentLbl.setText("Dither Current:");
				ivjDitherCurrentLbl.setBounds(12, 82, 95, 14);
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjDitherCurrentLbl;
	}

	/**
	 * The unit label sits at x=260, 5 px past the field's right edge at 190 + 65 = 255.
	 */
	private JLabel getDitherCurrentMaLbl()
	{
		if (ivjDitherCurrentMaLbl == null)
		{
			try
			{
				ivjDitherCurrentMaLbl = new JLabel();
				ivjDitherCurrentMaLbl.setName("DitherCurrentMaLbl");
				ivjDitherCurrentMaLbl.setText("mA");
				ivjDitherCurrentMaLbl.setBounds(260, 82, 25, 14);
			}
			catch (Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}

		return ivjDitherCurrentMaLbl;
	}

	private JTextField getDitherCurrentTxt()
	{
		if (ivjDitherCurrentTxt == null)
		{
			try
			{
				ivjDitherCurrentTxt = new JTextField();
				ivjDitherCurrentTxt.setName("DitherCurrentTxt");
				ivjDitherCurrentTxt.setBackground(SystemColor.control);
				ivjDitherCurrentTxt.setBounds(190, 79, 65, 20);
				ivjDitherCurrentTxt.setHorizontalAlignment(SwingConstants.RIGHT);
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjDitherCurrentTxt;
	}

	private void handleException(java.lang.Throwable exception)
	{
		// Exceptions during component setup are ignored.
	}

	private void initialize()
	{
		try
		{
			setName("TunePIPanel");
			// With a null layout, the getters' setBounds calls fix every position.
			setLayout(null);
			setSize(295, 212);
			// Each getter is called twice here; the second call returns the cached instance, and
			// its name is used as the add constraint.
			add(getControllerPropGainTxt(), getControllerPropGainTxt().getName());
			add(getControllerPropGainLbl(), getControllerPropGainLbl().getName());
			add(getControllerIntegralGainTxt(), getControllerIntegralGainTxt().getName());
			add(getControllerIntegralGainLbl(), getControllerIntegralGainLbl().getName());
			add(getDitherCurrentTxt(), getDitherCurrentTxt().getName());
			add(getDitherCurrentLbl(), getDitherCurrentLbl().getName());
			add(getDitherCurrentMaLbl(), getDitherCurrentMaLbl().getName());
			add(getFieldbusGainAdjustmentLbl(), getFieldbusGainAdjustmentLbl().getName());
		}
		catch (java.lang.Throwable ivjExc)
		{
			handleException(ivjExc);
		}

		// Each controller wraps its field with its label, plus the mA label for dither, and is
		// tied to the quoted parameter name. The gains use THREE_DECIMAL_FORMAT with 5, and dither
		// uses TWO_DECIMAL_FORMAT with 2.
		addController(new SavedTextFieldController(getControllerIntegralGainTxt(), getControllerIntegralGainLbl(), Constants.THREE_DECIMAL_FORMAT, 5), "_ServoParams._IntegralGain", true);
		addController(new SavedTextFieldController(getControllerPropGainTxt(), getControllerPropGainLbl(), Constants.THREE_DECIMAL_FORMAT, 5), "_ServoParams._ProportionalGain", true);
		addController(new SavedTextFieldController(getDitherCurrentTxt(), getDitherCurrentLbl(), getDitherCurrentMaLbl(), Constants.TWO_DECIMAL_FORMAT, 2), "_DriverParams._DitherCurrent", true);

		// One try covers both calls, so an InterruptedException from TunePanelController skips the
		// listener registration and is swallowed.
		try
		{
			_tunePanelController = new TunePanelController(this);
			Application.getSingleton().addParameterCommunicationStatusChangedListener(this);
		}
		catch (InterruptedException e)
		{

		}
	}

	/**
	 * Opens the panel alone in a frame for manual viewing; closing the window calls
	 * System.exit(0).
	 */
	public static void main(java.lang.String[] args)
	{
		try
		{
			javax.swing.JFrame frame = new javax.swing.JFrame();
			TunePIPanel aTunePIPanel;
			aTunePIPanel = new TunePIPanel();
			frame.setContentPane(aTunePIPanel);
			frame.setSize(aTunePIPanel.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter()
			{
				public void windowClosing(java.awt.event.WindowEvent e)
				{
					System.exit(0);
				};
			});
			// Insets are read after show so they hold real border sizes. They are then added to
			// the frame size so the content pane keeps the panel's 295 x 212.
			frame.show();
			java.awt.Insets insets = frame.getInsets();
			frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
			frame.setVisible(true);
		}
		catch (java.lang.Throwable exception)
		{
			System.err.println("Exception occurred in main() of javax.swing.JPanel");
			exception.printStackTrace(System.out);
		}
	}

	/**
	 * Passing true shows the four gain components and hides the message; false does the reverse
	 * and leaves the dither row alone.
	 */
	public void setGainAdjustmentVisibility(boolean isVisible)
	{
		getControllerIntegralGainLbl().setVisible(isVisible);
		getControllerIntegralGainTxt().setVisible(isVisible);
		getControllerPropGainLbl().setVisible(isVisible);
		getControllerPropGainTxt().setVisible(isVisible);
		getFieldbusGainAdjustmentLbl().setVisible(!isVisible);
	}
}
