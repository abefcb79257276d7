/*
 * Adapts the base save helper to an unsigned-short status parameter by supplying fixed ready and
 * error values.
 */
package com.valsalor.snowman.application;

import com.valsalor.application.SaveToEEStatusListener;
import com.valsalor.servlink.datatype.DataType;
import com.valsalor.servlink.datatype.UnsignedShortDataType;

/** SaveToEE class abstracts writing parameter values to the EEPROM for storage across power-cycles.
  */
public class SaveToEE extends com.valsalor.application.SaveToEE
{
  private static final UnsignedShortDataType UNSIGNED_SHORT_READY_VALUE = new UnsignedShortDataType(0);
  private static final UnsignedShortDataType UNSIGNED_SHORT_ERROR_VALUE = new UnsignedShortDataType(0xFFFF);

  public SaveToEE(int groupSaveNumber, SaveToEEStatusListener listener, String saveParameterName) throws InterruptedException
  {
    super(groupSaveNumber, listener, saveParameterName);
  }

  /**
   * readValue is ignored, so every call returns the same constant; the getReadyValue override
   * below does the same.
   */
  protected DataType getErrorValue(DataType readValue)
  {
    return UNSIGNED_SHORT_ERROR_VALUE;
  }

  protected DataType getReadyValue(DataType readValue)
  {
    return UNSIGNED_SHORT_READY_VALUE;
  }
}
