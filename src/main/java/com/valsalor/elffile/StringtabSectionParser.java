package com.valsalor.elffile;

import java.io.IOException;

/** Reads the names of the symbols from the .strtab section of an ELF file.
 */
public class StringtabSectionParser
{
	public StringtabSectionParser(SectionTableHeader sectionTableHeader,
			ElfFileInputStream inStream)
	{
		// Reference to the ELF file input stream
		_inStream = inStream;

		// This is 0 when there is no .strtab section, so offsets are then read from the start of
		// the file.
		_startSectionAddr = sectionTableHeader.getStartAddrOfSection(".strtab");
	}


	/** Returns the string that starts at the given offset of the .strtab section
	 * 
	 * @return name of the variable, empty for offset <code>0</code>
	 */
	public String getVariableName(int offset)
			throws IOException
	{
		_inStream.seek(_startSectionAddr + offset);
		return _inStream.readString();
	}


	private int _startSectionAddr;

	// Reference to the ELF file input stream
	private ElfFileInputStream _inStream;
}
