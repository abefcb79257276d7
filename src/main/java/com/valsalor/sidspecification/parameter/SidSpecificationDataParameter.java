package com.valsalor.sidspecification.parameter;

import com.valsalor.servlink.datatype.DataTypeBuilder;
import com.valsalor.servlink.parameter.AccessType;
import com.valsalor.servlink.parameter.Handle;
import com.valsalor.servlink.parameter.NullWriteConstraint;
import com.valsalor.servlink.parameter.OfflineParameter;
import com.valsalor.servlink.parameter.ParameterWriteConstraint;
import com.valsalor.servlink.parameter.RangeWriteConstraint;
import com.valsalor.servlink.parameter.ServlinkParameter;
import com.valsalor.servlink.session.ServlinkSession;
import com.valsalor.sidspecification.SidSpecificationFileWriter;

import java.io.IOException;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Properties;

/**
 * This class represents a data parameter object.
 */
public class SidSpecificationDataParameter {
	/**
	 * Used lower-cased as the key in the parameter maps. It is not final because
	 * matchProgramDefinedName can replace it.
	 */
	private String _programDefinedName;
	private final String _name;
	private String _accessType;
	
	/**
	 * Bounds and initial value are kept as text and parsed only when parameters are built. The
	 * setters store an empty string as null.
	 */
	protected String _initialValue;
	protected String _inputMinimum;
	protected String _inputMaximum;
	
	protected final String _units;
	protected final String _unscaledMin;
	protected final String _unscaledMax;
	protected final String _scaledMin;
	protected final String _scaledMax;
	
	/**
	 * Not final, because setDataType may replace it. That changes the Servlink code chosen and the
	 * result of the compatibility checks.
	 */
	protected String _dataType;
	protected final ArrayList _includedConfigurations;

	/**
	 * This is a copy constructor.
	 * 
	 * @param sidSpecDataParam
	 */	
	public SidSpecificationDataParameter(final SidSpecificationDataParameter sidSpecDataParam) {
		// Copies field by field. The included-configurations list is shared with the source
		// object, so a change to it shows in both.
		_programDefinedName = sidSpecDataParam._programDefinedName; 
	    _name = sidSpecDataParam._name;
	    _accessType = sidSpecDataParam._accessType;
	    _dataType = sidSpecDataParam._dataType;
	    _initialValue = sidSpecDataParam._initialValue;
	    _inputMinimum = sidSpecDataParam._inputMinimum;
	    _inputMaximum = sidSpecDataParam._inputMaximum;
	    _units = sidSpecDataParam._units;
	    _unscaledMin = sidSpecDataParam._unscaledMin;
	    _unscaledMax = sidSpecDataParam._unscaledMax;
	    _scaledMin = sidSpecDataParam._scaledMin;
	    _scaledMax = sidSpecDataParam._scaledMax;
	    _includedConfigurations = sidSpecDataParam._includedConfigurations;
	}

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
	 */
	public SidSpecificationDataParameter(final String programDefinedName, final String name, final String accessType, final String dataType,
		            			   final String initialValue, final String inputMinimum, final String inputMaximum, final String units,
						           final String unscaledMin, final String unscaledMax, final String scaledMin, final String scaledMax,
						           final ArrayList includedConfigurations) {

		_programDefinedName = programDefinedName;
		_name = name;
		_accessType = accessType;
		_dataType = dataType;
	    _initialValue = initialValue;
	    _inputMinimum = inputMinimum;
	    _inputMaximum = inputMaximum;
	    _units = units;
	    _unscaledMin = unscaledMin;
	    _unscaledMax = unscaledMax;
	    _scaledMin = scaledMin;
	    _scaledMax = scaledMax;	        
	    _includedConfigurations = includedConfigurations;	
	}
	
