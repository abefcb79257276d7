/*
 * Walks the calibration window through its steps against the device. For each step, the helper
 * waits for Next to become enabled, clicks it, waits for the request and status the device should
 * reach, then waits for that step's panel title. A second run is cancelled after the minimum step,
 * which checks that cancelling returns the request to none.
 */
package com.valsalor.snowman.gui.calibration;

import com.valsalor.servlink.datatype.SignedShortDataType;
import com.valsalor.servlink.datatype.UnsignedShortDataType;
import com.valsalor.snowman.application.ConnectedProgram;
import com.valsalor.snowman.application.OperationalMode;

import javax.swing.JButton;
import javax.swing.JLabel;

import junit.framework.TestCase;

/**
 * Action > Calibrate..., against the SPC stand-in.
 */
public class CalibrationWindowTest extends TestCase {

	/**
	 * The helpers use these fields, so the test sets them before calling the helpers.
	 */
	private ConnectedProgram _program;
	private CalibrationWindow _window;

	public CalibrationWindowTest(String name) {
		super(name);
	}

	/**
	 * Passing a null title skips the panel check, for the Finish step that closes the window.
	 */
	private void next(int request, int status, String title) throws Exception {
		JButton next = (JButton) ConnectedProgram.find(_window, "NextButton");
		for (int i = 0; i < 100 && !next.isEnabled(); i++) {
			Thread.sleep(50);
		}
		ConnectedProgram.click(next);
		_program.waitForDevice("_FieldCalibrationRequest", new SignedShortDataType((short) request));
		_program.waitForDevice("_CalibrationStatus", new SignedShortDataType((short) status));
		if (title != null) {
			waitForTitle(title);
		}
	}

	/**
	 * Waits until the window shows the step panel with the given title.
	 */
	private void waitForTitle(String title) throws InterruptedException {
		JLabel shown = null;
		// The label is looked up again on every pass, so the label of a newly shown step panel is
		// found. The loop stops after 5 seconds.
		for (int i = 0; i < 100 && (shown == null || !title.equals(shown.getText())); i++) {
			Thread.sleep(50);
			shown = (JLabel) ConnectedProgram.find(_window.getContentPane(), "TitleLbl");
		}
		assertEquals(title, shown.getText());
	}

	/**
	 * The window walks through minimum, maximum, verification and save, each step requested of the SPC and
	 * shown once its calibration status follows; Cancel returns the SPC to no request.
	 */
	public void testCalibrationStepsFollowTheCalibrationStatus() throws Exception {
		_program = new ConnectedProgram();
		try {
			// Calibrating needs the SPC shut down.
			_program.device.setValue("_AlarmShutdownStatus[0]", new UnsignedShortDataType(2));
			// Waits until the tool itself sees the shutdown, because the Calibrate action depends
			// on the tool's own view of the device.
			for (int i = 0; i < 100 && !_program.control.isShutdown(); i++) {
				Thread.sleep(50);
			}
			ConnectedProgram.click(ConnectedProgram.menuItem("CalibrateMenuItem"));
			_window = (CalibrationWindow) ConnectedProgram.waitForWindow(CalibrationWindow.class);
			// Opening the window puts the device into field calibrate mode before the Introduction
			// panel is checked.
			_program.waitForDevice("_OperationalStatus", OperationalMode.FIELD_CALIBRATE);
			waitForTitle("Introduction");

			next(1, 1, "Minimum Position Adjustment");
			next(2, 2, "Maximum Position Adjustment");
			next(3, 3, "Calibration Verification");
			// Leaving verification shows the save panel without a new request, so the request and
			// status both stay at 3.
			next(3, 3, "Save Calibration Settings");
			assertEquals("Finish", ((JButton) ConnectedProgram.find(_window, "NextButton")).getText());
			// The save request 4 brings status 5, calibration complete, and closes the window.
			next(4, 5, null);
			for (int i = 0; i < 100 && _window.isDisplayable(); i++) {
				Thread.sleep(50);
			}
			assertTrue(!_window.isDisplayable());

			ConnectedProgram.click(ConnectedProgram.menuItem("CalibrateMenuItem"));
			_window = (CalibrationWindow) ConnectedProgram.waitForWindow(CalibrationWindow.class);
			next(1, 1, "Minimum Position Adjustment");
			ConnectedProgram.click((JButton) ConnectedProgram.find(_window, "CancelButton"));
			// The answer helper clicks Yes and returns the question's text.
			assertEquals("The calibration settings will not be saved.  Are you sure you want to cancel?", ConnectedProgram.answer("Yes"));
			_program.waitForDevice("_FieldCalibrationRequest", new SignedShortDataType((short) 0));
			// The status returns to 5 rather than 0, because the first run had already saved a
			// calibration.
			_program.waitForDevice("_CalibrationStatus", new SignedShortDataType((short) 5));
			assertTrue(!_window.isDisplayable());
			// Cancelling clears the calibration request only; the device stays in field calibrate
			// mode.
			assertEquals(OperationalMode.FIELD_CALIBRATE, _program.device.value("_OperationalStatus"));
		} finally {
			_program.close();
		}
	}
}
