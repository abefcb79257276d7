package com.valsalor.servlink.datatype;

import com.valsalor.servlink.request.InvalidReplyException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;

/******************************************************************************
*
*   Represents an unsigned, 16-bit wide, data type.
*   <p>
******************************************************************************/
public class UnsignedShortDataType extends DataType
{
    // Instance fields
    // ===============

    private int _value;

    // Static fields
    // =============

    /***********************************************************************
    *
    *   The data type identifier for SL unsigned shorts.
    **********************************************************************/
    public static final int SL_UNSIGNED_SHORT = 131;

    /***********************************************************************
    *
    *   A shared instance of <code>UnsignedShortDataType</code> with the
    *   value zero.
    **********************************************************************/
    public static final UnsignedShortDataType FALSE = new UnsignedShortDataType(0);

    /***********************************************************************
    *
    *   The maximum value represented by this data type.
    **********************************************************************/
    public static final int MAX_VALUE = (1 << 16) - 1;

    /***********************************************************************
    *
    *   The minimum value represented by this data type.
    **********************************************************************/
    public static final int MIN_VALUE = 0;

    /***********************************************************************
    *
    *   Creates an <i>UnsignedShortDataType</i> with the specified value.
    *
    *   @param  value   the value of the new object.
    **********************************************************************/
    public UnsignedShortDataType(int value)
    {
        super();

        // Stored as given. Only the String constructor clamps to MIN_VALUE..MAX_VALUE.
        _value = value;
    }

    /***********************************************************************
    *
    *   Creates an <i>UnsignedShortDataType</i> using the specified, localized
    *   <code>NumberFormat</code> to parse the specified <code>String</code>.
    **********************************************************************/
    public UnsignedShortDataType(String toConvert, NumberFormat localFormat)
    throws ParseException
    {
        // Unlike UnsignedIntegerDataType, the text is not trimmed here;
        // UnsignedShortDataTypeBuilder trims it first. Reading a long lets values beyond int range
        // still clamp: "70000" gives 65535 and "-1" gives 0. longValue drops any fraction.
        long convertedValue = localFormat.parse(toConvert).longValue();

        if (convertedValue > MAX_VALUE)
        {
            _value = MAX_VALUE;
        }
        else if (convertedValue < MIN_VALUE)
        {
            _value = MIN_VALUE;
        }
        else
        {
            // The cast is exact because the value is within 0..65535 here.
            _value = (int)convertedValue;
        }
    }

    /***********************************************************************
    *
    *   Implements the <i>Comparable</i> interface.
    *   <p>
    *   @param other    the object to compare this object to.
    *   @exception ClassCastException   if the <i>other</i> object is
    *              not comparable to this object
    *   @return a negative integer if this object is less than <i>other</i>,
    *           0 if the two objects are equal, and a positive integer if this
    *           object is greater than <i>other</i>.
    **********************************************************************/
    public int compareTo(Object other)
    {
        // For values within MIN_VALUE..MAX_VALUE the difference stays between -65535 and 65535, so
        // it cannot overflow. Any other type throws ClassCastException.
        return _value - ((UnsignedShortDataType)other)._value;
    }

    /***********************************************************************
    *
    *   Returns a <i>String</i> representation of this object for display.
    **********************************************************************/
    public String displayableString()
    {
        return String.valueOf(_value);
    }

    /***********************************************************************
    *
    *   Returns a <i>String</i> representation of this object for display.
    *   The string uses the specified, localized, <code>DecimalFormat</code>
    *   to control how numbers are presented.
    *
    *   @param  localFormat the localized <code>DecimalFormat</code>
    *                   to use to control presentation of numbers.
    *
    *   @return a <i>String</i> representation of this object for display.
    **********************************************************************/
    public String displayableString(DecimalFormat localFormat)
    {
        return localFormat.format(_value);
    }

    /***********************************************************************
    *
    *   Returns <i>true</i> if the other object is an instance of
    *   <code>UnsignedShortDataType</code>
    *   and has the same value as this <code>UnsignedShortDataType</code>.
    *
    *   @return <i>true</i> if the other object is an instance of
    *   <code>UnsignedShortDataType</code>
    *   and has the same value as this <code>UnsignedShortDataType</code>;
    *   <i>false</i> otherwise.
    **********************************************************************/
    public boolean equals(Object other)
    {
        if (other == null)
        {
            return false;
        }
        if ( !(other instanceof UnsignedShortDataType))
        {
            // A non-matching type is reported on standard error and then treated as unequal.
            System.err.println(getClass().getName() +
                                " equals called with different type " +
                                other.getClass().getName());

            return false;
        }
        else if (_value == ((UnsignedShortDataType)other)._value)
        {
            return true;
        }
        else
        {
            return false;
        }
    }
    // extract 16-bit, unsigned quantity
    private static int extract (InputStream stream) throws IOException
    {
        // High byte first: bytes 12 34 give 0x1234 = 4660. There is no length check here; parse
        // checks available() before calling.
        int result = stream.read() << 8;
        result += stream.read();
        return result;
    }

    /***********************************************************************
    *
    *   Returns the value of this <i>UnsignedShortDataType</i>.
    *
    *   @return the value of this <i>UnsignedShortDataType</i>.
    **********************************************************************/
    public int getValue()
    {
        return _value;
    }

    /***********************************************************************
    *
    *   Returns this object's hash code.
    **********************************************************************/
    public int hashCode()
    {
        // The value itself is the hash, so equal values hash equally, matching equals.
        return _value;
    }

    /***********************************************************************
    *
    *   Writes the <i>UnsignedShort</i> ID to the specified stream.
    *
    *   @param  stream   the stream to write to.
    *   @exception IOException  if any of the write operations fails.
    **********************************************************************/
    public void idToStream(OutputStream stream) throws IOException
    {
        // OutputStream.write(int) sends only the low 8 bits, so the identifier goes out as one
        // byte.
        stream.write(SL_UNSIGNED_SHORT);
    }

    /***********************************************************************
    *
    *   Parse a stream into a <code>UnsignedShortDataType</code> object.
    *   <p>
    *   @param  stream  the <code>InputStream</code> to read
    *                   the data to be parsed from.
    *
    *   @return the <code>UnsignedShortDataType</code> acquired by parsing the
    *           stream.
    *
    *   @exception IOException  if a problem occurs during parsing.
    **********************************************************************/
    public static UnsignedShortDataType parse(InputStream stream) throws IOException
    {
        // Both bytes must already be buffered. A shorter reply raises InvalidReplyException and
        // consumes nothing.
        if (stream.available() < 2)
        {
            throw new InvalidReplyException("Stream too short for short value");
        }
        else
        {
            return new UnsignedShortDataType(extract(stream));
        }
    }

    /***********************************************************************
    *
    *   Converts this data type to a stream of bytes.
    *   <p>
    *   @param  stream  the <i>OutputStream</i> object to place this
    *                   <i>UnsignedShortDataType</i> into.
    *
    *   @exception IOException  if a problem occurs during
    *              output to the stream.
    **********************************************************************/
    public void toStream(OutputStream stream) throws IOException
    {
        // write(int) sends only the low 8 bits, so this line writes the high byte and the cast
        // below the low byte: 4660 is written as 12 34.
        stream.write(_value >>> 8);
        stream.write( (byte) _value);
    }
}
