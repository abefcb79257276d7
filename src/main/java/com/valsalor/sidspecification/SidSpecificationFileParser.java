/*
 * Reads a .sid_spec XML file into a map of SidSpecificationDataParameter objects keyed by
 * lowercased program-defined name. parse opens the file with an XMLParser, reads the header and
 * then each <DataItem> through a new DataItemParser, and closes the parser even on failure. Header
 * values and the application id flag stay on the instance after parsing. parseOfflineParameters
 * parses the file and then hands every parameter to the caller's offline map.
 */
package com.valsalor.sidspecification;

import com.valsalor.sidfile.InvalidSidSpecFileException;
import com.valsalor.sidspecification.parameter.SidSpecificationDataParameter;
import com.valsalor.xml.UnexpectedElementException;
import com.valsalor.xml.XMLParser;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Properties;

public class SidSpecificationFileParser {
	private final File _file;
	/**
	 * Filled by readParameters and returned by parse as the same instance, so a second parse puts
	 * its entries into this map and overwrites matching keys.
	 */
	private final HashMap _sidSpecificationParameters = new HashMap();
	private String _sidNameVariable;
	private int _wordSize;
	private XMLParser _xmlParser;
	private String _configurationName;
    /**
     * Only ever set to true while parsing; nothing resets it.
     */
    private boolean _applicationIdParamHasUnderscore;


	public SidSpecificationFileParser(File file) {
		_file = file;
        _applicationIdParamHasUnderscore = false;
	}

	public String getSidNameVariable() {
		return(_sidNameVariable);
	}

	public String getSidSpecFileName() {
        return(_file.getName());
	}

	public HashMap parse() throws IOException, UnexpectedElementException, InvalidSidSpecFileException {

		// The second argument names the root element the XMLParser is given for this file.
		_xmlParser = new XMLParser(_file, "ServiceInterfaceDefinitionSpecification");
		try {
			// The header must be read first, because readParameters expects the stream to be at
			// the first data item.
			readHeader();
			readParameters();
		} finally {
			_xmlParser.close();
		}

		return (_sidSpecificationParameters);
	}

	public void parseOfflineParameters(HashMap offlineParameters,
																Properties paramProperties)
				throws IOException, UnexpectedElementException, InvalidSidSpecFileException {

		parse();

		SidSpecificationDataParameter sidSpecificationParameter = null;
		for (Iterator iter = _sidSpecificationParameters.values().iterator(); iter.hasNext();) {
			sidSpecificationParameter = (SidSpecificationDataParameter)iter.next();
			sidSpecificationParameter.createOfflineParameters(offlineParameters, paramProperties);
		}
	}

	private void readHeader() throws UnexpectedElementException, IOException {
		String tag = _xmlParser.readNextTag();
		if (!tag.equals("<ServiceInterfaceDefinitionSpecificationHeader>")) {
			throw new UnexpectedElementException(_file.getName(), _xmlParser.getCurrentFileLine(), "ServiceInterfaceDefinitionHeader", tag);
		}

		// SIDNameVariable and WordSize must follow the header tag in this order, and WordSize must
		// be a decimal integer.
		_sidNameVariable = _xmlParser.readNextElement("<SIDNameVariable>");
		_wordSize = Integer.parseInt(_xmlParser.readNextElement("<WordSize>"));
		tag = _xmlParser.readNextTag();

		// ConfigurationName is optional and, when present, must be the last header element.
		if (tag.equals("</ServiceInterfaceDefinitionSpecificationHeader>")) {
			return;
		}

		if (!tag.equals("<ConfigurationName>")) {
			throw new UnexpectedElementException(_file.getName(), _xmlParser.getCurrentFileLine(), "ConfigurationName", tag);
		}

		_configurationName = _xmlParser.readElementBody();
		tag = _xmlParser.readNextTag();
		if (!tag.equals("</ServiceInterfaceDefinitionSpecificationHeader>")) {
			throw new UnexpectedElementException(_file.getName(), _xmlParser.getCurrentFileLine(), "/ServiceInterfaceDefinitionSpecificationHeader", tag);
		}
	}

	private void readParameters() throws UnexpectedElementException, IOException {
		String tag = _xmlParser.readNextTag();

      String paramName = "";
		while (!tag.equals("</ServiceInterfaceDefinitionSpecification>")) {
			if (!tag.equals("<DataItem>")) {
				throw new UnexpectedElementException(_file.getName(), _xmlParser.getCurrentFileLine(), "Valid Tag", tag);
			}

			//DataItemParser constructor requires a XMLParser object.  DataItemParser uses the XMLParser object to parse the XMLStream.
			DataItemParser dataItemParser = new DataItemParser(_xmlParser);

			SidSpecificationDataParameter sidSpecificationParameter = dataItemParser.parseSidSpecificationDataParameter();
         // Lowercasing makes the keys case-insensitive: items named Speed and SPEED share one
         // entry, and the later one wins.
         paramName = sidSpecificationParameter.getProgramDefinedName().toLowerCase();

         // determine if there is an underscore in front of applicationid name
         if (paramName.indexOf("applicationid") != -1) {
            // For example, _ApplicationId sets the flag, while ApplicationId or My_ApplicationId
            // do not.
            if (paramName.charAt(0)== '_') _applicationIdParamHasUnderscore = true;
         }

			_sidSpecificationParameters.put(paramName, sidSpecificationParameter);
			tag = _xmlParser.readNextTag();
		}
	}

    /**
     * Meaningful only after parse; before that it returns false.
     */
    public boolean isApplicationIdUnderscored() {
        return _applicationIdParamHasUnderscore;
    }

}
