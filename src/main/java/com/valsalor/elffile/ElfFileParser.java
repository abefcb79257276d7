/*
 * Drives a full parse of one ELF file with DWARF debug data, handing the variables it finds to a
 * listener. parse opens the file, then builds in order the ELF header, the section table, the
 * .debug_abbrev tables and the compilation-unit data, and parses each unit in turn. Every stage
 * wraps the same RandomAccessFile, so they share one file pointer and each stage seeks to its own
 * section. On failure the file is closed, the error is printed and shown in a dialog, and the
 * exception is rethrown.
 */
package com.valsalor.elffile;

import com.valsalor.cofffile.StringTable;

import java.io.IOException;
import java.io.RandomAccessFile;

import javax.swing.JOptionPane;

public class ElfFileParser
{
	public ElfFileParser(String fileName, ElfFileParserListener elfFileparserListener, int modifyUnderscores)
			throws IOException
	{
		_fileName = fileName;
		_elfFileParserListener = elfFileparserListener;
		_modifyUnderscores = modifyUnderscores;
	}



	/**
	 * Valid only after parse has opened the file; before that _file is null.
	 */
	public void close()
			throws IOException
	{
		_file.close();
	}


	public void parse()
			throws IOException, Exception
	{

		//Objects responsible for threating with files
		_file = new RandomAccessFile(_fileName, "r");

		// ElfFileHeader reads from position 0 of the freshly opened file.
		try {
			//Parsing, setting and printing ELF file's modules
			_header = new ElfFileHeader(new ElfFileInputStream(_file));

			// Create section table header 
			_sectionTableHeader = new SectionTableHeader(_header, new ElfFileInputStream(_file));
			// Abbreviations must be parsed before CompilationData is built, because it sizes its
			// tables from their compilation count and rejects a count of zero.
			_abbreviationSection = new AbbreviationSection(_sectionTableHeader, new ElfFileInputStream(_file));
			_abbreviationSection.parseAbbreviationSection();

			_compilationData = new CompilationData(_sectionTableHeader,
					_abbreviationSection, new DwarfFileInputStream(_file), _elfFileParserListener, _modifyUnderscores);

			for (int i = 0; i < _compilationData.getNumOfCompilation(); i++) {
				_compilationData.parseCompilation(i);
			}

		} catch (java.io.IOException e) {
			_file.close();
			System.out.print("\nELF Parser Error: " + e.toString() + "\n");
			JOptionPane.showMessageDialog(null, "ELF Parser Error:\n"
					+ e.toString(), "ELF Parser", JOptionPane.ERROR_MESSAGE);
			throw e;
		} catch (final Exception e) {
			_file.close();
			System.out.print("\nELF Parser Error: " + e.toString() + "\n");
			JOptionPane.showMessageDialog(null, "ELF Parser Error:\n"
					+ e.toString(), "ELF Parser", JOptionPane.ERROR_MESSAGE);
			throw e;
		}
	}
	
	/** Returns true iff the application identifiers (like "application.xxxx")
	 * are underscored with leading underscore.
	 */
	public boolean isApplicationIdUnderscored() {
		// Needs a parse that got as far as building CompilationData; otherwise _compilationData is
		// null.
		return _compilationData.isApplicationIdUnderscored();
	}


	@SuppressWarnings("unused")
	private void setCurrentFileName(String fileName)
	{
		_currentFileName = fileName;
	}
	
	private String _currentFileName = "";
	private ElfFileHeader _header;
	private SectionTableHeader _sectionTableHeader;
	private AbbreviationSection _abbreviationSection;
	private StringTable _stringTable;
	private CompilationData _compilationData;

	private RandomAccessFile _file; //object responsible for threating with files
	private String _fileName; //file's pathway and name passed from the "parser" function
	private final ElfFileParserListener _elfFileParserListener;

	private int _modifyUnderscores;
	/**
	 * Choices for the modifyUnderscores argument, which is passed unchanged to CompilationData.
	 */
	public static int NO_MODIFY_UNDERSCORES = 0;
	public static int ADD_UNDERSCORES = 1;
	public static int REMOVE_UNDERSCORES = 2;

}
