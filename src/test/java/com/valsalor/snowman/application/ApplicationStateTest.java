package com.valsalor.snowman.application;

import com.valsalor.servlink.datatype.SignedShortDataType;
import com.valsalor.servlink.datatype.UnsignedShortDataType;
import com.valsalor.snowman.calibration.SpcCalibration;

import junit.framework.TestCase;

/**
 * The state rules Action > Run, Calibrate... and Manual... rest on, on the program's own control
 * application and operational mode against the SPC stand-in.
 */
public class ApplicationStateTest extends TestCase {

	private static ConnectedProgram _program;
	private Spc1 _control;
	private OperationalMode _opMode;

	public ApplicationStateTest(String name) {
		super(name);
	}

	protected void setUp() throws Exception {
		if (_program == null) {
			_program = new ConnectedProgram();
		}
		_control = _program.control;
		_opMode = _control.getOperationalMode();
	}

	/**
	 * Puts the stand-in in the given mode, shut down or not, and waits until the program has seen it.
	 */
	private void device(SignedShortDataType mode, boolean shutdown) throws Exception {
		// Here 2 stands for shut down and 0 for not.
		_program.device.setValue("_AlarmShutdownStatus[0]", new UnsignedShortDataType(shutdown ? 2 : 0));
		_program.device.setValue("_OperatingModeRequest", mode);
		_program.device.setValue("_OperationalStatus", mode);
		// At most 100 polls of 50 ms, so 5 s.
		for (int i = 0; i < 100 && !(_opMode.equals(mode) && _control.isShutdown() == shutdown); i++) {
			Thread.sleep(50);
		}
		assertTrue(_opMode.equals(mode) && _control.isShutdown() == shutdown);
		// The wait ends on the first read that shows both; the pause lets later reads land before
		// the state is changed.
		Thread.sleep(300);
	}

	/**
	 * Run goes to calibrate only with the SPC shut down; it then requests calibrate mode, and waiting for
	 * calibrate ends in calibrate once the SPC is in it.
	 */
	public void testRunToCalibrateNeedsTheSpcShutdown() throws Exception {
		device(OperationalMode.RUN, false);
		// A refused change returns the current state, shows a message and leaves the request
		// untouched.
		assertSame(RunState.SINGLETON, RunState.SINGLETON.changeState(CalibrateState.SINGLETON, _opMode, _control));
		assertEquals("The SPC must be shutdown prior to performing this action.", ConnectedProgram.answer("OK"));
		assertEquals(OperationalMode.RUN, _program.device.value("_OperatingModeRequest"));

		device(OperationalMode.RUN, true);
		assertSame(CalibrateState.SINGLETON, RunState.SINGLETON.changeState(CalibrateState.SINGLETON, _opMode, _control));
		_program.waitForDevice("_OperatingModeRequest", OperationalMode.FIELD_CALIBRATE);
		for (int i = 0; i < 100 && !_opMode.equals(OperationalMode.FIELD_CALIBRATE); i++) {
			Thread.sleep(50);
		}
		assertSame(CalibrateState.SINGLETON, WaitForCalibrateState.SINGLETON.changeState(WaitForCalibrateState.SINGLETON, _opMode, _control));
	}

	/**
	 * A run the user did not ask for is followed even though calibration is not complete; waiting for run
	 * ends in run only once the SPC is in run mode, and a mode already reached is not requested again.
	 */
	public void testCalibrateToRunFollowsTheSpc() throws Exception {
		device(OperationalMode.FIELD_CALIBRATE, true);
		assertSame(CalibrateState.SINGLETON, WaitForRunState.SINGLETON.changeState(CalibrateState.SINGLETON, _opMode, _control));
		assertEquals("SPC did not reach run mode.", ConnectedProgram.answer("OK"));

		// Calibration is made incomplete to show that a run is still followed; the finally block
		// restores it because the program is shared by all tests.
		_program.device.setValue("_CalibrationStatus", SpcCalibration.NOT_FIELD_CALIBRATED);
		for (int i = 0; i < 100 && !_control.getCalibrationStatus().equals(SpcCalibration.NOT_FIELD_CALIBRATED); i++) {
			Thread.sleep(50);
		}
		try {
			assertSame(RunState.SINGLETON, CalibrateState.SINGLETON.changeState(RunState.SINGLETON, _opMode, _control));
			_program.waitForDevice("_OperatingModeRequest", OperationalMode.RUN);
			for (int i = 0; i < 100 && !_opMode.equals(OperationalMode.RUN); i++) {
				Thread.sleep(50);
			}
			assertSame(RunState.SINGLETON, WaitForRunState.SINGLETON.changeState(CalibrateState.SINGLETON, _opMode, _control));
		} finally {
			_program.device.setValue("_CalibrationStatus", SpcCalibration.CALIBRATION_COMPLETE);
		}

		_program.device.setValue("_OperatingModeRequest", OperationalMode.CONFIGURE);
		// The mode is already RUN, so no request is written and the CONFIGURE set just above must
		// survive the 500 ms wait.
		_opMode.change(OperationalMode.RUN);
		Thread.sleep(500);
		assertEquals(OperationalMode.CONFIGURE, _program.device.value("_OperatingModeRequest"));
	}
}
