/*
 * Checks Action > Run against a connected device: while field calibration is incomplete, Run only
 * shows a refusal and leaves the mode request alone. Once the device reports calibration complete,
 * Run moves both the mode request and the operational status to run mode, and the status label
 * follows.
 */
package com.valsalor.snowman.application;

import com.valsalor.servlink.datatype.SignedShortDataType;
import com.valsalor.servlink.datatype.UnsignedShortDataType;

import javax.swing.JLabel;

import junit.framework.TestCase;

/**
 * Action > Run, against the SPC stand-in.
 */
public class RunActionTest extends TestCase {

	public RunActionTest(String name) {
		super(name);
	}

	/**
	 * From calibrate mode Run asks for run mode once calibration is complete, and the status shows running.
	 */
	public void testRunRequestsRunModeOnceCalibrated() throws Exception {
		// Each test starts its own program and connects it, and the finally block closes it, so no
		// mode or calibration state carries over to another test.
		ConnectedProgram program = new ConnectedProgram();
		try {
			JLabel status = (JLabel) ConnectedProgram.find(com.valsalor.application.Application.getSingleton().getMainWindow(), "ControlStatusLbl");
			// The SPC, shut down, went to calibrate mode and lost its calibration.
			program.device.setValue("_AlarmShutdownStatus[0]", new UnsignedShortDataType(2));
			// Status 0 means not field calibrated; Run checks this value before it changes any
			// mode.
			program.device.setValue("_CalibrationStatus", new SignedShortDataType((short) 0));
			program.device.setValue("_OperatingModeRequest", OperationalMode.FIELD_CALIBRATE);
			program.device.setValue("_OperationalStatus", OperationalMode.FIELD_CALIBRATE);
			// The label text begins with a space; waiting for it ensures the tool has polled the
			// new mode before Run is clicked.
			ConnectedProgram.waitForText(status, " Calibrating");

			ConnectedProgram.click(ConnectedProgram.menuItem("RunMenuItem"));
			assertEquals("Calibration is not complete. You must finish calibrating before running.", ConnectedProgram.answer("OK"));
			// The refusal must leave the device's mode request in calibrate mode.
			assertEquals(OperationalMode.FIELD_CALIBRATE, program.device.value("_OperatingModeRequest"));

			// Status 5 is calibration complete, which unblocks Run.
			program.device.setValue("_CalibrationStatus", new SignedShortDataType((short) 5));
			ConnectedProgram.waitForText(status, " Calibrated");
			ConnectedProgram.click(ConnectedProgram.menuItem("RunMenuItem"));
			// The request is waited for before the status, since the status only follows once the
			// request has been written.
			program.waitForDevice("_OperatingModeRequest", OperationalMode.RUN);
			program.waitForDevice("_OperationalStatus", OperationalMode.RUN);
			ConnectedProgram.waitForText(status, " Running");
		} finally {
			program.close();
		}
	}
}
