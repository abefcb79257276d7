package com.valsalor.elffile;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Holds the abbreviation tables of one compilation unit. They are read back to back until a table
 * whose code is 0.
 */
public class AbbreviationOneCompilation
{
	public AbbreviationOneCompilation(ElfFileInputStream inStream)
			throws IOException
	{
		_inStream = inStream;
		_compilationTables = new ArrayList();
	}


	/** Returns number of abbreviation tables parsed for this compilation unit
	 * 
	 * @return number of abbreviation tables of this compilation unit
	 */
	public int getNumOfTables()
	{
		return _compilationTables.size();
	}


	public int getOneCompilation()
			throws IOException
	{

		// check if this is end of the .debug_abbrev section
		// it means that this is end of compilation unit
		byte readByte = _inStream.readInteger8();
		// A zero byte here means no further units. Only that one byte is consumed.
		if(readByte == 0) {
			return 0;
		}
		else {
			// read one abbreviation table
			_inStream.back(1);
			// back(1) was needed so that getTable reads the code from the byte just peeked.
			_entryTable = new AbbreviationTable(_inStream);

			// The table whose getTable returns 0 is the list terminator and is never added.
			while (_entryTable.getTable() != 0) {
				_compilationTables.add(_entryTable);
				_entryTable = new AbbreviationTable(_inStream);
			}

			// 1 means this unit was read and its terminating zero code consumed.
			return 1;
		}
	}


	/** Returns one abbreviation table of this compilation unit.
	 * 
	 * @return abbreviation table with the given index
	 */
	public AbbreviationTable getTable(int compilationNr)
	{
		return (AbbreviationTable) _compilationTables.get(compilationNr);
	}


	private ArrayList _compilationTables;
	private AbbreviationTable _entryTable;

	// Reference to the ELF file input stream
	private ElfFileInputStream _inStream;

	public String _compilationName;
}
