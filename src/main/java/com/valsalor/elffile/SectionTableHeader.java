package com.valsalor.elffile;

import java.io.IOException;

/** Section header table of a 32-bit ELF file. The sections are looked up
 * by name; the names are taken from the section name string table
 * (the section with the index e_shstrndx).
 */
public class SectionTableHeader
{
	public SectionTableHeader(ElfFileHeader header, ElfFileInputStream inStream)
			throws IOException
	{
		_dataEncoding = header.getDataEncoding();

		int numberOfSections = header.getNumberOfSections();
		int[] nameIdx = new int[numberOfSections];
		_sectionName = new String[numberOfSections];
		_sectionAddr = new int[numberOfSections];
		_sectionOffset = new int[numberOfSections];
		_sectionSize = new int[numberOfSections];

		// Parse all entries of the section header table
		for (int i = 0; i < numberOfSections; i++) {
			// Entry i starts i entry sizes past the table offset, e.g. a table at 0x1000 with
			// 40-byte entries puts entry 2 at 0x1050.
			inStream.seek(header.getSectionHeaderOffset() + i * header.getSectionSize());

			// These reads must stay in this order, as they follow the field layout of a 32-bit
			// entry; sh_type and sh_flags are read only to step past them. Fields after sh_size
			// are not read.
			nameIdx[i] = inStream.readUnsignedInteger32(_dataEncoding); // sh_name
			inStream.readUnsignedInteger32(_dataEncoding); // sh_type
			inStream.readUnsignedInteger32(_dataEncoding); // sh_flags
			_sectionAddr[i] = inStream.readUnsignedInteger32(_dataEncoding); // sh_addr
			_sectionOffset[i] = inStream.readUnsignedInteger32(_dataEncoding); // sh_offset
			_sectionSize[i] = inStream.readUnsignedInteger32(_dataEncoding); // sh_size
		}

		// Read the names of the sections from the section name string table
		int namesOffset = _sectionOffset[header.getIdxNamesOfSections()];
		// Names are resolved in a second pass because the string table's offset is only known once
		// every entry has been read.
		for (int i = 0; i < numberOfSections; i++) {
			// sh_name is a byte offset into the section name string table.
			inStream.seek(namesOffset + nameIdx[i]);
			_sectionName[i] = inStream.readString();
		}
	}


	public byte getDataEncoding()
	{
		return _dataEncoding;
	}


	/** Returns the file offset where the section ends (sh_offset + sh_size)
	 * 
	 * @return end of the section, <code>0</code> when there is no such section
	 */
	public int getEndAddrOfSection(String sectionName)
	{
		int i = getIndexOfSection(sectionName);
		if (i == _sectionName.length)
			return 0;
		return _sectionOffset[i] + _sectionSize[i];
	}


	/** Returns the index of the section in the section header table
	 * 
	 * @return index of the section, the number of sections when there is no such section
	 */
	public int getIndexOfSection(String sectionName)
	{
		int i = 0;
		// Linear search where the first match wins if two sections share a name; the result equals
		// the number of sections when nothing matches.
		while (i < _sectionName.length && !_sectionName[i].equals(sectionName))
			i++;
		return i;
	}


	/** Returns the file offset where the section starts (sh_offset)
	 * 
	 * @return start of the section, <code>0</code> when there is no such section
	 */
	public int getStartAddrOfSection(String sectionName)
	{
		int i = getIndexOfSection(sectionName);
		if (i == _sectionName.length)
			return 0;
		return _sectionOffset[i];
	}


	/** Returns the virtual address of the section (sh_addr)
	 * 
	 * @return virtual address of the section, <code>0</code> when there is no such section
	 */
	public int getVirtualAddrOfSection(String sectionName)
	{
		int i = getIndexOfSection(sectionName);
		if (i == _sectionName.length)
			return 0;
		return _sectionAddr[i];
	}


	private byte _dataEncoding;

	// sh_name (resolved), sh_addr, sh_offset and sh_size of every section
	private String[] _sectionName;
	private int[] _sectionAddr;
	private int[] _sectionOffset;
	private int[] _sectionSize;
}
