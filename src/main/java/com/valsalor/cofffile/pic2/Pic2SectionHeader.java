package com.valsalor.cofffile.pic2;

import com.valsalor.cofffile.CoffFileInputStream;
import com.valsalor.cofffile.SectionHeader;

import java.io.IOException;

//*****************************************************************************
//*****************************************************************************
/**
 * The section header contains a description of each section.
 *
 */
public class Pic2SectionHeader extends SectionHeader
{

	public Pic2SectionHeader(String name, CoffFileInputStream in) throws IOException
	{
		super(name, in);
	}


	/**
	 * We need to find the offset of the data given the physical address (which was specified in a parameter)
	 * within the section that contains it.
	 *
	 * You construct one of these SectionHeader objects to describe every section.  Therefore, this method
	 * must be called for the appropriate section header (the one who's section contains the data).
	 *
	 * @param parameterAddress Physical address of the data.
	 *
	 */
	@Override
	public int getDataOffset(int parameterAddress)
	{
		// This converts an address to a file offset. For example, with a section physical address
		// of 0x100 and a section offset of 0x2000, address 0x110 gives 0x2010. There is no range
		// check, so the address must lie inside this section.
		return parameterAddress - _physicalAddress + _offset;
	}


	/**
	 * Each getter consumes bytes from the stream, so the order of the calls decides which header
	 * field each one reads.
	 */
	@Override
	public int getFlags( CoffFileInputStream in ) throws IOException
	{
		return in.readUnsignedInteger16();
	}

	@Override
	public int getLineNumberEntryCount( CoffFileInputStream in ) throws IOException
	{
		return in.readUnsignedInteger16();
	}

	@Override
	public int getMemoryPageNumber( CoffFileInputStream in ) throws IOException
	{
		// This field is a single byte, unlike the 16-bit flag and count fields.
		return in.readInteger8();
	}

	@Override
	public int getRelocationEntryCount( CoffFileInputStream in ) throws IOException
	{
		return in.readUnsignedInteger16();
	}

	@Override
	public int getReserved( CoffFileInputStream in ) throws IOException
	{
		return in.readInteger8();
	}

}
