package com.valsalor.elffile;

import com.valsalor.cofffile.InvalidFileFormatException;

import java.io.IOException;
import java.util.ArrayList;

/**
 * <p>
 * SymtabSectionParser parses the .symtab section of a 32-bit ELF executable
 * file to extract information about the initialized variables. Variable's
 * name, initial value, address and binding are included into the parsing
 * information.
 * </p>
 * <p>
 * Information about initialized variables can be got by name. For this
 * purpose following methods are available: getAddress,
 * getInitializedValue and isVariableInitialized.
 * </p>
 * <p>
 * SymtabSectionParser requires a SectionTableHeader to locate the
 * sections of the ELF file.
 * </p>
 * @see StringtabSectionParser
 * @see SectionTableHeader
 * @see RodataSectionParser
 */
public class SymtabSectionParser {

    /**
     * The four lists below are parallel: index i in each describes the same variable, and
     * _countVariable is their common length.
     */
    private SectionTableHeader _sectionTableHeader;
  
    private ElfFileInputStream _inStream;
    
    private int _startSymtabSection;

    private int _endSymtabSection;

    private StringtabSectionParser _stringtabSectionParser;

    private RodataSectionParser _rodataSectionParser;

    private ArrayList _variableName;

	private ArrayList _variableInitialValue;

	/* the field _variableAddress contains absolute values of 
	 * variable's address. Values are stored in form of 
	 * java Integer objects
	 */
	private ArrayList _variableAddress;

	private ArrayList _variableRange;

    private int _countVariable;
	
	/**
	 * Holds the last result of isApplicationIdUnderscored; it starts as false.
	 */
	private boolean _applicationIdUnderscored;

	/**
	 * The SymtabSectionParser collects information only about
	 * those variables which:
	 * have a non-empty name
	 * have a size greater than 0
	 * are placed in the ".rodata" section
	 *
	 * @param header ELF file part
	 * @param f ELF file part
	 */
	public SymtabSectionParser(
		SectionTableHeader header,
		ElfFileInputStream f
	) throws IOException{

		_sectionTableHeader = header;

		_inStream = f;

		_applicationIdUnderscored = false;
		_startSymtabSection = _sectionTableHeader.getStartAddrOfSection(".symtab");
		_endSymtabSection = _sectionTableHeader.getEndAddrOfSection(".symtab");

		// A zero start or end offset means the section was not found, so construction fails
		// instead of producing a parser with no variables.
		if( (_startSymtabSection == 0) || (_endSymtabSection == 0) ) 
			throw new InvalidFileFormatException("Wrong offset for .symtab section - "+
												  _startSymtabSection + ", " +
												  _endSymtabSection 
												 );
		
		_variableAddress = new ArrayList();
		
		_variableInitialValue  = new ArrayList();
	
		_variableName = new ArrayList();

		_variableRange = new ArrayList();

		_stringtabSectionParser = new StringtabSectionParser(_sectionTableHeader, _inStream);
		
		_rodataSectionParser = new RodataSectionParser(_sectionTableHeader, _inStream);

		// Parsing runs here, so every lookup method sees the complete list once the object exists.
		this.parseSectionSymtab();
		
		
	}

	/**
	 * Returns the symbol value of the first entry with this exact name, or 0 when no entry
	 * matches.
	 */
	public int getAddress(
		String variableName
	){
		String tmp;

		Integer addr = null;

		for(int i=0;i<_countVariable; i++) {
			tmp = (String)_variableName.get(i);
			if( tmp.compareTo(variableName)==0){
				addr = (Integer)_variableAddress.get(i);
				return addr.intValue();	
			}
		}
		
		return 0;
	}


	public int getCountOfVariables(){
		return _countVariable;
	}

	
	/**
	 * Returns one decimal string per byte, read as signed, so 0xFF becomes "-1". Returns null when
	 * the name is not found.
	 */
	public Object getInitializedValue(
		String variableName
	){

		String tmp;

		ArrayList value = null;

		byte[] arr;

		for(int i=0;i<_countVariable; i++) {
			tmp = (String)_variableName.get(i);
			if( tmp.compareTo(variableName)==0){
				value = new ArrayList();

				arr = (byte[])_variableInitialValue.get(i);

				for(int j=0; j<arr.length; j++)
					value.add( 
						new Integer(arr[j]).toString()
					);

				return value;
			}
		}
		
		/* Variable not found */
		return null;
	}

	
	/**
	 * True for any collected name, whether or not an initial value was read for it.
	 */
	public boolean isVariableInitialized(
		String variableName
	){
		String tmp;

		for(int i=0;i<_countVariable; i++) {
			tmp = (String)_variableName.get(i);
			if( tmp.compareTo(variableName)==0){
				return true;
			}
		}
		
		return false;
	}

