/*
 * Holds the parameters of a connected device. The constructor parses them from a SID file and
 * binds them to a session. Every field is assigned before initialize is called, because initialize
 * reads _sidFile and _session. setSession later rebinds the namespace and each ServlinkParameter
 * in it to a new session. XML and I/O parse errors are printed rather than thrown, so construction
 * can still succeed after one.
 */
package com.valsalor.servlink.parameternamespace;

import com.valsalor.servlink.parameter.Parameter;
import com.valsalor.servlink.parameter.ServlinkParameter;
import com.valsalor.servlink.session.ServlinkSession;
import com.valsalor.sidfile.InvalidSidFileException;
import com.valsalor.sidfile.InvalidSidSpecFileException;
import com.valsalor.sidfile.SidFileParser;
import com.valsalor.sidspecification.SidSpecificationFileNotFoundException;
import com.valsalor.xml.UnexpectedElementException;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;

public class ServlinkParameterNamespace implements ParameterNamespace {

	private HashMap _parameters = new HashMap();
	private final File _sidFile;
	private final ApplicationIdentifier _applicationId;
	private ServlinkSession _session;
	private final String _specFileName;
	
	public ServlinkParameterNamespace(
			File sidFile,
			String specFile,
			ApplicationIdentifier applicationId,
			ServlinkSession session)
			throws SidSpecificationFileNotFoundException,
					InvalidSidSpecFileException,
					InvalidSidFileException,
					InterruptedException {

		_applicationId = applicationId;
		_session = session;		
		_sidFile = sidFile;
		_specFileName = specFile;
		initialize();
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
    
	public ApplicationIdentifier getApplicationId() {
		return _applicationId;
	}

	public String getSpecFileName() {
	    return _specFileName;
	}
	
	/**
	 * Parses into the existing map using the current session. Only UnexpectedElementException and
	 * IOException are caught and printed. The declared exceptions reach the constructor's caller.
	 */
	private void initialize()
		throws
			SidSpecificationFileNotFoundException,
			InvalidSidSpecFileException,
			InvalidSidFileException,
			InterruptedException {
		
		try {
			SidFileParser parser =
				new SidFileParser(_sidFile);
			parser.parseServlinkParameters(_parameters, _session);
			
		} catch (UnexpectedElementException ue) {
			System.out.println("Error extracting parameters from SID File: " + ue.toString());				
		} catch (IOException ioe) {
			System.out.println("Error extracting parameters from SID File: " + ioe.toString());
		}
	}
	
    /**
     * Compares the spec file name passed to the constructor, not a name read from the SID file.
     */
    public boolean isCompatible(ParameterNamespace other) {
        return getSpecFileName().equals(other.getSpecFileName());
    }
	    
    /**
     * The name is lower-cased before lookup, so "Speed" and "SPEED" both find an entry stored
     * under "speed".
     */
    public Parameter parameter(String paramName) throws ParameterNotAvailableException {
    	Parameter param = (Parameter)_parameters.get(paramName.toLowerCase());
    	if (param == null) {
    		System.out.println(paramName +  " wasn't found");
    		throw new ParameterNotAvailableException(paramName + " is unknown");
    	}
    	
    	return param;
    }

    /**
     * Only ServlinkParameter entries are rebound. Other Parameter types in the map are left
     * unchanged.
     */
    public void setSession(ServlinkSession session) {
        _session = session;
        for (Iterator i=_parameters.values().iterator(); i.hasNext(); ) {
            Parameter param = (Parameter)i.next();
            if (param instanceof ServlinkParameter) ((ServlinkParameter)param).setSession(session);
        }
    }
    
    public boolean hasParameter(String paramName) {
        return _parameters.containsKey(paramName.toLowerCase());
    }      
	
}
