/*
 * Parses a COFF object file and reports its data symbols to a listener. parse reads the file
 * header, the string table and the section headers, keeping those with initialized data by section
 * number, and then walks the symbol table. extractEntry decodes each entry and reads its initial
 * value through a second file handle, and the entry is then passed in turn to all seven builders.
 * The builders share one array, so the structure and enum builders can reach the others. close
 * releases both files.
 */
package com.valsalor.cofffile;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.HashMap;

public class CoffFileParser {

	private CoffFileHeader _header;
	private final CoffFileParserListener _coffFileParserListener;
	/**
	 * The name from the latest file symbol; static symbols that follow are prefixed with it.
	 */
	private String _currentFileName = ""; 
	private SymbolTableEntryInputStream _in;
	private CoffFileInputStream _initializationDataInputStream;
	private RandomAccessFile _initializationDataFile;
	private StringTable _stringTable;
	private final Builder[] _builders = new Builder[7];
	private RandomAccessFile _file;
	private String _fileName;
	/**
	 * Maps a section number to its header, holding only sections with initialized data; used to
	 * locate initial values.
	 */
	private final HashMap _sectionHeaders = new HashMap();
	
	// Underscore Modifiers
	private int _modifyUnderscores;
	private boolean _applicationIdUnderscored;

	public static int NO_MODIFY_UNDERSCORES = 0;
	public static int ADD_UNDERSCORES = 1;
	public static int REMOVE_UNDERSCORES = 2;


	/**
	 * The second file is closed in finally, so it is released even if closing the first one
	 * throws.
	 */
	public void close() throws IOException{
		try{
			_file.close();
		} finally {
			if (_initializationDataFile != null){
				_initializationDataFile.close();
				_initializationDataFile = null;
			}
		}
	}


