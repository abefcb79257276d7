package com.valsalor.elffile;

import java.io.IOException;

/** Reads the initial values of the variables from the .rodata section of an ELF file.
 */
public class RodataSectionParser
{
	public RodataSectionParser(SectionTableHeader sectionTableHeader,
			ElfFileInputStream inStream)
	{
		// Reference to the ELF file input stream
		_inStream = inStream;

		// With no .rodata section the index is the number of sections and both addresses below are
		// 0.
		_indexRodataSection = sectionTableHeader.getIndexOfSection(".rodata");
		_virtualStartAddr = sectionTableHeader.getVirtualAddrOfSection(".rodata");
		_startSectionAddr = sectionTableHeader.getStartAddrOfSection(".rodata");
	}


	/** Returns the index of the .rodata section in the section header table
	 * 
	 * @return index of the .rodata section, the number of sections when there is no .rodata section
	 */
	public int getIndexRodataSection()
	{
		return _indexRodataSection;
	}


	/** Returns size bytes that start at the given offset of the .rodata section
	 * 
	 * @return initial value of the variable
	 */
	public byte[] getInitialValue(int offset, int size)
			throws IOException
	{
		byte[] value = new byte[size];
		// The offset counts from the start of the section in the file, e.g. a section at file
		// offset 0x400 and offset 8 reads from 0x408.
		_inStream.seek(_startSectionAddr + offset);
		_inStream.readBuffer(value, 0, size);
		return value;
	}


	/** Returns the virtual address of the .rodata section (sh_addr)
	 * 
	 * @return virtual start address of the .rodata section
	 */
	public int getVirtualStartAddr()
	{
		return _virtualStartAddr;
	}


	private int _indexRodataSection;
	private int _virtualStartAddr;
	private int _startSectionAddr;

	// Reference to the ELF file input stream
	private ElfFileInputStream _inStream;
}
