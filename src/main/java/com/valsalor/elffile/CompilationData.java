package com.valsalor.elffile;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Locates every compilation unit in .debug_info and turns each one's entries into variables for
 * the listener.
 */
public class CompilationData
{
	/**
	 * The abbreviation section must already be parsed. Its unit count sizes the arrays, and unit i
	 * here is read with abbreviation unit i.
	 */
	public CompilationData(SectionTableHeader sectionTableHeaders,
			AbbreviationSection abbreviationSection,
			DwarfFileInputStream dwarfFileInputStream,
			ElfFileParserListener elfFileParserListener, int modifyUnderscores)
			throws IOException
	{

		// Reference to the DWARF file input stream
		_inStream = dwarfFileInputStream;

		_abbreviationSection = abbreviationSection;
		_sectionTableHeaders = sectionTableHeaders;
		_elfListener = elfFileParserListener;
		
		_modifyUnderscores = modifyUnderscores;

		int numOfComp = _abbreviationSection.getNumberOfCompilation();

		// Some validation
		if (numOfComp == 0)
			throw new InvalidFileFormatException("No compilation sections !!!");

		//  Arrays: start addresses and sizes of compilations 
		_compilationStartAddr = new int[numOfComp];
		// End addresses are inclusive: the last byte belonging to the unit.
		_compilationEndAddr = new int[numOfComp];
		_compilationSizeInBytes = new int[numOfComp];

		// Table of variables - for single compilation unit
		_variablesTable = new ArrayList();

		// Seek to the start of .debug_info section
		int startSectionAddr = _sectionTableHeaders
				.getStartAddrOfSection(".debug_info");
		int endSectionAddr = _sectionTableHeaders
				.getEndAddrOfSection(".debug_info");
		
		// Read data structures that describe ".debug_info" section 
		_inStream.seek(startSectionAddr);

		// Parse all compilation sections...
		for (int i = 0; i < _abbreviationSection.getNumberOfCompilation(); i++) {

			// The next unit starts one byte past the previous inclusive end.
			if (i != 0) { // continue right after the previous compilation unit
				_inStream.seek(_compilationEndAddr[i - 1] + 1);
			}

			// Each start is the position of the unit's 4-byte length field.
			int readInt = (int) _inStream.readFilePosition();
			_compilationStartAddr[i] = readInt;

			// Read the size of .debug_info section
			readInt = _inStream.readIneger32(_sectionTableHeaders
					.getDataEncoding());
			_compilationSizeInBytes[i] = readInt;

			// The length excludes its own 4 bytes, so the last byte is start + 4 + length - 1.
			// Example: start 0x100, length 0x20 gives end 0x123, and the next unit starts at
			// 0x124.
			_compilationEndAddr[i] = _compilationStartAddr[i] + readInt + 3;
			
			// Validation
			if(_compilationEndAddr[i] > endSectionAddr
					||
					_compilationEndAddr[i] < startSectionAddr
					||
					_compilationStartAddr[i] > endSectionAddr 
					||
					_compilationStartAddr[i] < startSectionAddr) {
				// Any unit reaching outside .debug_info aborts construction, so no unit is parsed
				// at all.
				throw new InvalidFileFormatException("Wrong debug_info section");
			}
		}

		// Shares the same stream and therefore the same file pointer as the unit parsing.
		_symtabSection = new SymtabSectionParser(_sectionTableHeaders, _inStream);
	}


	public int getNumOfCompilation()
	{
		return _abbreviationSection.getNumberOfCompilation();
	}


	public void parseCompilation(int compilationNumber)
			throws IOException
	{
		TagParser tagParser;

		// Do loop --> until parsed all .debug_info section ...
		int startAddr = _compilationStartAddr[compilationNumber];
		int endAddr = _compilationEndAddr[compilationNumber];
		// skip the compilation unit header (11 bytes)
		int offset = startAddr + 11;
		// The table is shared with every SymbolTableEntry and TagParser of this unit, so entries
		// of the previous unit are dropped here.
		_variablesTable.clear();
		
		// Each TagParser reads one entry at offset and reports where it stopped. The loop runs
		// until that position reaches the inclusive end.
		while (offset < endAddr) {
			// Seek to the next entry to parse
			_inStream.seek(offset);

			//create temporary data structure
			SymbolTableEntry symbolTableEntry = new SymbolTableEntry(_elfListener, _variablesTable, _symtabSection);

			// Must use the abbreviation unit with the same index as this .debug_info unit.
			tagParser = new TagParser(_abbreviationSection.getOneCompilation(compilationNumber), _inStream, 
					_elfListener, _sectionTableHeaders.getDataEncoding(), startAddr, symbolTableEntry, _variablesTable);

			//parse and return current position
			offset = (int) tagParser.getFilePosition();
			
			// Add Symbol to the table only when all fields set (to not nil)
			if (symbolTableEntry.isNotEmpty())
				_variablesTable.add(symbolTableEntry);
		}
		
        // get the file name of the compilation unit
        String nameOfCompilationUnit = _abbreviationSection.getOneCompilation(compilationNumber)._compilationName;
        
        // make fully-qualified name & register the variables on the listener
        for (int n = 0; n < _variablesTable.size(); n++) {
            SymbolTableEntry entry = (SymbolTableEntry) _variablesTable.get(n);
            
            // Globals are built under their bare name. Other variables get the unit name and a dot
            // as prefix, for example "main.c.counter". Entries without a memory location are never
            // built.
            if (entry.isGlobalVariable() && entry.hasMemoryLocation()) {
                entry.buildVariable("", 0, _modifyUnderscores);
            }
            else if (entry.hasMemoryLocation()) {
            	entry.buildVariable(nameOfCompilationUnit + ".", 0, _modifyUnderscores);
            }
        }
        
	}


	/** Returns true iff the application identifiers (like "application.xxxx")
	 * are underscored with leading underscore.
	 */
	public boolean isApplicationIdUnderscored() {
		// Valid only once the constructor has created the symtab parser.
		return _symtabSection.isApplicationIdUnderscored();
	}


	public void printCompilationDataToConsole()
	{
		for (int i = 0; i < _abbreviationSection.getNumberOfCompilation(); i++) {
			System.out.println("\nCompilations number: " + i);
			System.out.println("Compilation size: " + _compilationSizeInBytes[i]);
			System.out.println("Compilation data (start address): " + _compilationStartAddr[i]);
			System.out.println("Compilation data (end address): " + _compilationEndAddr[i] + "\n");
		}
	}


	// data structures that describe ".debug_info" section 
	private int[] _compilationStartAddr;
	private int[] _compilationEndAddr;
	private int[] _compilationSizeInBytes;

	private DwarfFileInputStream _inStream;
	private AbbreviationSection _abbreviationSection;
	private SectionTableHeader _sectionTableHeaders;
	private ElfFileParserListener _elfListener;
	private ArrayList _variablesTable;
	private SymtabSectionParser _symtabSection;

	private int _modifyUnderscores;
}
