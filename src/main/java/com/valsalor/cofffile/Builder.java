/*
 * Base class for symbol handlers that the parser runs on each symbol-table entry. buildStructParam
 * does nothing unless it is overridden.
 */
package com.valsalor.cofffile;

import com.valsalor.servlink.parameter.Handle;

public abstract class Builder {
	public abstract void build(SymbolTableEntry entry, CoffFileParserListener listener);

	public void buildStructParam(SymbolTableEntry entry, CoffFileParserListener listener){
		return;
	}
	
	/**
	 * Packs a 4-byte handle: access type, type code, then the address's low 16 bits with the high
	 * byte first. For example, address 0x1234 gives bytes 0x12 and 0x34.
	 */
	protected static Handle handle(int servlinkType, int address, int accessType){
		byte[] handle = new byte[4];
				
		handle[0] = (byte) accessType;
		handle[1] = (byte) servlinkType;
		handle[2] = (byte) (address >>> 8);
		handle[3] = (byte) address;
		
		return new Handle(handle);
	}
}
