/*
 * Extends the ELF reader with DWARF block forms: readBlock and readBlock1 skip a block after its
 * LEB128 or one-byte length and return how many bytes they read, while readBlock2 and readBlock4
 * copy a block with a 16- or 32-bit length, read in the given byte order, into a new array.
 */
package com.valsalor.elffile;

import java.io.IOException;
import java.io.RandomAccessFile;

public class DwarfFileInputStream extends ElfFileInputStream
{
	public DwarfFileInputStream(RandomAccessFile file)
	{
		super(file);
	}


	public int readBlock()
			throws IOException
	{
		int length = readUnsignedLEB128();

		int result = 0;
		// Parse length times 8bit data
		for (int i = 0; i < length; i++) {
			readInteger8();
			result++;
		}

		return result;
	}


	public int readBlock1()
			throws IOException
	{
		// Masking with 0xFF keeps lengths 128 to 255 positive; without it a length byte of 0xC8
		// would become -56 and the loop would skip nothing.
		int length = readInteger8() & 0xFF;

		int result = 0;
		// Parse length times 8bit data
		for (int i = 0; i < length; i++) {
			readInteger8();
			result++;
		}

		return result;
	}
	
	
	public void readData8(byte[] buff)
			throws IOException
	{
		readBuffer(buff, 0, 8);
	}
	
	
	public byte[] readBlock2(byte dataEncoding)
			throws IOException
	{
		int length = readInteger16(dataEncoding);

		int result = 0;
		byte[] blockBuff = new byte[length];
		// Parse length times 8bit data
		for (int i = 0; i < length; i++) {
			byte val = readInteger8();
			blockBuff[i] = val;
			result++;
		}

		return blockBuff;
	}
	
	public byte[] readBlock4(byte dataEncoding)
			throws IOException
	{
		int length = readIneger32(dataEncoding);

		int result = 0;
		byte[] blockBuff = new byte[length];
		// Parse length times 8bit data
		for (int i = 0; i < length; i++) {
			byte val = readInteger8();
			blockBuff[i] = val;
			result++;
		}

		return blockBuff;
	}

}
