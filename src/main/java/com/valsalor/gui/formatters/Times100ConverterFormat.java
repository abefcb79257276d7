package com.valsalor.gui.formatters;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

/** Just a regular DecimalFormat with a multiplier of 100 applied.  This is done to
 * convert numbers in intervals of 0.01 into floating point values.
 */
public class Times100ConverterFormat extends DecimalFormat {
    /** Creates a new instance of Times100ConverterFormat
     */
    public Times100ConverterFormat() {
        // The multiplier applies in both directions. Example: 0.25 shows as "25", and "25" parses
        // back to 0.25.
        setMultiplier(100);
    }
    public Times100ConverterFormat(String pattern) {
        super(pattern);
        setMultiplier(100);
    }
    public Times100ConverterFormat(String pattern, DecimalFormatSymbols symbols) {
        super(pattern, symbols);
        setMultiplier(100);
    }
}
