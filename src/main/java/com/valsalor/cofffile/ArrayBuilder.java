/*
 * Reports array symbols to the parser listener. build accepts only top-level arrays of external or
 * static storage and rejects pointer, function and member-pointer types, struct members,
 * unsupported types and entries without an auxiliary entry. buildStructParam applies a looser
 * filter. Both read the dimension sizes from the first auxiliary entry, cast to AuxArrayEntry, and
 * pass them to onArray with the symbol's name, value, type and initial value.
 */
package com.valsalor.cofffile;

public class ArrayBuilder extends Builder {
	private static final int _accessType = 2;
	public void build(SymbolTableEntry entry, CoffFileParserListener listener) {
		if (!entry.getType().isArray()) return;
		if (entry.getType().isPointer()) return;
		if (entry.getType().isFunction()) return;
		if (entry.getType().isPointerToMem()) return;
		if (entry.getType().isFarPointerToMem()) return;
		if (!entry.getStorageClass().isExternal() && 
		    !entry.getStorageClass().isStatic()) return;
		if (entry.getStorageClass().isMemberOfStruct()) return;
		if (!entry.getType().isSupportedType()) return;
		// The dimensions live in the auxiliary entry, so entries without one are skipped before
		// the cast below.
		if (entry.getAuxillaryEntryCount() == 0) return;
		int dimensionCount = ((AuxArrayEntry) entry.getAuxillaryEntry()).
		                     getArrayDimensionCount();
		int[] dimensions = ((AuxArrayEntry) entry.getAuxillaryEntry()).
		                   getArrayDimensions();

		listener.onArray(entry.getName(), entry.getValue(), entry.getType(), 
		                 dimensions, entry.getInitialValue());		
	}
	
	public void buildStructParam(SymbolTableEntry entry, CoffFileParserListener listener){
		if (!entry.getType().isArray()) return;
		// Struct members pass this check, unlike in build, which rejects them.
		if (!entry.getStorageClass().isExternal() && 
		    !entry.getStorageClass().isStatic() &&
			!entry.getStorageClass().isMemberOfStruct()) return;
		if (!entry.getType().isSupportedType()) return;

		int dimensionCount = ((AuxArrayEntry) entry.getAuxillaryEntry()).
					  getArrayDimensionCount();
		int[] dimensions   =((AuxArrayEntry) entry.getAuxillaryEntry()).
			  			getArrayDimensions();

		listener.onArray(entry.getName(), entry.getValue(), entry.getType(), 
						 dimensions, entry.getInitialValue());		
	}
}
