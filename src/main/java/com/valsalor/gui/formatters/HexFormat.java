package com.valsalor.gui.formatters;

import java.text.FieldPosition;
import java.text.Format;
import java.text.ParseException;
import java.text.ParsePosition;

/** Provides a hex representation of a given Byte, Integer or Long value, along
 * with the ability to parse the string to set the value.
 */
public class HexFormat extends Format {
    /**
     * When false, leading zero nibbles are dropped. A value of zero then produces an empty string.
     */
    private final boolean _showLeadingZeros;
    private final boolean _upperCase;

    /** Creates a new instance of HexFormat
     */
    public HexFormat() {
        this(true,true);
    }
    public HexFormat(boolean showLeadingZeros,boolean upperCase) {
        _showLeadingZeros = showLeadingZeros;
        _upperCase = upperCase;
    }

    /** Creates a hex string for a given byte;
     */
    public String format(byte number) {
        return format(number,new StringBuffer(),new FieldPosition(0)).toString();
    }

    public StringBuffer format(byte number, StringBuffer toAppendTo, FieldPosition pos) {
        // A byte is sign-extended to long, so the mask to 8 bits is what makes (byte)-1 format as
        // "FF".
        return format(number, 8, toAppendTo, pos);
    }

    /** Creates a hex string for a given int value.
     */
    public String format(int number) {
        return format(number,new StringBuffer(),new FieldPosition(0)).toString();
    }

    public StringBuffer format(int number, StringBuffer toAppendTo, FieldPosition pos) {
        // Example: -1 formats as "FFFFFFFF", not 16 digits.
        return format(number, 32, toAppendTo, pos);
    }

    /** Creates a string for a given long value using the first 64 bits
     * provided in the long.
     */
    public String format(long number) {
        return format(number,new StringBuffer(),new FieldPosition(0)).toString();
    }

    public StringBuffer format(long number, StringBuffer toAppendTo, FieldPosition pos) {
        return format(number, 64, toAppendTo, pos);
    }

    /** Protected method that formats the first "bits" bits
     * of the long specified to remove unwanted bits.
     */
    protected StringBuffer format(long number, int bits, StringBuffer toAppendTo, FieldPosition pos) {
        // bits must be a multiple of 4 between 4 and 64. The mask is skipped at 64 because Java
        // takes shift counts mod 64, which would make the mask 0. Example: 0x0A with 8 bits gives
        // "0A", or "A" without leading zeros.
        int nibble;                 // The current nibble
        boolean nonZero = false;    // Whether a non-zero value has been encountered
        // Counts nibbles examined, so it ends at bits / 4 even when leading zeros are omitted.
        int len = 0;

        // Part of the interface definition so I have to accommodate it
        pos.setBeginIndex(0);

        // Clean off any bits not being processed
        if (bits < 64)
            number &= ((1L << bits) - 1);

        // Start on the most signficant nibble
        for (int i = (bits - 4); i >= 0; i -= 4) {
            // The appropriate nibble that we are on as an int
            nibble = (int)((number >>> i) & 0xFL);

            // 0, 1-9, or A-F?
            if (nibble == 0) {
                // If a higher value digit has been previously found.  Otherwise skip.
                if (nonZero)
                    toAppendTo.append('0');
                // We haven't encountered any digit that was not a zero yet, but
                // if _showLeadingZeros is true, then pad the leading zeros.
                else if (_showLeadingZeros)
                    toAppendTo.append('0');
            }
            else if (nibble > 0 && nibble <= 9) {
                // Do ASCII math to translate the appropriate char.
                toAppendTo.append((char)(nibble + (int)'0'));
                // The digit has now been found that is NOT a leading zero
                nonZero = true;
            }
            else {
                // Nibbles 10 to 15 map to letters. Example: 11 becomes 'B', or 'b' when _upperCase
                // is false.
                if (_upperCase)
                    toAppendTo.append((char)((nibble - 10) + (int)'A'));
                else
                    toAppendTo.append((char)((nibble - 10) + (int)'a'));
                // The digit has now been found that is NOT a leading zero
                nonZero = true;
            }

            // Remove the nibble for processing the nibble
            // in the next iteration.
            number %= (1L << i);

            // One more nibble appended to toAppendTo
            len++;
        }

        // Part of the specification of the format() function requires this
        pos.setEndIndex(len);

        return toAppendTo;
    }

