package com.valsalor.snowman.calibration;

import com.valsalor.servlink.datatype.SignedShortDataType;
import com.valsalor.snowman.application.ConnectedProgram;

import junit.framework.TestCase;

/**
 * The calibration status rules the calibration and manual stroke windows follow, on the program's own
 * CalibrationStatus against the SPC stand-in.
 */
public class CalibrationStatusTest extends TestCase implements CalibrationStatusUpdateListener {

	/**
	 * Shared by the tests of this class. Each test leaves the device's calibration status at 5 for
	 * the next one.
	 */
	private static ConnectedProgram _program;
	private volatile int _changes = 0;

	public CalibrationStatusTest(String name) {
		super(name);
	}

	protected void setUp() throws Exception {
		if (_program == null) {
			_program = new ConnectedProgram();
		}
	}

	/**
	 * synchronized because ++ is not atomic even on a volatile field. The test thread reads
	 * _changes without the lock, and volatile makes the writes visible to it.
	 */
	public synchronized void calibrationStatusChanged() {
		_changes++;
	}

	public void calibrationStatusDidNotChange() {
	}

	private static SignedShortDataType value(int value) {
		return new SignedShortDataType((short) value);
	}

	private void deviceStatus(int status) throws Exception {
		_program.device.setValue("_CalibrationStatus", value(status));
		CalibrationStatus calibrationStatus = _program.control.getCalibrationStatus();
		// The tool's CalibrationStatus follows the device asynchronously, so this waits up to 100
		// x 50 ms = 5 s for it to match.
		for (int i = 0; i < 100 && !calibrationStatus.equals(value(status)); i++) {
			Thread.sleep(50);
		}
		assertTrue(calibrationStatus.equals(value(status)));
	}

	/**
	 * Each request (0 none .. 6 clear) is met by the status it waits for (0 not calibrated .. 5 complete).
	 */
	public void testEachRequestIsMetByItsStatus() throws Exception {
		// Rows are statuses 0..5 and columns are requests 0..6. For example, status 5 meets only
		// no request, save and clear.
		boolean[][] met = {
			// request: none,  minimum, maximum, verify, save,  manual, clear
			{ true,  false, false, false, false, false, true },  // status 0 not field calibrated
			{ false, true,  false, false, false, false, false }, // 1 waiting for minimum
			{ false, false, true,  false, false, false, false }, // 2 waiting for maximum
			{ false, false, false, true,  false, false, false }, // 3 verifying
			{ false, false, false, false, false, true,  false }, // 4 manual stroking
			{ true,  false, false, false, true,  false, true },  // 5 complete
		};
		for (int status = 0; status < met.length; status++) {
			deviceStatus(status);
			for (int request = 0; request < met[status].length; request++) {
				assertEquals("status " + status + " request " + request, met[status][request],
					_program.control.getCalibrationStatus().isValidStatus(value(request)));
			}
		}
		// Leaves the device complete for the next test, which expects to start from 5.
		deviceStatus(5);
	}

	/**
	 * A request the status already meets is not written and is told at once; another is written and told
	 * once the SPC's status meets it.
	 */
	public void testSendRequestWritesOnlyWhatTheStatusDoesNotMeet() throws Exception {
		CalibrationStatus calibrationStatus = _program.control.getCalibrationStatus();
		deviceStatus(5);
		// The request parameter holds 6 beforehand, so a 6 still there after NO_REQUEST shows that
		// nothing was written.
		_program.device.setValue("_FieldCalibrationRequest", value(6));
		calibrationStatus.addCalibrationStatusUpdateListener(this);
		try {
			_changes = 0;
			calibrationStatus.sendRequest(SpcCalibration.NO_REQUEST);
			// Status 5 already meets no request, so the listener must have been told before
			// sendRequest returned.
			assertEquals(1, _changes);
			// Gives any unwanted write 500 ms to arrive before checking.
			Thread.sleep(500);
			assertEquals(value(6), _program.device.value("_FieldCalibrationRequest"));

			calibrationStatus.sendRequest(SpcCalibration.SET_MINIMUM_POSITION);
			_program.waitForDevice("_FieldCalibrationRequest", SpcCalibration.SET_MINIMUM_POSITION);
			for (int i = 0; i < 100 && _changes < 2; i++) {
				Thread.sleep(50);
			}
			assertEquals(2, _changes);
			assertTrue(calibrationStatus.equals(SpcCalibration.WAITING_FOR_MINIMUM));

			// Status 1 does not meet no request, so this request is written. The device then
			// returns to 5, since the earlier calibration is still saved.
			calibrationStatus.sendRequest(SpcCalibration.NO_REQUEST);
			_program.waitForDevice("_CalibrationStatus", SpcCalibration.CALIBRATION_COMPLETE);
			for (int i = 0; i < 100 && _changes < 3; i++) {
				Thread.sleep(50);
			}
			assertEquals(3, _changes);
		} finally {
			calibrationStatus.removeCalibrationStatusUpdateListener(this);
		}
	}
}
