/*
 * Collects the DWARF tag entries that describe one symbol and turns them into named, addressed
 * data items, which it reports to an ElfFileParserListener. The small entries hold the chain of
 * tags for one variable or type. The big entries hold nested entries for structure members. A
 * shared table of all entries is searched for enumeration and union descriptions. buildVariable
 * classifies the chain and hands it to one build method, which emits onDataItem, onArray or
 * onEnumeration callbacks. Nested names come from an accumulated prefix such as "cfg." or
 * "tab[2]." passed down to each member, and member addresses come from adding each member's offset
 * to the parent's address.
 */
package com.valsalor.elffile;

import com.valsalor.servlink.datatype.Enumeration;

import java.io.IOException;
import java.util.ArrayList;

public class SymbolTableEntry {
	/**
	 * Tag chain for one symbol, scanned in list order by the classifiers and builders. Where
	 * several tags set the same value, the later one wins.
	 */
	private ArrayList _entrysTable /* of SymbolType */;
	private ElfFileParserListener _elfListener;
	/**
	 * Shared list of all entries, searched for the description entry whose first tag names an
	 * enumeration or union.
	 */
	private ArrayList _allVariablesTable /* of SymbolTableEntry */;
	/**
	 * Prefix put before this symbol's name. buildVariable appends to it, so it must be cleared
	 * before an entry is built again, or the prefix repeats.
	 */
	private String _upperLevelName;
	/**
	 * Member entries of a structure, each built with this entry's prefix and address as its
	 * parent.
	 */
	private ArrayList _bigEntryTable; // of SymbolTableEntry
	/**
	 * Reused enumerator list: each buildEnumerationsArray call clears it, and listeners receive
	 * this same list object.
	 */
	private ArrayList _enumerations = new ArrayList(); // of Enumeration

	private SymtabSectionParser _symtabSection;
	/**
	 * Underscore mode used by modifyVariableName. It stays NO_MODIFY_UNDERSCORES until
	 * buildVariable sets it, and it is handed down to members.
	 */
	private int _modifyUnderscores;;

	public SymbolTableEntry(ElfFileParserListener elfListener, ArrayList allVariablesTable,
			SymtabSectionParser symtabSection) throws IOException {
		_entrysTable = new ArrayList();
		_elfListener = elfListener;
		_allVariablesTable = allVariablesTable;
		_upperLevelName = new String("");
		_bigEntryTable = new ArrayList();
		_symtabSection = symtabSection;
		_modifyUnderscores = ElfFileParser.NO_MODIFY_UNDERSCORES;
	}

	public void addBigEntry(SymbolTableEntry symbolTableEntry) {
		_bigEntryTable.add(symbolTableEntry);
	}

	public void addEntry(SymbolType entry) {
		_entrysTable.add(entry);
	}

