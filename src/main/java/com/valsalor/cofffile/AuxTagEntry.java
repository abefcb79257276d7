/*
 * An auxiliary entry whose first four bytes hold a tag index, which links enum instances to their
 * definitions.
 */
package com.valsalor.cofffile;

public class AuxTagEntry extends SymbolAuxEntry {
	public AuxTagEntry() {
	}
	
	public AuxTagEntry(byte[] auxEntryStream) {
		super(auxEntryStream);
	}

	public int getTagIndex(){
		return SymbolTableEntryInputStream.extractInt32(_auxEntryStream, 0);
	}	
}
