package com.valsalor.gui.formatters;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.FieldPosition;

/** This converts between a peak value in a parameter and a
 *  0.707 scaled VRMS display to the user.
 */
public class VoltsToRmsConverterFormat extends DecimalFormat {
    /** Creates a new instance of VoltsToRmsConverterFormat
     */
    public VoltsToRmsConverterFormat() {
    }

    /** Creates a new instance of VoltsToRmsConverterFormat
     */
    public VoltsToRmsConverterFormat(String pattern) {
        super(pattern);
    }
    public VoltsToRmsConverterFormat(String pattern, DecimalFormatSymbols symbols) {
        super(pattern, symbols);
    }

    /** Multiplies the value by 0.7071067 (1 / sqrt(2)) before
     * formatting it for display.
     */
    @Override
    public StringBuffer format(double number, StringBuffer result, FieldPosition fieldPosition) {
        // Example: a peak of 10 displays as about 7.071067 before pattern rounding.
        return super.format(number * 0.7071067, result, fieldPosition);
    }
    /** Multiplies the value by 0.7071067 (1 / sqrt(2)) before
     * formatting it for display.
     */
    @Override
    public StringBuffer format(long number, StringBuffer result, FieldPosition fieldPosition) {
        // The long is widened to double, so values above 2^53 lose precision before scaling.
        return super.format(number * 0.7071067, result, fieldPosition);
    }
}
