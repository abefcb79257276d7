package com.valsalor.gui.formatters;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.FieldPosition;
import java.text.ParsePosition;

/** Converts between a Kelvin range and a Celsius range.  It subtracts
 * 273.15 from a Kelvin value passed to it to represent a new value in
 * Celsius.  It adds 273.15 to a parsed Celsius value to
 * represent a new value in Kelvin.
 */
public class KelvinToCelsiusFormat extends DecimalFormat {
    /** Creates a new instance of KelvinToCelsiusFormat
     */
    public KelvinToCelsiusFormat() {
    }

    /** Creates a new instance of KelvinToCelsiusFormat
     */
    public KelvinToCelsiusFormat(String pattern) {
        super(pattern);
    }
    public KelvinToCelsiusFormat(String pattern, DecimalFormatSymbols symbols) {
        super(pattern, symbols);
    }

    /** Subtracts 273.15 Kelvin to get a Celsius value.
     */
    @Override
    public StringBuffer format(double number, StringBuffer result, FieldPosition fieldPosition) {
        // Example: 300 K formats as 26.85 with a "0.00" pattern.
        return super.format(number - 273.1500f, result, fieldPosition);
    }
    /** Subtracts 273.15 Kelvin to get a Celsius value.
     */
    @Override
    public StringBuffer format(long number, StringBuffer result, FieldPosition fieldPosition) {
        // The long is converted to floating point before the pattern is applied, so a whole Kelvin
        // value can still show a fractional Celsius value.
        return super.format(number - 273.1500f, result, fieldPosition);
    }
    /** Adds 273.15 to the value found to make it a new Kelvin
     * value.
     */
    @Override
    public Number parse(String text, ParsePosition parsePosition) {
         Number result = super.parse(text, parsePosition);
         if (result == null)
             return null;
         // Example: "25" gives about 298.15 as a Double. A failed parse still returns null with
         // the position set by DecimalFormat.
         return new Double(result.doubleValue() + 273.1500f);
    }
}
