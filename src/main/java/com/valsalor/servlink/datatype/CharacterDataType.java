package com.valsalor.servlink.datatype;

import com.valsalor.gui.formatters.LocalFormat;
import com.valsalor.servlink.request.InvalidReplyException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;

/**
 * An unsigned byte value from 0 to 255, held in a short.
 */
public class CharacterDataType
	extends DataType
{
	public static final int SL_CHARACTER = 2;
	public static final short MIN_VALUE = 0;
	public static final short MAX_VALUE = 255;
	
	///////////////////////////////////////////////////////////////////////
	// Instance Variables /////////////////////////////////////////////////
	///////////////////////////////////////////////////////////////////////

	/** Value to store*/
	private short _value;

	///////////////////////////////////////////////////////////////////////
	// Constructors ///////////////////////////////////////////////////////
	///////////////////////////////////////////////////////////////////////

	/**
	 * String constructor
	 * @param value A value displayable in the default local format
	 */
	public CharacterDataType(String value)
	throws ParseException
	{
		// The value is clamped to 0..255, so "300" gives 255 and "-5" gives 0. longValue drops any
		// fraction, so "12.7" gives 12.
		long v = LocalFormat.parse(value).longValue();
		if( v > 255) {
		    _value = 255;
		} else if( v < 0) {
		    _value = 0;
		} else {
		    _value = (short)v;
		}
	}
	
	/**
	 * String constructor
	 * @param value A String containing value displayable in the given local format
	 */
	public CharacterDataType(String value, NumberFormat localizedNumberFormat)
	throws ParseException
	{
		// Clamped the same way as above, but parsed with the caller's format.
		long v = localizedNumberFormat.parse(value).longValue();
		if( v > 255) {
		    _value = 255;
		} else if( v < 0) {
		    _value = 0;
		} else {
		    _value = (short)v;
		}
	}
	
	/**
	 * Constructor
	 * @param b the value to be stored.
	 */
	public CharacterDataType( short b ) {
		// This constructor does not clamp. toStream writes only the low 8 bits, so 256 goes out as
		// 0.
		_value = b;
	}
	
	///////////////////////////////////////////////////////////////////////
	// Methods ////////////////////////////////////////////////////////////
	///////////////////////////////////////////////////////////////////////

	/**
	 * @param other
	 * @return positive if this object has a larger value,
	 * negative if this object has a smaller value,
	 * zero if they're the same.
	 */
	public int compareTo( Object other ) {
		// Both values fit in a short, so the subtraction cannot overflow an int.
		return _value - ((CharacterDataType)other)._value;
	}
	
	/**
	 * Display a String representation of this value,
	 * without using the "digit group separator" : "," feature
	 * built into the standard types
	 * @return displayable string form of this object.
	 */
	public String displayableString() {
		return String.valueOf( _value );
	}
	
	/**
	 * Display a String representation of this value,
	 * with the "digit group separator" : "," feature
	 * built into the standard types
	 * @return displayable string form of this object.
	 */
	public String displayableString( DecimalFormat numberFormat ) {
		return numberFormat.format( _value );
	}
	
	/**
	 * Compare to another character for equality
	 * @param other the object to compare to
	 * @return true if both the same
	 */
	public boolean equals(Object other) {
		if (other == null) {
			return false;
		}
		
		if (!(other instanceof CharacterDataType)) {
			System.err.println(
				getClass().getName() +
				" equals called with different type " +
				other.getClass().getName()
			);
			return false;
		}
		
		if (_value == ((CharacterDataType)other)._value) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * @return the value.
	 */
	public int getValue() {
		return _value;
	}
	
	/**
	 * @return the object's hash code -- should the same for any
	 * two objects that are .equal.
	 */
	public int hashCode() {
		// The hash is the value itself, which keeps it consistent with equals.
		return _value;
	}
	
	/**
	 * Write the type id to the stream.
	 */
	public void idToStream(OutputStream out)
	throws IOException
	{
		out.write(SL_CHARACTER);
	}
	
	/**
	 * Read in a character from the stream
	 * @param in
	 * @return new CharacterDataType object with value read.
	 * @throws IOException
	 */
	public static CharacterDataType parse(InputStream in)
	throws IOException
	{
		if (in.available() < 1) {
			throw new InvalidReplyException("Stream too short for char");
		}
		// Runs only after the check above, so the byte read is 0..255.
		short result = (short)in.read();
		return new CharacterDataType(result);
	}
	
	/**
	 * @param out stream for output
	 * @throws IOException
	 */
	public void toStream(OutputStream out)
	throws IOException
	{
		out.write(_value);
	}
}
