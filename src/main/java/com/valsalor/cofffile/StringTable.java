/*
 * Loads a COFF string table into memory and resolves name offsets to strings. The file pointer is
 * restored after loading, so the caller's read position is unchanged.
 */
package com.valsalor.cofffile;

import java.io.IOException;
import java.io.RandomAccessFile;

public class StringTable{

	private byte[] _data;

	public StringTable(RandomAccessFile randomAccessFile, int offset) throws IOException{
		long curPos = randomAccessFile.getFilePointer();
		randomAccessFile.seek(offset);
		int size = new CoffFileInputStream(randomAccessFile).readInteger32();
		// Rejects a negative size or one larger than the bytes left after offset, and restores the
		// pointer before throwing.
		if ((size < 0) || (size > randomAccessFile.length() - offset)){
			randomAccessFile.seek(curPos);
			throw new IOException("Invalid string table size");
		}
		_data = new byte[size];
		randomAccessFile.read(_data);
		randomAccessFile.seek(curPos);
	}

	public int cStringLengthAt(int offset){
		int i = offset; 
		for ( ; (i < _data.length) && (_data[i] != '\000'); i++) {;}	
		return i - offset;
	}

	public String stringAt(int offset) throws IOException{
		// Offsets count from the start of the 4-byte size field, which is not kept in _data, so
		// offset 4 maps to _data[0].
		if (((offset - 4) < 0) || ((offset - 4) > _data.length)){
			throw new IOException("Invalid symbol table entry NameOrOffset"); 
		}
		return new String(_data, offset - 4, cStringLengthAt(offset - 4));
	}
}
