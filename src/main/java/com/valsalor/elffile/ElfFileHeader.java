/*
 * Reads the ELF file header from the stream's current position: 16 identification bytes, then
 * thirteen fields totalling 36 bytes, each in the byte order named by the identification's
 * data-encoding byte. Construction throws InvalidFileFormatException when the magic number, type
 * or version check fails, so a built object has passed all three. The getters then supply the
 * section-header offset, entry count, entry size, name-table index and encoding that section
 * parsing needs.
 */
package com.valsalor.elffile;

import java.io.IOException;

public class ElfFileHeader
{
	public ElfFileHeader(ElfFileInputStream inStream)
			throws IOException
	{
		inStream.readBuffer(e_ident, 0, 16);

		// Bytes 0 to 3 must be the ELF magic number; any other file is rejected before anything
		// more is read.
		if (e_ident[0] != (byte) 0x7F || e_ident[1] != (byte) 0x45
				|| e_ident[2] != (byte) 0x4C || e_ident[3] != (byte) 0x46)
			throw new InvalidFileFormatException();

		// Identification bytes 4, 5 and 6 hold class, data encoding and header version; only the
		// encoding steers the reads that follow.
		e_ident_EI_CLASS = e_ident[4];
		e_ident_EI_DATA = e_ident[5];
		e_ident_EI_VERSION = e_ident[6];

		//parsing in. 16bit
		e_type = inStream.readUnsignedInteger16(e_ident_EI_DATA);
		// The 16-bit readers return 0 for an encoding other than 1 or 2, so an unknown encoding is
		// also caught here: with EI_DATA = 3, e_type reads as 0 and the constructor throws.
		if (e_type == 0)
			throw new InvalidFileFormatException();

		//parsing in. 16bit
		e_machine = inStream.readUnsignedInteger16(e_ident_EI_DATA);

		//parsing in. 32bit
		e_version = inStream.readUnsignedInteger32(e_ident_EI_DATA);
		// The 32-bit version field must be nonzero and equal to the one-byte version in the
		// identification, e.g. 1 and 1; a 0, or a 1 against a 2, is rejected.
		if (e_version == 0 || e_version != (int) e_ident_EI_VERSION)
			throw new InvalidFileFormatException();

		//parsing in. 32bit
		e_entry = inStream.readUnsignedInteger32(e_ident_EI_DATA);

		//parsing in. 32bit
		e_phoff = inStream.readUnsignedInteger32(e_ident_EI_DATA);

		//parsing in. 32bit
		e_shoff = inStream.readUnsignedInteger32(e_ident_EI_DATA);

		//parsing in. 32bit
		e_flags = inStream.readUnsignedInteger32(e_ident_EI_DATA);

		//parsing in 16bit
		e_ehsize = inStream.readUnsignedInteger16(e_ident_EI_DATA);

		//parsing in 16bit
		e_phentsize = inStream.readUnsignedInteger16(e_ident_EI_DATA);

		//parsing in 16bit
		e_phnum = inStream.readUnsignedInteger16(e_ident_EI_DATA);

		//parsing in 16bit
		e_shentsize = inStream.readUnsignedInteger16(e_ident_EI_DATA);

		//parsing in 16bit
		e_shnum = inStream.readUnsignedInteger16(e_ident_EI_DATA);

		//parsing in 16bit
		e_shstrndx = inStream.readUnsignedInteger16(e_ident_EI_DATA);
	}


	/**Print to the console output information from the header of ELF file
	 * Use this method for debugging
	 */
	public void printToConsole()
			throws IOException
	{
		System.out.println("---------- ELF HEADER ----------");
		System.out.println("Identifier of file's class [EI_CLASS]: "
				+ e_ident_EI_CLASS);
		System.out.println("Data encoding [EI_DATA]: " + e_ident_EI_DATA);
		System.out.println("ELF header version [EI_VERSION]: "
				+ e_ident_EI_VERSION);
		System.out.println("Object file type [e_type]: " + e_type);
		System.out.println("Architecture [e_machine]: " + (e_machine - '0'));
		System.out.println("Object file version [e_version]: " + e_version);
		System.out.println("Virtual start address [e_entry]: " + e_entry);
		System.out.println("Program header table's offset [e_phoff]: "
				+ e_phoff);
		System.out.println("Section header table's offset [e_shoff]: "
				+ e_shoff);
		System.out.println("Processor-specific flags [e_flags]: " + e_flags);
		System.out.println("ELF header's size [e_ehsize]: " + e_ehsize);
		System.out.println("Size of one entry in file's program header entry [e_phentsize]: "
				+ e_phentsize);
		System.out.println("Number of entries in the program header table [e_phnum]: "
				+ e_phnum);
		System.out.println("Section header size [e_shentsize]: " + e_shentsize);
		System.out.println("Number of entries in the section header table [e_shnum]: "
				+ e_shnum);
		System.out.println("Section header table index of the entry associated ...");
		System.out.println("... with the section name string table [e_shstrndx]: "
				+ e_shstrndx);

		System.out.println("--------------------------------");
	}


	/**
	 * Returns 1 for little-endian or 2 for big-endian files; callers pass it to the stream's
	 * endian-aware readers.
	 */
	public byte getDataEncoding()
	{
		return e_ident_EI_DATA;
	}


	public short getIdxNamesOfSections()
			throws IOException
	{
		return e_shstrndx;
	}


	public short getNumberOfSections()
	{
		return e_shnum;
	}


	/**
	 * File offset of the section header table, read as 32 bits; offsets of 2^31 or more come out
	 * negative.
	 */
	public int getSectionHeaderOffset()
	{
		return e_shoff;
	}


	/**
	 * Returns the size of one section header entry, not the size of a section.
	 */
	public short getSectionSize()
	{
		return e_shentsize;
	}


	private byte[] e_ident = new byte[16];
	/**
	 * 16-bit fields are held in signed shorts, so values above 32767 read as negative.
	 */
	private short e_type;
	private short e_machine;
	private int e_version;
	/**
	 * Address and offset fields are read 32 bits wide, the layout of a 32-bit ELF header.
	 */
	private int e_entry;
	private int e_phoff;
	private int e_shoff;
	private int e_flags;
	private short e_ehsize;
	private short e_phentsize;
	private short e_phnum;
	private short e_shentsize;
	private short e_shnum;
	private short e_shstrndx;

	//derived from the e_ident
	private byte e_ident_EI_CLASS;
	private byte e_ident_EI_DATA;
	private byte e_ident_EI_VERSION;
}
