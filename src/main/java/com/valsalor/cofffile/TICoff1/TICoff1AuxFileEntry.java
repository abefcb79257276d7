/*
 * Auxiliary symbol entry for TI COFF 1 file-name records; it reads the name directly from the
 * entry's raw bytes.
 */
package com.valsalor.cofffile.TICoff1;

import com.valsalor.cofffile.AuxFileEntry;
import com.valsalor.cofffile.StringTable;
import com.valsalor.cofffile.SymbolAuxEntry;

import java.io.IOException;

public class TICoff1AuxFileEntry extends SymbolAuxEntry implements AuxFileEntry
    {

    public TICoff1AuxFileEntry() 
        {
        super();
        }

    
    public TICoff1AuxFileEntry(byte[] auxEntryStream) 
        {
        super(auxEntryStream);
        }


    @Override
    public String getFileName(StringTable stringTable) throws IOException
        {
        // With no raw bytes the result is null. The stringTable argument is never consulted,
        // because the name is stored inline.
        if (_auxEntryStream == null)
            {
            return null;
            }

        String name = new String();
        
        // the file name is stored inline, at most 14 characters, zero terminated
        for (int i = 0; i < 14 && _auxEntryStream[i] != 0; i++)
            {
            // Each byte becomes one character on its own, with no charset decoding.
            name = new StringBuilder().append(name).append((char)_auxEntryStream[i]).toString();
            }
        
        return name;
        }

    }
