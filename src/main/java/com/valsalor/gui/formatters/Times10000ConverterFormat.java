package com.valsalor.gui.formatters;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

/** Just a regular DecimalFormat with a multiplier of 10,000 applied.  This is done
 * to convert numbers in intervals of 0.0001 into floating point values.
 */
public class Times10000ConverterFormat extends DecimalFormat {
    /** Creates a new instance of Times10000ConverterFormat
     */
    public Times10000ConverterFormat() {
        // DecimalFormat multiplies by the multiplier when formatting and divides when parsing.
        // Example: 1.2345 shows as "12345", and "12345" parses to 1.2345.
        setMultiplier(10000);
    }
    public Times10000ConverterFormat(String pattern) {
        super(pattern);
        setMultiplier(10000);
    }
    public Times10000ConverterFormat(String pattern, DecimalFormatSymbols symbols) {
        super(pattern, symbols);
        setMultiplier(10000);
    }
}