        private SymbolTableEntry extractEntry() throws IOException{
                byte[] symbolTableEntry = _in.getNextEntry();

                String name = extractName(symbolTableEntry);
                int value = SymbolTableEntryInputStream.extractInt32(symbolTableEntry, 8);
                int sectionNumber = SymbolTableEntryInputStream.extractInt16(symbolTableEntry, 12);

		SymbolType type = null;

		// The type's width follows the entry size: a 20-byte entry holds a 32-bit type at byte 14,
		// an 18-byte entry a 16-bit one.
		int tableEntrySize = _header.getSymbolTableEntrySize();
		switch(tableEntrySize) {
		case 20:
			type = SymbolType.create(_header, SymbolTableEntryInputStream.extractInt32(symbolTableEntry, 14));
			break;
		default:
			type = SymbolType.create(_header, SymbolTableEntryInputStream.extractInt16(symbolTableEntry, 14));
			break;
		}

		// Storage class and aux entry count are the last two bytes of the entry
		SymbolStorageClass storageClass = SymbolStorageClass.create(_header, symbolTableEntry[tableEntrySize - 2]);

                byte auxEntryCount = symbolTableEntry[tableEntrySize - 1];
                SymbolAuxEntry[] auxEntries = new SymbolAuxEntry[auxEntryCount];

                auxEntries = SymbolAuxEntry.create(_header, storageClass, type, auxEntryCount);

                // Each auxiliary entry takes the next raw table entry, so the auxiliary entries
                // are consumed here before the next symbol is read.
                for(int i = 0; i < auxEntries.length; i++)
                        auxEntries[i].setStream(_in.getNextEntry());

                // Code for checking if ApplicationID was underscored or not
                if(name.toLowerCase().compareTo("applicationid") == 0){
                        _applicationIdUnderscored = false;
                }else if(name.toLowerCase().compareTo("_applicationid") == 0){
                        _applicationIdUnderscored = true;
                }

		// Add an underscore to every variable
		if(_modifyUnderscores == ADD_UNDERSCORES){
			// For example, ADD_UNDERSCORES turns "foo" into "_foo", and REMOVE_UNDERSCORES turns
			// "_foo" back into "foo".
			String prefix = "_";

			name = prefix.concat(name);
		// Remove underscore from applicable variables
		}else if(_modifyUnderscores == REMOVE_UNDERSCORES){
			// If the variable STARTS with an underscore then remove it
			if(name.charAt(0) == '_') name = name.substring(1);
		}// NO_MODIFY_UNDERSCORES should leave variables alone

                Object initialValue = null;

                SectionHeader sectionHeader = (SectionHeader) _sectionHeaders.get(new Integer(sectionNumber));
		// The first auxiliary entry is passed along, so an initial value is read only when one
		// exists and the section has initialized data.
		if (sectionHeader != null && auxEntryCount>0) {
			initialValue = extractInitialValue(value, type, sectionHeader, auxEntries[0].getStream());
		}
			
		// A static name is qualified by the lowercased current file name. For example, "count"
		// after file "MAIN.C" becomes "main.c.count".
		if (storageClass.isStatic()) {
			name = _currentFileName.toLowerCase() + "." + name;
		} else if (storageClass.isFile()){
			// A file symbol sets the prefix for the static symbols that follow; the name comes
			// from its auxiliary entry when it has one, otherwise from its own name.
			if (auxEntryCount > 0) {
				setCurrentFileName(((AuxFileEntry)auxEntries[0]).getFileName(_stringTable));
			} else {
				setCurrentFileName(name);
			}
		}
		return new SymbolTableEntry(name, value,sectionNumber,type, initialValue, storageClass, auxEntryCount, auxEntries);
	}
	/**
	 * Seeks the data handle to the symbol's bytes in its section. For an array it reads as many
	 * values as the first dimension at auxiliary byte 8, so int[3] gives a list of three values.
	 */
	private Object extractInitialValue(int value, SymbolType type, SectionHeader sectionHeader, byte[] auxillaryEntry)
		throws IOException {
		_initializationDataInputStream.seek(sectionHeader.getDataOffset(value));
		
		if (type.isArray()){
			int dimension = SymbolTableEntryInputStream.extractInt16(auxillaryEntry, 8);
			ArrayList initialValues = new ArrayList();
			for(int i = 0; i<dimension;i++){
				initialValues.add(type.readValue(_initializationDataInputStream));
			}
			return initialValues;
		}
		
		return  type.readValue(_initializationDataInputStream);
	}
	/**
	 * A zero first word marks a long name stored in the string table at the offset held in bytes 4
	 * to 7.
	 */
	private String extractName(byte[] symbolTableEntry) throws IOException{
		String name;
		int flag = SymbolTableEntryInputStream.extractInt32(symbolTableEntry, 0);
		
		if (flag == 0){
			int offset = SymbolTableEntryInputStream.extractInt32(symbolTableEntry, 4);
			name = _stringTable.stringAt(offset); 
		}else{
			/* name stored inline in the first 8 bytes; zero bytes are skipped */
			name = new String();
			for(int i=0; i<8; i++)if(symbolTableEntry[i]!=0)
				name += (char) symbolTableEntry[i];
			
		}
		return name;
	}
	/**
	 * A section header starts with an 8-byte name encoded like a symbol name; that name and the
	 * stream are then handed to SectionHeader.create.
	 */
	private SectionHeader extractSection(CoffFileHeader header, CoffFileInputStream in) throws IOException{
		byte[] nameBuff = new byte[8];
		for (int i=0; i<8; i++)
			nameBuff[i] = in.readInteger8();
			
		String name = extractName(nameBuff); 
		
		return SectionHeader.create(header, name, in);
	}
	/**
	 * Gives 2 for TI_COFF_1 and both PIC versions, 4 for TI_COFF_2, and 0 for any other version.
	 */
	public short getCharTypeId(){
		short result = 0;
		
		switch (_header.getVersionId()){
			case CoffFileHeader.TI_COFF_1_TYPE:
			case CoffFileHeader.PIC_COFF_TYPE:
			case CoffFileHeader.PIC_COFF_2_TYPE:
				result = 2;
				break;
			case CoffFileHeader.TI_COFF_2_TYPE:
				result = 4;
				break;
		}
		return result;
	}
	/**
	 * Must run after the header is read, because StructureDefinitionBuilder takes it; the
	 * structure and enum builders receive the shared array.
	 */
	private void initializeBuilders(){
		_builders[0] = new ArrayBuilder();
		_builders[1] = new SimpleBuilder();
		_builders[2] = new StringBuilder();
		_builders[3] = new StructureInstanceBuilder(_builders);
		_builders[4] = new StructureDefinitionBuilder(_header, (StructureInstanceBuilder)_builders[3],_builders);
		_builders[5] = new EnumInstanceBuilder(_builders);
		_builders[6] = new EnumDefinitionBuilder((EnumInstanceBuilder)_builders[5]);
	}
	public void parse() throws IOException{
		_file = new RandomAccessFile(_fileName, "r");
		try{
			_header = new CoffFileHeader(new CoffFileInputStream(_file));
			_stringTable = new StringTable(_file,_header.stringTableOffset());  
		
			// The first section header is read but not stored; the loop numbers the rest from 2,
			// so map keys equal section numbers.
			SectionHeader header = extractSection(_header, new CoffFileInputStream(_file));
			
			for(int i=2;i<=_header.sectionHeaderCount(); i++){
				header = extractSection(_header, new CoffFileInputStream(_file));
				if (header.hasInitializedData())
					_sectionHeaders.put(new Integer(i), header);
			}
			// A second handle lets initial-value reads seek without moving the symbol-table
			// position in _file.
			_initializationDataFile = new RandomAccessFile(_fileName, "r");
			_initializationDataInputStream = new CoffFileInputStream(_initializationDataFile);
		} catch (IOException ioExc){
			_file.close();
			throw ioExc;
		}
		initializeBuilders();
		_file.seek(_header.symbolTableOffset());
		
		int sizeOfSymTblEntry = _header.getSymbolTableEntrySize();
		_in = new SymbolTableEntryInputStream(sizeOfSymTblEntry,
					     new CoffFileInputStream(_file), _header.symbolTableEntryCount() );

		while(!_in.endOfSymbolTable()){
			SymbolTableEntry entry = extractEntry();
			for(int i=0;i<_builders.length;i++){
				_builders[i].build(entry, _coffFileParserListener);
			}
		}
	}
	private void setCurrentFileName(String fileName){
		_currentFileName  = fileName;
	}


	// Identify if application ID is underscored or not
	public boolean isApplicationIdUnderscored() {
		return _applicationIdUnderscored;
	}


	/**
	 * Only stores the settings; no file is opened until parse runs.
	 */
	public CoffFileParser(String coffFileName, CoffFileParserListener coffFileParserListener, int modifyUnderscores) throws IOException{
		_fileName = coffFileName;
		_coffFileParserListener = coffFileParserListener;
		_modifyUnderscores = modifyUnderscores;
		_applicationIdUnderscored = false;
	}
}
