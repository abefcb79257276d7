package com.valsalor.servlink.parameter;

import com.valsalor.servlink.datatype.DataType;

import java.text.DecimalFormat;

/**
 * This class implements a null write constraint that performs no validation.
 */
public class NullWriteConstraint implements ParameterWriteConstraint {

    /**
     * One shared instance is used, since the private constructor stops other instances being made.
     */
    public static NullWriteConstraint SINGLETON = new NullWriteConstraint();

    private NullWriteConstraint() {
    }

    /**
     * This method returns an empty string.
     * 
     * @return an empty string.
     */
    public String getDisplayableString() {
        // An empty string means there is no constraint text to show.
        return "";
    }

    /**
     * This method returns an empty string.
     * 
     * @return an empty string.
     */
    public String getDisplayableString(DecimalFormat aDecimalFormat) {
        return "";
    }

    /**
     * This method returns aDataType unmodified.
     * 
     * @return aDataType unmodified.
     */
    public DataType validate(DataType aDataType) {
        // No check is made; any value, null included, is returned unchanged.
        return aDataType;
    }
}
