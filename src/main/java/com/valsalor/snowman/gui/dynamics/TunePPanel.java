/*
 * Builds a fixed-layout Swing tuning panel with three text fields: a proportional gain field, a
 * dither current field, and a read-only actuator null current field. Each field is bound through a
 * SavedTextFieldController to a named servo or driver parameter. Every widget is created lazily by
 * its getter and placed at absolute bounds by initialize, which the constructor calls once. A
 * TunePanelController created at the end of initialize watches a fieldbus gain setting and calls
 * setGainAdjustmentVisibility, which swaps the gain row for a notice in the same spot. The panel
 * also registers itself for parameter communication status changes.
 */
package com.valsalor.snowman.gui.dynamics;

import com.valsalor.application.Application;
import com.valsalor.gui.Constants;
import com.valsalor.gui.PanelWithControllers;
import com.valsalor.snowman.gui.SavedTextFieldController;

import javax.swing.JLabel;
import javax.swing.JTextField;

public class TunePPanel extends PanelWithControllers implements TunePanel {

	private JLabel ivjControllerPropGainLbl = null;
	private JTextField ivjControllerPropGainTxt = null;
	private JLabel ivjDitherCurrentLbl = null;
	private JTextField ivjDitherCurrentTxt = null;
	private JLabel ivjDitherCurrentMaLbl = null;
	private JLabel ivjActNullCurrentLbl = null;
	private JLabel ivjActNullCurrentMaLbl = null;
	private JTextField ivjActNullCurrentTxt = null;
	private JLabel ivjFieldbusGainAdjustmentLbl = null;
	
	/**
	 * Holds the controller built at the end of initialize; it stays null if that constructor
	 * throws InterruptedException.
	 */
	private TunePanelController _tunePanelController;

	public TunePPanel() {
		super();
		initialize();
	}

