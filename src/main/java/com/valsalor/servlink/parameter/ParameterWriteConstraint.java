package com.valsalor.servlink.parameter;

import com.valsalor.servlink.datatype.DataType;

import java.text.DecimalFormat;

/**
 * A ParameterWriteConstraint is used to constrain the changes that can occur
 * when writing a new value to a parameter.
 *
 *
 */
public interface ParameterWriteConstraint {
/**
 * Returns the displayable form of the parameter value range.
 *
 * @return the displayable form of the parameter value range.
 */
public String getDisplayableString();
/**
 * Returns the displayable form of the parameter value range.
 *
 * @return the displayable form of the parameter value range.
 */
public String getDisplayableString(DecimalFormat decimalFormat);
/**
 * Returns the value adjusted by the constraints.  If the value is not within
 * the constraints then the retrun value is the closest value in the range.
 *
 * @param value the value to adjust to meet the constraints.
 *
 * @return the value adjusted by the constraints.
 */
public DataType validate(DataType value);
}
