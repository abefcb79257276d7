/*
 * Filters symbol entries down to arrays whose basic type code is 2 and whose storage class is
 * external or static; buildStructParam also accepts members of a struct, and it hands a passing
 * entry to the listener's onDataItem.
 */
package com.valsalor.cofffile;

public class StringBuilder extends Builder{

	private static final int _accessType = 1;
	
	public void build(SymbolTableEntry symbolTableEntry, CoffFileParserListener parser){

		if (!symbolTableEntry.getType().isArray())
		{
			return;
		}

		// Because && binds tighter than ||, this rejects entries that are neither external nor
		// static, and also rejects any member of a struct.
		if (!symbolTableEntry.getStorageClass().isExternal() && !symbolTableEntry.getStorageClass().isStatic() || symbolTableEntry.getStorageClass().isMemberOfStruct())
		{
			return;
		}

		if (symbolTableEntry.getType().getBasicType() != 2){
			return;
		}
	}

	public void buildStructParam(SymbolTableEntry symbolTableEntry, CoffFileParserListener parser){

		if (!symbolTableEntry.getType().isArray())
		{
			return;
		}
		
		if (!symbolTableEntry.getStorageClass().isExternal() && !symbolTableEntry.getStorageClass().isStatic() && !symbolTableEntry.getStorageClass().isMemberOfStruct())
		{
			return;
		}
		
		if (symbolTableEntry.getType().getBasicType() != 2){
			return;
		}

		parser.onDataItem(symbolTableEntry.getName(), symbolTableEntry.getValue(), symbolTableEntry.getType(), symbolTableEntry.getInitialValue());
	}
}
