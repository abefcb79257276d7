package com.valsalor.sidspecification.parameter;

import com.valsalor.servlink.datatype.DataTypeBuilder;
import com.valsalor.servlink.datatype.EnumDataTypeBuilder;
import com.valsalor.sidspecification.SidSpecificationFileWriter;

import java.io.IOException;
import java.util.ArrayList;

/**
 * This class represents an enumeration parameter object. It is a subclass of
 * SidSpecificationDataParameter.
 */
public class SidSpecificationEnumerationParameter extends SidSpecificationDataParameter {
	/**
	 * Entries handed to the enumeration builder and to the file writer. The list is held as given,
	 * not copied.
	 */
	private final ArrayList _enumerations;
	
	/**
	 * This is the constructor.
	 * 
	 * @param programDefinedName
	 * @param name
	 * @param access
	 * @param enumerations
	 * @param initialValue
	 * @param inputMinimum
	 * @param inputMaximum
	 * @param units
	 * @param unscaledMin
	 * @param unscaledMax
	 * @param scaledMin
	 * @param scaledMax
	 * @param includedConfigurations
	 */
	public SidSpecificationEnumerationParameter(final String programDefinedName, final String name, final String access, 
			                                final ArrayList enumerations, final String initialValue, 
			                                final String inputMinimum, final String inputMaximum, final String units,
			                                final String unscaledMin, final String unscaledMax, 
			                                final String scaledMin, final String scaledMax, 
			                                final ArrayList includedConfigurations) {
		// The type is always set to Enumeration, which the base class maps to code 3 for the
		// handle.
		super(programDefinedName,
				 name,
				 access,
				 "Enumeration",
				 initialValue,
				 inputMinimum,
				 inputMaximum,
				 units,
				 unscaledMin,
				 unscaledMax, 
				 scaledMin,
				 scaledMax,
				 includedConfigurations);
				
		_enumerations = enumerations;
	}
	
	/**
	 * This method returns the data type builder.
	 * 
	 * @return DataTypeBuilder
	 */
	@Override
	DataTypeBuilder getDataTypeBuilder(final int dataType) {
		// Ignores the code passed in, so the base class parses the initial value and both bounds
		// with an enumeration builder. A new builder is made on every call.
		return new EnumDataTypeBuilder(_enumerations);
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
		
		if (initValue == null && _initialValue != null) {
		   initValue = _initialValue;
		}		
		
	  // Uses the same fallback as the base class, but writes an enumeration with its entries
	  // instead of a data type name.
	  sidSpecificationFileWriter.writeEnumeration(getProgramDefinedName(),
		 			                                  getName(),
		 			                                  getAccessTypeAsString(),
		 			                                  _enumerations,
		 			                                  initValue,
		 			                                  _inputMinimum,
		 			                                  _inputMaximum,
		 			                                  _units, 
		 			                                  _unscaledMin,
		 			                                  _unscaledMax,
		 			                                  _scaledMin,
		 			                                  _scaledMax,
		 			                                  _includedConfigurations);
	}
}
