/*
 * Builds a fixed-layout Swing form for tuning values: proportional gain, integral gain, lag time
 * constant, dither current, plus a wind-up threshold sub-panel. The constructor runs initialize,
 * which creates each component through a lazy getter, places it by absolute bounds and adds it. It
 * then pairs each text field with its labels, a number format and a dotted parameter path through
 * addController. Last, it creates a TunePanelController for this panel and registers the panel
 * with the Application singleton for parameter communication status changes.
 * setGainAdjustmentVisibility later swaps the two gain rows against a message label drawn in the
 * same spot.
 */
package com.valsalor.snowman.gui.dynamics;

import com.valsalor.application.Application;
import com.valsalor.gui.Constants;
import com.valsalor.gui.PanelWithControllers;
import com.valsalor.snowman.gui.SavedTextFieldController;

import java.awt.Insets;
import java.awt.SystemColor;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class Spc3TunePILagPanel extends PanelWithControllers implements TunePanel
{
	/**
	 * Set once in initialize; stays null if the TunePanelController constructor throws
	 * InterruptedException.
	 */
	private TunePanelController _tunePanelController;
	private JLabel ivjDitherCurrentLbl = null;
	private JTextField ivjDitherCurrentTxt = null;
	private JLabel ivjLagTimeConstantLbl = null;
	private JTextField ivjLagTimeConstantTxt = null;
	private JLabel ivjDitherCurrentMaLbl = null;
	private JLabel ivjLagTimeConstantMsecLbl = null;
	private JLabel ivjControllerIntegralGainLbl = null;
	private JTextField ivjControllerIntegralGainTxt = null;
	private JLabel ivjControllerPropGainLbl = null;
	private JTextField ivjControllerPropGainTxt = null;
	private JLabel ivjFieldbusGainAdjustmentLbl = null;
	/**
	 * Placed at (12, 130), below the dither current row, and also handed to addSubPanel when it is
	 * created.
	 */
	private WindUpThresholdPanel ivjWindUpThresholdPanel = null;
/**
 * Creates the panel and its controllers.
 */
public Spc3TunePILagPanel()
{
	super();
	initialize();
}
/**
 * Return the ControllerIntegralGainLbl property value.
 * @return javax.swing.JLabel
 */
private javax.swing.JLabel getControllerIntegralGainLbl()
{
	// Each getter builds its component only on the first call and returns the same instance
	// afterwards. This lets initialize call a getter twice on one line and lets addController and
	// setGainAdjustmentVisibility reach the components already added.
	if (ivjControllerIntegralGainLbl == null)
	{
		try
		{
			ivjControllerIntegralGainLbl = new javax.swing.JLabel();
			ivjControllerIntegralGainLbl.setName("ControllerIntegralGainLbl");
			ivjControllerIntegralGainLbl.setText("Controller Integral Gain:");
			// Because the panel has a null layout, these bounds alone set the position. The label
			// sits at y 55 so it lines up with its 20-pixel-high text field at y 52.
			ivjControllerIntegralGainLbl.setBounds(12, 55, 149, 14);
			ivjControllerIntegralGainLbl.setEnabled(true);
		}
		catch (java.lang.Throwable ivjExc)
		{
			// The exception is dropped, so the getter may return a partly set-up label, or null if
			// the constructor failed. A null field is built again on the next call.
			handleException(ivjExc);
		}
	}
	return ivjControllerIntegralGainLbl;
}
/**
 * Return the ControllerIntegralGainTxt property value.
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
			ivjControllerIntegralGainTxt.setBackground(SystemColor.control);
			ivjControllerIntegralGainTxt.setBounds(222, 52, 65, 20);
			// Created disabled and right-aligned for numbers, with the system control color as
			// background.
			ivjControllerIntegralGainTxt.setEnabled(false);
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
 * Return the ControllerPropGainLbl property value.
 * @return javax.swing.JLabel
 */
private javax.swing.JLabel getControllerPropGainLbl()
{
	if (ivjControllerPropGainLbl == null)
	{
		try
		{
			ivjControllerPropGainLbl = new javax.swing.JLabel();
			ivjControllerPropGainLbl.setName("ControllerPropGainLbl");
			ivjControllerPropGainLbl.setText("Controller Proportional Gain:");
			ivjControllerPropGainLbl.setBounds(12, 32, 178, 14);
			ivjControllerPropGainLbl.setEnabled(true);
		}
		catch (java.lang.Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}
	return ivjControllerPropGainLbl;
}
/**
 * Return the ControllerPropGainTxt property value.
 * @return javax.swing.JTextField
 */
private javax.swing.JTextField getControllerPropGainTxt()
{
	if (ivjControllerPropGainTxt == null)
	{
		try
		{
			ivjControllerPropGainTxt = new javax.swing.JTextField();
			ivjControllerPropGainTxt.setName("ControllerPropGainTxt");
			ivjControllerPropGainTxt.setBackground(SystemColor.control);
			ivjControllerPropGainTxt.setBounds(222, 27, 65, 20);
			ivjControllerPropGainTxt.setEnabled(false);
			ivjControllerPropGainTxt.setHorizontalAlignment(SwingConstants.RIGHT);
		}
		catch (java.lang.Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}
	return ivjControllerPropGainTxt;
}
/**
 * Return the FieldbusGainAdjustmentLbl property value.
 * @return javax.swing.JLabel
 */
private javax.swing.JLabel getFieldbusGainAdjustmentLbl()
{
	if (ivjFieldbusGainAdjustmentLbl == null)
	{
		try
		{
			ivjFieldbusGainAdjustmentLbl = new javax.swing.JLabel();
			ivjFieldbusGainAdjustmentLbl.setName("FieldbusGainAdjustmentLbl");
			ivjFieldbusGainAdjustmentLbl.setText("Gain adjustments are made from DeviceNet.");
			// Its bounds start at (12, 32), the same spot as the proportional gain label. It
			// starts hidden, so the gain rows show first.
			ivjFieldbusGainAdjustmentLbl.setBounds(12, 32, 258, 16);
			ivjFieldbusGainAdjustmentLbl.setVisible(false);
		}
		catch (java.lang.Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}
	return ivjFieldbusGainAdjustmentLbl;
}
/**
 * Return the DitherCurrentLbl property value.
 * @return javax.swing.JLabel
 */
private javax.swing.JLabel getDitherCurrentLbl()
{
	if (ivjDitherCurrentLbl == null)
	{
		try
		{
			ivjDitherCurrentLbl = new javax.swing.JLabel();
			ivjDitherCurrentLbl.setName("DitherCurrentLbl");
			ivjDitherCurrentLbl.setText("Dither Current:");
			ivjDitherCurrentLbl.setBounds(12, 107, 95, 14);
		}
		catch (java.lang.Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}
	return ivjDitherCurrentLbl;
}
/**
 * Return the DitherCurrentMaLbl property value.
 * @return javax.swing.JLabel
 */
private javax.swing.JLabel getDitherCurrentMaLbl()
{
	if (ivjDitherCurrentMaLbl == null)
	{
		try
		{
			ivjDitherCurrentMaLbl = new javax.swing.JLabel();
			ivjDitherCurrentMaLbl.setName("DitherCurrentMaLbl");
			ivjDitherCurrentMaLbl.setText("mA");
			ivjDitherCurrentMaLbl.setBounds(292, 107, 25, 14);
		}
		catch (java.lang.Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}
	return ivjDitherCurrentMaLbl;
}
/**
 * Return the DitherCurrentTxt property value.
 * @return javax.swing.JTextField
 */
private javax.swing.JTextField getDitherCurrentTxt()
{
	if (ivjDitherCurrentTxt == null)
	{
		try
		{
			ivjDitherCurrentTxt = new javax.swing.JTextField();
			ivjDitherCurrentTxt.setName("DitherCurrentTxt");
			ivjDitherCurrentTxt.setBackground(SystemColor.control);
			ivjDitherCurrentTxt.setBounds(222, 104, 65, 20);
			ivjDitherCurrentTxt.setEnabled(false);
			ivjDitherCurrentTxt.setHorizontalAlignment(SwingConstants.RIGHT);
		}
		catch (java.lang.Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}
	return ivjDitherCurrentTxt;
}
/**
 * Return the LagTimeConstantLbl property value.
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
			ivjLagTimeConstantLbl.setBounds(12, 82, 123, 14);
		}
		catch (java.lang.Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}
	return ivjLagTimeConstantLbl;
}
/**
 * Return the LagTimeConstantMsecLbl property value.
 * @return javax.swing.JLabel
 */
private javax.swing.JLabel getLagTimeConstantMsecLbl()
{
	if (ivjLagTimeConstantMsecLbl == null)
	{
		try
		{
			ivjLagTimeConstantMsecLbl = new javax.swing.JLabel();
			ivjLagTimeConstantMsecLbl.setName("LagTimeConstantMsecLbl");
			ivjLagTimeConstantMsecLbl.setText("ms");
			ivjLagTimeConstantMsecLbl.setBounds(292, 82, 34, 14);
		}
		catch (java.lang.Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}
	return ivjLagTimeConstantMsecLbl;
}
/**
 * Return the LagTimeConstantTxt property value.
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
			ivjLagTimeConstantTxt.setBackground(SystemColor.control);
			ivjLagTimeConstantTxt.setBounds(222, 79, 65, 20);
			ivjLagTimeConstantTxt.setEnabled(false);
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
 * Return the WindUpThresholdPanel property value.
 * @return WindUpThresholdPanel
 */
private WindUpThresholdPanel getWindUpThresholdPanel()
{
	if (ivjWindUpThresholdPanel == null)
	{
		try
		{
			ivjWindUpThresholdPanel = new WindUpThresholdPanel();
			ivjWindUpThresholdPanel.setName("WindUpThresholdPanel");
			ivjWindUpThresholdPanel.setLocation(12, 130);
			// Besides this call, initialize also adds the panel as a child component.
			addSubPanel(ivjWindUpThresholdPanel);
		}
		catch (java.lang.Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}
	return ivjWindUpThresholdPanel;
}
/**
 * Called whenever a component setup throws an exception; the exception is ignored.
 * @param exception java.lang.Throwable
 */
private void handleException(Throwable exception)
{
}
/**
 * Initialize the class.
 */
private void initialize()
{
	try
	{
		setName("TunePILagPanel");
		// With no layout manager, the setBounds values fix all placement. A width of 332 fits the
		// rightmost unit label, which ends at 292 + 34 = 326.
		setLayout(null);
		setSize(332, 250);
		// Each component is added with its name as the constraint. With a null layout that
		// constraint does not affect placement.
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
		add(getWindUpThresholdPanel(), getWindUpThresholdPanel().getName());
	}
	catch (java.lang.Throwable exception)
	{
		handleException(exception);
	}
	
	// These calls sit outside the try, so they run even when adding the components failed. Each
	// one passes a text field, its label, a decimal format and a number to a
	// SavedTextFieldController, registered under a dotted parameter path.
	addController(new SavedTextFieldController(getControllerIntegralGainTxt(),getControllerIntegralGainLbl(),Constants.THREE_DECIMAL_FORMAT,5),"_ServoParams._IntegralGain",true);
	addController(new SavedTextFieldController(getControllerPropGainTxt(),getControllerPropGainLbl(),Constants.THREE_DECIMAL_FORMAT,5),"_ServoParams._ProportionalGain",true);
	// The dither current and lag time constant controllers also receive their unit label, mA and
	// ms, as an extra argument.
	addController(new SavedTextFieldController(getDitherCurrentTxt(),getDitherCurrentLbl(),getDitherCurrentMaLbl(),Constants.TWO_DECIMAL_FORMAT,2),"_DriverParams._DitherCurrent",true);
	addController(new SavedTextFieldController(getLagTimeConstantTxt(),getLagTimeConstantLbl(),getLagTimeConstantMsecLbl(),Constants.THREE_DECIMAL_FORMAT,5),"_ServoParams._LagTimeConstant",true);
	
	// If the TunePanelController constructor throws InterruptedException, the listener
	// registration on the next line is skipped too. The exception is swallowed, so the panel is
	// still returned from the constructor.
	try {
		_tunePanelController = new TunePanelController(this);
		// Registers this panel itself as the listener, so the panel must implement the listener
		// type through TunePanel or PanelWithControllers.
		Application.getSingleton().addParameterCommunicationStatusChangedListener(this);
	} catch (InterruptedException e) {
	}
}
/**
 * Shows the panel in a frame on its own.
 */
public static void main(java.lang.String[] args) {
	try
	{
		JFrame frame = new javax.swing.JFrame();
		Spc3TunePILagPanel aSpc3TunePILagPanel;
		aSpc3TunePILagPanel = new Spc3TunePILagPanel();
		frame.setContentPane(aSpc3TunePILagPanel);
		// The frame first takes the panel's own size of 332 by 250. That size still includes the
		// window border, so it is enlarged below.
		frame.setSize(aSpc3TunePILagPanel.getSize());
		frame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e)
			{
				System.exit(0);
			};
		});
		// Insets are only known once the frame is displayable, so they are read after show. For
		// example, insets of 30 at the top and 8 on the other sides grow the frame to 348 by 288,
		// which leaves a 332 by 250 content area.
		frame.show();
		Insets insets = frame.getInsets();
		frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
		frame.setVisible(true);
	}
	catch (java.lang.Throwable exception)
	{
		// The message goes to standard error while the stack trace goes to standard output.
		System.err.println("Exception occurred in main() of com.valsalor.gui.PanelWithControllers");
		exception.printStackTrace(System.out);
	}
}
/**
 * Sets the visiblity of the integral and proportional gains and sets the visiblity of 
 * the status message about adjusting the gains from DeviceNet.
 * 
 * @param isVisible view the gains if true.
 */
public void setGainAdjustmentVisibility(boolean isVisible)
{
	// When true, both gain labels and text fields are shown. The visible flag is separate from the
	// enabled state set in the getters, so a text field shown here can still be disabled.
	getControllerIntegralGainLbl().setVisible(isVisible);
	getControllerIntegralGainTxt().setVisible(isVisible);
	getControllerPropGainLbl().setVisible(isVisible);
	getControllerPropGainTxt().setVisible(isVisible);
	// Set to the opposite of the gains, so at any time either the gain rows or the message label
	// about adjusting gains from DeviceNet is visible at (12, 32), never both.
	getFieldbusGainAdjustmentLbl().setVisible(isVisible == false);
}
}