	/**
	 * This method converts the data from the sid_spec file format to the Servlink format.
	 * 
	 * @return servlinkType (Servlink data type code)
	 */
	int convertDataTypeToServlinkType() {	
	    // Names must match exactly, including case. Several names share a code; all three Boolean
	    // widths give 1, for example, so the code alone does not tell which sid_spec type it came
	    // from. Any other name throws, and a null type throws a NullPointerException.
	    if (_dataType.equals("SignedInteger8")) {
	    	return 2;    	
	    } else if (_dataType.equals("SignedInteger16")) {
	    	return 3;    	
	    } else if (_dataType.equals("SignedInteger32")) {
	    	return 4;    	
	    } else if (_dataType.equals("BitVector8")) {
	    	return 2;
	    } else if (_dataType.equals("BitVector16")) {
	    	return 131;
	    } else if (_dataType.equals("BitVector32")) {
	    	return 132;
	    } else if (_dataType.equals("UnsignedInteger8")) {
	    	return 2;    	
	    } else if (_dataType.equals("UnsignedInteger16")) {
	    	return 131;
	    } else if (_dataType.equals("UnsignedInteger32")) {
	    	return 132;
	    } else if (_dataType.equals("Boolean8")) {
	    	return 1;
	    } else if (_dataType.equals("Boolean16")) {
	    	return 1;	    	
	    } else if (_dataType.equals("Boolean32")) {
	    	return 1;
	    } else if (_dataType.equals("Float")) {
	    	return 32;
	    } else if (_dataType.equals("Fixed8x8")) {
	    	return 50;
	    } else if (_dataType.equals("String")) {
	    	return 80;
	    } else if (_dataType.equals("Enumeration")) {
	    	return 3;    	
	    } 
	    else {
	    	throw new RuntimeException("SidSpecificationDataParameter.convertDataTypeToServlinkType():  UnknownDataType.");
	    }
	}

	/**
	 * This method creates the offline parameters for all sid_spec parameters (regardless of size).
	 * 
	 * @param parameters
	 * @param paramProperties
	 */
	public void createOfflineParameters(final HashMap parameters, final Properties paramProperties) {
		// Resolved first, so an unknown data type fails before anything is added to the map.
		final int servlinkType = convertDataTypeToServlinkType();
		
		try {
		
			// Without an initial value the offline parameter gets null. Otherwise the text is
			// parsed with US number rules, so the decimal separator is always '.', whatever the
			// default locale.
			if (_initialValue == null) {				
				// The lower-cased name is the key, so a second parameter with the same name
				// replaces the earlier entry.
				parameters.put(getProgramDefinedName().toLowerCase(),
		               new OfflineParameter(paramProperties,
	            		   					getProgramDefinedName().toLowerCase(),
								            getAccessType(),
								            getDataTypeBuilder(servlinkType),
								            getWriteConstraint(_inputMinimum, _inputMaximum, servlinkType),
								            null));			
			} else {
				parameters.put(getProgramDefinedName().toLowerCase(),
	                              new OfflineParameter(paramProperties,
              		   					               getProgramDefinedName().toLowerCase(),
     								                   getAccessType(),
     								                   getDataTypeBuilder(servlinkType),
     								                   getWriteConstraint(_inputMinimum, _inputMaximum, servlinkType),
     								                  
     								                  getDataTypeBuilder(servlinkType).execute(_initialValue, NumberFormat.getInstance(Locale.US))));			
			}
		} catch (ParseException e) {
			// Only the message is kept; the parse position and cause are dropped.
			throw new RuntimeException(e.getMessage());
		}
	}

	/**
	 * This method creates the servlink parameters for all sid_spec parameters (regardless of size).
	 * 
	 * @param parameters
	 * @param session
	 * @param address
	 */
	public void createServlinkParameters(final HashMap parameters, final ServlinkSession session, final int address) {
		// The same code goes into both the handle and the builder choice. getAccessTypeID throws
		// here for an access type other than ReadOnly or ReadWrite, even though getAccessType
		// alone would not.
		final int servlinkType = convertDataTypeToServlinkType();
		
		parameters.put(
				       getProgramDefinedName().toLowerCase(),
				       new ServlinkParameter(session,
				    		                 getProgramDefinedName().toLowerCase(),
				    		                 handle(servlinkType,
				    		                 	    address,
				    		                 	    getAccessTypeID()),
				    		                 getAccessType(),
				    		                 getDataTypeBuilder(servlinkType),
				    		                 getWriteConstraint(_inputMinimum, _inputMaximum, servlinkType)));
	}

	/**
	 * This method returns the access type.
	 * 
	 * @return AccessType
	 */
	public AccessType getAccessType() {		
		// Any text other than ReadOnly or ReadWrite is passed on as 0 instead of failing.
		// getAccessTypeID throws in that case.
		int accessType = 0;
		
		if (_accessType.equals("ReadOnly")) {
			accessType = 1;
		} else if (_accessType.equals("ReadWrite")) {
			accessType = 2;
		}
		
		return AccessType.id(accessType);
    }

