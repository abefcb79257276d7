/*
 * Checks the manual stroke window against the device. While calibration is incomplete, the menu
 * item only shows a refusal. Once calibration is complete and the device is shut down, the window
 * sends the manual stroke request. It writes a typed setpoint, shows the device's position
 * feedback, and on closing sends no request, which returns the status to complete.
 */
package com.valsalor.snowman.gui.manualstroke;

import com.valsalor.servlink.datatype.FloatDataType;
import com.valsalor.servlink.datatype.UnsignedShortDataType;
import com.valsalor.snowman.application.ConnectedProgram;
import com.valsalor.snowman.calibration.SpcCalibration;

import java.awt.event.WindowEvent;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import junit.framework.TestCase;

/**
 * Action > Manual..., against the SPC stand-in.
 */
public class ManualStrokeWindowTest extends TestCase {

	public ManualStrokeWindowTest(String name) {
		super(name);
	}

	/**
	 * Manual stroke is refused until calibration is complete; then its window puts the SPC in manual stroke,
	 * writes the setpoint and shows the position, and closing it ends manual stroke.
	 */
	public void testManualStrokeNeedsCalibrationThenWritesTheSetpoint() throws Exception {
		ConnectedProgram program = new ConnectedProgram();
		try {
			program.device.setValue("_CalibrationStatus", SpcCalibration.NOT_FIELD_CALIBRATED);
			// Waits up to 5 seconds for the tool's own calibration status to match, so the menu
			// item is checked against the new value rather than an old one.
			for (int i = 0; i < 100 && !program.control.getCalibrationStatus().equals(SpcCalibration.NOT_FIELD_CALIBRATED); i++) {
				Thread.sleep(50);
			}
			ConnectedProgram.click(ConnectedProgram.menuItem("ManualStrokeMenuItem"));
			assertEquals("Calibration must be complete before you can manual stroke.", ConnectedProgram.answer("OK"));

			// Calibrated again, and shut down as manual stroke needs.
			program.device.setValue("_CalibrationStatus", SpcCalibration.CALIBRATION_COMPLETE);
			program.device.setValue("_AlarmShutdownStatus[0]", new UnsignedShortDataType(2));
			// Both conditions must hold in the tool before the window is allowed to open, so the
			// loop waits for them together.
			for (int i = 0; i < 100 && !(program.control.isShutdown()
					&& program.control.getCalibrationStatus().equals(SpcCalibration.CALIBRATION_COMPLETE)); i++) {
				Thread.sleep(50);
			}
			ConnectedProgram.click(ConnectedProgram.menuItem("ManualStrokeMenuItem"));
			final ManualStrokeWindow window = (ManualStrokeWindow) ConnectedProgram.waitForWindow(ManualStrokeWindow.class);
			// The window's own request moves the device's status to manual stroking.
			program.waitForDevice("_FieldCalibrationRequest", SpcCalibration.MANUAL_STROKE);
			program.waitForDevice("_CalibrationStatus", SpcCalibration.MANUAL_STROKING);

			// The setpoint field is looked up inside the first setpoint panel, so the search
			// covers only that panel.
			final JTextField setpoint = (JTextField) ConnectedProgram.find(
				(JPanel) ConnectedProgram.find(window.getContentPane(), "ManualSetpoint1Panel"), "SetpointTxt");
			// The text is set and the action posted on the event dispatch thread, which fires the
			// field's listeners as Enter would.
			SwingUtilities.invokeAndWait(new Runnable() {
				public void run() {
					setpoint.setText("75");
					setpoint.postActionEvent();
				}
			});
			// The typed text "75" is expected to reach the device as the float 75.0.
			program.waitForDevice("_ManualPosition", new FloatDataType(75.0f));

			program.device.setValue("_PositionFeedback", new FloatDataType(62.5f));
			// The feedback 62.5 is expected to show with two decimals, as "62.50".
			ConnectedProgram.waitForText((JLabel) ConnectedProgram.find(window.getContentPane(), "PositionLbl"), "62.50");

			SwingUtilities.invokeAndWait(new Runnable() {
				public void run() {
					// A WINDOW_CLOSING event acts like the user closing the window, so the
					// window's own close handling sends the end of manual stroke.
					window.dispatchEvent(new WindowEvent(window, WindowEvent.WINDOW_CLOSING));
				}
			});
			// Returning to no request brings the status back to complete, because the calibration
			// was left complete above.
			program.waitForDevice("_FieldCalibrationRequest", SpcCalibration.NO_REQUEST);
			program.waitForDevice("_CalibrationStatus", SpcCalibration.CALIBRATION_COMPLETE);
			assertTrue(!window.isDisplayable());
		} finally {
			program.close();
		}
	}
}
