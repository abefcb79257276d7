package com.valsalor.servlink.parameter;

import com.valsalor.servlink.datatype.DataType;
import com.valsalor.servlink.datatype.StringDataType;

import java.text.DecimalFormat;

/**
 * A StringWriteConstraint is class that represents a write constraint that
 * is based on the length of a String parameter.
 *
 *
 */
public class StringWriteConstraint implements ParameterWriteConstraint {
    /**
     * A string longer than this is cut with substring(0, _maxLength - 1), so the value must be at
     * least 1; 0 throws StringIndexOutOfBoundsException.
     */
    private final int _maxLength;
    /**
     * Constructs a new <code>StringWriteConstraint</code> instance.
     *
     * @param maxLength the maximum length of the string
     */
    public StringWriteConstraint(final int maxLength) {
        _maxLength = maxLength;
    }
    /**
     * Returns the displayable form of the parameter value range.
     *
     * @return the displayable form of the parameter value range.
     */
    public String getDisplayableString() {
        return "Maximum Length: " + _maxLength;
    }
    /**
     * Returns the displayable form of the parameter value range.
     *
     * @return the displayable form of the parameter value range.
     */
    public String getDisplayableString(final DecimalFormat numberFormat) {
        // The format is ignored; the length display is not numeric formatting.
        return getDisplayableString();
    }
    /**
     * Returns the value adjusted to meet the constraints.  If the string is
     * longer than the maximum length it is truncated to one character less
     * than the maximum length.
     *
     * @return the value adjusted to meet the constraints.
    */
    public DataType validate(final DataType value) {
        // Only string values can be checked against a length.
        if (!(value instanceof StringDataType)) {
            throw new RuntimeException("StringWriteConstraint.validate() called with a non-string data type.");
        }
        String stringValue = ((StringDataType)value).asString();
        if (stringValue.length() > _maxLength) {
            // Keeps _maxLength - 1 characters. With max 8, "abcdefghij" (10 characters) becomes
            // "abcdefg" (7), while an 8-character string passes unchanged.
            return new StringDataType(new String(stringValue.substring(0, _maxLength - 1)));
        }
        return value;
    }
}