	/**
	 * Names are compared case-insensitively and the last matching entry decides. If neither name
	 * is present, the previous result is returned.
	 */
	public boolean isApplicationIdUnderscored(){
		
		String tmp;
		
		for(int i=0;i<_countVariable; i++) {
			tmp = (String)_variableName.get(i);
			if( tmp.toLowerCase().compareTo( "applicationid" )==0){
				_applicationIdUnderscored = false;
			}		
			else if( tmp.toLowerCase().compareTo( "_applicationid" )==0){
				_applicationIdUnderscored = true;
			}		
		}
		
		return _applicationIdUnderscored;
	}

	
	/**
	 * Extract from specification the following information.
	 * 			string stored in the section .strtab
	 *			value			4 bytes beginning from offset 0x04
	 *			size			4 bytes beginning from offset 0x08
	 *			index by .rodata section  2 bytes beginning from offset 0x0E
	 *
	 */
	private void parseSectionSymtab() throws IOException{
		
		Integer value;

		int offsetInRodata;

		int symbol_size;

		int localOffset;

		String tmp;

		Object initValue;

		int bindInfo;
	
		int st_info;

		int st_shndx;

		int st_name;
		
		_countVariable = 0;

		_inStream.seek(_startSymtabSection);

	
		// localOffset always points at the start of the next entry to read.
		localOffset = (int)_inStream.readFilePosition();

		while( localOffset < _endSymtabSection) {


			// Seek again for each entry so the loop does not depend on where other reads leave the
			// shared stream.
			_inStream.seek(localOffset);
			
			st_name = _inStream.readIneger32(_sectionTableHeader.getDataEncoding());
			value = new Integer(_inStream.readIneger32(_sectionTableHeader.getDataEncoding()));
		
			symbol_size = _inStream.readIneger32(_sectionTableHeader.getDataEncoding());
			st_info = _inStream.readInteger8();
			// Binding is the high nibble of st_info. Masking to bit 0 leaves only 0 or 1: 0x11
			// gives 1, 0x21 gives 0.
			bindInfo = (st_info & 0xFF) >> 4;			
			bindInfo = bindInfo & 0x01;
			
			// Skips st_other.
			_inStream.readInteger8();  /* move one byte */
			
			st_shndx = _inStream.readInteger16(_sectionTableHeader.getDataEncoding());
			
			// 4+4+4+1+1+2 = 16 bytes have been read, so this is the next entry's offset.
			localOffset = (int)_inStream.readFilePosition();

			tmp = _stringtabSectionParser.getVariableName(st_name);

			if(symbol_size > 0) {
				/*
				 * Only variables located in the .rodata
				 * section are collected.
				 */
				if( st_shndx == _rodataSectionParser.getIndexRodataSection() ) {
					
					initValue = null;
					
					tmp = _stringtabSectionParser.getVariableName(st_name);
					
					/* variables without a name are skipped */
					if( tmp.length() > 0) {
						_variableName.add(tmp);
						_variableAddress.add(value);
						_variableRange.add( new Integer(bindInfo) );
						
						/*
						 * The initial value is read only for variables placed at or
						 * after the virtual start of ".rodata"; others keep no value.
						 */
						if( value.intValue() >= _rodataSectionParser.getVirtualStartAddr() ) {
							// Example: value 0x08001010 with a virtual start of 0x08001000 gives
							// offset 0x10.
							offsetInRodata = value.intValue() - _rodataSectionParser.getVirtualStartAddr();
							initValue = _rodataSectionParser.getInitialValue( offsetInRodata, symbol_size );
						}

						_variableInitialValue.add( initValue );
						
						_countVariable++;
					}
				}
			}
		}
	}

	/* Check provided variable to global/local
	 * bindInfo=0x00 Local variable
	 * bindInfo=0x01 Global variable
	 */
	public int isGlobal(
		String variableName
	){
		String tmp;

		Integer range;
		
		range = new Integer(0);

		for(int i=0;i<_countVariable; i++) {
			tmp = (String)_variableName.get(i);
			if( tmp.compareTo(variableName)==0){
				range = (Integer)_variableRange.get(i);
				return range.intValue();	
			}
		}

		return range.intValue();	
	}

}
