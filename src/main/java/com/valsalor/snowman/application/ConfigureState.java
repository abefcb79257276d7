/*
 * Configure state of the device state machine, kept as one shared instance. Leaving needs a valid
 * configuration, and Run also needs complete calibration. Each refusal shows a dialog and keeps
 * this state.
 */
package com.valsalor.snowman.application;

import com.valsalor.snowman.calibration.SpcCalibration;

public class ConfigureState implements ApplicationState
{
  public static final ConfigureState SINGLETON = new ConfigureState();

  private ConfigureState()
  {
  }

  public ApplicationState changeState(ApplicationState newState, OperationalMode opMode, Spc1 controlApp) throws InterruptedException
  {
    if (newState == this)
    {
      if (controlApp.isUserInitiatedConfiguration())
        controlApp.onConfigurationLoadReady();

      return this;
    }
    else if (newState == CalibrateState.SINGLETON)
    {
      // Only the calibrate refusal calls onStateTransitionFailure; the run refusals below only
      // show a dialog.
      if (!controlApp.isConfigurationValid())
      {
        Application.showInformationDialog(Application.getSingleton().getMainWindow(), "Cannot change to calibrate state because the configuration is not valid");
        controlApp.onStateTransitionFailure();
        return this;
      }

      opMode.change(OperationalMode.FIELD_CALIBRATE);

      // Always returns the waiting state here, whether or not the user started the change, unlike
      // CalibrateState and RunState.
      return WaitForCalibrateState.SINGLETON;
    }
    else if (newState == RunState.SINGLETON)
    {
      if (!controlApp.isConfigurationValid())
      {
        Application.showInformationDialog(Application.getSingleton().getMainWindow(), "Cannot change to run state because the configuration is not valid");
        return this;
      }

      // Checked after validity, so an invalid configuration shows only the first message.
      if (!controlApp.getCalibrationStatus().equals(SpcCalibration.CALIBRATION_COMPLETE))
      {
        Application.showInformationDialog(Application.getSingleton().getMainWindow(), "Calibration is not complete. You must calibrate before running.");
        return this;
      }

      opMode.change(OperationalMode.RUN);
      return WaitForRunState.SINGLETON;
    }

    return this;
  }
  public String toString()
  {
    return "Configure";
  }

}
