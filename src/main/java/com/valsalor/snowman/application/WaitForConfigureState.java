package com.valsalor.snowman.application;

/**
 * Singleton state entered while waiting for the SPC to reach configure mode.
 */
public class WaitForConfigureState implements ApplicationState
{

   /** Only instance allowed of this class. */
   public static final WaitForConfigureState SINGLETON =
      new WaitForConfigureState();

   /** Private constructor for singleton pattern. */
   private WaitForConfigureState()
   {
   }  // end of constructor

   public ApplicationState changeState(
                           final ApplicationState newState,
                           final OperationalMode opMode,
                           final Spc1 controlApp)
      throws InterruptedException
   {
      // Any mode other than CONFIGURE shows an error, reports the failure, and keeps the caller's
      // state.
      if(opMode.equals(OperationalMode.CONFIGURE) == false)
      {
         Application.showErrorDialog(Application.getSingleton().getMainWindow(),
            "SPC did not reach configure mode.");
         controlApp.onStateTransitionFailure();
         return newState;
      }

      // The load callback runs only for user-initiated configuration, but the result is
      // ConfigureState in both cases.
      if(controlApp.isUserInitiatedConfiguration() == true)
      {
         controlApp.onConfigurationLoadReady();
      }
      return ConfigureState.SINGLETON;
   }  // end of changeState

   public String toString()
   {
      return "WaitForConfigure";
   }  // end of toString

}  // end class WaitForConfigureState
