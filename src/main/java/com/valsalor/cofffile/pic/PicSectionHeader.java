/*
 * Specializes the shared section-header reader for a layout with one byte of file data per address
 * unit. Its header fields are narrower than in the TICoff2 variant: 16-bit flags and counts, and a
 * signed 8-bit page number and reserved value.
 */
package com.valsalor.cofffile.pic;

import com.valsalor.cofffile.CoffFileInputStream;
import com.valsalor.cofffile.SectionHeader;

import java.io.IOException;

public class PicSectionHeader extends SectionHeader
{
   public PicSectionHeader(String sectionName, CoffFileInputStream inStream) throws IOException
   {
      super(sectionName, inStream);
   }

   //---------------------------------------------------------------------
   public int getDataOffset(int physicalAddress)
   {
      // Section address 0x100 at file offset 0x400 with address 0x104 gives 4 + 0x400 = 0x404.
      return physicalAddress - _physicalAddress + _offset;
   }

   //---------------------------------------------------------------------
   public int getFlags(CoffFileInputStream inStream) throws IOException
   {
      // Each getter reads at the stream's current position and advances it by the field width.
      return inStream.readUnsignedInteger16();
   }

   //---------------------------------------------------------------------
   public int getLineNumberEntryCount(CoffFileInputStream inStream) throws IOException
   {
      return inStream.readUnsignedInteger16();
   }

   //---------------------------------------------------------------------
   public int getMemoryPageNumber(CoffFileInputStream inStream) throws IOException
   {
      return inStream.readInteger8();
   }

   //---------------------------------------------------------------------
   public int getRelocationEntryCount(CoffFileInputStream inStream) throws IOException
   {
      return inStream.readUnsignedInteger16();
   }

   //---------------------------------------------------------------------
   public int getReserved(CoffFileInputStream inStream) throws IOException
   {
      return inStream.readInteger8();
   }

}
