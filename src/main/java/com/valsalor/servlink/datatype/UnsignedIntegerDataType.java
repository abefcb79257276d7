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
*   Represents an unsigned, 32-bit wide, data type.
*   <p>
******************************************************************************/
public class UnsignedIntegerDataType extends DataType
{
    // Instance fields
    // ===============

    long _value;

    // Static fields
    // =============

    // Step sizes for the incremented and decremented values.
    static final int SMALL_INCREMENT = 1;
    static final int LARGE_INCREMENT = 10;

    /***********************************************************************
    *
    *   The data type identifier for SL unsigned integers.
    **********************************************************************/
    public static final int SL_UNSIGNED_INTEGER = 132;

    /***********************************************************************
    *
    *   The maximum value represented by this data type.
    **********************************************************************/
    public static final long MAX_VALUE = (1L << 32) - 1;

    /***********************************************************************
    *
    *   The minimum value represented by this data type.
    **********************************************************************/
    public static final long MIN_VALUE = 0L;

    /***********************************************************************
    *
    *   Creates an <i>UnsignedIntegerDataType</i> with the specified value.
    *
    *   @param  value   the value of the new object.
    **********************************************************************/
    public UnsignedIntegerDataType(long value)
    {
        super();

        // Stored as given. Only the String constructor clamps to MIN_VALUE..MAX_VALUE.
        _value = value;
    }

    /***********************************************************************
    *
    *   Creates an <i>UnsignedIntegerDataType</i> using the specified, localized
    *   <code>NumberFormat</code> to parse the specified <code>String</code>.
    **********************************************************************/
    public UnsignedIntegerDataType(String toConvert, NumberFormat localFormat)
    throws ParseException
    {
       // longValue drops any fraction, so "12.7" gives 12. Out-of-range input is then clamped
       // rather than rejected: "-5" gives 0 and "5000000000" gives 4294967295.
       long convertedValue = localFormat.parse(toConvert.trim()).longValue();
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
            _value = convertedValue;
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
		// Uses comparisons instead of subtraction, because a long difference cast to int can lose
		// its sign. Any other type throws ClassCastException.
		long otherValue = ((UnsignedIntegerDataType)other)._value;
		return (_value < otherValue) ? -1 : ((_value == otherValue) ? 0 : 1);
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
    *   <code>UnsignedIntegerDataType</code>
    *   and has the same value as this <code>UnsignedIntegerDataType</code>.
    *
    *   @return <i>true</i> if the other object is an instance of
    *   <code>UnsignedIntegerDataType</code>
    *   and has the same value as this <code>UnsignedIntegerDataType</code>;
    *   <i>false</i> otherwise.
    **********************************************************************/
    public boolean equals(Object other)
    {
        if (other == null)
        {
            return false;
        }
        if ( !(other instanceof UnsignedIntegerDataType))
        {
            // A non-matching type is reported on standard error and then treated as unequal.
            System.err.println(getClass().getName() +
                                " equals called with different type " +
                                other.getClass().getName());

            return false;
        }
        else if (_value == ((UnsignedIntegerDataType)other)._value)
        {
            return true;
        }
        else
        {
            return false;
        }
    }
    // extract 32-bit, unsigned quantity
    static long extract (InputStream stream) throws IOException
    {
		long result = 0L;
		// All four bytes must already be buffered. Otherwise InvalidReplyException is thrown
		// before anything is consumed.
		if (stream.available() < 4)
		{
			throw new InvalidReplyException("Stream too short for FourByteValue");
		}
		else
		{
			for (int byteCounter = 0; byteCounter < 4; byteCounter++)
			{
				// Big-endian: the first byte ends up in the top 8 bits. Bytes 01 02 03 04 give
				// 0x01020304 = 16909060.
				result = (result << 8) + stream.read();
			}
		}
		return result;
	}

    /***********************************************************************
    *
    *   Returns the value of this <i>UnsignedIntegerDataType</i>.
    *
    *   @return the value of this <i>UnsignedIntegerDataType</i>.
    **********************************************************************/
    public long getValue()
    {
        return _value;
    }

    /***********************************************************************
    *
    *   Returns this object's hash code.
    **********************************************************************/
    public int hashCode()
    {
        // Keeps the low 32 bits, so values above Integer.MAX_VALUE hash negative. Equal values
        // still hash equally, matching equals.
        return (int)_value;
    }
	/***********************************************************************
	*
	*   Writes the <i>UnsignedInteger</i> ID to the specified stream.
	*
	*   @param  stream   the stream to write to.
	*   @exception IOException  if any of the write operations fails.
	**********************************************************************/
	public void idToStream(OutputStream stream) throws IOException
	{
		// OutputStream.write(int) sends only the low 8 bits, so the identifier goes out as one
		// byte.
		stream.write(SL_UNSIGNED_INTEGER);
	}


    public UnsignedIntegerDataType largeDecrementedValue()
    {
        // Long arithmetic cannot wrap here, so max clamps at zero: 5 - 10 = -5 becomes 0.
        return new UnsignedIntegerDataType(Math.max(_value - LARGE_INCREMENT, MIN_VALUE));
    }

    public UnsignedIntegerDataType largeIncrementedValue()
    {
        // Clamped at MAX_VALUE: 4294967290 + 10 becomes 4294967295.
        return new UnsignedIntegerDataType(Math.min(_value + LARGE_INCREMENT, MAX_VALUE));
    }

    public static UnsignedIntegerDataType parse(InputStream stream) throws IOException
    {
        // Reads exactly four bytes; extract does the length check.
        return new UnsignedIntegerDataType(extract(stream));
    }

    public UnsignedIntegerDataType smallDecrementedValue()
    {
        // Clamped at zero, so 0 stays 0.
        return new UnsignedIntegerDataType(Math.max(_value - SMALL_INCREMENT, MIN_VALUE));
    }

    public UnsignedIntegerDataType smallIncrementedValue()
    {
        // Clamped at MAX_VALUE, so 4294967295 stays 4294967295.
        return new UnsignedIntegerDataType(Math.min(_value + SMALL_INCREMENT, MAX_VALUE));
    }

    /***********************************************************************
    *
    *   Converts this data type to a stream of bytes.
    *   <p>
    *   @param  stream  the <i>OutputStream</i> object to place this
    *                   <i>UnsignedIntegerDataType</i> into.
    *
    *   @exception IOException  if a problem occurs during
    *              output to the stream.
    **********************************************************************/
    public void toStream(OutputStream stream) throws IOException
    {
		byte[] fourBytes = new byte[4];
		for (int byteCounter = 0; byteCounter < 4; byteCounter++)
		{
			// Multiplication binds tighter than >>>, so the shifts are 24, 16, 8 and 0. The byte
			// cast keeps the low 8 bits, so 0x01020304 is written as 01 02 03 04.
			fourBytes[byteCounter] = (byte) (_value >>> (3 - byteCounter) * 8);
		}

		stream.write(fourBytes);
	}
}
