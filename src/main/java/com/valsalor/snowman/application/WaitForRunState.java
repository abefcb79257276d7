package com.valsalor.snowman.application;

/** The state when SPC-1 is waiting for run mode. */
public class WaitForRunState implements ApplicationState
{
   /** Only instance allowed of this class. */
   public static final WaitForRunState SINGLETON =
      new WaitForRunState();

   /** private constructor for singleton class. */
   private WaitForRunState()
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
      // When RUN is not reached, only the dialog is shown. Unlike the calibrate and configure
      // waits, onStateTransitionFailure is not called here.
      if(opMode.equals(OperationalMode.RUN) == false)
      {
         Application.showErrorDialog(Application.getSingleton().
            getMainWindow(), "SPC did not reach run mode.");
         return newState;
      }
      // The result is RunState whether or not the user started the run; only the callback depends
      // on that.
      if(controlApp.isUserInitiatedRun() == true)
      {
         controlApp.onRunReady();
      }
      return RunState.SINGLETON;
   }  // end changeState

   public String toString()
   {
      return "WaitForRun";
   }  // end of toString

}  // end class WaitForRunState
