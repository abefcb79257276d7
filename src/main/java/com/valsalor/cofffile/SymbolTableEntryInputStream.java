/*
 * Reads fixed-size symbol table records one by one from a CoffFileInputStream, counting them so no
 * read goes past the declared entry count. Auxiliary records use the same slots, so
 * consumeAuxEntry skips them by reading them. The static helpers decode little-endian integers
 * from a record.
 */
package com.valsalor.cofffile;

import java.io.IOException;
import java.util.ArrayList;

public class SymbolTableEntryInputStream{

	private final int _tableEntrySize; 
	private final CoffFileInputStream _in; 
	private final int _symbolTableEntryCount;
	private int _position = 0;
	private ArrayList _entries = new ArrayList();
	
	public SymbolTableEntryInputStream(CoffFileInputStream in, int symbolTableEntryCount){
		this(0x12, in, symbolTableEntryCount);	
	}

	public SymbolTableEntryInputStream(int tableEntrySize, CoffFileInputStream in, int symbolTableEntryCount){
		_tableEntrySize = tableEntrySize;
		_in = in; 
		_symbolTableEntryCount = symbolTableEntryCount;
	}

	public void consumeAuxEntry(int auxEntryCount) throws IOException{
		for (int i = 0; i < auxEntryCount; i++){
			getNextEntry();
		}
	}

	public boolean endOfSymbolTable(){
		if (_position >= _symbolTableEntryCount){
			 return true; 
		}
		return false;
	} 

	public static short extractInt16(byte[] data, int startIndex){
		short result = 0;

		// Bytes are read from the highest index down, so data[startIndex] ends up least
		// significant: bytes 0x34, 0x12 give 0x1234. Results above 0x7FFF wrap negative in the
		// short.
		for (int i = startIndex + 1; i >= startIndex; i--){
			result <<= 8;
			result |= unsignedByteToInt(data[i]);
		}
		return result;
	}
	public static int extractInt32(byte[] data, int startIndex){
		int result = 0;

		for (int i = startIndex + 3; i >= startIndex; i--){
			result <<= 8;
			result |= unsignedByteToInt(data[i]);
		}
		return result;
	}

	public byte[] getNextEntry() throws IOException{
		if (_position >= _symbolTableEntryCount){
			throw new IOException("Cannot read past end of symbol table.");
		}
		_position++;
		byte[] symbolTableEntry = new byte[_tableEntrySize];
		_in.read(symbolTableEntry);
		_entries.add(symbolTableEntry);		
		return symbolTableEntry;
	}

	private static final int unsignedByteToInt(byte value){
		// Masking stops sign extension, so byte 0xFF becomes 255 rather than -1 and sets no high
		// bits when ORed.
		return(int)value & 0xFF;
	}
}