	/**
	 * This method returns the access type as a string.
	 * 
	 * @return String
	 */
	public String getAccessTypeAsString() {
		return _accessType.toString();
	}

	/**
	 * This method returns the access type ID.
	 * 
	 * @return accessType
	 */
	int getAccessTypeID() {
		if (_accessType.equals("ReadOnly")) {
			return 1;
		} else if (_accessType.equals("ReadWrite")) {
			return 2;
		} else {
			throw new RuntimeException("Access Type is not valid");
		}
	}

	/**
	 * This method returns the data type (from sid_spec file).
	 * 
	 * @return String _dataType
	 */
	public String getDataType() {
		return _dataType;
	}

	/**
	 * This method returns the data type builder.
	 * 
	 * @param servlinkType
	 * @return DataTypeBuilder
	 */
	DataTypeBuilder getDataTypeBuilder(final int servlinkType) {
		return DataTypeBuilder.builder(servlinkType);
	}

	/**
	 * This method returns the initial value.
	 * 
	 * @return String
	 */
	public String getInitialValue() {
		return _initialValue;
	}

	/**
	 * This method returns the input maximum.
	 * 
	 * @return String
	 */
	public String getInputMaximum() {
		return _inputMaximum;
	}
	
	/**
	 * This method returns the input minimum.
	 * 
	 * @return String
	 */
	public String getInputMinimum() {
		return _inputMinimum;
	}
	
	/**
	 * This method returns the name of the data.
	 * 
	 * @return String
	 */
	public String getName() {
		return _name;
	}

	/**
	 * This method returns the program defined name.
	 * 
	 * @return String _programDefinedName
	 */
	public String getProgramDefinedName() {
		return _programDefinedName;
	}

	/**
	 * This method returns the type error string.
	 * 
	 * @return String
	 */
	public String getTypeErrorString(final SidSpecificationDataParameter sidSpecificationDataParameter) {
		return _programDefinedName + ": .out file type: " + _dataType + "  .sid_spec file type: " + sidSpecificationDataParameter._dataType;
	}
	
	/**
	 * This method gets the write constraint.
	 * 
	 * @param inputMin
	 * @param inputMax
	 * @param dataType
	 * @return ParameterWriteConstraint
	 */
	ParameterWriteConstraint getWriteConstraint(final String inputMin, final String inputMax, final int dataType) {
		try {
			// If either bound is missing the parameter gets no range at all, even when the other
			// bound is set. Empty bounds count as missing, because the setters store them as null.
			if (inputMax == null || inputMin == null) {
				return NullWriteConstraint.SINGLETON;
			}
			
			// Both bounds go through the same builder as the value. A subclass that replaces
			// getDataTypeBuilder therefore also decides how the bounds are parsed.
			return new RangeWriteConstraint(getDataTypeBuilder(dataType).execute(inputMin, NumberFormat.getInstance(Locale.US)),
					  					    getDataTypeBuilder(dataType).execute(inputMax, NumberFormat.getInstance(Locale.US)));
			
		} catch (ParseException e) {
			throw new RuntimeException(e.getMessage());
		}	
	}

	/**
	 * This is a static method that returns the handle.
	 * The handle bytes are: access type, data type, address MSB, address LSB.
	 * 
	 * @param servlinkType
	 * @param address
	 * @param accessType
	 * @return Handle
	 */
	protected static Handle handle(final int servlinkType, final int address, final int accessType) {
		// Four bytes: access type, Servlink type, then the address high byte and low byte. For
		// example, address 0x1234 gives 0x12 then 0x34. Only the low 16 bits of the address
		// survive, and access and type keep only their low 8 bits.
		final byte[] handle = new byte[4];

		handle[0] = (byte)accessType;
		handle[1] = (byte)servlinkType;
		handle[2] = (byte)(address >>> 8);
		handle[3] = (byte)address;

		return new Handle(handle);
	}

