/*
 * Gathers the addresses of the symbols listed in a SID specification, as an ELF parser reports
 * them, and saves them as a properties file inside a zip. The specification is parsed in the
 * constructor. The parser's callbacks store an address only for a lowercased name or an element
 * key like name[1][3] that the specification contains. Array callbacks can also set the output
 * file name from the SID name variable, and close must run after parsing to write the file.
 */
package com.valsalor.sidfile;

import com.valsalor.elffile.ElfFileParserListener;
import com.valsalor.elffile.SymbolType;
import com.valsalor.sidspecification.SidSpecificationFileFilter;
import com.valsalor.sidspecification.SidSpecificationFileParser;
import com.valsalor.sidspecification.parameter.SidSpecificationDataParameter;
import com.valsalor.sidspecification.parameter.SidSpecificationStringParameter;
import com.valsalor.xml.UnexpectedElementException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The "ElfToSidTranslator" class is responsible for translating the data found
 * in the ABS (ELF) file to a SID file. The process of creating the SID
 * file is to run through all the data parameters specified in the SID specification
 * file and then record their addresses from the program file.
 * <p>
 * The SID file is actually a zip file that contains a single file "properties" file
 * which contains all the application constants and variables.
 */

public class ElfToSidTranslator implements ElfFileParserListener {
    /**
     * Holds symbol-name-to-address entries until close stores them; keys keep the reported case,
     * and lookups lowercase it.
     */
    private Properties     _sidProperties;
    final private HashMap  _sidSpecificationParameters; // key is the data parameter name and value is the SidSpecificationDataParameter object
    /**
     * Retained so checkForSidFileName can get the SID name variable from it.
     */
    final private SidSpecificationFileParser _sidSpecificationFileParser;
    /**
     * Stays null until the name variable is seen; the last match wins.
     */
    private String         _sidFileName;
    /**
     * Supplies the directory the output file is written into.
     */
    final private String   _sidSpecificationFileName;

    /**
     * ElfToSidTranslator constructor.
     * @param sidSpecificationFileName java.lang.String Name of the SID Specification file to
     * translate into a SID file.
     * @throws IOException
     * @throws UnexpectedElementException
     * @throws InvalidSidSpecFileException
     */
    public ElfToSidTranslator (String sidSpecificationFileName)
                              throws IOException, UnexpectedElementException, InvalidSidSpecFileException {
        _sidSpecificationFileName = sidSpecificationFileName;
        _sidSpecificationFileParser  = new SidSpecificationFileParser (new File (sidSpecificationFileName));
        // A faulty specification makes construction fail before the parser reports any symbol.
        _sidSpecificationParameters = _sidSpecificationFileParser.parse();
        _sidProperties               = new Properties();
        // store writes '#' and spaces in a key with backslashes, so this becomes a real entry
        // holding the specification's file name.
        _sidProperties.setProperty ("#SID Specification File Name", SidSpecificationFileFilter.extractFileName (sidSpecificationFileName));
    }

    /**
     * Acts only when the parameter's program-defined name equals the specification's SID name
     * variable, and requires an ArrayList initial value. A directory "/out/" and a value
     * converting to "UNIT7" give "/out/UNIT7.sid". onArray is the only caller, so a name variable
     * reported as a data item never sets the name.
     */
    private void checkForSidFileName (SidSpecificationDataParameter sidSpecificationDataParameter, Object initialValue) {
        if ( ! sidSpecificationDataParameter.getProgramDefinedName().equals (_sidSpecificationFileParser.getSidNameVariable()))
            return;
        _sidFileName = SidSpecificationFileFilter.extractPath (_sidSpecificationFileName) +
                       SidSpecificationStringParameter.convertToString ((ArrayList)initialValue) + "." + "sid";
    }

    public void close () {
        try {
            // Writes one entry named like the output file's base name, holding the stored
            // properties; a null _sidFileName makes FileOutputStream throw NullPointerException,
            // which this catch does not take.
            ZipOutputStream zipOut = new ZipOutputStream (new FileOutputStream (_sidFileName));
            zipOut.putNextEntry (new ZipEntry (new File (_sidFileName).getName()));
            _sidProperties.store (zipOut, _sidFileName);
            // The entry is closed before the stream; an IOException is only printed to standard
            // output.
            zipOut.closeEntry ();
            zipOut.close ();
        }
        catch (IOException ioe) {
            System.out.println (ioe.getMessage  ());
        }
    }