	/**
	 * Scans the chain to gather the element count and size from array tags, the name and address
	 * from the member or variable tag, and the base type. It then reports one array. When an
	 * enumeration or structure tag is met, each element is reported on its own and the method
	 * returns, so only tags before that one are used.
	 */
	public void buildArrayVariable(int baseAddress) throws IOException {
		Object initialValue = null;
		String upperLevelNameTmp = new String("");
		SymbolType var;
		SymbolType entry;
		var = new SymbolType();
		for (int i = 0; i < _entrysTable.size(); i++) {
			entry = (SymbolType) _entrysTable.get(i);
			switch (entry.getType()) {
			case 1: // DW_TAG_array_type
				// var keeps the element count from getArrayDimension in its dimension field and
				// the element size in bits; with several array tags, the last one wins.
				var.setDimension(entry.getArrayDimension());
				var.setElementDimension(entry.getElementDimension());
				break;
			case 4: // DW_TAG_enumeration_type
				// Element names extend the prefix with the array's name, which comes from a member
				// or variable tag that must appear earlier in the chain.
				_upperLevelName += var.getName();
				upperLevelNameTmp = _upperLevelName;
				if (getArrayDimensions().length == 1) {
					// These element loops reuse i, so the return after them is what ends the outer
					// scan. Example: 3 elements of width 2 at 0x200 are reported as "name[0]" at
					// 0x200, "name[1]" at 0x202 and "name[2]" at 0x204.
					for (i = 0; i < getArrayDimensions()[0]; i++) {
						_upperLevelName = upperLevelNameTmp;
						_upperLevelName += "[" + i + "]";
						// The enumerator list is rebuilt for each element, looked up by the
						// enumeration tag's name.
						buildEnumerationsArray(entry.getName());
						_elfListener.onEnumeration(_upperLevelName, var.getWidthInBytes() * i + var.getAddress(),
								_enumerations, initialValue);
					}
				} else if (getArrayDimensions().length == 2) {
					// k is the flat element index, with j advancing fastest. With dimensions
					// {3,2}, i runs 0..1 and j runs 0..2, giving "[0][0]" through "[1][2]" at
					// offsets 0 to 5 times the element width.
					int k = 0;
					for (i = 0; i < getArrayDimensions()[1]; i++) {
						for (int j = 0; j < getArrayDimensions()[0]; j++) {
							_upperLevelName = upperLevelNameTmp;
							_upperLevelName += "[" + i + "]";
							_upperLevelName += "[" + j + "]";
							buildEnumerationsArray(entry.getName());
							_elfListener.onEnumeration(_upperLevelName, var.getWidthInBytes() * k + var.getAddress(),
									_enumerations, initialValue);
							k++;
						}
					}
				}
				// Arrays with more than two dimensions reach this point without reporting any
				// element.
				return;
			case 13: // DW_TAG_member
				var.setName(modifyVariableName(entry.getName()));
				var.setAddress(entry.getAddress() + baseAddress);
				break;
			case 19: // DW_TAG_structure_type
				_upperLevelName += var.getName();
				upperLevelNameTmp = _upperLevelName;
				// Each structure element gets a prefix like "tab[1]." and its members are built
				// from this entry's big entries at the element's address.
				if (getArrayDimensions().length == 1) {
					for (i = 0; i < getArrayDimensions()[0]; i++) {
						_upperLevelName = upperLevelNameTmp;
						_upperLevelName += "[" + i + "]";
						_upperLevelName += ".";
						buildStructMembers(entry.getName(), var.getWidthInBytes() * i + var.getAddress());
					}
				} else if (getArrayDimensions().length == 2) {
					int k = 0;
					for (i = 0; i < getArrayDimensions()[1]; i++) {
						for (int j = 0; j < getArrayDimensions()[0]; j++) {
							_upperLevelName = upperLevelNameTmp;
							_upperLevelName += "[" + i + "]";
							_upperLevelName += "[" + j + "]";
							_upperLevelName += ".";
							buildStructMembers(entry.getName(), var.getWidthInBytes() * k + var.getAddress());
							k++;
						}
					}
				}
				return;
			case 36: // DW_TAG_base_type
				var.setBasicType(entry.getBasicType());
				break;
			case 52: // DW_TAG_variable
				var.setName(modifyVariableName(entry.getName()));
				var.setAddress(entry.getAddress() + baseAddress);
				// The initial value is looked up by the raw symbol name, before any underscore
				// change.
				if (_symtabSection.isVariableInitialized(entry.getName()))
					initialValue = _symtabSection.getInitializedValue(entry.getName());
				break;
			}
		}
		// The reported name joins the prefix and the array name; the dimensions are recomputed
		// from the chain, not taken from var.
		_elfListener.onArray(_upperLevelName + var.getName(), var.getAddress(), var, getArrayDimensions(),
				initialValue);
	}

	/**
	 * Fills _enumerations from the first description in the shared table whose first tag is an
	 * enumeration named enumName. Values are given by position among enumerator tags, so
	 * enumerators A, B, C become 0, 1, 2. If no description matches, the list stays empty.
	 */
	public void buildEnumerationsArray(String enumName) throws IOException {
		int cnt = 0;
		SymbolType entry;
		SymbolTableEntry varTable;
		int i;
		int j;
		_enumerations.clear();
		for (i = 0; i < _allVariablesTable.size(); i++) {
			varTable = (SymbolTableEntry) _allVariablesTable.get(i);
			if (varTable.isEnumMembersDescription(enumName)) {
				for (j = 0; j < varTable.getSmallEntrySize(); j++) {
					entry = varTable.getSmallEntry(j);
					if (entry.getType() == 40) { // DW_TAG_enumerator
						_enumerations.add(new Enumeration(cnt, entry.getName()));
						cnt++;
					}
				}
				return;
			}
		}
	}

