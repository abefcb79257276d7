/*
 * TI COFF 1 section header that reads the header fields at this format's widths (16-bit flags and
 * counts, 8-bit page and reserved) and converts a target address into a file offset. Each method
 * taking a stream consumes its field at the stream's current position, so callers must invoke them
 * in the header's field order.
 */
package com.valsalor.cofffile.TICoff1;

import com.valsalor.cofffile.CoffFileInputStream;
import com.valsalor.cofffile.SectionHeader;

import java.io.IOException;

/**
 * An implementation of the section header for a Texas Instruments COFF file (COFF 1).
 * 
 */
public class TICoff1SectionHeader extends SectionHeader
    {

    public TICoff1SectionHeader(String name, CoffFileInputStream in) throws IOException 
        {
        super(name, in);
        }


    @Override
    public int getDataOffset(int parameterAddress)
        {
        // Addresses count 2-byte units. Example: physical address 0x100, section offset 0x400 and
        // parameter 0x110 give (0x10 * 2) + 0x400 = 0x420.
        return (parameterAddress - _physicalAddress) * 2 + _offset;
        }


    @Override
    public int getFlags(CoffFileInputStream in) throws IOException
        {
        return in.readUnsignedInteger16();
        }


    @Override
    public int getLineNumberEntryCount(CoffFileInputStream in) throws IOException
        {
        return in.readUnsignedInteger16();
        }


    @Override
    public int getMemoryPageNumber(CoffFileInputStream in) throws IOException
        {
        return in.readInteger8();
        }


    @Override
    public int getRelocationEntryCount(CoffFileInputStream in) throws IOException
        {
        return in.readUnsignedInteger16();
        }


    @Override
    public int getReserved(CoffFileInputStream in) throws IOException
        {
        return in.readInteger8();
        }

    }
