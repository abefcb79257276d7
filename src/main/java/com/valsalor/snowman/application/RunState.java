/*
 * Run state of the device state machine, kept as one shared instance. Staying reports run
 * readiness for a user-started run. Calibrate needs the device shut down, and Configure needs the
 * user to confirm a shutdown warning. A refusal or a declined prompt calls
 * onStateTransitionFailure and keeps this state.
 */
package com.valsalor.snowman.application;

import javax.swing.JOptionPane;

public class RunState implements ApplicationState
{
  public static final RunState SINGLETON = new RunState();

  private RunState()
  {
  }

  public ApplicationState changeState(ApplicationState newState, OperationalMode opMode, Spc1 controlApp) throws InterruptedException
  {
    if (newState == this)
    {
      if (controlApp.isUserInitiatedRun())
        controlApp.onRunReady();

      return this;
    }
    else if (newState == CalibrateState.SINGLETON)
    {
      if (!controlApp.isShutdown())
      {
        Application.showInformationDialog(Application.getSingleton().getMainWindow(), "The SPC must be shutdown prior to performing this action.");
        controlApp.onStateTransitionFailure();
        return this;
      }

      opMode.change(OperationalMode.FIELD_CALIBRATE);

      // Goes straight to Calibrate only when neither calibration nor manual stroke was
      // user-started; otherwise it waits.
      if (!controlApp.isUserInitiatedCalibration() && !controlApp.isUserInitiatedManualStroke())
        return CalibrateState.SINGLETON;
      else
        return WaitForCalibrateState.SINGLETON;
    }
    else if (newState == ConfigureState.SINGLETON)
    {
      // With a null parent the dialog uses a default frame, and the call blocks until the user
      // answers.
      int result = JOptionPane.showConfirmDialog(null, "Continuing will cause the SPC to shutdown.  Do you want to continue?",
                                                 Application.getSingleton().getServiceToolName(),
                                                 JOptionPane.YES_NO_OPTION,
                                                 JOptionPane.WARNING_MESSAGE);

      // Any answer but Yes, including closing the dialog, cancels the change.
      if (result != JOptionPane.YES_OPTION)
      {
        controlApp.onStateTransitionFailure();
        return this;
      }

      opMode.change(OperationalMode.CONFIGURE);
      if (!controlApp.isUserInitiatedConfiguration())
        return ConfigureState.SINGLETON;
      else
        return WaitForConfigureState.SINGLETON;
    }

    return this;
  }

  public String toString()
  {
    return "Run";
  }
}
