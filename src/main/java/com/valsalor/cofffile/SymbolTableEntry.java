/*
 * Holds one decoded symbol together with its auxiliary entries. Only the name prefix and value can
 * change, and StructureDefinition uses this to relocate per-instance copies of struct members.
 */
package com.valsalor.cofffile;

public class SymbolTableEntry{

	private String _name;
	private int _value;
	private final int _sectionNumber;
	private final SymbolType _type;
	private final SymbolStorageClass _storageClass;
	private final byte _auxEntryCount;
	private final SymbolAuxEntry[] _auxEntries;
	/**
	 * getName puts this prefix in front of _name, such as "outer." for a struct member.
	 */
	private String _parentName = "";
	private final Object _initialValue;

	public SymbolTableEntry(String name, int value, int sectionNumber, SymbolType type, Object initialValue, SymbolStorageClass storageClass, byte auxEntryCount, SymbolAuxEntry[] auxEntries){
		_name = name;
		_value = value;
		_sectionNumber = sectionNumber;
		_type = type;
		_initialValue = initialValue;
		_storageClass = storageClass;
		_auxEntryCount = auxEntryCount;
		_auxEntries = auxEntries;
	}
	
	public final SymbolAuxEntry getAuxillaryEntry(){
		// Returns null instead of indexing when no auxiliary entries exist; the indexed overload
		// makes no such check.
		if (_auxEntryCount == 0){
			return null;
		}
		else{
			return _auxEntries[0];
		}
	}

	public final SymbolAuxEntry getAuxillaryEntry(int idx){
		return _auxEntries[idx];
	}

	public byte getAuxillaryEntryCount(){
		return _auxEntryCount;
	}

	public SymbolTableEntry getCopy(){
		// The copy shares the type, storage class, aux array and initial value objects. Its parent
		// name starts empty because the prefix is not passed on.
		return new SymbolTableEntry(_name, _value, _sectionNumber, _type, _initialValue, _storageClass, _auxEntryCount, _auxEntries);
	}

	public Object getInitialValue(){
		return _initialValue;
	}
	
	public final String getName(){
		return _parentName + _name;
	}

	public final String getParentName(){
		return _parentName;
	}

	public int getSectionNumber(){
		return _sectionNumber;	
	}

	public SymbolStorageClass getStorageClass(){
		return	_storageClass;
	}

	public final SymbolType getType(){
		return _type;
	}

	public int getValue(){
		return _value;
	}

	public void setParentName(String parentName){
		_parentName = parentName;
	}
	
	public void setValue(int value){
		_value = value;
	}
}
