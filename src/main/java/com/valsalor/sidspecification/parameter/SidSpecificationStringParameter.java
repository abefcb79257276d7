package com.valsalor.sidspecification.parameter;

import com.valsalor.sidspecification.SidSpecificationFileWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * This class represents a string parameter object. It is a subclass of
 * SidSpecificationDataParameter.
 */
public class SidSpecificationStringParameter extends SidSpecificationDataParameter {
	/**
	 * Used only when writing the sid_spec file. The Servlink code still comes from the data type
	 * name in the base class.
	 */
	private final int _size;
	private final boolean _exposeBaseType;

	/**
	 * This is the constructor.
	 * 
	 * @param programDefinedName
	 * @param name
	 * @param accessType
	 * @param dataType
	 * @param initialValue
	 * @param inputMinimum
	 * @param inputMaximum
	 * @param units
	 * @param unscaledMin
	 * @param unscaledMax
	 * @param scaledMin
	 * @param scaledMax
	 * @param includedConfigurations
	 * @param size
	 * @param exposeBaseType
	 */
	public SidSpecificationStringParameter(final String programDefinedName, final String name, final String accessType, final String dataType,
	            					   final String initialValue, final String inputMinimum, final String inputMaximum, final String units,
								       final String unscaledMin, final String unscaledMax, final String scaledMin, final String scaledMax,
								       final ArrayList includedConfigurations, final int size, final boolean exposeBaseType) {
		
		super(programDefinedName,
			     name,
			     accessType,
				 dataType,
				 initialValue,
				 inputMinimum,
				 inputMaximum,
				 units,
				 unscaledMin,
				 unscaledMax, 
				 scaledMin,
				 scaledMax,
				 includedConfigurations);
				
		_size = size;
		_exposeBaseType = exposeBaseType;
	}

	/**
	 * This method converts an ArrayList of character codes into a String,
	 * skipping null characters.
	 * 
	 * @param initialValue
	 * @return String
	 */
	public static String convertToString(final ArrayList initialValue) {
		char nextChar;
		
		final StringBuffer initValue = new StringBuffer();
		final Iterator iter = initialValue.iterator();
		
		final int initialValueSize = initialValue.size();
		// Each element must be a String holding a decimal character code. For example, "72",
		// "105", "0" gives "Hi". A code of zero is dropped wherever it appears, not only at the
		// end. A non-String element throws ClassCastException and non-numeric text throws
		// NumberFormatException. The cast to char keeps only the low 16 bits.
		for (int i = 0; i < initialValueSize; i++) {
			final String s = (String)iter.next();
			nextChar = (char)Integer.parseInt(s);
			if (nextChar != '\0') {
				initValue.append(nextChar);
			}			
		}
		
		return initValue.toString();
	}

	/**
	 * This method writes the commands to a sid_spec file.
	 * 
	 * @param sidSpecificationFileWriter
	 * @param initialValueString
	 */
	@Override
	public void writeToSidSpecificationFile(final SidSpecificationFileWriter sidSpecificationFileWriter, final String initialValueString) throws IOException {
		String initValue = initialValueString;

		// The caller's string wins; otherwise the stored initial value is used unchanged. When
		// neither is set, null is written.
		if (initValue == null && _initialValue != null) {
		   initValue = _initialValue;
		   final StringBuffer initialValueBuffer = new StringBuffer();
		   initialValueBuffer.append(_initialValue);
		   initValue = initialValueBuffer.toString();		   
		}		
		
		sidSpecificationFileWriter.writeString(getProgramDefinedName(),
			     				                 getName(),
			     				                 getAccessTypeAsString(),
			     				                 _dataType,
			     				                 initValue,
			     				                 _inputMinimum,
			     				                 _inputMaximum,
			     				                 _units, 
			     				                 _unscaledMin,
			     				                 _unscaledMax,
			     				                 _scaledMin,
			     				                 _scaledMax,
			     				                 _includedConfigurations,
			     				                 _size,
			     				                 _exposeBaseType);
	}	
}
