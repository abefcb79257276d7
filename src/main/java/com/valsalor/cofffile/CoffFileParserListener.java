/*
 * The callbacks through which the builders report arrays, single data items and enum instances
 * found in the symbol table.
 */
package com.valsalor.cofffile;

import java.util.ArrayList;

public interface CoffFileParserListener {
	public abstract void onArray (String name, int value, SymbolType type, int[] dimensions, Object initialValue);
	public abstract void onDataItem(String name, int address, SymbolType type, Object value);
	public abstract void onEnumeration(String typeName, int baseAddress, Object baseValue, ArrayList members);
}
