/*
 * Reads a SID file, which is a zip archive wrapping a properties entry, and uses it to locate and
 * interpret the matching .sid_spec file in the same directory. The constructor loads the
 * properties once. Both parse methods then take the spec file name from those properties, parse
 * that file with SidSpecificationFileParser and pass every resulting parameter into a map the
 * caller supplies. The online path also looks up a numeric address for each parameter in the SID
 * properties, so the SID file and the spec file must describe the same set of names.
 */
package com.valsalor.sidfile;

import com.valsalor.servlink.session.ServlinkSession;
import com.valsalor.sidspecification.SidSpecificationFileNotFoundException;
import com.valsalor.sidspecification.SidSpecificationFileParser;
import com.valsalor.sidspecification.parameter.SidSpecificationDataParameter;
import com.valsalor.xml.UnexpectedElementException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class SidFileParser {
    /**
     * Filled only by the constructor; it holds the spec file name and, keyed by program-defined
     * name, the decimal address of each parameter.
     */
    private final Properties _sidProperties = new Properties();
	/**
	 * Directory of the SID file; the spec file is looked up only here, never on a search path.
	 */
	private final String _workingDirectory;

	public SidFileParser(File sidFile) throws FileNotFoundException, IOException, InvalidSidFileException {
        _workingDirectory = sidFile.getParent();
        // The SID file is a zip archive holding a properties entry named like the archive itself.
        ZipFile zipFile = new ZipFile(sidFile);
        // For an archive named pump.sid the entry must also be named pump.sid; no other entry is
        // read.
        ZipEntry zipEntry = zipFile.getEntry(sidFile.getName());
        if (zipEntry == null) {
            throw new InvalidSidFileException();
        }
        _sidProperties.load(zipFile.getInputStream(zipEntry));
        zipFile.close();
    }

    public String getSidSpecFileName() {
        return (_sidProperties.getProperty("#SID Specification File Name"));
    }

	 public void parseOfflineParameters(HashMap servlinkParameters,
												Properties paramProperties)
				throws IOException, UnexpectedElementException, SidSpecificationFileNotFoundException,
						InvalidSidSpecFileException {
      File sidSpecificationFile = new File(_workingDirectory + File.separator + getSidSpecFileName());

      if (!sidSpecificationFile.exists()) {
         throw new SidSpecificationFileNotFoundException(getSidSpecFileName() + " cannot be found.");
      }

		SidSpecificationFileParser sidSpecificationFileParser = new SidSpecificationFileParser(sidSpecificationFile);
		HashMap sidSpecificationDataParameters = sidSpecificationFileParser.parse();

		SidSpecificationDataParameter sidSpecificationDataParameter = null;
		// Iteration order over the HashMap is unspecified, so parameters are added in no defined
		// order.
		for (Iterator iter = sidSpecificationDataParameters.values().iterator(); iter.hasNext();) {
			sidSpecificationDataParameter = (SidSpecificationDataParameter)iter.next();
			sidSpecificationDataParameter.createOfflineParameters(servlinkParameters, paramProperties);
		}
	}

    public void parseServlinkParameters(HashMap servlinkParameters, ServlinkSession servlinkSession)
            throws IOException, UnexpectedElementException, SidSpecificationFileNotFoundException,
            InvalidSidSpecFileException {
        File sidSpecificationFile = new File(_workingDirectory + File.separator + getSidSpecFileName());

        if (!sidSpecificationFile.exists()) {
            throw new SidSpecificationFileNotFoundException(getSidSpecFileName() + " cannot be found.");
        }

        SidSpecificationFileParser sidSpecificationFileParser = new SidSpecificationFileParser(sidSpecificationFile);
        HashMap sidSpecificationDataParameters = sidSpecificationFileParser.parse();

        SidSpecificationDataParameter sidSpecificationDataParameter = null;
        for (Iterator iter = sidSpecificationDataParameters.values().iterator(); iter.hasNext();) {
            sidSpecificationDataParameter = (SidSpecificationDataParameter) iter.next();

            String address = _sidProperties.getProperty(sidSpecificationDataParameter.getProgramDefinedName());
            // Stops at the first unmatched name; any parameters handled before it have already
            // been added to servlinkParameters.
            if (address == null) {
                throw new InvalidSidSpecFileException("SID and Spec file do not match");
            }
            // The address must be a decimal integer, otherwise Integer.parseInt throws
            // NumberFormatException.
            sidSpecificationDataParameter.createServlinkParameters(servlinkParameters, servlinkSession, Integer.parseInt(address));
        }

    }
}
