/*
 * Builds EnumeratedDataType values from the enumeration list supplied at construction, and every
 * value it builds is given that same list. Stream input goes to EnumeratedDataType.parse along
 * with the list. String input is matched against each entry's name in list order, and the first
 * match supplies the value. Unlike the singleton builders, each instance carries its own list, and
 * DataTypeBuilder.builder never returns one.
 */
package com.valsalor.servlink.datatype;

import java.io.IOException;
import java.io.InputStream;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Iterator;

public class EnumDataTypeBuilder
extends DataTypeBuilder
{
	/**
	 * Holds the caller's list itself, so later changes to that list show up in lookups; its
	 * elements are cast to Enumeration during searches.
	 */
	private final ArrayList _enums;
	
	/**
	 * Constructor 
	 */
	public EnumDataTypeBuilder( ArrayList enums ) {
		_enums = enums;
	}
	
	/* (non-Javadoc)
	 * @see com.valsalor.servlink.datatype.DataTypeBuilder#execute(java.io.InputStream)
	 */
	public DataType execute(InputStream in)
	throws IOException
	{
		return EnumeratedDataType.parse( in, _enums );	
	}
	
	/**
	 * Build the enumerated value whose name matches the given string.
	 * @param s the enumeration name
	 */
	public DataType execute(String s)
	throws NumberFormatException
	{
		// Search for the corresponding enumeration
		Iterator iter = _enums.iterator( );
		// Linear search using an exact, case-sensitive name match; if names repeat, the earliest
		// entry wins.
		while( iter.hasNext( ) ) {
			Enumeration enumeration = (Enumeration)iter.next( );
			if( enumeration.getName( ).equals( s ) ) {
				// The entry's value is cast to short before it is wrapped with the shared list.
				return new EnumeratedDataType(
					(short)enumeration.getValue( ), _enums
				);
			}
		}
		// No match, including an empty list, ends in a RuntimeException rather than the declared
		// NumberFormatException.
		throw new RuntimeException("Invalid Enumeration");
	}
		
	/* (non-Javadoc)
	 * @see com.valsalor.servlink.datatype.DataTypeBuilder#execute(java.lang.String, java.text.NumberFormat)
	 */
	public DataType execute(
		String s,
		NumberFormat localizedNumberFormat
	)
	throws NumberFormatException, ParseException
	{
		// Search for the corresponding enumeration
		Iterator iter = _enums.iterator( );
		// Same search as the one-argument form; the number format plays no part because names are
		// compared as text.
		while( iter.hasNext( ) ) {
			Enumeration enumeration = (Enumeration)iter.next( );
			if( enumeration.getName( ).equals( s ) ) {
				return new EnumeratedDataType(
					(short)enumeration.getValue( ), _enums
				);
			}
		}
		// The message quotes the unmatched name to help trace bad input.
		throw new RuntimeException( "Invalid Enumeration \"" + s + "\"" );
	}
	
	/* (non-Javadoc)
	 * @see com.valsalor.servlink.datatype.DataTypeBuilder#isBuilderFor(java.lang.Class)
	 */
	public boolean isBuilderFor(Class dataTypeClass) {
		// Claims SignedShortDataType as well as EnumeratedDataType, so any lookup that picks a
		// builder through isBuilderFor may choose this one for signed shorts.
		if (
			(dataTypeClass == EnumeratedDataType.class) ||
			(dataTypeClass == SignedShortDataType.class)
		) {
			return true;
		} else {
			return false;
		}
	}
}
