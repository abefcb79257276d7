/*
 * Specializes the shared section-header reader for a layout where each address unit spans two
 * bytes of file data. The base constructor does the reading, the overrides set the width of each
 * field, and getDataOffset maps a memory address to a file offset.
 */
package com.valsalor.cofffile.TICoff2;

import com.valsalor.cofffile.CoffFileInputStream;
import com.valsalor.cofffile.SectionHeader;

import java.io.IOException;

public class TICoff2SectionHeader extends SectionHeader
{
   public TICoff2SectionHeader(String sectionName, CoffFileInputStream inStream) throws IOException
   {
      super(sectionName, inStream);
   }

   //---------------------------------------------------------------------
   public int getDataOffset(int physicalAddress)
   {
      // Scales the distance from the section start by two bytes per address, e.g. section address
      // 0x100 at file offset 0x400 and address 0x104 give 4 * 2 + 0x400 = 0x408.
      return (physicalAddress - _physicalAddress) * 2 + _offset;
   }

   //---------------------------------------------------------------------
   public int getFlags(CoffFileInputStream inStream) throws IOException
   {
      // Flags and both counts are 32 bits wide here; each getter reads at the stream's current
      // position and advances it.
      return inStream.readUnsignedInteger32();
   }

   //---------------------------------------------------------------------
   public int getLineNumberEntryCount(CoffFileInputStream inStream) throws IOException
   {
      return inStream.readUnsignedInteger32();
   }

   //---------------------------------------------------------------------
   public int getMemoryPageNumber(CoffFileInputStream inStream) throws IOException
   {
      return inStream.readInteger16();
   }

   //---------------------------------------------------------------------
   public int getRelocationEntryCount(CoffFileInputStream inStream) throws IOException
   {
      return inStream.readUnsignedInteger32();
   }

   //---------------------------------------------------------------------
   public int getReserved(CoffFileInputStream inStream) throws IOException
   {
      return inStream.readUnsignedInteger16();
   }
}
