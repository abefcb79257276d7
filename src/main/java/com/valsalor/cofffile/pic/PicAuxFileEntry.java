/*
 * Resolves a file-name aux symbol entry to a bare file name. The first four bytes of the aux data
 * give an offset into the string table, and the name found there is cut after its last backslash.
 */
package com.valsalor.cofffile.pic;

import com.valsalor.cofffile.AuxFileEntry;
import com.valsalor.cofffile.StringTable;
import com.valsalor.cofffile.SymbolAuxEntry;
import com.valsalor.cofffile.SymbolTableEntryInputStream;

import java.io.IOException;

public class PicAuxFileEntry extends SymbolAuxEntry implements AuxFileEntry
{
   public PicAuxFileEntry()
   {
   }

   public PicAuxFileEntry(byte[] auxEntryStream)
   {
      super(auxEntryStream);
   }

   // ---------------------------------------------------------------------
   public String getFileName(StringTable stringTable) throws IOException
   {
      // Without aux bytes there is no string-table offset to read, so null is returned.
      if(_auxEntryStream == null)
      {
         return null;
      }

      String name = new String();
      int offset = SymbolTableEntryInputStream.extractInt32(_auxEntryStream, 0);

      name = stringTable.stringAt(offset);
      try
      {
         int idx;
         if ((idx = name.lastIndexOf("\\")) != -1)
         {
            // For example, "dir\main.c" becomes "main.c"; a name without a backslash is returned
            // whole.
            name = name.substring(idx + 1);
         }
      }
      catch (IndexOutOfBoundsException ioobe)
      {
      }

      return name;
   }
}
