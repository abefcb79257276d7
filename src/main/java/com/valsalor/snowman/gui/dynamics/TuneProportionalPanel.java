/*
 * Builds a fixed-layout Swing tuning panel with an integral gain field, a dither current field
 * with an mA unit label, and a command trim checkbox. Each is bound through a saved controller to
 * a servo or driver parameter. Widgets are built lazily by their getters and placed at absolute
 * bounds in initialize, which the constructor runs once. A TunePanelController created at the end
 * of initialize calls setGainAdjustmentVisibility, which swaps the integral gain row for a
 * DeviceNet notice drawn at the same position. main shows the panel alone in a frame.
 */
package com.valsalor.snowman.gui.dynamics;

import com.valsalor.application.Application;
import com.valsalor.gui.Constants;
import com.valsalor.gui.PanelWithControllers;
import com.valsalor.snowman.gui.SavedCheckBoxController;
import com.valsalor.snowman.gui.SavedTextFieldController;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

public class TuneProportionalPanel extends PanelWithControllers 
   implements TunePanel {
   private JCheckBox ivjCommandTrimEnableChkBx = null;
   private JLabel ivjDitherCurrentLbl = null;
   private JTextField ivjDitherCurrentTxt = null;
   private JLabel ivjDitherCurrentMaLbl = null;
   private JLabel ivjControllerIntegralGainLbl = null;
   private JTextField ivjControllerIntegralGainTxt = null;
   
   /**
    * Holds the controller built in initialize; it stays null if that constructor throws
    * InterruptedException.
    */
   private TunePanelController _tunePanelController;
   private JLabel ivjFieldbusGainAdjustmentLbl = null;

public TuneProportionalPanel() {
	super();
	initialize();
}

/**
 * Created on the first call and cached, so every later call returns the same checkbox.
 */
private JCheckBox getCommandTrimEnableChkBx() {
	if (ivjCommandTrimEnableChkBx == null) {
		try {
			ivjCommandTrimEnableChkBx = new JCheckBox();
			ivjCommandTrimEnableChkBx.setName("CommandTrimEnableChkBx");
			ivjCommandTrimEnableChkBx.setText("Command Trim Enable");
			// Third row at y 82, below the gain row (y 32) and the dither row (y 57).
			ivjCommandTrimEnableChkBx.setBounds(12, 82, 156, 14);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjCommandTrimEnableChkBx;
}

private JLabel getControllerIntegralGainLbl() {
	if (ivjControllerIntegralGainLbl == null) {
		try {
			ivjControllerIntegralGainLbl = new JLabel();
			ivjControllerIntegralGainLbl.setName("ControllerIntegralGainLbl");
			ivjControllerIntegralGainLbl.setText("Controller Integral Gain:");
			ivjControllerIntegralGainLbl.setBounds(12, 32, 205, 14);
			ivjControllerIntegralGainLbl.setEnabled(true);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjControllerIntegralGainLbl;
}

private JTextField getControllerIntegralGainTxt() {
	if (ivjControllerIntegralGainTxt == null) {
		try {
			ivjControllerIntegralGainTxt = new JTextField();
			ivjControllerIntegralGainTxt.setName("ControllerIntegralGainTxt");
			ivjControllerIntegralGainTxt.setBackground(java.awt.SystemColor.control);
			// Placed at x 222 to clear the 205-wide label starting at x 12; the dither field uses
			// the same column.
			ivjControllerIntegralGainTxt.setBounds(222, 29, 65, 20);
			ivjControllerIntegralGainTxt.setEnabled(true);
			ivjControllerIntegralGainTxt.setHorizontalAlignment(JTextField.RIGHT);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjControllerIntegralGainTxt;
}

private JLabel getFieldbusGainAdjustmentLbl() {
	if (ivjFieldbusGainAdjustmentLbl == null) {
		try {
			ivjFieldbusGainAdjustmentLbl = new JLabel();
			ivjFieldbusGainAdjustmentLbl.setName("FieldbusGainAdjustmentLbl");
			ivjFieldbusGainAdjustmentLbl.setText("Gain adjustments are made from DeviceNet.");
			// Same origin (12, 32) as the integral gain label, so the two share one row and
			// setGainAdjustmentVisibility shows only one. It starts hidden.
			ivjFieldbusGainAdjustmentLbl.setBounds(12, 32, 258, 16);
			ivjFieldbusGainAdjustmentLbl.setVisible(false);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjFieldbusGainAdjustmentLbl;
}

private JLabel getDitherCurrentLbl() {
	if (ivjDitherCurrentLbl == null) {
		try {
			ivjDitherCurrentLbl = new JLabel();
			ivjDitherCurrentLbl.setName("DitherCurrentLbl");
			ivjDitherCurrentLbl.setText("Dither Current:");
			ivjDitherCurrentLbl.setBounds(12, 57, 205, 14);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjDitherCurrentLbl;
}

private JLabel getDitherCurrentMaLbl() {
	if (ivjDitherCurrentMaLbl == null) {
		try {
			ivjDitherCurrentMaLbl = new JLabel();
			ivjDitherCurrentMaLbl.setName("DitherCurrentMaLbl");
			ivjDitherCurrentMaLbl.setText("mA");
			// Sits just right of the dither field, which ends at x 287.
			ivjDitherCurrentMaLbl.setBounds(292, 57, 25, 14);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjDitherCurrentMaLbl;
}

private JTextField getDitherCurrentTxt() {
	if (ivjDitherCurrentTxt == null) {
		try {
			ivjDitherCurrentTxt = new JTextField();
			ivjDitherCurrentTxt.setName("DitherCurrentTxt");
			ivjDitherCurrentTxt.setBackground(java.awt.SystemColor.control);
			ivjDitherCurrentTxt.setBounds(222, 54, 65, 20);
			ivjDitherCurrentTxt.setHorizontalAlignment(JTextField.RIGHT);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjDitherCurrentTxt;
}

/**
 * The getters and initialize pass any caught Throwable here; the body is empty. After a failure, a
 * getter returns whatever its field holds, possibly null.
 */
private void handleException(java.lang.Throwable exception) {
}

private void initialize() {
	try {
		setName("TunePropPanel");
		// With no layout manager, placement comes only from each getter's setBounds, so the order
		// of the add calls below does not move anything.
		setLayout(null);
		setSize(332, 212);
		add(getDitherCurrentLbl(), getDitherCurrentLbl().getName());
		add(getControllerIntegralGainTxt(), getControllerIntegralGainTxt().getName());
		add(getDitherCurrentTxt(), getDitherCurrentTxt().getName());
		add(getDitherCurrentMaLbl(), getDitherCurrentMaLbl().getName());
		add(getControllerIntegralGainLbl(), getControllerIntegralGainLbl().getName());
		add(getCommandTrimEnableChkBx(), getCommandTrimEnableChkBx().getName());
		add(getFieldbusGainAdjustmentLbl(), getFieldbusGainAdjustmentLbl().getName());
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}

	// Binds the integral gain field and its label to _ServoParams._IntegralGain with
	// Constants.THREE_DECIMAL_FORMAT. The dither field also gets its mA label and
	// Constants.TWO_DECIMAL_FORMAT.
	addController(new SavedTextFieldController(getControllerIntegralGainTxt(), getControllerIntegralGainLbl(), Constants.THREE_DECIMAL_FORMAT, 5), "_ServoParams._IntegralGain",
			true);
	addController(new SavedTextFieldController(getDitherCurrentTxt(), getDitherCurrentLbl(), getDitherCurrentMaLbl(), Constants.TWO_DECIMAL_FORMAT, 2), "_DriverParams._DitherCurrent",
			true);
	// The checkbox carries its own text, so SavedCheckBoxController gets no separate label when
	// binding it to _ServoParams._CommandTrimEnable.
	addController(new SavedCheckBoxController(getCommandTrimEnableChkBx(), 5), "_ServoParams._CommandTrimEnable",
			true);
	// If TunePanelController's constructor throws InterruptedException, initialize returns before
	// this panel registers itself; the three controllers above are already attached.
	try {
		_tunePanelController = new TunePanelController(this);
	    Application.getSingleton().addParameterCommunicationStatusChangedListener(this);
	} catch (InterruptedException e) {
		return;
	}
}

/**
 * Shows the panel alone in a frame; closing the window ends the JVM through System.exit(0).
 */
public static void main(java.lang.String[] args) {
	try {
		javax.swing.JFrame frame = new javax.swing.JFrame();
		TuneProportionalPanel aTuneProportionalPanel;
		aTuneProportionalPanel = new TuneProportionalPanel();
		frame.setContentPane(aTuneProportionalPanel);
		frame.setSize(aTuneProportionalPanel.getSize());
		frame.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) {
				System.exit(0);
			}
		});
		frame.show();
		// Insets are read after show(), once window decorations exist. Adding them keeps the
		// content area at the panel's 332 by 212 size.
		java.awt.Insets insets = frame.getInsets();
		frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top
				+ insets.bottom);
		frame.setVisible(true);
	} catch (Throwable exception) {
		System.err.println("Exception occurred in main() of javax.swing.JPanel");
		exception.printStackTrace(System.out);
	}
}

/**
 * Passing true shows the integral gain label and field and hides the DeviceNet notice; false hides
 * the gain row and shows the notice in its place.
 */
public void setGainAdjustmentVisibility(boolean isVisible) {
	getControllerIntegralGainLbl().setVisible(isVisible);
	getControllerIntegralGainTxt().setVisible(isVisible);
	getFieldbusGainAdjustmentLbl().setVisible(!isVisible);	
}
}