	/**
	 * The widget is created on the first call and cached in the field. Repeated calls from
	 * initialize and setGainAdjustmentVisibility therefore all act on one label.
	 */
	private JLabel getActNullCurrentLbl() {
		if (ivjActNullCurrentLbl == null) {
			try {
				ivjActNullCurrentLbl = new JLabel();
				ivjActNullCurrentLbl.setName("ActNullCurrentLbl");
				ivjActNullCurrentLbl.setText("Actuator Null Current:");
				// With a null layout these bounds alone decide where the label sits: the second
				// row, y 57, at the left edge x 12.
				ivjActNullCurrentLbl.setBounds(12, 57, 120, 14);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjActNullCurrentLbl;
	}

	private JLabel getActNullCurrentMaLbl() {
		if (ivjActNullCurrentMaLbl == null) {
			try {
				ivjActNullCurrentMaLbl = new JLabel();
				ivjActNullCurrentMaLbl.setName("ActNullCurrentMaLbl");
				ivjActNullCurrentMaLbl.setText("mA");
				ivjActNullCurrentMaLbl.setBounds(260, 56, 21, 16);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjActNullCurrentMaLbl;
	}

	private JTextField getActNullCurrentTxt() {
		if (ivjActNullCurrentTxt == null) {
			try {
				ivjActNullCurrentTxt = new JTextField();
				ivjActNullCurrentTxt.setName("ActNullCurrentTxt");
				ivjActNullCurrentTxt
				.setBackground(java.awt.SystemColor.control);
				// Same column as the other text fields (x 190, width 65), between its label at x
				// 12 and the mA label at x 260.
				ivjActNullCurrentTxt.setBounds(190, 54, 65, 20);
				// Disabled, so the value is shown but cannot be typed in; the gain and dither
				// fields stay enabled.
				ivjActNullCurrentTxt.setEnabled(false);
				ivjActNullCurrentTxt
				.setHorizontalAlignment(JTextField.RIGHT);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjActNullCurrentTxt;
	}

	private JLabel getControllerPropGainLbl() {
		if (ivjControllerPropGainLbl == null) {
			try {
				ivjControllerPropGainLbl = new JLabel();
				ivjControllerPropGainLbl.setName("ControllerPropGainLbl");
				ivjControllerPropGainLbl
				.setText("Controller Proportional Gain:");
				ivjControllerPropGainLbl.setBounds(12, 32, 178, 14);
				ivjControllerPropGainLbl.setEnabled(true);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjControllerPropGainLbl;
	}

	private JTextField getControllerPropGainTxt() {
		if (ivjControllerPropGainTxt == null) {
			try {
				ivjControllerPropGainTxt = new JTextField();
				ivjControllerPropGainTxt.setName("ControllerPropGainTxt");
				ivjControllerPropGainTxt
				.setBackground(java.awt.SystemColor.control);
				// The y 29 row is the one the DeviceNet notice also uses, so hiding this field
				// clears the row for the notice.
				ivjControllerPropGainTxt.setBounds(190, 29, 65, 20);
				ivjControllerPropGainTxt.setEnabled(true);
				ivjControllerPropGainTxt
				.setHorizontalAlignment(JTextField.RIGHT);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjControllerPropGainTxt;
	}

	private JLabel getFieldbusGainAdjustmentLbl() {
		if (ivjFieldbusGainAdjustmentLbl == null) {
			try {
				ivjFieldbusGainAdjustmentLbl = new JLabel();
				ivjFieldbusGainAdjustmentLbl
				.setName("FieldbusGainAdjustmentLbl");
				ivjFieldbusGainAdjustmentLbl
				.setText("Gain adjustments are made from DeviceNet.");
				// Same origin (12, 32) as the proportional gain label, so the two share one row
				// and setGainAdjustmentVisibility shows only one of them.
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

	private JLabel getDitherCurrentLbl() {
		if (ivjDitherCurrentLbl == null) {
			try {
				ivjDitherCurrentLbl = new JLabel();
				ivjDitherCurrentLbl.setName("DitherCurrentLbl");
				ivjDitherCurrentLbl.setText("Dither Current:");
				ivjDitherCurrentLbl.setBounds(12, 82, 95, 14);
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
				ivjDitherCurrentMaLbl.setBounds(260, 82, 25, 14);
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
				ivjDitherCurrentTxt
				.setBackground(java.awt.SystemColor.control);
				// Third row at y 79, lined up with the gain and null current fields above it.
				ivjDitherCurrentTxt.setBounds(190, 79, 65, 20);
				ivjDitherCurrentTxt.setHorizontalAlignment(JTextField.RIGHT);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjDitherCurrentTxt;
	}

	/**
	 * The getters and initialize pass any caught Throwable here; the body is empty. After a
	 * failure, a getter returns whatever its field holds, which may still be null.
	 */
	private void handleException(java.lang.Throwable exception) {
	}

	private void initialize() {
		try {
			setName("TunePPanel");
			// With no layout manager, each widget keeps the bounds set in its getter. The name
			// passed to add is a constraint that no layout reads.
			setLayout(null);
			setSize(295, 212);
			// Each getter is called twice per add. The second call returns the cached widget, so
			// getName() reads the name set in that getter.
			add(getControllerPropGainLbl(), getControllerPropGainLbl()
					.getName());
			add(getControllerPropGainTxt(), getControllerPropGainTxt()
					.getName());
			add(getDitherCurrentLbl(), getDitherCurrentLbl().getName());
			add(getDitherCurrentTxt(), getDitherCurrentTxt().getName());
			add(getDitherCurrentMaLbl(), getDitherCurrentMaLbl().getName());
			add(getActNullCurrentLbl(), getActNullCurrentLbl().getName());
			add(getActNullCurrentTxt(), getActNullCurrentTxt().getName());
			add(getActNullCurrentMaLbl(), getActNullCurrentMaLbl().getName());
			add(getFieldbusGainAdjustmentLbl(), getFieldbusGainAdjustmentLbl()
					.getName());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}

		// Controllers are added only after every widget exists because they take those widgets.
		// This binds the gain field and its label to _ServoParams._ProportionalGain, using
		// Constants.THREE_DECIMAL_FORMAT.
		addController(new SavedTextFieldController(
				getControllerPropGainTxt(), getControllerPropGainLbl(),
				Constants.THREE_DECIMAL_FORMAT, 5),
				"_ServoParams._ProportionalGain", true);
		// Dither current and actuator null current use the constructor that also takes their mA
		// unit label, with Constants.TWO_DECIMAL_FORMAT.
		addController(new SavedTextFieldController(
				getDitherCurrentTxt(), getDitherCurrentLbl(),
				getDitherCurrentMaLbl(), Constants.TWO_DECIMAL_FORMAT, 2),
				"_DriverParams._DitherCurrent", true);
		addController(new SavedTextFieldController(
				getActNullCurrentTxt(), getActNullCurrentLbl(),
				getActNullCurrentMaLbl(), Constants.TWO_DECIMAL_FORMAT, 2),
				"_DriverParams._ActuatorNullCurrent", true);
		// If the TunePanelController constructor throws InterruptedException, initialize returns
		// before this panel registers itself, and _tunePanelController stays null. The three field
		// controllers are already attached by then.
		try {
			_tunePanelController = new TunePanelController(this);
		    Application.getSingleton().addParameterCommunicationStatusChangedListener(this);
		} catch (InterruptedException e) {
			return;
		}
	}

	public static void main(java.lang.String[] args) {
		try {
			javax.swing.JFrame frame = new javax.swing.JFrame();
			TunePILeadLagPanel aTunePILeadLagPanel;
			aTunePILeadLagPanel = new TunePILeadLagPanel();
			frame.setContentPane(aTunePILeadLagPanel);
			frame.setSize(aTunePILeadLagPanel.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				}
			});
			frame.show();
			// Insets are read after show(), once the window has its border and title bar. Adding
			// them keeps the content area at the panel's full size.
			java.awt.Insets insets = frame.getInsets();
			frame.setSize(frame.getWidth() + insets.left + insets.right, frame
					.getHeight()
					+ insets.top + insets.bottom);
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err
					.println("Exception occurred in main() of javax.swing.JPanel");
			exception.printStackTrace(System.out);
		}
	}

	/**
	 * Passing true shows the proportional gain label and field and hides the DeviceNet notice;
	 * false does the reverse. TunePanelController calls this from the Swing event thread.
	 */
	public void setGainAdjustmentVisibility(boolean isVisible) {
		getControllerPropGainLbl().setVisible(isVisible);
		getControllerPropGainTxt().setVisible(isVisible);
		getFieldbusGainAdjustmentLbl().setVisible(!isVisible);	
	}
}
