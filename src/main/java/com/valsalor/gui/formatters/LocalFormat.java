package com.valsalor.gui.formatters;

import java.text.NumberFormat;
import java.text.ParseException;

/** This class loads data from strings and into strings based
 * upon the current locale.
 */
public class LocalFormat {
    /**
     * Uses the default locale at class load. This one instance is shared by every caller.
     */
    static NumberFormat _f = NumberFormat.getInstance();

    static {
        // With grouping off, output such as "1234.5" parses back without separators. Values are
        // rounded to at most 6 fraction digits.
        _f.setGroupingUsed(false);
        _f.setMaximumFractionDigits(6);
    }

    public static String format(double d) { return _f.format(d); }
    public static String format(Number n) { return _f.format(n); }
    public static NumberFormat get() { return _f; }
    /**
     * Synchronized because NumberFormat instances are not thread-safe.
     */
    public static synchronized Number parse(String s) throws ParseException { return _f.parse(s); }
}
