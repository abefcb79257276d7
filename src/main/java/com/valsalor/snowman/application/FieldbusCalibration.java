/*
 * Looks up one service parameter, adds it to the live parameter group and listens for its changes.
 * isInitialized turns true on the first change notification and stays true.
 * isControlledByServiceTool reads the current value, and disableFieldbusCalibration writes zero
 * whenever that check returns false.
 */
package com.valsalor.snowman.application;

import com.valsalor.servlink.datatype.SignedShortDataType;
import com.valsalor.servlink.parameter.Parameter;
import com.valsalor.servlink.parameter.ParameterValueChangedListener;
import com.valsalor.servlink.parameternamespace.ParameterNotAvailableException;

/** FieldbusCalibration class watches the parameter that tells whether field calibration is enabled from the fieldbus
  * or controlled by the service tool.
  */
class FieldbusCalibration implements ParameterValueChangedListener
{
  private Parameter _enableFieldCalibrationFromFieldbus;
  private boolean _isInitialized = false;
  /**
   * Zero is the value that isControlledByServiceTool treats as service-tool control; values are
   * compared with equals, not identity.
   */
  private SignedShortDataType FIELDBUS_CALIBRATION_DISABLED = new SignedShortDataType((short)0);

  public FieldbusCalibration() throws ParameterNotAvailableException, InterruptedException
  {
    _enableFieldCalibrationFromFieldbus = Application.getSingleton().getParameterNamespace().parameter("_ServiceParams._EnableFieldCalibrationFromFieldbus");
    Application.getSingleton().getLiveParamGroupMgr().addToGroup(_enableFieldCalibrationFromFieldbus, 250);
    _enableFieldCalibrationFromFieldbus.addValueChangedListener(this);
  }

  void disableFieldbusCalibration() throws InterruptedException
  {
    if (!isControlledByServiceTool())
      _enableFieldCalibrationFromFieldbus.writeValue(FIELDBUS_CALIBRATION_DISABLED);
  }

  boolean isControlledByServiceTool() throws InterruptedException
  {
    // An unvalued parameter counts as not controlled by the service tool, so
    // disableFieldbusCalibration then writes zero.
    if (!_enableFieldCalibrationFromFieldbus.isValued())
      return false;

    if (_enableFieldCalibrationFromFieldbus.value().equals(FIELDBUS_CALIBRATION_DISABLED))
      return true;

    return false;
  }

  public boolean isInitialized()
  {
    return _isInitialized;
  }

  public boolean parameterChangedNotification()
  {
    // Any notification sets the flag, and nothing in this class resets it.
    _isInitialized = true;
    return false;
  }
}
