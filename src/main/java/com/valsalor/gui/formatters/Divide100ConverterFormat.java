package com.valsalor.gui.formatters;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.FieldPosition;
import java.text.ParsePosition;

/** This converts between a 0.01 format in a parameter and a float format
 * for display.
 */
public class Divide100ConverterFormat extends DecimalFormat {
    /** Creates a new instance of Divide100ConverterFormat
     */
    public Divide100ConverterFormat() {
    }

    /** Creates a new instance of Divide100ConverterFormat
     */
    public Divide100ConverterFormat(String pattern) {
        super(pattern);
    }
    public Divide100ConverterFormat(String pattern, DecimalFormatSymbols symbols) {
        super(pattern, symbols);
    }

    /** Divides the value before formatting it, to take
     * the raw value and scale it for display.
     */
    @Override
    public StringBuffer format(double number, StringBuffer result, FieldPosition fieldPosition) {
        // Example: a raw 1234 becomes 12.34 before the pattern is applied. The product may carry
        // binary rounding error, such as 12.340000000000001, which the pattern's rounding hides.
        return super.format(number * 0.01d, result, fieldPosition);
    }
    /** Divides the value before formatting it, to take
     * the raw value and scale it for display.
     */
    @Override
    public StringBuffer format(long number, StringBuffer result, FieldPosition fieldPosition) {
        // The long is widened to double, so raw values above 2^53 lose precision.
        return super.format(number * 0.01d, result, fieldPosition);
    }
    /** Multiplies the value that was found, to take the
     * user's value and scale it for the raw value.
     */
    @Override
    public Number parse(String text, ParsePosition parsePosition) {
         Number result = super.parse(text, parsePosition);
         if (result == null)
             return null;
         // Example: "12.34" becomes about 1234.0. The result is always a Double, even for whole
         // numbers.
         return new Double(result.doubleValue() * 100.0);
    }
}
