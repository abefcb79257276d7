/*
 * Builds a SID file from an object file and a SID specification, from the command line or from
 * other code. The object file's extension chooses the route: out or cof goes through a COFF parser
 * that feeds a CoffToSidTranslator, and abs through an ELF parser that feeds an
 * ElfToSidTranslator. Each route parses, closes the parser, and then closes the translator, which
 * writes the file. buildFromCommandPath may parse a second time with underscores removed, and
 * errors are printed and shown in an error dialog.
 */
package com.valsalor.sidfile;

import com.valsalor.cofffile.CoffFileParser;
import com.valsalor.elffile.ElfFileParser;
import com.valsalor.sidspecification.SidSpecificationFileFilter;
import com.valsalor.xml.UnexpectedElementException;

import java.io.IOException;

import javax.swing.JOptionPane;

public class SidFileBuilder {
    public SidFileBuilder () {
    }

    public static void main (String[] args) {
        // Only exactly two arguments, object file then specification, start a build; any other
        // count does nothing.
        switch (args.length) {
            case 2 :
                buildFromCommandPath (args[0], args[1]);
                break;

            default : ;
        }
    }

    /**
     * @param     fileName The Object File path and name
     * @param     sidSpecificationFileName The SID Specification File path and name
     */
    public static void build (String fileName, String sidSpecificationFileName, int modifyUnderscores) {
        String sidFileName = SidSpecificationFileFilter.extractPath (sidSpecificationFileName) + "temp." + "sid";
        int idx = 0, fileType = 0;

        // idx > 0 rejects names with no dot or only a leading dot, and the length check rejects a
        // trailing dot. The extension is lowercased, so "app.OUT" gives type 1 (COFF) and
        // "app.abs" gives type 2 (ELF).
        idx = fileName.lastIndexOf ('.');
        if (idx > 0 && idx < fileName.length() - 1) {
            String ext = fileName.substring (idx + 1).toLowerCase ();
            if ((ext.equals ("out")) || (ext.equals ("cof")))
                fileType = 1;
            else if (ext.equals ("abs"))
                fileType = 2;
        }
        // An unknown extension is reported on standard output only, with no dialog.
        if (fileType == 0) {
            System.out.println ("Invalid file extension: " + fileName);
            return;
        }

        try {
            if (fileType == 1) {
                CoffToSidTranslator    coffToSidTranslator = new CoffToSidTranslator (sidSpecificationFileName);
                // The caller's modifyUnderscores goes straight to the parser, and only one pass is
                // made.
                CoffFileParser         coffFileParser = new CoffFileParser (fileName, coffToSidTranslator, modifyUnderscores);
                coffFileParser.parse ();
                coffFileParser.close ();
                // The translator closes last because its close writes what parsing gathered.
                coffToSidTranslator.close ();
            }
            else if (fileType == 2) {
                ElfToSidTranslator    elfToSidTranslator = new ElfToSidTranslator (sidSpecificationFileName);
                ElfFileParser         elfFileParser    = new ElfFileParser (fileName, elfToSidTranslator, modifyUnderscores);
                elfFileParser.parse ();
                elfFileParser.close ();
                elfToSidTranslator.close ();
            }
        }
        catch (IOException ioe) {
            System.out.println ("Filename: " + fileName + ". SID File Builder Error: " + ioe.toString());
            // With a null parent the dialog has no owner window, and it blocks until it is
            // dismissed.
            JOptionPane.showMessageDialog (null, "Filename: " + fileName + ". \nSID File Builder Error: " + ioe.toString(),
                                           "SID File Builder Error", JOptionPane.ERROR_MESSAGE);
        }
        catch (UnexpectedElementException ue) {
            // The console line names the specification file, while the dialog names the object
            // file.
            System.out.println ("Filename: " + sidSpecificationFileName + ". SID File Builder Error: " + ue.toString());
            JOptionPane.showMessageDialog (null, "Filename: " + fileName + ". \nSID File Builder Error: " + ue.toString(),
                                           "SID File Builder Error", JOptionPane.ERROR_MESSAGE);
        }
        catch(InvalidSidSpecFileException ie) {
            System.out.println ("Filename: " + sidSpecificationFileName + ". SID File Builder Error: " + ie.toString());
            JOptionPane.showMessageDialog (null, "Filename: " + fileName + ". \nSID File Builder Error: " + ie.toString(),
                                           "SID File Builder Error", JOptionPane.ERROR_MESSAGE);
        }
        catch (Exception ae) {
            // Takes anything else the parsers or translators throw, runtime exceptions included,
            // and reports it the same way.
            System.out.println ("Filename: " + fileName + ". SID File Builder Error: " + ae.toString());
            JOptionPane.showMessageDialog (null, "Filename: " + fileName + ". \nSID File Builder Error: " + ae.toString(),
                                           "SID File Builder Error", JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Builds a SID file from an Object File using a SID specification file.
     *
     * @param     fileName File name of the object file
     * @param     sidSpecificationFileName File name of the SID specification file
     */
    public static void buildFromCommandPath (String fileName, String sidSpecificationFileName) {
        String sidFileName = SidSpecificationFileFilter.extractPath (sidSpecificationFileName) + "temp." + "sid";
        int idx = 0, fileType = 0;

        idx = fileName.lastIndexOf ('.');
        if (idx > 0 && idx < fileName.length() - 1) {
            String ext = fileName.substring (idx + 1).toLowerCase ();
            if ((ext.equals ("out")) || (ext.equals ("cof")))
                fileType = 1;
            else if (ext.equals ("abs"))
                fileType = 2;
        }
        if (fileType == 0) {
            System.out.println ("Invalid file extension: " + fileName);
            return;
        }

        try {
            if (fileType == 1) {
                CoffToSidTranslator    coffToSidTranslator = new CoffToSidTranslator (sidSpecificationFileName);
                // The first pass keeps symbol names unchanged.
                CoffFileParser         coffFileParser = new CoffFileParser (fileName, coffToSidTranslator, CoffFileParser.NO_MODIFY_UNDERSCORES);
                coffFileParser.parse ();
                coffFileParser.close ();
                // When the first pass reports the application id as underscored, the same
                // translator gets a second pass with underscores removed. setProperty replaces
                // keys the two passes share and keeps the rest, and either pass can set the output
                // name.
                if (coffFileParser.isApplicationIdUnderscored ()) {
                    coffFileParser = new CoffFileParser (fileName, coffToSidTranslator, CoffFileParser.REMOVE_UNDERSCORES);
                    coffFileParser.parse ();
                    coffFileParser.close ();
                }
                // Written once, after all passes.
                coffToSidTranslator.close ();
            }
            else if (fileType == 2) {
                ElfToSidTranslator    elfToSidTranslator = new ElfToSidTranslator (sidSpecificationFileName);
                ElfFileParser         elfFileParser    = new ElfFileParser (fileName, elfToSidTranslator, ElfFileParser.NO_MODIFY_UNDERSCORES);
                elfFileParser.parse ();
                elfFileParser.close ();
                if (elfFileParser.isApplicationIdUnderscored ()) {
                    elfFileParser = new ElfFileParser (fileName, elfToSidTranslator, ElfFileParser.REMOVE_UNDERSCORES);
                    elfFileParser.parse ();
                    elfFileParser.close ();
                }
                elfToSidTranslator.close ();
            }
        }
        catch (IOException ioe) {
            System.out.println ("Filename: " + fileName + ". SID File Builder Error: " + ioe.toString());
            JOptionPane.showMessageDialog (null, "Filename: " + fileName + ". \nSID File Builder Error: " + ioe.toString(),
                                           "SID File Builder Error", JOptionPane.ERROR_MESSAGE);
        }
        catch (UnexpectedElementException ue) {
            System.out.println ("Filename: " + sidSpecificationFileName + ". SID File Builder Error: " + ue.toString());
            JOptionPane.showMessageDialog (null, "Filename: " + fileName + ". \nSID File Builder Error: " + ue.toString(),
                                           "SID File Builder Error", JOptionPane.ERROR_MESSAGE);
        }
        catch(InvalidSidSpecFileException ie) {
            System.out.println ("Filename: " + sidSpecificationFileName + ". SID File Builder Error: " + ie.toString());
            JOptionPane.showMessageDialog (null, "Filename: " + fileName + ". \nSID File Builder Error: " + ie.toString(),
                                           "SID File Builder Error", JOptionPane.ERROR_MESSAGE);
        }
        catch (Exception ae) {
            // Any other exception is printed and shown in the same dialog.
            System.out.println ("Filename: " + fileName + ". SID File Builder Error: " + ae.toString());
            JOptionPane.showMessageDialog (null, "Filename: " + fileName + ". \nSID File Builder Error: " + ae.toString(),
                                           "SID File Builder Error", JOptionPane.ERROR_MESSAGE);
        }
    }
}