	/**
	 * Works like buildSimpleVariable, but the type is reported as "Pointer " plus the mapped base
	 * type name, e.g. "Pointer SignedInteger16" when the base type is int. The initial value is
	 * always null.
	 */
	public void buildPointerVariable(int baseAddress) {
		Object initialValue = null;
		SymbolType var;
		SymbolType entry;
		var = new SymbolType();
		for (int i = 0; i < _entrysTable.size(); i++) {
			entry = (SymbolType) _entrysTable.get(i);
			switch (entry.getType()) {
			case 13: // DW_TAG_member
				var.setTagType(13);
				var.setName(modifyVariableName(entry.getName()));
				var.setAddress(entry.getAddress() + baseAddress);
				break;
			case 36: // DW_TAG_base_type
				var.setBasicType("Pointer " + entry.getBasicTypeAsString());
				break;
			case 52: // DW_TAG_variable
				var.setTagType(52);
				var.setName(modifyVariableName(entry.getName()));
				var.setAddress(entry.getAddress() + baseAddress);
				break;
			}
		}
		_elfListener.onDataItem(_upperLevelName + var.getName(), var.getAddress(), var, initialValue);
	}

	/**
	 * Reports one scalar. The name and address come from the last member or variable tag, and the
	 * type from the base type tag. The address is the tag's address plus baseAddress, so a member
	 * at offset 4 under a parent at 0x100 lands at 0x104. The initial value is always passed as
	 * null.
	 */
	public void buildSimpleVariable(int baseAddress) {
		Object initialValue = null;
		SymbolType var;
		SymbolType entry;
		var = new SymbolType();
		for (int i = 0; i < _entrysTable.size(); i++) {
			entry = (SymbolType) _entrysTable.get(i);
			switch (entry.getType()) {
			case 13: // DW_TAG_member
				var.setTagType(13);
				var.setName(modifyVariableName(entry.getName()));
				var.setAddress(entry.getAddress() + baseAddress);
				break;
			case 36: // DW_TAG_base_type
				var.setBasicType(entry.getBasicType());
				break;
			case 52: // DW_TAG_variable
				var.setTagType(52);
				var.setName(modifyVariableName(entry.getName()));
				var.setAddress(entry.getAddress() + baseAddress);
				break;
			}
		}
		_elfListener.onDataItem(_upperLevelName + var.getName(), var.getAddress(), var, initialValue);
	}

	/**
	 * Builds each member with this entry's current prefix and baseAddress. Clearing the member's
	 * own prefix first keeps names from piling up when the same member entry is built once per
	 * structure array element.
	 */
	public void buildStructMembers(String nameOfStruct, int baseAddress) throws IOException {
		SymbolTableEntry symTableMemberEntry;
		// iterate all big entrys
		for (int j = 0; j < getBigEntrySize(); j++) {
			symTableMemberEntry = getBigEntry(j);
			symTableMemberEntry.clearUpperLevelName();
			symTableMemberEntry.buildVariable(_upperLevelName, baseAddress, _modifyUnderscores);
		}
	}

	/**
	 * Extends the prefix with the variable's name and a dot, takes its address, then builds the
	 * members held in this entry's big entries. Example: variable "cfg" at 0x100 with baseAddress
	 * 0 and member "x" at offset 4 gives "cfg.x" at 0x104.
	 */
	public void buildStructVariable(int baseAddress) throws IOException {
		boolean result = true;
		int address = 0;
		int i;
		SymbolType entry;
		String structName = new String("");
		for (i = 0; i < _entrysTable.size(); i++) {
			entry = (SymbolType) _entrysTable.get(i);
			switch (entry.getType()) {
			case 13: // DW_TAG_member
				_upperLevelName += modifyVariableName(entry.getName());
				_upperLevelName += ".";
				address = entry.getAddress() + baseAddress;
				break;
			case 52: // DW_TAG_variable
				_upperLevelName += modifyVariableName(entry.getName());
				_upperLevelName += ".";
				address = entry.getAddress() + baseAddress;
				break;
			case 19: // DW_TAG_structure_type
				structName = modifyVariableName(entry.getName());
				break;
			}
		}
		buildStructMembers(structName, address);
	}

	/**
	 * Unlike structure members, union members come from every description in the shared table
	 * whose first tag is a union with this exact name. All of them are built on the same
	 * baseAddress.
	 */
	public void buildUnionMembers(String nameOfUnion, int baseAddress) throws IOException {
		SymbolTableEntry symTableEntry;
		SymbolTableEntry symTableMemberEntry;
		int i;
		for (i = 0; i < _allVariablesTable.size(); i++) {
			symTableEntry = (SymbolTableEntry) _allVariablesTable.get(i);
			if (symTableEntry.isUnionMembersDescription(nameOfUnion)) {
				for (int j = 0; j < symTableEntry.getBigEntrySize(); j++) {
					symTableMemberEntry = symTableEntry.getBigEntry(j);
					symTableMemberEntry.clearUpperLevelName();
					symTableMemberEntry.buildVariable(_upperLevelName, baseAddress, _modifyUnderscores);
				}
			}
		}
	}

