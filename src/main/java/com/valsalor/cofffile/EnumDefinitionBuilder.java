/*
 * Hands each symbol to the current state and keeps whatever state it returns, starting from
 * WaitingForEnumTag.
 */
package com.valsalor.cofffile;

public class EnumDefinitionBuilder extends Builder {
	private TypeBuilderState _currentState;
	
	public EnumDefinitionBuilder(EnumInstanceBuilder builder){
		_currentState = new WaitingForEnumTag(builder);
	}
	
	public void build(SymbolTableEntry entry, CoffFileParserListener listener){
		_currentState = _currentState.build(entry, listener);
	}
}