	/**
	 * This method checks to see if the sid_spec file types and the out file types are compatible.
	 * It returns a boolean.
	 * 
	 * @param sidSpecificationDataParameter
	 * @return boolean
	 */
	public boolean isTypeCompatible (final SidSpecificationDataParameter sidSpecificationDataParameter) {
		// Besides equal names, BitVector and UnsignedInteger of the same width match, and
		// Enumeration matches SignedInteger16, each in either order. Every other pair is
		// incompatible.
		if (_dataType.equals(sidSpecificationDataParameter._dataType)) {
			return true;
		} else if (_dataType.equals("BitVector8") && sidSpecificationDataParameter._dataType.equals("UnsignedInteger8")) {
			return true;
		} else if (_dataType.equals("BitVector16") && sidSpecificationDataParameter._dataType.equals("UnsignedInteger16")) {
			return true;
		} else if (_dataType.equals("BitVector32") && sidSpecificationDataParameter._dataType.equals("UnsignedInteger32")) {
			return true;
		} else if (sidSpecificationDataParameter._dataType.equals("BitVector8") && _dataType.equals("UnsignedInteger8")) {
			return true;
		} else if (sidSpecificationDataParameter._dataType.equals("BitVector16") && _dataType.equals("UnsignedInteger16")) {
			return true;
		} else if (sidSpecificationDataParameter._dataType.equals("BitVector32") && _dataType.equals("UnsignedInteger32")) {
			return true;
		} else if (sidSpecificationDataParameter._dataType.equals("Enumeration") && _dataType.equals("SignedInteger16")) {
			return true;
		} else if (_dataType.equals("Enumeration") && sidSpecificationDataParameter._dataType.equals("SignedInteger16")) {
			return true;
		}
		return false;
	}

    /**
     * This method is used to match program defined names.
     * 
     * @param sidSpecDataParam
     * @return boolean
     */
    public boolean matchProgramDefinedName(final SidSpecificationDataParameter sidSpecDataParam) {
        // Returns true only when the name actually changed. The other object's name is adopted, so
        // later map keys follow it.
        if (_programDefinedName.equals(sidSpecDataParam.getProgramDefinedName())) {
            return false; // do nothing
        }
        
        _programDefinedName = sidSpecDataParam.getProgramDefinedName();
        return true; // indicate that the program defined name was updated
    }    
    
	/**
	 * This method sets the access type.
	 * 
	 * @param accessType
	 */
	public void setAccessType(final String accessType) {
		_accessType = accessType; 
	}
	
	/**
	 * This method sets the data type.
	 * 
	 * @param dataType
	 */
	public void setDataType(final String dataType) {
	    _dataType = dataType;
	}
	
	/**
	 * This method sets the initial value. If the length of the initial value is zero, the initial
	 * value is set to null.
	 * 
	 * @param initialValue
	 */
	public void setInitialValue(final String initialValue) {
	    // A null argument throws a NullPointerException here rather than clearing the value.
	    if (initialValue.length() == 0) {
	    	_initialValue = null;
	    	return;
	    }
	    
	    _initialValue = initialValue;
	}
	
	/**
	 * This method sets the input maximum. If the length of the input maximum is zero, the input
	 * maximum is set to null.
	 * 
	 * @param inputMaximum
	 */
	public void setInputMaximum(final String inputMaximum) {
	    if (inputMaximum.length() == 0) {
	    	_inputMaximum = null;
	    	return;
	    }
	    
	    _inputMaximum = inputMaximum;		
	}
	
	/**
	 * This method sets the input minimum. If the length of the input minimum is zero, the input
	 * minimum is set to null.
	 * 
	 * @param inputMinimum
	 */
	public void setInputMinimum(final String inputMinimum) {
	    if (inputMinimum.length() == 0) {
	    	_inputMinimum = null;
	    	return;
	    }
	    
	    _inputMinimum = inputMinimum;		
	}	

	/**
	 * This method writes the commands to a sid_spec file.
	 * 
	 * @param sidSpecificationFileWriter
	 * @param initialValueString
	 */
	public void writeToSidSpecificationFile(final SidSpecificationFileWriter sidSpecificationFileWriter, final String initialValueString) throws IOException {
		String initValue = initialValueString;
		
		// The caller's string wins, and the stored initial value is used only when none is passed.
		// When both are null, null is written.
		if (initValue == null && _initialValue != null) {
		   initValue = _initialValue;
		}
		   		
		sidSpecificationFileWriter.writeDataItem(getProgramDefinedName(),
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
				                                   _includedConfigurations);
	}
}