	public void buildUnionVariable(int baseAddress) throws IOException {
		boolean result = true;
		int address = 0;
		int i;
		SymbolType entry;
		String unionName = new String("");
		for (i = 0; i < _entrysTable.size(); i++) {
			entry = (SymbolType) _entrysTable.get(i);
			switch (entry.getType()) {
			case 13: // DW_TAG_member
				_upperLevelName += modifyVariableName(entry.getName());
				_upperLevelName += ".";
				address = entry.getAddress() + baseAddress;
				break;
			case 52: // DW_TAG_variable
				_upperLevelName += modifyVariableName(entry.getName());
				_upperLevelName += ".";
				address = entry.getAddress() + baseAddress;
				break;
			case 23: // DW_TAG_union_type
				// The union name is kept unmodified because isUnionMembersDescription compares it
				// against the raw names of description entries.
				unionName = entry.getName();
				break;
			}
		}

		buildUnionMembers(unionName, address);
	}

	/**
	 * Appends upperLevelName to the existing prefix instead of replacing it and records the
	 * underscore mode for later name changes. It then takes the first matching kind in the order
	 * below, and that order decides mixed chains. A variable whose first type tag is an array goes
	 * to the array builder even when a structure tag follows. A chain that matches no test reports
	 * nothing.
	 */
	public void buildVariable(String upperLevelName, int baseAddress, int modifyUnderscores) throws IOException {
		_upperLevelName += upperLevelName;
		_modifyUnderscores = modifyUnderscores;
		if (isSimpleVariable()) {
			buildSimpleVariable(baseAddress);
		} else if (isArrayVariable()) {
			buildArrayVariable(baseAddress);
		} else if (isStructVariable()) {
			buildStructVariable(baseAddress);
		} else if (isUnionVariable()) {
			buildUnionVariable(baseAddress);
		} else if (isEnumVariable()) {
			buildEnumVariable(baseAddress, true);
		} else if (isPointerVariable()) {
			buildPointerVariable(baseAddress);
		}
	}

	public void clearUpperLevelName() {
		_upperLevelName = new String("");
	}

	/**
	 * Counts array tags from the end of the chain, so num 0 is the last one. With array tags of
	 * sizes 4 then 3 in list order, num 0 gives 3 and num 1 gives 4. Returns 0 when there are
	 * fewer than num+1 array tags.
	 */
	public int getArrayDimension(int num) {
		int cnt = 0;
		int dim = 0;
		int i;
		SymbolType entry;
		for (i = _entrysTable.size() - 1; i >= 0; i--) {
			entry = (SymbolType) _entrysTable.get(i);
			if (entry.getType() == 1) { // DW_TAG_array_type
				if (cnt == num) {
					dim = entry.getArrayDimension();
					break;
				} else
					cnt++;
			}
		}
		return dim;
	}

	public int[] getArrayDimensions() {
		int[] dimensions;
		dimensions = new int[getArrayDimensionsCount()];
		for (int i = 0; i < dimensions.length; i++) {
			dimensions[i] = getArrayDimension(i);
		}
		return dimensions;
	}

	public int getArrayDimensionsCount() {
		int cnt = 0;
		int i;
		SymbolType entry;
		for (i = 0; i < _entrysTable.size(); i++) {
			entry = (SymbolType) _entrysTable.get(i);
			if (entry.getType() == 1) { // DW_TAG_array_type
				cnt++;
			}
		}
		return cnt;
	}

	public SymbolTableEntry getBigEntry(int i) {
		return (SymbolTableEntry) _bigEntryTable.get(i);
	}

	public int getBigEntrySize() {
		return _bigEntryTable.size();
	}

	public SymbolType getSmallEntry(int i) {
		return (SymbolType) _entrysTable.get(i);
	}

	public int getSmallEntrySize() {
		return _entrysTable.size();
	}

	public SymtabSectionParser getSymtabSection() throws IOException {
		return _symtabSection;
	}

