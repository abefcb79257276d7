package com.valsalor.snowman.application;

import com.valsalor.application.ActionCommandDispatcher;
import com.valsalor.configuration.Configuration;
import com.valsalor.gui.MainWindow;
import com.valsalor.snowman.gui.Spc1MenuBar;
import com.valsalor.snowman.gui.Spc1StatusPanel;
import com.valsalor.snowman.gui.Spc4ContentPanel;
import com.valsalor.snowman.gui.configuration.Spc6ConfigContentPanel;

import javax.swing.JPanel;

/**
  * SPC-6 specific functionality.  This class builds on Spc4 and differs
  * from it in its specification file, configuration content panel and the
  * set of parameters saved with a configuration.
  */
public class Spc6 extends Spc4
{

   /** Name of the specification file for this application */
   static public final String SPEC_FILE_NAME = "Spc6.sid_spec";

   /** Full name of the position demand fault value parameter. */
   static public final String POSITION_DEMAND_FAULT_VALUE =
      "_DemandAdditionalParams._PositionDemandFaultValue";

    /** Array of constants for grouping parameters for configuration save. */
   private static final int [] SAVE_CONFIGURATION_GROUP_NUMBERS =
    {
      1,
      5
    };

   /** Array of configuration parameters for Spc6. */
   private static final String[] CONFIGURATION_NAMES =
   {
      "_ServoParams._ProportionalGain",
      "_ServoParams._IntegralGain",
      "_ServoParams._CommandTrimEnable",
      "_ServoParams._LagTimeConstant",
      "_ServoParams._LeadLagRatio",
      "_ServoParams._Type",
      "_AlarmShutdownParams._DriverFaultPersistence",
      "_AlarmShutdownParams._PositionDemandFaultPersistence",
      "_ExciterParams._ExcitationFrequency",
      "_ExciterParams._ExcitationVoltage",
      "_AlarmShutdownParams._FeedbackFaultPersistence",
      "_AlarmShutdownParams._FeedbackDifferencePersistence",
      "_AlarmShutdownParams._FeedbackFaultCausesShutdown",
      "_PositionParams._FeedbackDifferenceAlarmDelay",
      "_PositionParams._FeedbackDifferenceAlarmThreshold",
      "_AlarmShutdownParams._FeedbackDifferenceCausesShutdown",
      "_PositionParams._FeedbackDifferenceShutdownDelay",
      "_PositionParams._FeedbackDifferenceShutdownThreshold",
      "_FeedbackParams._FeedbackOpenWireCheckEnable",
      "_FeedbackParams._FeedbackRangeThreshold",
      "_PositionParams._PositionRangeThreshold",
      "_ReadDemandParams._MaAt0PercentPositionDemand",
      "_ReadDemandParams._MaAt100PercentPositionDemand",
      "_DemandParams._PositionDemandTrackingErrorDelay",
      "_DemandParams._PositionDemandTrackingErrorThreshold",
      "_DemandParams._PositionDemandSource",
      "_ServoParams._PositionErrorAlarmDelay",
      "_ServoParams._PositionErrorAlarmThreshold",
      "_AlarmShutdownParams._PositioErrorPersistence",
      "_AlarmShutdownParams._PositionErrorCausesShutdown",
      "_ServoParams._PositionErrorShutdownDelay",
      "_ServoParams._PositionErrorShutdownThreshold",
      "_ServoParams._ActuatorMaximumCurrent",
      "_ServoParams._ActuatorMinimumCurrent",
      "_DriverParams._ActuatorNullCurrent",
      "_DriverParams._MaAtMinimumPosition",
      "_DriverParams._MaAtMaximumPosition",
      "_DriverParams._CurrentRange",
      "_DriverParams._DitherCurrent",
      "_ServoParams._ForwardReverse",
      "_PositionParams._FeedbackHighLowSelect",
      "_FeedbackParams._Feedback1Type",
      "_FeedbackParams._Feedback2Type",
      "_ExciterParams._ExcitationType",
      "_DriverParams._DriverFaultDelay",
      "_AlarmShutdownParams._DriverFaultCausesShutdown",
      "_ServiceParams._EnableGainSettingFromFieldbus",
      "_ServiceParams._EnableFieldCalibrationFromFieldbus",
      "_DemandParams._PositionDemandRate",
      "_ServoParams._MinPositionThreshold",
      "_ServoParams._MaxPositionThreshold",
      "_AlarmShutdownParams._DeviceNetErrorCausesAlarm",
      "_ConfigurationIdParam._ConfigIdStr",
      "_CANopenParams._Baudrate",
      "_CANopenParams._Timeout",
      "_CANopenParams._NodeId",
      "_DemandAdditionalParams._PositionDemandFaultValue"
   };

