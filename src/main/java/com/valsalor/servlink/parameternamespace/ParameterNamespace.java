/*
 * Common contract for parameter namespaces: adding parameters, fetching one by name, testing a
 * name, and comparing two namespaces through isCompatible.
 */
package com.valsalor.servlink.parameternamespace;

import com.valsalor.servlink.parameter.Parameter;

public interface ParameterNamespace {
	public void addParameter(Parameter parameter);
    public String getSpecFileName();
    public boolean isCompatible(ParameterNamespace other);
    public Parameter parameter(String paramName) throws ParameterNotAvailableException;
    public boolean hasParameter(String paramName);  
}
