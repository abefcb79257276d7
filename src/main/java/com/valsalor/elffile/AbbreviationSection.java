package com.valsalor.elffile;

import java.io.IOException;
import java.util.ArrayList;

public class AbbreviationSection
{
	public AbbreviationSection(SectionTableHeader sectionTableHeader,
			ElfFileInputStream inStream)
			throws IOException
	{

		// Reference to the ELF file input stream
		_inStream = inStream;

		_startSectionAddr = sectionTableHeader
				.getStartAddrOfSection(".debug_abbrev");
		_endSectionAddr = sectionTableHeader
				.getEndAddrOfSection(".debug_abbrev");
		
		if(_startSectionAddr == 0 || _endSectionAddr == 0) {
			throw new InvalidFileFormatException("Wrong address of .debug_abbrev section");
		}

		_compilationTable = new ArrayList();
		
		// Seek to the beginning of .debug_abbrev section
		_inStream.seek(_startSectionAddr);
	}


	public int getNumberOfCompilation()
	{
		return _compilationTable.size();
	}


	public AbbreviationOneCompilation getOneCompilation(int compilationNumber)
			throws IOException
	{
		return (AbbreviationOneCompilation) _compilationTable
				.get(compilationNumber);
	}


	public void parseAbbreviationSection()
			throws IOException
	{
		// check if this is end of the .debug_abbrev section
		// it means that this is end of compilation unit
		byte readByte = _inStream.readInteger8();
		if(readByte == 0) {
			return;
		}
		else {
			// read one abbreviation table
			_inStream.back(1);
			_compilationEntry = new AbbreviationOneCompilation(
					_inStream);

			// the section ends at its end address or at a zero byte after its last table
			while (_inStream.readFilePosition() < _endSectionAddr
					&& _compilationEntry.getOneCompilation() != 0) {
				_compilationTable.add(_compilationEntry);
				_compilationEntry = new AbbreviationOneCompilation(
						_inStream);
			}
		}
	}

	private int _startSectionAddr;
	private int _endSectionAddr;
	private ArrayList _compilationTable;
	private AbbreviationOneCompilation _compilationEntry;

	// Reference to the ELF file input stream
	private ElfFileInputStream _inStream;
}
