/*
 * Reads one COFF section header from a CoffFileInputStream and exposes its fields. The shared
 * fields are read here in a fixed order, and create picks the subclass from the header's version
 * id; that subclass decides how the version-specific fields are read. The constructor pulls six
 * 32-bit values, then calls the abstract getters in stream order, so each getter both consumes
 * bytes and returns the value to store. hasInitializedData combines the flag bits with the data
 * offset.
 */
package com.valsalor.cofffile;

import com.valsalor.cofffile.TICoff1.TICoff1SectionHeader;
import com.valsalor.cofffile.TICoff2.TICoff2SectionHeader;
import com.valsalor.cofffile.pic.PicSectionHeader;
import com.valsalor.cofffile.pic2.Pic2SectionHeader;

import java.io.IOException;

public abstract class SectionHeader{

	protected int _physicalAddress;
	protected int _offset;

	private String _name;
	private int _virtualAddress;
	private int _sizeInWords;
	private int _relocationEntriesOffset;
	private int _lineNumberEntriesOffset;
	private int _relocationEntryCount;
	private int _lineNumberEntryCount;
	private int _flags;
	private int _memoryPageNumber;

	/**
	 * The abstract getters run before any subclass constructor body, so they may read only from
	 * the stream passed in, not from subclass fields. Each call consumes bytes in sequence, so
	 * reordering them would shift every later field.
	 */
	protected SectionHeader(String name, CoffFileInputStream in) throws IOException{
		_name = name;
		_physicalAddress = in.readInteger32();
		_virtualAddress = in.readInteger32();
		_sizeInWords = in.readInteger32();
		_offset = in.readInteger32();
		_relocationEntriesOffset = in.readInteger32();
		_lineNumberEntriesOffset = in.readInteger32();
		_relocationEntryCount = getRelocationEntryCount(in);
		_lineNumberEntryCount = getLineNumberEntryCount(in);
		_flags = getFlags(in);
		// The reserved value is read only to move the stream past it; its result is discarded.
		getReserved(in);
		_memoryPageNumber = getMemoryPageNumber(in);
	}

	/**
	 * Returns null when the version id matches none of the four cases, so callers must check the
	 * result before use.
	 */
	public static SectionHeader create(CoffFileHeader fileHeader, String name, CoffFileInputStream in) throws IOException{
		SectionHeader sectionHeader = null;
		switch (fileHeader.getVersionId()){
		case CoffFileHeader.TI_COFF_1_TYPE :
			sectionHeader = new TICoff1SectionHeader(name, in);
			break;
		case CoffFileHeader.TI_COFF_2_TYPE :
			sectionHeader = new TICoff2SectionHeader(name, in);
			break;
		case CoffFileHeader.PIC_COFF_TYPE : 
			sectionHeader = new PicSectionHeader(name, in);
			break;
		case CoffFileHeader.PIC_COFF_2_TYPE :
			sectionHeader = new Pic2SectionHeader(name, in);
			break;
		}
		return sectionHeader;
	}

	public abstract int getRelocationEntryCount(CoffFileInputStream in) throws IOException;
	public abstract int getLineNumberEntryCount(CoffFileInputStream in) throws IOException;
	public abstract int getFlags(CoffFileInputStream in) throws IOException;
	public abstract int getReserved(CoffFileInputStream in) throws IOException ;
	public abstract int getMemoryPageNumber(CoffFileInputStream in) throws IOException;
	public abstract int getDataOffset(int sectionContentsSize) ;

	public boolean hasInitializedData(){
		// Example: flags 0x40 with offset 512 gives true; flags 0x40 with offset 0 gives false, as
		// does any flags value with neither 0x40 nor 0x100 set.
		if (((_flags & 0x40) != 0x40) && 
		    ((_flags & 0x100) != 0x100)){
			return false;
		}
		if (_offset == 0){
			return false;
		}
		return true;
	}

	public String getName(){
		return _name.toString();
	}

	public void printToConsole() throws IOException{
		System.out.println("Name: " + _name);   
		System.out.println("Physical Address: " + _physicalAddress);  
		System.out.println("Virtual Address: " + _virtualAddress);    
		System.out.println("Size in Words: " + _sizeInWords);    
		System.out.println("Offset: " + _offset);    
		System.out.println("Relocation Entries Offset: " + _relocationEntriesOffset);  
		System.out.println("Line Number Entries Offset: " + _lineNumberEntriesOffset);  
		System.out.println("Relocation Entries Count: " + _relocationEntryCount);  
		System.out.println("Line Number Entries Count: " + _lineNumberEntryCount);  
		System.out.println("Flags: " + _flags); 
		System.out.println("Memeory Page Number: " + _memoryPageNumber); 
	}
}
