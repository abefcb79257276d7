/*
 * Holds an enum's member list and tag index. build reports a symbol of this enum to the listener
 * with the symbol's name, address and initial value and the shared member list.
 */
package com.valsalor.cofffile;

import java.util.ArrayList;

public class EnumDefinition {
	private final ArrayList _members;
	private final int _tagIndex;
	private static final int _accessType = 2;
	public EnumDefinition(ArrayList members, 
	                      int tagIndex){
		_members = members;
		_tagIndex = tagIndex;
	}
	public void build(SymbolTableEntry entry, CoffFileParserListener listener){
		listener.onEnumeration(entry.getName(), entry.getValue(), 
		                       entry.getInitialValue(), _members); 
	}
	
	public int getTagIndex(){
		return _tagIndex;
	}
}