	/**
	 * Returns the raw name of the last member or variable tag, without any underscore change, or
	 * "" when there is none.
	 */
	public String getVariableName() {
		int i;
		SymbolType entry;
		String varName = "";
		for (i = 0; i < _entrysTable.size(); i++) {
			entry = (SymbolType) _entrysTable.get(i);
			switch (entry.getType()) {
			case 13: // DW_TAG_member
				varName = entry.getName();
				break;
			case 52: // DW_TAG_variable
				varName = entry.getName();
				break;
			}
		}
		return varName;
	}

	/**
	 * Any nonzero address in the chain counts; an address of 0 is treated as having no location.
	 */
	public boolean hasMemoryLocation() throws IOException {
		boolean result = false;
		int i;
		SymbolType entry;
		for (i = 0; i < _entrysTable.size(); i++) {
			entry = (SymbolType) _entrysTable.get(i);
			if (entry.getAddress() != 0) {
				result = true;
				break;
			}
		}
		return result;
	}

	/**
	 * The first type tag in the chain decides. Member, variable, base, reference and other tags
	 * are skipped by continue, and a chain without any listed type tag gives false.
	 */
	public boolean isArrayVariable() throws IOException {
		boolean result = false;
		int i;
		SymbolType entry;
		// the first type tag found decides
		for (i = 0; i < _entrysTable.size(); i++) {
			entry = (SymbolType) _entrysTable.get(i);
			switch (entry.getType()) {
			case 1: // DW_TAG_array_type
				result = true;
				break;
			case 2: // DW_TAG_class_type
				result = false;
				break;
			case 4: // DW_TAG_enumeration_type
				result = false;
				break;
			case 15: // DW_TAG_pointer_type
				result = false;
				break;
			case 19: // DW_TAG_structure_type
				result = false;
				break;
			case 23: // DW_TAG_union_type
				result = false;
				break;
			default:
				continue;
			}
			break;
		}
		return result;
	}

	/**
	 * True as soon as any tag is a const type, wherever it sits in the chain.
	 */
	public boolean isConstantVariable() throws IOException {
		boolean result = false;
		SymbolType entry;
		for (int i = 0; i < _entrysTable.size(); i++) {
			entry = (SymbolType) _entrysTable.get(i);
			switch (entry.getType()) {
			case 38: // DW_TAG_const_type
				result = true;
				break;
			}
			if (result)
				break;
		}
		return result;
	}

	/**
	 * Only the chain's first entry counts, and only when it is an enumeration tag whose name
	 * equals enumName exactly, with case mattering.
	 */
	public boolean isEnumMembersDescription(String enumName) throws IOException {
		int i;
		SymbolType entry;
		// 1. entry Enumeration_Type
		for (i = 0; i < _entrysTable.size(); i++) {
			entry = (SymbolType) _entrysTable.get(i);
			if (entry.getType() == 4) { // DW_TAG_enumeration_type
				if (i == 0) {
					if (entry.getName().compareTo(enumName) == 0)
						return true;
				}
			}
		}
		return false;
	}

