package com.valsalor.servlink.datatype;

import com.valsalor.servlink.request.InvalidReplyException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The constructor is private, so every instance is TRUE or FALSE and holds 0 or 1.
 */
public class BooleanDataType
extends DataType
{
	public static final int SL_BOOLEAN = 1;
	public static final BooleanDataType TRUE = new BooleanDataType(1);
	public static final BooleanDataType FALSE = new BooleanDataType(0);
	
	///////////////////////////////////////////////////////////////////////
	// Instance Variables /////////////////////////////////////////////////
	///////////////////////////////////////////////////////////////////////

	/** Value to store*/
	private int _value;
	
	/**
	 * Constructor
	 * @param intValue the value to store, either 1 (true) or 0 (false)
	 */
	private BooleanDataType(int intValue) {
		_value = intValue;
	}

	///////////////////////////////////////////////////////////////////////
	// Methods ////////////////////////////////////////////////////////////
	///////////////////////////////////////////////////////////////////////

	/**
	 * @param other an object to compare to.
	 * @return 0, if this object has the same value as other,
	 * negative if this object is smaller, and positive if this object is larger.
	 */
	public int compareTo(Object other) {
		// Values are only 0 or 1, so the result is -1, 0 or 1. An argument of another type throws
		// ClassCastException.
		return _value - ((BooleanDataType)other)._value;
	}
	
	/**
	 * Create a boolean from a string
	 * @param value "1" or "True" (case-insensitive) for true,
	 * "0" or "False" (case-insensitive) for false.
	 * @return TRUE or FALSE accordingly
	 * @throws NumberFormatException if value is none of these.
	 */
	static DataType create(String value) 
	throws NumberFormatException
	{
		// "1" and "0" must match exactly. "true" and "false" match in any case. Spaces are not
		// trimmed here, and a null value throws NullPointerException.
		if (value.equals("1") || value.equalsIgnoreCase("True")) {
			return TRUE;
		} else if (value.equals("0") || value.equalsIgnoreCase("False")) {
			return FALSE;
		} else {
			throw new NumberFormatException(
				"Invalid boolean value: " +
				value
			);
		}
	}

	/**
	 * Create an instance
	 * @param isTrue the Java primitive boolean type.
	 * @return 
	 */
	public static DataType create(boolean isTrue) {
		return (isTrue) ? TRUE : FALSE;
	}	
	
	/**
	 * Compare to another boolean value for equality
	 * @param other
	 * @return true if both the same
	 */
	public boolean equals( Object other ) {
		if (other == null) {
			return false;
		}
		
		// An argument of another type is logged to stderr and compares unequal.
		if (!(other instanceof BooleanDataType)) {
			System.err.println(
				getClass().getName() +
				" equals called with different type " +
				other.getClass().getName()
			);
			return false;
		}
		
		if (((BooleanDataType)other)._value == _value) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Write the type id to the stream.
	 */
	public void idToStream(OutputStream out)
	throws IOException
	{
		out.write(SL_BOOLEAN);
	}

	/**
	 * Read in a boolean from the stream
	 * @param in
	 * @return new Boolean object with value read.
	 * @throws IOException
	 */
	static DataType parse(InputStream in)
	throws IOException
	{
		// A reply with no byte ready is treated as too short.
		if (in.available() < 1) {
			throw new InvalidReplyException("Stream too short for Boolean");
		}
		int value = in.read();
		// Only a zero byte gives FALSE. Any other value gives TRUE.
		return (value == 0) ? BooleanDataType.FALSE : BooleanDataType.TRUE;
	}
	
	/**
	 * @param out stream for output
	 * @throws IOException
	 */
	public void toStream(OutputStream out)
	throws IOException
	{
		// Writes a single byte, 0 or 1.
		out.write(_value);
	}
	
	/**
	 * @return "False" or "True".
	 */		
	public String toString() {
		return (_value == 0) ? "False" : "True";
	}

	/**
	 * @return the underlying boolean.
	 */
	public boolean value() {
		return (_value == 0) ? false : true;
	}
}
