/*
 * Reads the fixed COFF file header from the current stream position and rejects unknown version
 * IDs and negative symbol-table offsets or entry counts. The version ID sets the symbol-table
 * entry size (20 bytes for PIC_COFF_2_TYPE, 18 otherwise) and decides whether a target ID follows.
 * An optional header, if present, is then consumed. Callers use the stored offset, count and entry
 * size to find the symbol table and the string table that follows it.
 */
package com.valsalor.cofffile;

import java.io.IOException;

public class CoffFileHeader {
	private int _sectionCount;
	private int _createdTime;
	private int _symbolTableOffset;
	private int _symbolTableEntryCount;
	private short _optionalHeaderSize;
	private int _flags;
	private int _targetId;
	private CoffFileOptionalHeader _optionalHeader;
	
	private short _versionId = 0;
	
	//Version Id 
	final static short TI_COFF_1_TYPE    = (short) 0xC1;
	final static short TI_COFF_2_TYPE    = (short) 0xC2;
	final static short PIC_COFF_TYPE     = (short) 0x1234;
	final static short PIC_COFF_2_TYPE   = (short) 0x1240;

	//Symbol Table Entry Size is based on ISA
	private int SYMBOL_TBL_ENTRY_SIZE = 0;


	public CoffFileHeader(CoffFileInputStream in) throws IOException{
		//Version ID
		_versionId = in.readUnsignedInteger16();
		
		// Verify the Version ID is one we know how to handle.
		if ((_versionId != TI_COFF_1_TYPE) && (_versionId != TI_COFF_2_TYPE) &&
		    (_versionId != PIC_COFF_TYPE ) && (_versionId != PIC_COFF_2_TYPE))
			throw new InvalidFileFormatException();
			
		//Symbol Table Entry Size Depending on ISA (should always be one of the above clauses)
		setSymbolTblEntrySize();

		// These reads must stay in this order, because each one consumes the next bytes of the
		// stream.
		_sectionCount = in.readUnsignedInteger16();
		_createdTime  = in.readInteger32();
		_symbolTableOffset = in.readInteger32();

		if (_symbolTableOffset < 0) throw new InvalidFileFormatException();

		_symbolTableEntryCount = in.readInteger32();
		if (_symbolTableEntryCount < 0) throw new InvalidFileFormatException();
				
		_optionalHeaderSize = in.readUnsignedInteger16();
		_flags = in.readUnsignedInteger16();
		
		
		//Target ID only C1 and C2 File Types
		if ((_versionId == TI_COFF_1_TYPE) || (_versionId == TI_COFF_2_TYPE)){
			// Only the two TI version IDs carry this extra 16-bit target ID.
			_targetId = in.readUnsignedInteger16();
		}
		
		// Consuming the optional header here leaves the stream at the first section header, which
		// the parser reads next.
		if(_optionalHeaderSize > 0)
			_optionalHeader = new CoffFileOptionalHeader(this, in);
	}
	
	public short getOptionalHeaderSize(){
		return _optionalHeaderSize;
	}

	public short getVersionId(){
		return _versionId;
	}
	
	public void printToConsole() throws IOException{
		System.out.println("Version ID: " + _versionId);
		System.out.println("Section Count: " + _sectionCount);
		System.out.println("Created Time: " + _createdTime);
		System.out.println("Symbol Table Offset: " + _symbolTableOffset);
		System.out.println("Symbol Table Entry Count: " + _symbolTableEntryCount);
		System.out.println("Optional Header Size: " + _optionalHeaderSize);
		System.out.println("Flags: " + _flags);
		System.out.println("Target ID: " + _targetId);
	}

	public int sectionHeaderCount(){
		return _sectionCount;
	}

	/**
	 * The string table starts right after the symbol table. For example, offset 1000 with 10
	 * entries of 18 bytes gives 1180.
	 */
	public int stringTableOffset(){
		return _symbolTableOffset + _symbolTableEntryCount*SYMBOL_TBL_ENTRY_SIZE;
	}

	private void setSymbolTblEntrySize() {
		switch(_versionId) {
		case PIC_COFF_2_TYPE:
			setSymTblSizeVar(20);
			break;
		case PIC_COFF_TYPE:
		case TI_COFF_1_TYPE:
		case TI_COFF_2_TYPE:
		default:
			setSymTblSizeVar(18);
			break;
		}		
	}
	
	public int getSymbolTableEntrySize() {
		return SYMBOL_TBL_ENTRY_SIZE;
	}

	// Avoid reset of size
	private void setSymTblSizeVar(int sizeOfSymTblEntryInBytes) {
		// Only allow one time setting of the variable
		if (sizeOfSymTblEntryInBytes != 0) {
			// Only the first non-zero size is stored; later calls leave it unchanged.
			if (SYMBOL_TBL_ENTRY_SIZE == 0)
				SYMBOL_TBL_ENTRY_SIZE = sizeOfSymTblEntryInBytes;
		}
	}

	public int symbolTableEntryCount(){
		return _symbolTableEntryCount;
	}

	public int symbolTableOffset(){
		return _symbolTableOffset;
	}
}
