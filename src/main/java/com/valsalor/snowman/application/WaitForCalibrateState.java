package com.valsalor.snowman.application;

/** The state when SPC-1 is waiting for calibrate mode. */
public class WaitForCalibrateState implements ApplicationState
{
   /** Only instance allowed of this class. */
   public static final WaitForCalibrateState SINGLETON =
      new WaitForCalibrateState();

   /** private constructor for singleton class. */
   private WaitForCalibrateState()
   {
   }  // end of constructor

   /** Change state based on operational mode and other state variables.
     * @param newState state given before entering this method.
     * @param opMode current operational mode.
     * @param controlApp Application containing system status variables,
     * @return new application state after call complete.
     */
   public ApplicationState changeState(final ApplicationState newState,
                                       final OperationalMode opMode,
                                       final Spc1 controlApp)
      throws InterruptedException
   {
      // If the SPC is in any mode other than FIELD_CALIBRATE, the user sees an error, the failure
      // is reported, and the caller's state is kept.
      if(opMode.equals(OperationalMode.FIELD_CALIBRATE) == false)
      {
         Application.showErrorDialog(Application.getSingleton().
            getMainWindow(), "SPC did not reach calibrate mode.");

         controlApp.onStateTransitionFailure();
         return newState;
      }
      // The two checks are independent, so both callbacks can fire. Either way, the result is
      // CalibrateState.
      if(controlApp.isUserInitiatedCalibration() == true)
      {
         controlApp.onCalibrationReady();
      }
      if(controlApp.isUserInitiatedManualStroke() == true)
      {
         controlApp.onManualStrokeReady();
      }
      return CalibrateState.SINGLETON;
   }  // end changeState


   public String toString()
   {
      return "WaitForCalibrate";
   }  // end of toString

}  // end class WaitForCalibrateState
