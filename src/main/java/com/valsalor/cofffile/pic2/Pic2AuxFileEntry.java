package com.valsalor.cofffile.pic2;

import com.valsalor.cofffile.AuxFileEntry;
import com.valsalor.cofffile.StringTable;
import com.valsalor.cofffile.SymbolAuxEntry;
import com.valsalor.cofffile.SymbolTableEntryInputStream;

import java.io.IOException;

//*****************************************************************************
/**
 * The Pic2 automatic variables section starts with a FILE symbol.  The auxiliary
 * entry for a FILE symbol contains the name of the file ( i.e. "simpleCEL2_6_06"
 * or "simpleCEL2_6_06.h".  Any path up to the last '\' is removed.
 *
 */
public class Pic2AuxFileEntry extends SymbolAuxEntry implements AuxFileEntry
{

	public Pic2AuxFileEntry() {}

	public Pic2AuxFileEntry(byte[] auxEntryStream)
	{
		super(auxEntryStream);
	}

	/**
	 * Get the name of the coff file that contains the data at the symbol this
	 *	auxillary entry is attached to.
	 */
	public String getFileName(StringTable stringTable) throws IOException
	{
		// if we have no aux entry just return null
		if(_auxEntryStream == null)
			return null;

		String name=new String();

		// The first four bytes of the aux entry hold an offset into the string table, where the
		// file name is stored.
		int offset = SymbolTableEntryInputStream.extractInt32(_auxEntryStream, 0);

		name = stringTable.stringAt(offset);


		try {
			// strip everything up to and including the last '\'
			int idx;
			// Only a backslash counts as a separator, and a name without one is returned
			// unchanged. For example, "src\\a.h" becomes "a.h". A trailing backslash leaves an
			// empty name rather than throwing.
			if((idx = name.lastIndexOf("\\")) != -1)
			{ name = name.substring(idx+1);};
		}
		catch (IndexOutOfBoundsException e){}

		return name;

	}

}
