package com.valsalor.servlink.datatype;

import java.io.IOException;
import java.io.InputStream;
import java.text.NumberFormat;
import java.text.ParseException;

public abstract class DataTypeBuilder {

	/**
	 * Build a DataTypeBuilder of the specified type
	 * @param typeID the type of DataTypeBuilder to create
	 * @return
	 */
	public static DataTypeBuilder builder(int typeID)
	{
		// Call builder on data type to get DataTypeBuilder
		switch (typeID) {
			case BooleanDataType.SL_BOOLEAN :
				return BooleanDataTypeBuilder.SINGLETON;
						
			case CharacterDataType.SL_CHARACTER :
				return CharacterDataTypeBuilder.SINGLETON;							
				
			case 3 :
				return SignedShortDataTypeBuilder.SINGLETON;
				
			case 4 :
				return SignedIntegerDataTypeBuilder.SINGLETON;
				
			case 32 :
				return FloatDataTypeBuilder.SINGLETON;
				
			case 48 :
				return FixedDataTypeBuilder.SINGLETON;
									
			case 50 :
				return Fixed8x8DataTypeBuilder.SINGLETON;
				
			case 66 :
				return TimerDataTypeBuilder.SINGLETON;
												
			case 80 :
				return StringDataTypeBuilder.SINGLETON;
				
			case 131 :
				return UnsignedShortDataTypeBuilder.SINGLETON;
				
			case 132 :
				return UnsignedIntegerDataTypeBuilder.SINGLETON;
				
			default:
				// There is no DataTypeBuilder to build 
				// data types of that ID
				return null;
		}
	}

	/**
	 * Read in a DataType from the stream
	 * @param in
	 * @return new DataType object with value read.
	 * @throws IOException
	 */
	public abstract DataType execute(InputStream in)
	throws IOException;
	
	/**
	 * Parse a String containing a DataType value
	 * @param s A String containing value displayable in the given local format
	 */
	public abstract DataType execute(
		String s,
		NumberFormat localizedNumberFormat
	)
	throws NumberFormatException, ParseException;
	
	/**
	 * Is this building DataType for that class?
	 * @param dataTypeClass
	 * @return true if this builder builds that class.
	 */
	public abstract boolean isBuilderFor(Class dataTypeClass);
}