    /** Not supported; always returns null.
     */
    @Override
    public Object parseObject(String source, ParsePosition pos) {
        // Because of this, Format.parseObject(String) always throws ParseException. Use parse()
        // instead.
        return null;
    }

    @Override
    public StringBuffer format(Object obj, StringBuffer toAppendTo, FieldPosition pos) {
        // Only Long, Integer and Byte are accepted. Short, other Number types and null throw
        // IllegalArgumentException.
        if (obj instanceof Long)
            return this.format(((Long)obj).longValue(), toAppendTo, pos);
        else if (obj instanceof Integer)
            return this.format(((Integer)obj).intValue(), toAppendTo, pos);
        else if (obj instanceof Byte)
            return this.format(((Byte)obj).byteValue(), toAppendTo, pos);
        else
            throw new IllegalArgumentException("Cannot format given Object as a Number");
    }
/**
 * Returns a new HexFormat with leading zeros and upper case digits.
 */
    public static final HexFormat getInstance() {
        // Returns a fresh instance on every call. Nothing is cached or shared.
        return new HexFormat();
    }

    /** Returns true if the character currently being parsed is
     * a valid hex digit.
     */
    protected boolean isHexDigit(char digit) {
        if (       (digit >= '0' && digit <= '9')
                || (digit >= 'A' && digit <= 'F')
                || (digit >= 'a' && digit <= 'f'))
        {
            return true;
        }
        else
            return false;
    }

    /**
     * @see java.text.Format#parseObject(String)
     */
    public Number parse(String text)
        throws ParseException
    {
        // Index 0 means nothing was consumed. That covers empty text and any invalid character,
        // since parse() rewinds the index on error.
        ParsePosition parsePosition = new ParsePosition(0);
        Number result = parse(text, parsePosition);
        if (parsePosition.getIndex() == 0) {
            // Example: "1G" throws with error index 1.
            throw new ParseException("Unparseable number: \"" + text + "\"", parsePosition.getErrorIndex());
        }
        return result;
    }

    /** Loads a value from the given ASCII hex string.
     * @param text The text to load.
     * @param parsePosition The starting position at which to parse.  Upon
     *  completion, <code>parsePosition.getIndex()</code> will have the
     *  index of the next character that was not parsed.
     */
    public Number parse(String text, ParsePosition parsePosition) {
        // Keep track of the value
        long num = 0L;
        // The index where we start
        int pos = parsePosition.getIndex();
        // The whole rest of the string is consumed, with no sign or prefix allowed. Past 16 digits
        // the high digits shift out: "FFFFFFFFFFFFFFFF" gives -1, and "1" followed by 16 zeros
        // gives 0.
        for (int i = pos; i < text.length(); i++) {
            // Is the character forming the digit a valid hex digit?
            if (!isHexDigit(text.charAt(i))) {
                // The index is rewound to the start, so a bad character anywhere rejects the whole
                // input with no partial value.
                parsePosition.setIndex(pos);
                parsePosition.setErrorIndex(i);
                return null;
            }
            // So far so good, move onto the next character.
            parsePosition.setIndex(i + 1);
            // What do we actually have for this value somewhere from 0 to 15?
            byte nibble = parseHexDigit(text.charAt(i));
            // Bit-shift the value by one nibble
            num = (num << 4);
            // Add in the new part
            num += nibble;
        }
        // It has now been loaded
        return new Long(num);
    }

    /** Parse a given hex digit.
     */
    protected byte parseHexDigit(char digit) {
        // Called only after isHexDigit() passes, so parse() never reaches the 0 fallback.
        if (digit >= '0' && digit <= '9') {
            return (byte)(digit - '0');
        }
        else if (digit >= 'A' && digit <= 'F')
            return (byte)(digit - 'A' + 10);
        else if (digit >= 'a' && digit <= 'f')
            return (byte)(digit - 'a' + 10);
        else
            return (byte)0;
    }
}
