/*
 * Variant of Spc1 that names its own SID spec file and its list of configuration parameter names.
 * isControlType lets callers ask, through the application singleton, whether the active control
 * app is exactly this class.
 */
package com.valsalor.snowman.application;

public class Spc0 extends Spc1
{
  /**
   * Matches the first entry of Application.getSidSpecNames plus the sid_spec suffix;
   * getSpecFileName returns it.
   */
  public static final String SPEC_FILE_NAME = "Spc0.sid_spec";

  /**
   * Fifty-one parameter names covering servo, alarm and shutdown, exciter, feedback, position,
   * demand, driver, fieldbus, service and configuration-id groups. The fieldbus calibration flag
   * that FieldbusCalibration watches is among them.
   */
  private static final String [] CONFIGURATION_NAMES = {
   "_ServoParams._ProportionalGain"
  ,"_ServoParams._IntegralGain"
  ,"_ServoParams._CommandTrimEnable"
  ,"_ServoParams._LagTimeConstant"
  ,"_ServoParams._LeadLagRatio"
  ,"_ServoParams._Type"
  ,"_AlarmShutdownParams._DriverFaultPersistence"
  ,"_AlarmShutdownParams._PositionDemandFaultPersistence"
  ,"_ExciterParams._ExcitationFrequency"
  ,"_ExciterParams._ExcitationVoltage"
  ,"_AlarmShutdownParams._FeedbackFaultPersistence"
  ,"_AlarmShutdownParams._FeedbackDifferencePersistence"
  ,"_AlarmShutdownParams._FeedbackFaultCausesShutdown"
  ,"_PositionParams._FeedbackDifferenceAlarmDelay"
  ,"_PositionParams._FeedbackDifferenceAlarmThreshold"
  ,"_AlarmShutdownParams._FeedbackDifferenceCausesShutdown"
  ,"_PositionParams._FeedbackDifferenceShutdownDelay"
  ,"_PositionParams._FeedbackDifferenceShutdownThreshold"
  ,"_FeedbackParams._FeedbackOpenWireCheckEnable"
  ,"_FeedbackParams._FeedbackRangeThreshold"
  ,"_PositionParams._PositionRangeThreshold"
  ,"_ReadDemandParams._MaAt0PercentPositionDemand"
  ,"_ReadDemandParams._MaAt100PercentPositionDemand"
  ,"_DemandParams._PositionDemandTrackingErrorDelay"
  ,"_DemandParams._PositionDemandTrackingErrorThreshold"
  ,"_DemandParams._PositionDemandSource"
  ,"_ServoParams._PositionErrorAlarmDelay"
  ,"_ServoParams._PositionErrorAlarmThreshold"
  ,"_AlarmShutdownParams._PositioErrorPersistence"
  ,"_AlarmShutdownParams._PositionErrorCausesShutdown"
  ,"_ServoParams._PositionErrorShutdownDelay"
  ,"_ServoParams._PositionErrorShutdownThreshold"
  ,"_ServoParams._ActuatorMaximumCurrent"
  ,"_ServoParams._ActuatorMinimumCurrent"
  ,"_DriverParams._ActuatorNullCurrent"
  ,"_DriverParams._MaAtMinimumPosition"
  ,"_DriverParams._MaAtMaximumPosition"
  ,"_DriverParams._CurrentRange"
  ,"_DriverParams._DitherCurrent"
  ,"_ServoParams._ForwardReverse"
  ,"_PositionParams._FeedbackHighLowSelect"
  ,"_FeedbackParams._Feedback1Type"
  ,"_FeedbackParams._Feedback2Type"
  ,"_ExciterParams._ExcitationType"
  ,"_DriverParams._DriverFaultDelay"
  ,"_AlarmShutdownParams._DriverFaultCausesShutdown"
  ,"_FieldbusParams._baudRate"
  ,"_FieldbusParams._macId"
  ,"_ServiceParams._EnableGainSettingFromFieldbus"
  ,"_ServiceParams._EnableFieldCalibrationFromFieldbus"
  ,"_ConfigurationIdParam._ConfigIdStr"
  };

  public Spc0() throws InterruptedException
  {
  }

  /**
   * Returns the static array itself rather than a copy, so every caller and every instance shares
   * one array.
   */
  public String[] getConfigurationParameterNames()
  {
    return CONFIGURATION_NAMES;
  }

  protected String getSpecFileName()
  {
    return SPEC_FILE_NAME;
  }

  /**
   * Static, so it needs no instance. The cast reaches the package-private instance check, which
   * matches the exact class, so a control app of another Spc1 subclass gives false.
   */
  public static boolean isControlType()
  {
    return ((Application)(Application.getSingleton())).isControlType(Spc0.class);
  }
}
