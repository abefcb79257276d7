/*
 * Reports enum-typed symbols through the EnumDefinition whose tag index matches the symbol's
 * auxiliary tag entry. Definitions arrive through addEnumDefinition. A symbol seen before its
 * definition is queued and reported once a definition with that tag index is added. build covers
 * external and static symbols of basic type 10; buildStructParam selects by isEnum and also
 * accepts struct members.
 */
package com.valsalor.cofffile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class EnumInstanceBuilder extends Builder{
	private final int _accessType = 2;
	private final ArrayList _undefinedEnumInstances = new ArrayList();
	private final HashMap _enumTags = new HashMap();
	private final Builder[] _builders;
	
	public EnumInstanceBuilder(Builder[] builders) {
		_builders = builders;
	}
	
	public void addEnumDefinition(EnumDefinition enumDefinition, CoffFileParserListener listener){
		// A later definition with the same tag index replaces the earlier one in the map.
		_enumTags.put(new Integer(enumDefinition.getTagIndex()), enumDefinition);
		Iterator i = _undefinedEnumInstances.iterator();
		// Resolve pending undefined enum instances
		
		while(i.hasNext()){
			SymbolTableEntry entry = (SymbolTableEntry) i.next();
			int tagIndex = ((AuxTagEntry)entry.getAuxillaryEntry()).getTagIndex();
			if (tagIndex == enumDefinition.getTagIndex()){
				enumDefinition.build(entry, listener);
			}
		}
	}
	
	public void build(SymbolTableEntry entry, CoffFileParserListener listener){
		if (entry.getType().getBasicType() != 10) return;
		
		if (!entry.getStorageClass().isExternal() && 
		    !entry.getStorageClass().isStatic()) return;
	
		// The tag index lives in the auxiliary entry, so an entry without one cannot be matched.
		if (entry.getAuxillaryEntryCount() == 0) return;

		int tagIndex = ((AuxTagEntry) entry.getAuxillaryEntry()).getTagIndex();
		EnumDefinition enumDefinition = (EnumDefinition) _enumTags.get(new Integer(tagIndex));
		
		if (enumDefinition == null) {
			// Instance of an enum that has not been defined yet
			_undefinedEnumInstances.add(entry);
			return;
		}
		enumDefinition.build(entry, listener);
	}
	
	public void buildStructParam(SymbolTableEntry entry, CoffFileParserListener listener){
		if (!entry.getType().isEnum()) return;
	
		if (!entry.getStorageClass().isExternal() && 
			 !entry.getStorageClass().isStatic() && 
			 !entry.getStorageClass().isMemberOfStruct()) return;
	
		if (entry.getAuxillaryEntryCount() == 0) return;

		int tagIndex = ((AuxTagEntry) entry.getAuxillaryEntry()).getTagIndex();
		EnumDefinition enumDefinition = (EnumDefinition) _enumTags.get(new Integer(tagIndex));
		
		if (enumDefinition == null) {
			// Instance of an enum that has not been defined yet
			_undefinedEnumInstances.add(entry);
			return;
		}
		enumDefinition.build(entry, listener);
	}	
}
