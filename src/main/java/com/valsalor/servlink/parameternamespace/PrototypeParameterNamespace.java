/*
 * Holds prototype parameters by name, filled from an array together with the name of the spec file
 * they belong to. OfflineParameterNamespace reads this map directly through the package-private
 * getParameters and clones each entry. Any change made here before that copy therefore shows up in
 * the offline namespace.
 */
package com.valsalor.servlink.parameternamespace;

import com.valsalor.servlink.parameter.Parameter;
import com.valsalor.servlink.parameter.PrototypeParameter;

import java.util.HashMap;
import java.util.Iterator;

public class PrototypeParameterNamespace implements ParameterNamespace {

	private HashMap _parameters = new HashMap();	
	
	private String _sidSpecFileName;

	public void addParameter(Parameter param) {
		_parameters.put(param.name(), param);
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
    
    public String getName() { return _sidSpecFileName; }

	/**
	 * Returns the live map rather than a copy, so classes in this package see its contents and can
	 * change them.
	 */
	HashMap getParameters() { return _parameters;}
    
    public String getSpecFileName() {
    	return _sidSpecFileName;
    }
    
    /**
     * Adds to any entries already present. A parameter whose name matches an earlier one replaces
     * it.
     */
    public void initialize(
    	String sidSpecFileName,
    	PrototypeParameter[] parameters) {
		
    	for (int i = 0; i < parameters.length; i++) {
    		addParameter(parameters[i]);
    	}
    	_sidSpecFileName = sidSpecFileName;
    }
    
    public boolean isCompatible(ParameterNamespace other) {
        return getSpecFileName().equals(other.getSpecFileName());
    }    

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
