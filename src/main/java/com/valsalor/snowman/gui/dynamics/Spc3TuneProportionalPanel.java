/*
 * Builds a fixed-layout tuning panel with an integral gain field, a dither current field, a
 * command trim checkbox, a hidden fieldbus note and a wind-up threshold sub-panel. Each widget is
 * created lazily by its getter on first call, so every later call returns the same instance.
 * initialize places the widgets by absolute bounds and binds the gain, dither and trim widgets to
 * named parameters through addController. It then creates a TunePanelController for this panel and
 * registers the panel with the Application singleton. setGainAdjustmentVisibility swaps the gain
 * row and the fieldbus note, which sit on the same row.
 */
package com.valsalor.snowman.gui.dynamics;

import com.valsalor.application.Application;
import com.valsalor.gui.Constants;
import com.valsalor.gui.PanelWithControllers;
import com.valsalor.snowman.gui.SavedCheckBoxController;
import com.valsalor.snowman.gui.SavedTextFieldController;

public class Spc3TuneProportionalPanel extends PanelWithControllers implements TunePanel 
{
	private javax.swing.JCheckBox ivjCommandTrimEnableChkBx = null;
	private javax.swing.JLabel ivjDitherCurrentLbl = null;
	private javax.swing.JTextField ivjDitherCurrentTxt = null;
	private javax.swing.JLabel ivjDitherCurrentMaLbl = null;
	private javax.swing.JLabel ivjControllerIntegralGainLbl = null;
	private javax.swing.JTextField ivjControllerIntegralGainTxt = null;
	/**
	 * Set at the end of initialize from a controller built around this panel; it stays null if
	 * that constructor throws InterruptedException.
	 */
	private TunePanelController _tunePanelController;
	private javax.swing.JLabel ivjFieldbusGainAdjustmentLbl = null;
	/**
	 * Positioned by location only and also handed to addSubPanel when it is first created.
	 */
	private WindUpThresholdPanel ivjWindUpThresholdPanel = null;

public Spc3TuneProportionalPanel()
{
	super();
	initialize();
}

/**
 * Return the CommandTrimEnableChkBx property value.
 * @return javax.swing.JCheckBox
 */
private javax.swing.JCheckBox getCommandTrimEnableChkBx() {
	// The null check makes the field a cache, so initialize, addController and
	// setGainAdjustmentVisibility all work on the same checkbox.
	if (ivjCommandTrimEnableChkBx == null) {
		try {
			ivjCommandTrimEnableChkBx = new javax.swing.JCheckBox();
			ivjCommandTrimEnableChkBx.setName("CommandTrimEnableChkBx");
			ivjCommandTrimEnableChkBx.setText("Command Trim Enable");
			ivjCommandTrimEnableChkBx.setBounds(12, 82, 156, 14);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjCommandTrimEnableChkBx;
}


/**
 * Return the ControllerIntegralGainLbl property value.
 * @return javax.swing.JLabel
 */
private javax.swing.JLabel getControllerIntegralGainLbl() {
	if (ivjControllerIntegralGainLbl == null) {
		try {
			ivjControllerIntegralGainLbl = new javax.swing.JLabel();
			ivjControllerIntegralGainLbl.setName("ControllerIntegralGainLbl");
			ivjControllerIntegralGainLbl.setText("Controller Integral Gain:");
			// The label shares the y = 32 row with the fieldbus note, so only one of the two
			// should be visible at a time.
			ivjControllerIntegralGainLbl.setBounds(12, 32, 149, 14);
			ivjControllerIntegralGainLbl.setEnabled(true);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjControllerIntegralGainLbl;
}


/**
 * Return the ControllerIntegralGainTxt property value.
 * @return javax.swing.JTextField
 */
private javax.swing.JTextField getControllerIntegralGainTxt() {
	if (ivjControllerIntegralGainTxt == null) {
		try {
			ivjControllerIntegralGainTxt = new javax.swing.JTextField();
			ivjControllerIntegralGainTxt.setName("ControllerIntegralGainTxt");
			// The control system colour makes the editable field blend with the panel background.
			ivjControllerIntegralGainTxt.setBackground(java.awt.SystemColor.control);
			ivjControllerIntegralGainTxt.setBounds(222, 29, 65, 20);
			ivjControllerIntegralGainTxt.setEnabled(true);
			ivjControllerIntegralGainTxt.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjControllerIntegralGainTxt;
}


/**
 * Return the FieldbusGainAdjustmentLbl property value.
 * @return javax.swing.JLabel
 */
private javax.swing.JLabel getFieldbusGainAdjustmentLbl() {
	if (ivjFieldbusGainAdjustmentLbl == null) {
		try {
			ivjFieldbusGainAdjustmentLbl = new javax.swing.JLabel();
			ivjFieldbusGainAdjustmentLbl.setName("FieldbusGainAdjustmentLbl");
			ivjFieldbusGainAdjustmentLbl.setText("Gain adjustments are made from DeviceNet.");
			ivjFieldbusGainAdjustmentLbl.setBounds(12, 32, 258, 16);
			// Starts hidden, so the gain row shows until setGainAdjustmentVisibility(false) is
			// called.
			ivjFieldbusGainAdjustmentLbl.setVisible(false);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjFieldbusGainAdjustmentLbl;
}


/**
 * Return the DitherCurrentLbl property value.
 * @return javax.swing.JLabel
 */
private javax.swing.JLabel getDitherCurrentLbl() {
	if (ivjDitherCurrentLbl == null) {
		try {
			ivjDitherCurrentLbl = new javax.swing.JLabel();
			ivjDitherCurrentLbl.setName("DitherCurrentLbl");
			ivjDitherCurrentLbl.setText("Dither Current:");
			ivjDitherCurrentLbl.setBounds(12, 57, 95, 14);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjDitherCurrentLbl;
}


/**
 * Return the DitherCurrentMaLbl property value.
 * @return javax.swing.JLabel
 */
private javax.swing.JLabel getDitherCurrentMaLbl() {
	if (ivjDitherCurrentMaLbl == null) {
		try {
			ivjDitherCurrentMaLbl = new javax.swing.JLabel();
			ivjDitherCurrentMaLbl.setName("DitherCurrentMaLbl");
			ivjDitherCurrentMaLbl.setText("mA");
			ivjDitherCurrentMaLbl.setBounds(292, 57, 25, 14);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjDitherCurrentMaLbl;
}


/**
 * Return the DitherCurrentTxt property value.
 * @return javax.swing.JTextField
 */
private javax.swing.JTextField getDitherCurrentTxt() {
	if (ivjDitherCurrentTxt == null) {
		try {
			ivjDitherCurrentTxt = new javax.swing.JTextField();
			ivjDitherCurrentTxt.setName("DitherCurrentTxt");
			ivjDitherCurrentTxt.setBackground(java.awt.SystemColor.control);
			ivjDitherCurrentTxt.setBounds(222, 54, 65, 20);
			ivjDitherCurrentTxt.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjDitherCurrentTxt;
}


/**
 * Return the WindUpThresholdPanel property value.
 * @return WindUpThresholdPanel
 */
private WindUpThresholdPanel getWindUpThresholdPanel() {
	if (ivjWindUpThresholdPanel == null) {
		try {
			ivjWindUpThresholdPanel = new WindUpThresholdPanel();
			ivjWindUpThresholdPanel.setName("WindUpThresholdPanel");
			ivjWindUpThresholdPanel.setLocation(12, 105);
			
			// Runs only once, because the null guard keeps a second call from recreating and
			// re-registering the sub-panel.
			addSubPanel(ivjWindUpThresholdPanel);
			
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjWindUpThresholdPanel;
}


/**
 * Called whenever the part throws an exception.
 * @param exception java.lang.Throwable
 */
private void handleException(java.lang.Throwable exception) {
}


/**
 * Initializes connections
 */
private void initialize() {
	try {
		setName("TunePropPanel");
		// With no layout manager, each component's setBounds or setLocation fixes its place inside
		// the 332 by 250 area, and the name passed to add does not affect placement.
		setLayout(null);
		setSize(332, 250);
		add(getDitherCurrentLbl(), getDitherCurrentLbl().getName());
		add(getControllerIntegralGainTxt(), getControllerIntegralGainTxt().getName());
		add(getDitherCurrentTxt(), getDitherCurrentTxt().getName());
		add(getDitherCurrentMaLbl(), getDitherCurrentMaLbl().getName());
		add(getControllerIntegralGainLbl(), getControllerIntegralGainLbl().getName());
		add(getCommandTrimEnableChkBx(), getCommandTrimEnableChkBx().getName());
		add(getFieldbusGainAdjustmentLbl(), getFieldbusGainAdjustmentLbl().getName());
		add(getWindUpThresholdPanel(), getWindUpThresholdPanel().getName());
	} catch (java.lang.Throwable ivjExc) {
		// handleException has an empty body, so a Throwable here is dropped and initialize goes on
		// to bind controllers to whatever was built.
		handleException(ivjExc);
	}
	
	// Binds the gain field and its caption to "_ServoParams._IntegralGain", shown with three
	// decimals; the remaining arguments are passed through unchanged.
	addController(new SavedTextFieldController(getControllerIntegralGainTxt(), getControllerIntegralGainLbl(), 
		Constants.THREE_DECIMAL_FORMAT, 5), 
		"_ServoParams._IntegralGain", true);
	// Binds the dither field, its caption and its mA unit label to "_DriverParams._DitherCurrent",
	// shown with two decimals.
	addController(new SavedTextFieldController(getDitherCurrentTxt(), getDitherCurrentLbl(), 
		getDitherCurrentMaLbl(), Constants.TWO_DECIMAL_FORMAT, 2), "_DriverParams._DitherCurrent", true);
	addController(new SavedCheckBoxController(getCommandTrimEnableChkBx(), 5), "_ServoParams._CommandTrimEnable", true);
	
	// An InterruptedException from either step is swallowed, so the panel still appears. If the
	// controller constructor throws, the listener registration is skipped.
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
 * Starts the application.
 * @param args java.lang.String[] An array of command-line arguments
 */
 
public static void main(java.lang.String[] args) {
	// Standalone launcher that shows the panel alone in a frame.
	try {
		javax.swing.JFrame frame = new javax.swing.JFrame();
		Spc3TuneProportionalPanel aSpc3TuneProportionalPanel;
		aSpc3TuneProportionalPanel = new Spc3TuneProportionalPanel();
		frame.setContentPane(aSpc3TuneProportionalPanel);
		// The frame first gets the panel's 332 by 250 size. Insets are only known after show, so
		// they are added afterwards, e.g. insets of 8 per side and 31 on top give 348 by 289.
		frame.setSize(aSpc3TuneProportionalPanel.getSize());
		frame.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) {
				System.exit(0);
			};
		});
		frame.show();
		java.awt.Insets insets = frame.getInsets();
		frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
		frame.setVisible(true);
	} catch (java.lang.Throwable exception) {
		System.err.println("Exception occurred in main() of com.valsalor.gui.PanelWithControllers");
		// The message goes to standard error while the stack trace goes to standard output.
		exception.printStackTrace(System.out);
	}
}

	
/** 
 * Handles setting visibility on certain controls depending on whether or not gain adjustments can be made from fieldbus. 
 */ 
public void setGainAdjustmentVisibility(boolean isVisible)
{
	// With true, the gain caption and field show and the fieldbus note hides; with false, the
	// reverse. Because they overlap on one row, they never show together.
	getControllerIntegralGainLbl().setVisible(isVisible);
	getControllerIntegralGainTxt().setVisible(isVisible);
	
	getFieldbusGainAdjustmentLbl().setVisible(isVisible ? false : true);
}

}