   /** Construct an SPC-6 application.  This just calls super's constructor.
     */
   public Spc6() throws InterruptedException
   {
      // Spc4's constructor does all the setup; Spc6 differs only through the methods it overrides
      // below.
      super();
   }  // end of constructor


   /** Create a configuration content panel specific to the SPC-6.
     * @param config configuration containing the data that will go in the
     * returned panel.
     */
   protected JPanel createConfigContentPanel(final Configuration config)
   {
      // Called in place of Spc4's version, so SPC-6 configurations are shown in the SPC-6 panel.
      return new Spc6ConfigContentPanel(config);
   }  // end of createConfigContentPanel


   /** Get the names of the parameters to save.
     * @return Array of names of parameters to save as part of a configuration
     * save.
     */
   public String[] getConfigurationParameterNames()
   {
      // Returns the shared static array itself, so a caller that writes into it changes the list
      // for every later save. Its last entry is the same name as POSITION_DEMAND_FAULT_VALUE.
      return CONFIGURATION_NAMES;
   }

   /**
    * Returns the shared {1, 5} array itself, so callers must not modify it.
    */
   public int[] getConfigurationSaveGroupNumbers()
   {
      return SAVE_CONFIGURATION_GROUP_NUMBERS;
   }  // end of getConfigurationSaveGroupNumbers

   /** Get the unique identifier for this application sub-class.
     * @return Unique identifier for this application sub-class.
     */
   public String getIdentifier()
   {
      // Uses the runtime class, so a subclass reports its own simple name. For example,
      // "com.valsalor.snowman.application.Spc6" gives "Spc6". With no '.', lastIndexOf gives -1,
      // and the whole name is returned.
      final String fullyQualifiedName = getClass().getName();
      final String fileName =
         fullyQualifiedName.substring(fullyQualifiedName.lastIndexOf('.') + 1);
      return fileName;
   }

   /** Accessor for name of specification file for this application.
     * @return name of specification file used by this application.
     */
   protected String getSpecFileName()
   {
      // Overrides Spc4's value so that Spc6.sid_spec is loaded instead.
      return SPEC_FILE_NAME;
   }  // end getSpecFileName


   /** Do the work of initializing the User Interface for the SPC-6.  It's the
     * same as the SPC-4 with the addition of the restart confirm alarm
     * shutdown set.
     */
   public void initialize(final MainWindow mainWindow)
      throws InterruptedException
   {
      // Stored first, because the content panel and menu bar steps below use the field, not the
      // argument.
      _mainWindow = mainWindow;

      addLogicalParameters();

      // Reuses the SPC-1 status panel; only the content panel differs from SPC-1.
      final Spc1StatusPanel statusPanel = new Spc1StatusPanel();
      mainWindow.setStatusPanel(statusPanel);

      // Pass in an alarm/shutdown set so we get a restart alarm acknowledge
      _contentPanel = new Spc4ContentPanel();
      ((Spc4ContentPanel)_contentPanel).setAlarmShutdownSet(
        new Spc4AlarmShutdownSet());
      // The alarm/shutdown set is attached before the panel is added to the window.
      _mainWindow.addContentPanel(_contentPanel);

      // Built with the stored window, which must already be set.
      final Spc1MenuBar menuBar = new Spc1MenuBar(_mainWindow);

      // Register this application as a listener to the menu items.
      ActionCommandDispatcher.getSingleton().addActionCommandListener(
         this, menuBar.getCalibrateMenuItem());

      // Calibrate, manual stroke and run are the only menu items registered to this application
      // here.
      ActionCommandDispatcher.getSingleton().addActionCommandListener(
         this, menuBar.getManualStrokeMenuItem());

      ActionCommandDispatcher.getSingleton().addActionCommandListener(
         this, menuBar.getRunMenuItem());

      // The menu bar is installed only after all three of its items are registered.
      _mainWindow.setMenuBar(menuBar);
   }  // end initialize


   /**
    * Casts the singleton to this package's Application. If the singleton is any other type, this
    * throws ClassCastException.
    */
   public static boolean isControlType()
   {
      return ((Application)Application.getSingleton()).
         isControlType(Spc6.class);
   }  // end of isControlType();

}  // end class Spc6
