/*
 * Derived boolean parameter that is true when any wrapped boolean parameter is true. It is wired
 * like LogicalAndParameter: it listens to each input, fires its own change once every input is
 * valued, and never sends reads or writes to the device.
 */
package com.valsalor.snowman.application;

import com.valsalor.servlink.datatype.BooleanDataType;
import com.valsalor.servlink.datatype.DataType;
import com.valsalor.servlink.parameter.Parameter;
import com.valsalor.servlink.parameter.ParameterValueChangedListener;

class LogicalOrParameter extends Parameter implements ParameterValueChangedListener
{
  private Parameter[] _parameters;

  public LogicalOrParameter(Parameter[] parameters, String name) throws InterruptedException
  {
    // The first input supplies access type, builder and write constraint, so an empty array fails
    // here.
    super(name, parameters[0].getAccessType(), parameters[0].builder(), parameters[0].getWriteConstraint());
    _parameters = parameters;

    for (int i = 0; i < _parameters.length; i++)
    {
      _parameters[i].addValueChangedListener(this);
      _parameters[i].updateValue();
    }
  }

  public void dispose()
  {
    for (int i = 0; i < _parameters.length; i++)
      _parameters[i].removeValueChangedListener(this);
  }

  /**
   * Valued only when every input is valued, even though one true input would settle the result.
   */
  public synchronized boolean isValued()
  {
    boolean result;

    for (int i = 0; i < _parameters.length; i++)
    {
      result = _parameters[i].isValued();
      if (!result)
        return false;
    }

    return true;
  }

  public boolean parameterChangedNotification() throws InterruptedException
  {
    if (isValued())
      fireChanged();

    return false;
  }

  protected void sendReadValue() throws InterruptedException
  {
  }

  protected void sendWriteValue(DataType v) throws InterruptedException
  {
  }

  public void updateValue() throws InterruptedException
  {
    for (int i = 0; i < _parameters.length; i++)
      _parameters[i].updateValue();
  }

  public synchronized DataType value()
  {
    boolean result;
    boolean value = false;

    for (int i = 0; i < _parameters.length; i++)
    {
      // For inputs false, true, false the loop returns TRUE at index 1; if all inputs are false
      // the result is FALSE.
      result = ((BooleanDataType)_parameters[i].value()).value();
      value = value || result;

      if (value)
        return BooleanDataType.TRUE;
    }

    return BooleanDataType.FALSE;
  }

}