	/**
	 * An enumeration tag anywhere but the first position marks a variable of that type; at
	 * position 0 the chain is the enumeration's own description. The pointer, structure and union
	 * tests below follow the same rule.
	 */
	public boolean isEnumVariable() throws IOException {
		int i;
		SymbolType entry;
		for (i = 0; i < _entrysTable.size(); i++) {
			entry = (SymbolType) _entrysTable.get(i);
			if (entry.getType() == 4) { // DW_TAG_enumeration_type
				if (i > 0) // not first entry
				{
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * True when any variable tag has a nonzero external flag.
	 */
	public boolean isGlobalVariable() throws IOException {
		boolean result = false;
		int i;
		SymbolType entry;
		for (i = 0; i < _entrysTable.size(); i++) {
			entry = (SymbolType) _entrysTable.get(i);
			switch (entry.getType()) {
			case 52: // DW_TAG_variable
				if (entry.isDW_AT_external() != 0) // global variables
				{
					result = true;
				}
				break;
			}
		}
		return result;
	}

	public boolean isNotEmpty() {
		if (_entrysTable.size() == 0)
			return false;
		else
			return true;
	}

	public boolean isPointerVariable() throws IOException {
		int i;
		SymbolType entry;
		for (i = 0; i < _entrysTable.size(); i++) {
			entry = (SymbolType) _entrysTable.get(i);
			if (entry.getType() == 15) { // DW_TAG_pointer_type
				if (i > 0) // not first entry
				{
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * True only when no tag in the chain is an array, class, enumeration, pointer, reference,
	 * structure or union tag; an empty chain counts as simple.
	 */
	public boolean isSimpleVariable() throws IOException {
		boolean result = true;
		int i;
		SymbolType entry;
		for (i = 0; i < _entrysTable.size(); i++) {
			entry = (SymbolType) _entrysTable.get(i);
			switch (entry.getType()) {
			case 1: // DW_TAG_array_type
				result = false;
				break;
			case 2: // DW_TAG_class_type
				result = false;
				break;
			case 4: // DW_TAG_enumeration_type
				result = false;
				break;
			case 15: // DW_TAG_pointer_type
				result = false;
				break;
			case 16: // DW_TAG_reference_type
				result = false;
				break;
			case 19: // DW_TAG_structure_type
				result = false;
				break;
			case 23: // DW_TAG_union_type
				result = false;
				break;
			}
		}
		return result;
	}

	public boolean isStructMembersDescription(String structName) throws IOException {
		int i;
		SymbolType entry;
		// 1. entry Structure_Type
		for (i = 0; i < _entrysTable.size(); i++) {
			entry = (SymbolType) _entrysTable.get(i);
			if (entry.getType() == 19) { // DW_TAG_structure_type
				if (i == 0) {
					if (entry.getName().compareTo(structName) == 0)
						return true;
				}
			}
		}
		return false;
	}

	public boolean isStructVariable() throws IOException {
		int i;
		SymbolType entry;
		for (i = 0; i < _entrysTable.size(); i++) {
			entry = (SymbolType) _entrysTable.get(i);
			if (entry.getType() == 19) { // DW_TAG_structure_type
				if (i > 0) // not first entry
				{
					return true;
				}
			}
		}
		return false;
	}

	public boolean isUnionMembersDescription(String unionName) throws IOException {
		int i;
		SymbolType entry;
		// 1. entry Union_Type
		for (i = 0; i < _entrysTable.size(); i++) {
			entry = (SymbolType) _entrysTable.get(i);
			if (entry.getType() == 23) { // DW_TAG_union_type
				if (i == 0) {
					if (entry.getName().compareTo(unionName) == 0)
						return true;
				}
			}
		}
		return false;
	}

	public boolean isUnionVariable() throws IOException {
		int i;
		SymbolType entry;
		for (i = 0; i < _entrysTable.size(); i++) {
			entry = (SymbolType) _entrysTable.get(i);
			if (entry.getType() == 23) { // DW_TAG_union_type
				if (i > 0) // not first entry
				{
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * ADD_UNDERSCORES adds one leading underscore. REMOVE_UNDERSCORES strips at most one, so "__x"
	 * becomes "_x", and an empty name is left alone. Any other mode keeps the name as it is.
	 */
	private String modifyVariableName(String name) {
		String str = name;
		int len;
		if (_modifyUnderscores == ElfFileParser.ADD_UNDERSCORES) {
			str = "_";
			str = str.concat(name);
		} else if (_modifyUnderscores == ElfFileParser.REMOVE_UNDERSCORES) {
			len = name.length();
			if (len >= 1) {
				if (name.charAt(0) == '_') {
					str = name.substring(1);
				}
			}
		} else
			str = name;
		return str;
	}

	/**
	 * Takes the enumeration name and the variable's name and address from the chain, fills the
	 * enumerator list, then reports the enumeration. With useName false, only the prefix is used
	 * as the reported name.
	 */
	public void buildEnumVariable(int baseAddress, boolean useName) throws IOException {
		int address = 0;
		Object initialValue = null;
		String name = new String("");
		String enumName = new String("");
		SymbolType entry;
		for (int i = 0; i < _entrysTable.size(); i++) {
			entry = (SymbolType) _entrysTable.get(i);
			switch (entry.getType()) {
			case 4: // DW_TAG_enumeration_type
				enumName = entry.getName();
				break;
			case 13: // DW_TAG_member
				name = modifyVariableName(entry.getName());
				address = entry.getAddress() + baseAddress;
				break;
			case 52: // DW_TAG_variable
				name = modifyVariableName(entry.getName());
				address = entry.getAddress() + baseAddress;
				break;
			}
		}
		buildEnumerationsArray(enumName);
		if (useName)
			_elfListener.onEnumeration(_upperLevelName + name, address, _enumerations, initialValue);
		else
			_elfListener.onEnumeration(_upperLevelName, address, _enumerations, initialValue);
	}
}
