/*
 * Matches struct-typed symbols to struct definitions by tag index and expands each instance
 * through its definition. Instances seen before their definition wait in
 * _undefinedStructureInstances. addStructureDefinition registers a definition and expands any
 * waiting instances with the same tag, so definitions and instances can arrive in either order.
 */
package com.valsalor.cofffile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class StructureInstanceBuilder extends Builder{
	private final int _accessType = 2;
	private final ArrayList _undefinedStructureInstances = new ArrayList();
	/**
	 * Keyed by the boxed tag index; a second definition with the same tag replaces the first.
	 */
	private final HashMap _structureTags = new HashMap();
	private final Builder[] _builders;
	
	public StructureInstanceBuilder(Builder[] builders){
		_builders = builders;
	}

	public void addStructureDefinition(StructureDefinition structure, CoffFileParserListener parser)
	{
		_structureTags.put(new Integer(structure.getTagIndex()), structure);
		boolean finished = true;
		do
		{
			finished = true;
			Iterator i = _undefinedStructureInstances.iterator();
			while (i.hasNext())
			{
				SymbolTableEntry entry = (SymbolTableEntry)i.next();
				int tagIndex = ((AuxTagEntry)entry.getAuxillaryEntry()).getTagIndex();
				if (tagIndex == structure.getTagIndex())
				{
					// After each expansion the scan breaks and restarts with a fresh iterator,
					// because structure.build reaches buildStructParam on the builders, which may
					// append to this list. The loop ends once a full pass finds no match.
					i.remove();
					structure.build(parser, entry.getName(), entry.getValue());
					finished = false;
					break;
				}
				finished = true;
			}
		}
		while (!finished);
	}

	public void build(SymbolTableEntry symbolTableEntry, CoffFileParserListener parser){
		if (symbolTableEntry.getType().isStruct())
		{
			if (symbolTableEntry.getStorageClass().isExternal() || symbolTableEntry.getStorageClass().isStatic())
			{
				if (symbolTableEntry.getAuxillaryEntryCount() != 0)
				{
					// The cast holds because SymbolAuxEntry.create makes AuxTagEntry objects for
					// struct-typed symbols.
					int tagIndex = ((AuxTagEntry)symbolTableEntry.getAuxillaryEntry()).getTagIndex();
					StructureDefinition structure = (StructureDefinition)_structureTags.get(new Integer(tagIndex));
					if (structure == null){
						_undefinedStructureInstances.add(symbolTableEntry);
					}
					else
					{
						structure.build(parser, symbolTableEntry.getName(), symbolTableEntry.getValue());
					}
				} 
			}
		}
	}

	public void buildStructParam(SymbolTableEntry symbolTableEntry, CoffFileParserListener parser)
	{
		// Pointer types are tested first, so pointer entries never reach the struct expansion
		// below.
		if (symbolTableEntry.getType().isPointer() || symbolTableEntry.getType().isFarPointerToMem() || symbolTableEntry.getType().isPointerToMem())
		{
		  //Pointers to structures are ignored.
		}
		else if (symbolTableEntry.getType().isStruct())
		{
			// Unlike build, this accepts member-of-struct storage, which lets nested struct
			// members expand inside their enclosing instance.
			if (symbolTableEntry.getStorageClass().isExternal() || symbolTableEntry.getStorageClass().isStatic() || symbolTableEntry.getStorageClass().isMemberOfStruct())
			{
				if (symbolTableEntry.getAuxillaryEntryCount() != 0)
				{
					int tagIndex = ((AuxTagEntry)symbolTableEntry.getAuxillaryEntry()).getTagIndex();
					StructureDefinition structure = (StructureDefinition)_structureTags.get(new Integer(tagIndex));
					if (structure == null)
					{
						_undefinedStructureInstances.add(symbolTableEntry);
					}
				else
					{
					   structure.build(parser, symbolTableEntry.getName(), symbolTableEntry.getValue());
					}
				}
			}
		}
	}
}
