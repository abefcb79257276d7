/*
 * Adapts BooleanDataType to the DataTypeBuilder interface through one shared instance, which
 * DataTypeBuilder.builder hands out for the SL_BOOLEAN type id. It turns either a byte read from a
 * reply stream or a trimmed string into BooleanDataType.TRUE or FALSE. The number format passed to
 * the string path is never consulted.
 */
package com.valsalor.servlink.datatype;

import java.io.IOException;
import java.io.InputStream;
import java.text.NumberFormat;
import java.text.ParseException;

public class BooleanDataTypeBuilder
extends DataTypeBuilder
{
	/** There is only one instance of this class */
	public static BooleanDataTypeBuilder SINGLETON = new BooleanDataTypeBuilder();
		
	/////////////////////////////////////////////////////////////
	// Constructors /////////////////////////////////////////////
	/////////////////////////////////////////////////////////////
	
	/**
	 * Constructor - private because there is only one instance
	 */
	private BooleanDataTypeBuilder( ) {
	}
	
	/////////////////////////////////////////////////////////////
	// Methods //////////////////////////////////////////////////
	/////////////////////////////////////////////////////////////

	/* (non-Javadoc)
	 * @see com.valsalor.servlink.datatype.DataTypeBuilder#execute(java.io.InputStream)
	 */
	public DataType execute(InputStream in)
	throws IOException
	{
		// Reads a single byte: zero gives FALSE and any other value gives TRUE, while an empty
		// stream raises InvalidReplyException.
		return BooleanDataType.parse(in);	
	}
	
	/* (non-Javadoc)
	 * @see com.valsalor.servlink.datatype.DataTypeBuilder#execute(java.lang.String, java.text.NumberFormat)
	 */
	public DataType execute(String s, NumberFormat localizedNumberFormat)
	throws NumberFormatException, ParseException
	{
		// Trimming lets " true " match, and word forms are case-insensitive, so "TRUE" gives TRUE
		// while "yes" throws NumberFormatException.
		return BooleanDataType.create(s.trim());
	}
	
	/* (non-Javadoc)
	 * @see com.valsalor.servlink.datatype.DataTypeBuilder#isBuilderFor(java.lang.Class)
	 */
	public boolean isBuilderFor(Class dataTypeClass) {
		// Requires exact class equality with BooleanDataType.
		return BooleanDataType.class.equals(dataTypeClass);
	}
}
