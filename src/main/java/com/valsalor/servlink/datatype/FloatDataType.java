/*
 * Stores an IEEE 754 single-precision number as its raw int bit pattern in RealDataType's field,
 * so the int-based path of the real types carries floats. The public constructors turn a float or
 * parsed text into bits, and value() converts the bits back.
 */
package com.valsalor.servlink.datatype;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;

public class FloatDataType
extends RealDataType
{
    public static final int SL_FLOAT = 0x20;

    public FloatDataType(float value)
    {
        this(Float.floatToIntBits(value));
    }

    private FloatDataType(int value)
    {
        super(value);
    }

    public FloatDataType(String value, NumberFormat format)
    throws ParseException
    {
        this(format.parse(value.trim()).floatValue());
    }

    public int compareTo(Object other)
    {
        // Float.compareTo orders NaN above every other value and -0.0 below 0.0.
        return new Float(this.value()).compareTo(new Float(((FloatDataType) other).value()));
    }

    public String displayableString(DecimalFormat format)
    {
        return format.format(value());
    }

    public double doubleValue()
    {
        return this.value();
    }
    public void idToStream(OutputStream out) throws IOException
    {
        out.write(SL_FLOAT);
    }

    /**
     * Returns the magnitude of value/factor, but never less than minimumIncrement; for example,
     * value -50, factor 10 and minimum 1 give 5.
     */
    private float increment(float factor, float minimumIncrement)
    {
        float increment = Math.abs(value() / factor);
        return Math.max(minimumIncrement, increment);
    }

    public static FloatDataType parse(InputStream in) throws IOException
    {
        return new FloatDataType(extractInt(in));
    }

    public void toStream(OutputStream out) throws IOException
    {
        super.toStream(out);
    }

    public float value()
    {
        return Float.intBitsToFloat(_value);
    }
}
