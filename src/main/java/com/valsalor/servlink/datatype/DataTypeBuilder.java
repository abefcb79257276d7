package com.valsalor.servlink.datatype;

import java.io.IOException;
import java.io.InputStream;
import java.text.NumberFormat;
import java.text.ParseException;

/**
 * Maps wire type ids to shared builder instances. Enumerated types are not listed because their
 * builder needs the list of values.
 */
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
				
			case SignedShortDataType.SL_SIGNED_SHORT :
				return SignedShortDataTypeBuilder.SINGLETON;
				
			case SignedIntegerDataType.SL_SIGNED_INTEGER :
				return SignedIntegerDataTypeBuilder.SINGLETON;
				
			case FloatDataType.SL_FLOAT :
				return FloatDataTypeBuilder.SINGLETON;
				
			case FixedDataType.SL_FIXED :
				return FixedDataTypeBuilder.SINGLETON;
									
			case Fixed8x8DataType.SL_FIXED_8x8 :
				return Fixed8x8DataTypeBuilder.SINGLETON;
				
			case TimerDataType.SL_TIMER :
				return TimerDataTypeBuilder.SINGLETON;
												
			case StringDataType.SL_STRING :
				return StringDataTypeBuilder.SINGLETON;
				
			case UnsignedShortDataType.SL_UNSIGNED_SHORT :
				return UnsignedShortDataTypeBuilder.SINGLETON;
				
			case UnsignedIntegerDataType.SL_UNSIGNED_INTEGER :
				return UnsignedIntegerDataTypeBuilder.SINGLETON;
				
			// An unknown id returns null, and callers must check for it.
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