    /**
     * Stores the base address under the bare name, then tries every element key for one to four
     * dimensions. With dimension {3} and name Buf, keys buf[0] to buf[2] are tried. A match on
     * buf[2] records Buf[2] as calculateArrayAddress(address, {2}, {3}). Each match hands the
     * whole array's initial value to checkForSidFileName.
     */
    public void onArray (String name, int address, SymbolType type, int[] dimension, Object initialValue) {
        SidSpecificationDataParameter sidSpecParam = null;
        sidSpecParam = (SidSpecificationDataParameter) _sidSpecificationParameters.get (name.toLowerCase());
        if (sidSpecParam != null) {
            _sidProperties.setProperty (name, Integer.toString (address));
            checkForSidFileName (sidSpecParam, initialValue);
        }
        // Inside each branch the first subscript changes fastest; since each key is set
        // separately, the loop order does not affect the output.
        if (dimension.length == 1) {
            for (int i=0; i<dimension[0]; i++) {
                sidSpecParam = (SidSpecificationDataParameter) _sidSpecificationParameters.get (name.toLowerCase() + "[" + i + "]");
                if (sidSpecParam != null) {
                    int[] subscripts = {i};
                    long elementAddress = type.calculateArrayAddress (address, subscripts, dimension);
                    _sidProperties.setProperty (name + "[" + i + "]", Long.toString (elementAddress));
                    checkForSidFileName (sidSpecParam, initialValue);
                }
            }
        }
        else if (dimension.length == 2) {
            for (int j=0; j<dimension[1]; j++) {
                for (int i=0; i<dimension[0]; i++) {
                    sidSpecParam = (SidSpecificationDataParameter) _sidSpecificationParameters.get (name.toLowerCase() + "[" + i + "]" + "[" + j + "]");
                    if (sidSpecParam != null) {
                        int[] subscripts = {i,j};
                        long elementAddress = type.calculateArrayAddress (address, subscripts, dimension);
                        _sidProperties.setProperty (name + "[" + i + "]" + "[" + j + "]", Long.toString (elementAddress));
                        checkForSidFileName (sidSpecParam, initialValue);
                    }
                }
            }
        }
        else if (dimension.length == 3) {
            for (int k=0; k<dimension[2]; k++) {
                for (int j=0; j<dimension[1]; j++) {
                    for (int i=0; i<dimension[0]; i++) {
                        sidSpecParam = (SidSpecificationDataParameter) _sidSpecificationParameters.get (name.toLowerCase() + "[" + i + "]" + "[" + j + "]" + "[" + k + "]");
                        if (sidSpecParam != null) {
                            int[] subscripts = {i,j,k};
                            long elementAddress = type.calculateArrayAddress (address, subscripts, dimension);
                            _sidProperties.setProperty (name + "[" + i + "]" + "[" + j + "]" + "[" + k + "]", Long.toString (elementAddress));
                            checkForSidFileName (sidSpecParam, initialValue);
                        }
                    }
                }
            }
        }
        else {
            // Reached for every count outside one to three; reading dimension[3] means it needs at
            // least four entries, and only four subscripts are ever used.
            for (int l=0; l<dimension[3]; l++) {
                for (int k=0; k<dimension[2]; k++) {
                    for (int j=0; j<dimension[1]; j++) {
                        for (int i=0; i<dimension[0]; i++) {
                            sidSpecParam = (SidSpecificationDataParameter) _sidSpecificationParameters.get (name.toLowerCase() + "[" + i + "]" + "[" + j + "]" + "[" + k + "]"+ "[" + l + "]");
                            if (sidSpecParam != null) {
                                int[] subscripts = {i,j,k,l};
                                long elementAddress = type.calculateArrayAddress (address, subscripts, dimension);
                                _sidProperties.setProperty (name + "[" + i + "]" + "[" + j + "]" + "[" + k + "]"+ "[" + l + "]", Long.toString (
                                        elementAddress));
                                checkForSidFileName (sidSpecParam, initialValue);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Stores the address for a listed name; the type and initial value play no part.
     */
    public void onDataItem (String name, int address, SymbolType type, Object initialValue) {
        if (_sidSpecificationParameters.get (name.toLowerCase()) != null)
            _sidProperties.setProperty (name, Integer.toString (address));
    }

    /**
     * Handled like a data item: only the address is recorded.
     */
    public void onEnumeration (String name, int address, ArrayList enumerations, Object initialValue) {
        if (_sidSpecificationParameters.get (name.toLowerCase()) != null)
            _sidProperties.setProperty (name, Integer.toString (address));
    }
}
