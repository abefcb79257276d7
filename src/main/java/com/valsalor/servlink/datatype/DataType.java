package com.valsalor.servlink.datatype;

import com.valsalor.gui.formatters.LocalFormat;

import java.io.IOException;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.text.ParseException;

/**
 * The subclasses' compareTo and equals expect the same subclass. compareTo casts and throws
 * ClassCastException on a different type.
 */
public abstract class DataType
implements Comparable
{
	/**
	 * @param v1 the base value to be added to.
	 * @param v2 the value to be added to v1.
	 * @param valueFormat number format for decoding the operand.
	 * @return v1 + v2.
	 * @exception ParseException if v2 is not parsable.
	 * @exception NullPointerException if v1 is null.
	 * Handles positive and negative values.
	 */
	public static DataType Add(
	    DataType v1,
	    double v2,
	    DecimalFormat valueFormat
	)
	throws ParseException
	{
	    // Extract fraction of value to be scaled, into double value
	    double v2Unscaled = valueFormat.parse(LocalFormat.format(Math.abs(v2))).doubleValue();
	    
	    // Convert v2Unscaled to an integer
	    int iv2Unscaled = (int) v2Unscaled;
	    
	    // v2 will be truncated to an integer, but not to zero
	    if( v2 != 0.0 ) {
		    // Any nonzero v2 moves an integer type by at least one count. A step that truncates to
		    // 0 becomes 1.
		    iv2Unscaled = Math.max( iv2Unscaled, 1 );
	    }
	    	    
	    // Re-apply the sign to the value to be scaled
	    if( v2 < 0.0 ) {
			// The sign goes back on both forms. The float branch uses the untruncated double.
			iv2Unscaled *= -1;
			v2Unscaled *= -1.0;
	    }
	    
	    // v1 will be a fixed type or a float
	    if( v1.getClass() == CharacterDataType.class ) {
		    // The sum is cast to short with no clamping to 0..255.
		    return new CharacterDataType(
		        (short)(((CharacterDataType)v1).getValue() + iv2Unscaled)
		    );
	    } else if( v1.getClass() == UnsignedShortDataType.class ) {
		    return new UnsignedShortDataType(
		        ( ((UnsignedShortDataType)v1).getValue() + iv2Unscaled )
		    );
	    } else if( v1.getClass() == SignedShortDataType.class ) {
		    return new SignedShortDataType(
		        (short)(((SignedShortDataType)v1).getValue() + iv2Unscaled)
		    );
	    } else if( v1.getClass() == FloatDataType.class ) {
		    return new FloatDataType( 
		      (float)(((FloatDataType)v1).doubleValue() + v2Unscaled)
		    );
	    } else {
		    // Only the four types above can be added. Every other type throws.
		    throw new RuntimeException(
		        "DataType: Add: " + v1.getClass().toString() + " is not supported"
		    );
	    }
	}
	
	/**
	 * @param other an object to compare to.
	 * @return 0, if this object has the same value as other,
	 * negative if this object is smaller, and positive if this object is larger.
	 */
	public abstract int compareTo(Object other);
	
	/**
	 * Display a String representation of this value,
	 * without using the "digit group separator" : "," feature
	 * built into the standard types
	 * @return default implementation just returns toString( )
	 */
	public String displayableString() {
		return toString();
	}

	/**
	 * Display a String representation of this value,
	 * with the "digit group separator" : "," feature
	 * built into the standard types
	 * @return default implementation just returns toString( )
	 */
	public String displayableString(DecimalFormat numberFormat) {
		return toString();
	}
	
	/**
	 * Compare to another object for equality
	 * @param other
	 * @return true if both the same.
	 */
	public abstract boolean equals(Object other);
	
	/**
	 * Create a DataType from the given counts.
	 * @param counts
	 * @param builder builder for the resulting DataType
	 * @return new DataType
	 */
	public static DataType fromCounts(
	    int counts,
	    DataTypeBuilder builder
	)
	{
	    // The count is formatted with LocalFormat and parsed back through the builder with the
	    // same format. A ParseException is rethrown with only its message.
	    try {
	        // Format counts in the local format
	        String strCounts = LocalFormat.format(counts);
	        
	        // Build the DataType from the formatted string
		    return builder.execute(strCounts, LocalFormat.get());
		} catch (ParseException e) {
		    throw new RuntimeException(e.getMessage());
		}
	}

	/**
	 * Create a DataType from the given double.
	 * @param dValue
	 * @param builder builder for the resulting DataType
	 * @param format format used to parse the value
	 * @return new DataType
	 */
	public static DataType fromDouble(
	    double dValue,
	    DataTypeBuilder builder,
	    DecimalFormat format
	)
	{
	    try {
	        // Build the DataType from the locally formatted value
		    return builder.execute(LocalFormat.format(dValue), format);
		} catch (ParseException e) {
		    throw new RuntimeException(e.getMessage());
		}
	}
		
	/**
	 * Write the type id to the stream.
	 */
	public abstract void idToStream(OutputStream out)
	throws IOException;
	
	/**
	 * Obtain counts representing the given value
	 * @param value
	 * @return counts
	 */
	public static int toCounts( DataType value )
	{
		// Extract counts as a string
		try {
		    // Parse the displayable string in the local format
			int result = LocalFormat.parse(value.displayableString()).intValue( );
			return result;
		} catch (ParseException e) {
		    throw new RuntimeException(e.getMessage());
		}
	}

	/**
	 * Obtain a double representing the given value
	 * @param value
	 * @param format format used to display the value
	 * @return double value
	 */
	public static double toDouble(DataType value, DecimalFormat format)
	{
		// Extract counts as a double value
		try {
		    // Parse the displayable string in the local format
			double result =
			    LocalFormat.parse(value.displayableString(format)).doubleValue( );
			// Parses with LocalFormat whatever the given format displayed.
			return result;
		} catch (ParseException e) {
		    throw new RuntimeException(e.getMessage());
		}
	}
	
	/**
	 * @param out stream for output
	 * @throws IOException
	 */
	public abstract void toStream(OutputStream out)
	throws IOException;
	
}
