/*
 * Runs a state machine over the symbol stream, starting in WaitingForStructTag. Each build call
 * passes the entry to the current state and keeps whichever state that call returns.
 */
package com.valsalor.cofffile;

public class StructureDefinitionBuilder extends Builder{

	private TypeBuilderState _currentState;

	public StructureDefinitionBuilder(CoffFileHeader header, StructureInstanceBuilder structureBuilder, Builder[] builders){
		_currentState = new WaitingForStructTag(header, structureBuilder, builders);
	}

	public void build(SymbolTableEntry symbolTableEntry, CoffFileParserListener parser){
		_currentState = _currentState.build(symbolTableEntry, parser);
	}
}
