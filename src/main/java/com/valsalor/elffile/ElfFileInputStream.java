package com.valsalor.elffile;

import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Thin wrapper over RandomAccessFile. Several instances may wrap one file, and they then share one
 * file pointer.
 */
public class ElfFileInputStream
{
	public ElfFileInputStream(RandomAccessFile file)
	{
		_file = file;
	}


	/**
	 * Clamps at position 0 instead of seeking to a negative offset.
	 */
	public void back(int steps)
			throws IOException
	{
		final long actualPosition = _file.getFilePointer();
		if (actualPosition < steps)
			_file.seek(0);
		else
			_file.seek(actualPosition - steps);
	}


	public void read(byte[] bytes)
			throws IOException
	{
		_file.read(bytes);
	}


	public void readBuffer(byte[] bytes, int offset, int length)
			throws IOException
	{
		// Near end of file fewer than length bytes may be filled. The rest of the array keeps its
		// old contents.
		_file.read(bytes, offset, length);
	}


	public char readChar()
			throws IOException
	{
		// RandomAccessFile.readChar always reads two bytes in big-endian order, whatever EI_DATA
		// says.
		return _file.readChar();
	}


	public long readFilePosition()
			throws IOException
	{
		return _file.getFilePointer();
	}


	/**Parsing 4 bytes from file stream. Data endian is depending on
	 * @see dataEncoding. This method should be used for <DOUBLE WORD> data types
	 * @param dataEncoding <code>1</code> little-endian byte order, <code>2</code> big-endian byte order,
	 * @return  returns the next integer 32bit width from the file stream
	 */
	public int readIneger32(byte dataEncoding)
			throws IOException
	{
		// Little-endian: bytes 78 56 34 12 give 0x12345678. An encoding other than 1 or 2 reads
		// nothing and returns 0.
		if (dataEncoding == (byte) 0x01) {
			int  str1 = _file.read();
			int  str2 = _file.read();
			int  str3 = _file.read();
			int  str4 = _file.read();
			return (str4 << 24) | (str3 << 16) | (str2 << 8) | str1;
		}

		if (dataEncoding == (byte) 0x02) {
			int  str1 = _file.read();
			int  str2 = _file.read();
			int  str3 = _file.read();
			int  str4 = _file.read();
			return (str1 << 24) | (str2 << 16) | (str3 << 8) | str4;
		}

		return 0;
	}


	/**Parsing 2 bytes from file stream. Data endian is depending on
	 * @see dataEncoding. This method should be used for <WORD> data types
	 * @param dataEncoding <code>1</code> little-endian byte order, <code>2</code> big-endian byte order,
	 * @return  returns the next integer 16bit width from the file stream
	 */
	public short readInteger16(byte dataEncoding)
			throws IOException
	{
		if (dataEncoding == (byte) 0x01) {
			int  str1 = _file.read();
			int  str2 = _file.read();
			// The cast keeps the sign, so bytes FF FF give -1.
			return (short) ((str2 << 8) | str1);
		}

		if (dataEncoding == (byte) 0x02) {
			int  str1 = _file.read();
			int  str2 = _file.read();
			return (short) ((str1 << 8) | str2);
		}

		return 0;
	}


	/**Read byte from file
	 * @return returns the next byte from file
	 */
	public byte readInteger8()
			throws IOException
	{
		// At end of file RandomAccessFile.read returns -1, which becomes 0xFF here and never 0.
		return (byte) _file.read();
	}


	/**Parsing 2 bytes from file stream. Data endian is depending on
	 * @see dataEncoding. This method should be used for <WORD> data types
	 * @param dataEncoding <code>1</code> little-endian byte order, <code>2</code> big-endian byte order,
	 * @return  returns the next integer 16bit width from the file stream
	 */
	public short readUnsignedInteger16(byte dataEncoding)
			throws IOException
	{
		// Identical to readInteger16. The result is still a signed short, so use & 0xFFFF to treat
		// it as unsigned.
		if (dataEncoding == (byte) 0x01) {
			int  str1 = _file.read();
			int  str2 = _file.read();
			return (short) ((str2 << 8) | str1);
		}

		if (dataEncoding == (byte) 0x02) {
			int  str1 = _file.read();
			int  str2 = _file.read();
			return (short) ((str1 << 8) | str2);
		}

		return 0;
	}


	/**Parsing 4 bytes from file stream. Data endian is depending on
	 * @see dataEncoding. This method should be used for <DOUBLE WORD> data types
	 * @param dataEncoding <code>1</code> little-endian byte order, <code>2</code> big-endian byte order,
	 * @return  returns the next integer 32bit width from the file stream
	 */
	public int readUnsignedInteger32(byte dataEncoding)
			throws IOException
	{
		if (dataEncoding == (byte) 0x01) {
			int  str1 = _file.read();
			int  str2 = _file.read();
			int  str3 = _file.read();
			int  str4 = _file.read();
			// Values from 0x80000000 upward come back negative.
			return (int) ((str4 << 24) | (str3 << 16) | (str2 << 8) | str1);
		}

		if (dataEncoding == (byte) 0x02) {
			int  str1 = _file.read();
			int  str2 = _file.read();
			int  str3 = _file.read();
			int  str4 = _file.read();
			return (int) ((str1 << 24) | (str2 << 16) | (str3 << 8) | str4);
		}

		return 0;
	}


	public void seek(long i)
			throws IOException
	{
		_file.seek(i);
	}


	public void skipBytes(int n)
			throws IOException
	{
		_file.skipBytes(n);
	}


	/**
	 * Example: byte 0x7F gives -1. Bytes 0x80 0x7F give -128.
	 */
	public int readSignedLEB128()
			throws IOException
	{

		int result = 0;
		int shift = 0;
		int size = 32;
		byte b;

		while (true) {
			b = readInteger8();
			result |= (b & 0x7f) << shift;
			shift += 7;
			if ((b & 0x80) == 0)
				break;
		}
		// sign-extend when the sign bit of the last byte is set
		if ((shift < size) && ((b & 0x40) != 0))
			result |= -(1 << shift);

		return result;
	}


	public String readString()
			throws IOException
	{
		String result = new String("");
		// read characters up to the terminating zero byte
		while (true) {
			final byte tmp = readInteger8();
			if (tmp == '\0')
				break;
			// Each byte becomes a char after sign extension, so bytes of 0x80 and above become
			// chars 0xFF80 to 0xFFFF.
			result += (char) tmp;
		}

		return result;
	}


	/**
	 * Example: bytes E5 8E 26 give 624485. Only values that fit in 32 bits decode correctly,
	 * because Java takes int shift counts modulo 32.
	 */
	public int readUnsignedLEB128()
			throws IOException
	{

		int result = 0;
		int shift = 0;

		while (true) {
			final byte b = readInteger8();
			result |= (b & 0x7f) << shift;
			if ((b & 0x80) == 0)
				break;
			shift += 7;
		}

		return result;
	}


	RandomAccessFile _file;
}
