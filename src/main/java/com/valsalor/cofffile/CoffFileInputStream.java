/*
 * Wraps a RandomAccessFile to read little-endian integers of 8, 16, 24 and 32 bits at the file's
 * current position. seek and skipBytes move that same position, so several wrappers built over one
 * file share it.
 */
package com.valsalor.cofffile;

import java.io.IOException;
import java.io.RandomAccessFile;

public class CoffFileInputStream {
	
	RandomAccessFile _file;

	
	public CoffFileInputStream(RandomAccessFile file){
		_file = file;
	}
	
	
	public void read(byte[] b) throws IOException{
		_file.read(b);
	}
	
	
	public short readInteger16() throws IOException {
		byte byteValue1 = (byte) _file.read();
		byte byteValue2 = (byte) _file.read();
	
		// Masking the low byte stops its sign from spreading; the high byte supplies the sign. For
		// example, bytes 0x34, 0x12 give 0x1234.
		return (short) ((byteValue2 << 8)|(byteValue1 & 0xFF));
	}
	
	
	public int readInteger24() throws IOException{
		int byteValue1 = _file.read();
		int byteValue2 = _file.read();
		int byteValue3 = _file.read();

		// read() returns data bytes as 0 to 255, so the bytes are combined without masking.
		return (int) ((byteValue3 << 16)|(byteValue2 << 8)|byteValue1);
	}
	
	
	public int readInteger32() throws IOException{
		int byteValue1 = _file.read();
		int byteValue2 = _file.read();
		int byteValue3 = _file.read();
		int byteValue4 = _file.read();


		return (int) ((byteValue4 << 24)|(byteValue3 << 16)|(byteValue2 << 8)|byteValue1);
	}
	
	
	public byte readInteger8() throws IOException{
		return (byte) _file.read();
	}
	
	
	/**
	 * The result is a short, so values above 0x7FFF come out negative. For example, bytes 0xFF,
	 * 0xFF give -1.
	 */
	public short readUnsignedInteger16() throws IOException {
		int byteValue1 = _file.read();
		int byteValue2 = _file.read();
	
		return (short) ((byteValue2 << 8)|byteValue1);
	}
	
	
	public int readUnsignedInteger24() throws IOException{
		int byteValue1 = _file.read();
		int byteValue2 = _file.read();
		int byteValue3 = _file.read();

	
		return (int) ((byteValue3 << 16)|(byteValue2 << 8)|byteValue1);
	}
	
	
	public int readUnsignedInteger32() throws IOException{
		int byteValue1 = _file.read();
		int byteValue2 = _file.read();
		int byteValue3 = _file.read();
		int byteValue4 = _file.read();


	
		return (int) ((byteValue4 << 24)|(byteValue3 << 16)|(byteValue2 << 8)|byteValue1);
	}
	
	
	public void seek(long pos) throws IOException{
		_file.seek(pos);
	}
	
	
	public void skipBytes(int n) throws IOException{
		_file.skipBytes(n);
	}
}
