/*
 * Calibrate state of the device state machine, kept as one shared instance. A request to stay
 * reports readiness for a user-started calibration or manual stroke. Leaving for Configure or Run
 * writes the new operational mode first, then picks a waiting state when the user started the
 * move.
 */
package com.valsalor.snowman.application;

import com.valsalor.snowman.calibration.SpcCalibration;

public class CalibrateState implements ApplicationState
{
  public static final CalibrateState SINGLETON = new CalibrateState();

  private CalibrateState()
  {
  }

  public ApplicationState changeState(ApplicationState newState, OperationalMode opMode, Spc1 controlApp) throws InterruptedException
  {
    if (newState == this)
    {
      if (controlApp.isUserInitiatedCalibration())
        controlApp.onCalibrationReady();

      if (controlApp.isUserInitiatedManualStroke())
        controlApp.onManualStrokeReady();

      return this;
    }
    else if (newState == ConfigureState.SINGLETON)
    {
      opMode.change(OperationalMode.CONFIGURE);
      if (!controlApp.isUserInitiatedConfiguration())
        return ConfigureState.SINGLETON;
      else
        return WaitForConfigureState.SINGLETON;
    }
    else if (newState == RunState.SINGLETON)
    {
      // Run is allowed when calibration is complete, or when the run was not user-started. A
      // user-started run with incomplete calibration gets a dialog and stays in Calibrate.
      if (controlApp.getCalibrationStatus().equals(SpcCalibration.CALIBRATION_COMPLETE))
      {
        opMode.change(OperationalMode.RUN);
        if (!controlApp.isUserInitiatedRun())
          return RunState.SINGLETON;
        else
          return WaitForRunState.SINGLETON;
      }

      //a run not requested by the user is allowed even though calibration is not complete
      else if (!controlApp.isUserInitiatedRun())
      {
        opMode.change(OperationalMode.RUN);
        return RunState.SINGLETON;
      }

      Application.showInformationDialog(Application.getSingleton().getMainWindow(), "Calibration is not complete. You must finish calibrating before running.");
    }

    return this;
  }

  public String toString()
  {
    return "Calibrate";
  }
}
