/*
 * Keeps parameters by name for working without a live device. The map is filled either by copying
 * offline clones from a prototype namespace or by parsing a SID specification file. Each
 * initialize records a spec file name, which isCompatible compares with the other namespace's.
 * Lookups lower-case the requested name first, so they find only entries stored under lower-case
 * keys. XML and I/O errors from the file are printed, not thrown.
 */
package com.valsalor.servlink.parameternamespace;

import com.valsalor.servlink.parameter.Parameter;
import com.valsalor.servlink.parameter.PrototypeParameter;
import com.valsalor.sidfile.InvalidSidSpecFileException;
import com.valsalor.sidspecification.SidSpecificationFileNotFoundException;
import com.valsalor.sidspecification.SidSpecificationFileParser;
import com.valsalor.xml.UnexpectedElementException;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Properties;
import java.util.Set;

public class OfflineParameterNamespace implements ParameterNamespace {

	private HashMap _parameters = new HashMap();	

	private final Properties _parameterProperties;
	private String _sidSpecFileName;
	private String _name;

	public OfflineParameterNamespace(Properties parameterProperties) {
		_parameterProperties = parameterProperties;		
	}
	
	public void addParameter(Parameter parameter) {
		_parameters.put(parameter.name(), parameter);
	}
	
    public void dispose() {
    	Iterator i = _parameters.values().iterator();
        while (i.hasNext()) {
	       	((Parameter)i.next()).dispose();
	    }
        _parameters.clear();
    }	

    public String getControlId() {
        return null;
    }

    public String getName() { return _name; }

	/**
	 * Clears the map, then stores an offline clone of each prototype entry under the same key. Any
	 * entry that is not a PrototypeParameter is skipped.
	 */
	private void getParameters(PrototypeParameterNamespace protoParamNamespace) {
		HashMap parameters = protoParamNamespace.getParameters();
		Set paramKeys = parameters.keySet();
		_parameters.clear();

		for (Iterator i = paramKeys.iterator(); i.hasNext(); ) {
			String paramName = (String)i.next();
			
			Parameter param = (Parameter)parameters.get(paramName);
			if (param instanceof PrototypeParameter) {
				_parameters.put(paramName, ((PrototypeParameter)param).cloneOfflineParameter(_parameterProperties));
			}
		}
	}
    
    /**
     * Parses into the existing map without clearing it. _name is set only when parsing finishes
     * without an exception. An XML or I/O error is printed, and _name then keeps its old value.
     */
    private void getParameters(File sidSpecFile)
    	throws InterruptedException,
    			SidSpecificationFileNotFoundException,
    			InvalidSidSpecFileException {    	
    	
    	try {
			SidSpecificationFileParser parser =
				new SidSpecificationFileParser(sidSpecFile);
	
			parser.parseOfflineParameters(_parameters, _parameterProperties);
			_name = sidSpecFile.getName();			
			
		} catch (UnexpectedElementException ue) {
			System.out.println("Error extracting parameters from SID Specification File: "
								+ ue.toString());				
		} catch (IOException ioe) {
			System.out.println("Error extracting parameters from SID Specification File: "
								+ ioe.toString());				
		}
    }
    
    public String getSpecFileName() {
    	return _sidSpecFileName;
    }
    
    public void initialize(PrototypeParameterNamespace protoParamNamespace) {
   		getParameters(protoParamNamespace);    	  	
    	_sidSpecFileName = protoParamNamespace.getSpecFileName();
    }
    
    /**
     * Throws SidSpecificationFileNotFoundException when the file does not exist. The spec file
     * name is recorded even if parsing only printed an error.
     */
    public void initialize(File sidSpecFile)
    	throws InterruptedException,
    			SidSpecificationFileNotFoundException,
    			InvalidSidSpecFileException {    	
    	initializeParameters(sidSpecFile);
    	_sidSpecFileName = sidSpecFile.getName();
    }

    private void initializeParameters(File sidSpecFile)
			throws InterruptedException,
			SidSpecificationFileNotFoundException,
			InvalidSidSpecFileException {
    	if (!sidSpecFile.exists()) throw new SidSpecificationFileNotFoundException();
		getParameters(sidSpecFile);
	}
    
    /**
     * An initialize must have run first, because getSpecFileName returns null before then.
     */
    public boolean isCompatible(ParameterNamespace other) {
        return getSpecFileName().equals(other.getSpecFileName());
    }    

    /**
     * Prints a message before it throws. For example, "Speed" is looked up as "speed".
     */
    public Parameter parameter(String paramName) throws ParameterNotAvailableException {
    	Parameter param = (Parameter)_parameters.get(paramName.toLowerCase());
    	if (param == null) {
    		System.out.println(paramName +  " wasn't found");
    		throw new ParameterNotAvailableException(paramName + " is unknown");
    	}
    	return param;
    }
    
    public boolean hasParameter(String paramName) {
        return _parameters.containsKey(paramName.toLowerCase());
    }      
}
