package com.valsalor.cofffile;

/**
 * Reports scalar external and static symbols as data items at their own address.
 */
public class SimpleBuilder extends Builder{

	private static final int _accessType = 2;

	public void build(SymbolTableEntry symbolTableEntry, CoffFileParserListener parser){

		//Arrays, pointers and other derived types are not handled here.
		if (!symbolTableEntry.getType().isNoDerivedType()){
			return;
		}

		//Undefined symbols have a section number of 0.
		if (symbolTableEntry.getSectionNumber() == 0)
		{
			return;
		}

		//Only globals and static symbols get mapped.
		if (!symbolTableEntry.getStorageClass().isExternal() && !symbolTableEntry.getStorageClass().isStatic())
		{
			return;
		}

		//These are the physical type definitions.  They exist only in struct definitions.
		if (symbolTableEntry.getStorageClass().isMemberOfStruct())
		{
			return;
		}
		
		if (!symbolTableEntry.getType().isSupportedType()){
			return;
		}
		
		parser.onDataItem(symbolTableEntry.getName(), symbolTableEntry.getValue(), symbolTableEntry.getType(), symbolTableEntry.getInitialValue());
	}

	/**
	 * Unlike build, this accepts struct members and does not skip section number 0. Member values
	 * here are offsets that StructureDefinition.build has already rebased onto the instance
	 * address.
	 */
	public void buildStructParam(SymbolTableEntry symbolTableEntry, CoffFileParserListener parser){
		
		if (!symbolTableEntry.getType().isNoDerivedType()){
			return;
		}
		
		if (!symbolTableEntry.getStorageClass().isExternal() && !symbolTableEntry.getStorageClass().isStatic() && !symbolTableEntry.getStorageClass().isMemberOfStruct())
		{
			return;
		}
		
		if (!symbolTableEntry.getType().isSupportedType()){
			return;
		}
		
		parser.onDataItem(symbolTableEntry.getName(), symbolTableEntry.getValue(), symbolTableEntry.getType(), symbolTableEntry.getInitialValue());

	}
}
