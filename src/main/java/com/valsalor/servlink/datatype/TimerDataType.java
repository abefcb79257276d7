/*
 * Represents a duration counted in quarter seconds and held in a long. It converts that count to
 * and from text of the form hours:minutes:seconds, where seconds may have a fraction. It also
 * converts to and from four big-endian wire bytes read as unsigned, and idToStream writes the type
 * code separately. Equality, ordering and hashing all use the raw count.
 */
package com.valsalor.servlink.datatype;

import com.valsalor.gui.formatters.LocalFormat;
import com.valsalor.servlink.request.InvalidReplyException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.StringTokenizer;

public class TimerDataType
extends DataType
{
    protected long _value;
    private final static DecimalFormat _twoDigits = new DecimalFormat("00");

    private static final long QUARTER_SECONDS_PER_HOUR = 60 * 60 * 4;          // 60 minutes, 60 seconds, 4 quarter seconds
    private static final long QUARTER_SECONDS_PER_MINUTE = 60 * 4;          // 60 seconds, 4 quarter seconds
    private static final long QUARTER_SECONDS_PER_SECOND = 4;      // 4 quarter seconds
    private static final long CENTISECONDS_PER_QUARTER_SECOND = 25;        //  25 centiseconds, 0.01 seconds
    public static final int SL_TIMER = 0x42;

    public TimerDataType(long value)
    {
        super();
        this._value = value;
    }

    public TimerDataType(String value)
    {
        super();
        // Malformed text throws NumberFormatException from the private parse below, not
        // ParseException.
        this._value = parse(value);

    }
    public int compareTo(Object other)
    {
        return new Long(_value).compareTo(new Long(((TimerDataType)other)._value));
    }

    public String displayableString()
    {
        // Splits the count into units. For example, 15001 gives 1 hour (14400), 2 minutes (480),
        // 30 seconds (120) and one leftover quarter shown as 25 centiseconds, which makes
        // "1:02:30.25". Hours are neither padded nor wrapped.
        long hours = _value / QUARTER_SECONDS_PER_HOUR;
        long minutes = (_value % QUARTER_SECONDS_PER_HOUR) / QUARTER_SECONDS_PER_MINUTE;
        long seconds =  ((_value % QUARTER_SECONDS_PER_HOUR) % QUARTER_SECONDS_PER_MINUTE) / QUARTER_SECONDS_PER_SECOND;
        long centiseconds = ((_value % QUARTER_SECONDS_PER_HOUR) % QUARTER_SECONDS_PER_MINUTE) % QUARTER_SECONDS_PER_SECOND;
        centiseconds *= CENTISECONDS_PER_QUARTER_SECOND;
        return hours + ":" + _twoDigits.format(minutes)
            + ":" + _twoDigits.format(seconds) + "."
            + _twoDigits.format(centiseconds);
    }

    public double doubleValue()
    {
        // Converts the count to seconds, so 15001 gives 3750.25.
        double result = (double)_value / (double)QUARTER_SECONDS_PER_SECOND;
        return result;
    }

    public boolean equals(Object other)
    {
        if (other == null)
            return false;
        if (!(other instanceof TimerDataType))
        {
            System.err.println(getClass().getName()
                + " equals called with different type "
                + other.getClass().getName());
            return false;
        }

        if (_value == ((TimerDataType)other)._value)
            return true;
        else
            return false;
    }

    static long extractFourBytes(InputStream in) throws IOException
    {
        if (in.available() < 4)
            throw new InvalidReplyException("Stream too short for FourByteValue");
        // Accumulating in a long keeps the result unsigned, so bytes FF FF FF FF give 4294967295
        // rather than -1.
        long value = 0;
        for (int i = 0; i < 4; i++)
            value = (value << 8) + in.read();
        return value;
    }

    public int hashCode()
    {
        return (int)_value;
    }

    public void idToStream(OutputStream out) throws IOException
    {
        out.write(SL_TIMER);
    }

    public static TimerDataType parse(InputStream in) throws IOException
    {
        return new TimerDataType(extractFourBytes(in));
    }

    /**
     * The token count decides what each token means: three tokens are hours, minutes and seconds;
     * two are minutes and seconds; one is seconds; none gives 0. For example, "2:30.3" gives 2*240
     * + (int)(30.3*4) = 480 + 121 = 601, dropping any fraction below a quarter. More than three
     * tokens, or a part that will not parse, throws NumberFormatException.
     */
    private static long parse(String value) throws NumberFormatException
    {
        long result = 0;
        StringTokenizer tokens = new StringTokenizer(value, ":");
        if (tokens.countTokens() > 3)
            throw new NumberFormatException("Invalid timer format");
        try
        {
            if (tokens.countTokens() > 2)
                result += LocalFormat.parse(tokens.nextToken()).intValue()
                    * QUARTER_SECONDS_PER_HOUR;
            if (tokens.countTokens() > 1)
                result += LocalFormat.parse(tokens.nextToken()).intValue()
                    * QUARTER_SECONDS_PER_MINUTE;
            if (tokens.countTokens() > 0)
                result += (int)(LocalFormat.parse(tokens.nextToken()).floatValue()
                    * QUARTER_SECONDS_PER_SECOND);
            return result;
        } catch (ParseException e)
        {
            throw new NumberFormatException("Invalid timer format");
        }
    }

    public void toStream(OutputStream out) throws IOException
    {
        byte[] value = new byte[4];
        // Writes only the low 32 bits of the long, most significant first, which is the inverse of
        // extractFourBytes for counts up to 4294967295.
        for (int i = 0; i < 4; i++)
            value[i] = (byte)(_value >>> (3-i)*8);
        out.write(value);
    }
}
