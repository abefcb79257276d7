/*
 * Holds the member entries of one struct tag and replays them for each struct instance. Each
 * member offset becomes an absolute address and each name gets a dotted prefix, and every
 * builder's buildStructParam then receives the result. create picks the subclass from the header's
 * version id and returns null for an unmatched id; subclasses supply only the bits-per-char
 * divisor.
 */
package com.valsalor.cofffile;

import com.valsalor.cofffile.TICoff1.TICoff1StructureDefinition;
import com.valsalor.cofffile.TICoff2.TICoff2StructureDefinition;
import com.valsalor.cofffile.pic.PicStructureDefinition;
import com.valsalor.cofffile.pic2.Pic2StructureDefinition;

import java.util.ArrayList;
import java.util.Iterator;

public abstract class StructureDefinition{

	private final ArrayList _members;
	private final int _tagIndex;
	private final Builder[] _builders;

	public StructureDefinition(ArrayList members, int tagIndex, Builder[] builders){
		_members = members;
		_tagIndex = tagIndex;                          
		_builders = builders;
	}

	public void build(CoffFileParserListener parser, String structInstanceName, int structInstanceAddress){

		Iterator iter = _members.iterator();
		while (iter.hasNext())
		{
			SymbolTableEntry member = (SymbolTableEntry)iter.next();
			// A copy is made so the shared member entries keep their original offset and name
			// across instances. getCopy starts with an empty parent name, so the prefix comes only
			// from structInstanceName, which for nested structs already carries the outer prefix
			// through getName.
			SymbolTableEntry instanceMember = member.getCopy();
			instanceMember.setParentName(instanceMember.getParentName() + structInstanceName + ".");
			// Member values are divided by bits per char before the instance address is added. For
			// example, value 16 with 8 bits per char at instance address 256 gives 258; integer
			// division drops any remainder.
			instanceMember.setValue(structInstanceAddress + instanceMember.getValue() / getBitsInChar());
			for (int i = 0; i < _builders.length; i++){
				_builders[i].buildStructParam(instanceMember, parser);
			}
		}
	}
	
	public static StructureDefinition create(CoffFileHeader header, ArrayList members, int tagIndex, Builder[] builders){
		StructureDefinition structure = null;   
		switch (header.getVersionId()){
		case CoffFileHeader.TI_COFF_1_TYPE : 
			structure = new TICoff1StructureDefinition(members, tagIndex, builders);
			break; 
		case CoffFileHeader.TI_COFF_2_TYPE : 
			structure = new TICoff2StructureDefinition(members, tagIndex, builders);
			break; 
		case CoffFileHeader.PIC_COFF_TYPE :
			structure = new PicStructureDefinition(members, tagIndex, builders);
			break;
		case CoffFileHeader.PIC_COFF_2_TYPE :
			structure = new Pic2StructureDefinition(members, tagIndex, builders);
			break;
		}
		return structure;
	}

	public static StructureDefinition create(ArrayList members, int tagIndex, Builder[] builders){
		return null;
	}
	
	public abstract int getBitsInChar();
	
	public int getTagIndex(){
		return _tagIndex;
	}
}
