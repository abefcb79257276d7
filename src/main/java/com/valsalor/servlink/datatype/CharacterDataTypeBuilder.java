/*
 * Adapts CharacterDataType to the DataTypeBuilder interface through one shared instance, which
 * DataTypeBuilder.builder hands out for the SL_CHARACTER type id. The stream path reads one
 * unsigned byte, and the string path parses through the supplied number format and clamps the
 * result into the 0..255 range.
 */
package com.valsalor.servlink.datatype;

import java.io.IOException;
import java.io.InputStream;
import java.text.NumberFormat;
import java.text.ParseException;

public class CharacterDataTypeBuilder
extends DataTypeBuilder
{
	/** There is only one instance of this class*/
	public static CharacterDataTypeBuilder SINGLETON = new CharacterDataTypeBuilder();
		
	/////////////////////////////////////////////////////////////
	// Constructors /////////////////////////////////////////////
	/////////////////////////////////////////////////////////////
	
	/**
	 * Constructor - private because there is only one instance
	 */
	private CharacterDataTypeBuilder( ) {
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
		// Reads one byte as a value from 0 to 255; an empty stream raises InvalidReplyException.
		return CharacterDataType.parse(in);	
	}
	
	/* (non-Javadoc)
	 * @see com.valsalor.servlink.datatype.DataTypeBuilder#execute(java.lang.String, java.text.NumberFormat)
	 */
	public DataType execute(String s, NumberFormat localizedNumberFormat)
	throws NumberFormatException, ParseException
	{
		// The constructor parses with the given format, truncates through longValue and clamps, so
		// "300" becomes 255, "-4" becomes 0 and "12.7" becomes 12.
		return new CharacterDataType(s.trim(), localizedNumberFormat);
	}
	
	/* (non-Javadoc)
	 * @see com.valsalor.servlink.datatype.DataTypeBuilder#isBuilderFor(java.lang.Class)
	 */
	public boolean isBuilderFor(Class dataTypeClass) {
		// Requires exact class equality with CharacterDataType.
		return CharacterDataType.class.equals(dataTypeClass);
	}
}
