/*
 * Parses one DWARF debugging entry per instance and records what it finds as SymbolType entries in
 * a SymbolTableEntry. The constructor reads the abbreviation code at the stream's current
 * position, looks up the matching abbreviation table and dispatches on its tag. Structures, unions
 * and enumerations also consume their member or enumerator children. After an entry is read, any
 * DW_AT_type reference is followed: the parser seeks to _baseAddress plus the reference and parses
 * the referenced type entry, repeating until an entry has no type reference. The parse methods
 * share _abbreviationTable, _isRefference and _refferenceAddr, so each one must run right after
 * updateAbbreviationTable has selected the table for the entry under the stream.
 */
package com.valsalor.elffile;

import java.io.IOException;
import java.util.ArrayList;

public class TagParser
{
	/**
	 * Stream position where reading should continue after this entry. It is saved before type
	 * references are followed, because following them seeks elsewhere. The structure and union
	 * construction methods also use it as the resume point of their member loops.
	 */
	private long						_parserFilePosition;
	/**
	 * Source of the abbreviation tables that updateAbbreviationTable searches;
	 * parseDW_TAG_compile_unit also writes the unit name into it.
	 */
	private AbbreviationOneCompilation	_abbreviationOneCompilation;
	private DwarfFileInputStream		_inStream;
	private ElfFileParserListener		_elfListener;
	/**
	 * Abbreviation chosen by the last successful updateAbbreviationTable call. Every parse method
	 * walks its attribute list, so the stream must sit at the first attribute of the entry this
	 * table describes.
	 */
	private AbbreviationTable			_abbreviationTable;
	/**
	 * Tag codes matched against getTag(); volatile types are handled by the same code as const
	 * types.
	 */
	public final static byte			DW_TAG_variable						= 0x34;
	public final static byte			DW_TAG_volatile_type				= 0x35;
	public final static byte			DW_TAG_base_type					= 0x24;
	public final static byte			DW_TAG_const_type					= 0x26;
	public final static byte			DW_TAG_array_type					= 0x01;
	public final static byte			DW_TAG_union_type					= 0x17;
	public final static byte			DW_TAG_structure_type				= 0x13;
	public final static byte			DW_TAG_class_type					= 0x02;
	public final static byte			DW_TAG_enumeration_type				= 0x04;
	public final static byte			DW_TAG_pointer_type					= 0x0f;
	public final static byte			DW_TAG_reference_type				= 0x10;
	public final static byte			DW_TAG_member						= 0x0d;
	public final static byte			DW_TAG_inheritance					= 0x1c;
	public final static byte			DW_TAG_enumerator					= 0x28;
	public final static byte			DW_TAG_compile_unit					= 0x11;
	public final static byte			DW_TAG_module						= 0x1e;
	/**
	 * Form codes that parseForm knows how to skip; any other form makes it throw.
	 */
	public final static byte			DW_FORM_addr						= 0x1;
	public final static byte			DW_FORM_block2						= 0x3;
	public final static byte			DW_FORM_block4						= 0x4;
	public final static byte			DW_FORM_data2						= 0x5;
	public final static byte			DW_FORM_data4						= 0x6;
	public final static byte			DW_FORM_data8						= 0x7;
	public final static byte			DW_FORM_string						= 0x8;
	public final static byte			DW_FORM_block						= 0x9;
	public final static byte			DW_FORM_block1						= 0xa;
	public final static byte			DW_FORM_data1						= 0xb;
	public final static byte			DW_FORM_flag						= 0xc;
	public final static byte			DW_FORM_sdata						= 0xd;
	public final static byte			DW_FORM_strp						= 0xe;
	public final static byte			DW_FORM_udata						= 0xf;
	public final static byte			DW_FORM_ref_addr					= 0x10;
	public final static byte			DW_FORM_ref1						= 0x11;
	public final static byte			DW_FORM_ref2						= 0x12;
	public final static byte			DW_FORM_ref4						= 0x13;
	public final static byte			DW_FORM_ref8						= 0x14;
	public final static byte			DW_FORM_ref_udata					= 0x15;
	public final static byte			DW_FORM_indirect					= 0x16;
	/**
	 * Attribute codes that the parse methods turn into entry data; attributes not listed here are
	 * skipped by parseForm according to their form.
	 */
	public final static byte			DW_AT_type							= 0x49;
	public final static byte			DW_AT_name							= 0x3;
	public final static byte			DW_AT_byte_size						= 0xb;
	public final static byte			DW_AT_stride_size					= 0x2e;
	public final static byte			DW_AT_data_member_location			= 0x38;
	public final static byte			DW_AT_const_value					= 0x1c;
	public final static byte			DW_AT_location						= 0x2;
	public final static byte			DW_AT_external						= 0x3f;
	/**
	 * Location opcode for an absolute address; parseDW_TAG_variable tests the same value as a
	 * literal on the first block byte.
	 */
	public final static byte			DW_OP_addr							= 0x3;
	/**
	 * Byte-order selector passed to every multi-byte read; parseDW_TAG_variable also byte-reverses
	 * a location address when it equals 1.
	 */
	private byte						_dataEncoding;
	/**
	 * Set when the entry just parsed carried DW_AT_type. Every parse method clears it first, and
	 * the COMPOSITE_LOOP in each caller keeps following references while it stays true.
	 */
	private boolean						_isRefference						= false;
	/**
	 * Raw DW_AT_type value of that entry, an offset that is added to _baseAddress to locate the
	 * referenced type entry.
	 */
	private int							_refferenceAddr;
	/**
	 * Start offset that reference values are relative to; a reference of 0x2d with a base of
	 * 0x1000 is read at stream position 0x102d.
	 */
	private int							_baseAddress;
	private SymbolTableEntry			_symbolTableEntry;
	/**
	 * Shared table handed to each new per-member SymbolTableEntry.
	 */
	private ArrayList					_allVariablesTable;
	/**
	 * Positions, as Long values, of structures that parseDW_TAG_structure_members is currently
	 * expanding. A structure already in the list is skipped, so a self-referencing type cannot
	 * recurse without end.
	 */
	private ArrayList					_structuresInProgress				= new ArrayList();
	
	/**
	 * Parsing happens inside the constructor: the start position is recorded before parseTag runs,
	 * so each instance handles one entry, and getFilePosition then says where the next entry
	 * begins.
	 */
	public TagParser(AbbreviationOneCompilation abbreviationOneCompilation, DwarfFileInputStream in, ElfFileParserListener listener, byte dataEncoding, int startAddr, SymbolTableEntry symbolTableEntry, ArrayList allVariablesTable) throws IOException
	{
		_inStream = in;
		_abbreviationOneCompilation = abbreviationOneCompilation;
		_elfListener = listener;
		_dataEncoding = dataEncoding;
		_baseAddress = startAddr;
		_symbolTableEntry = symbolTableEntry;
		_allVariablesTable = allVariablesTable;
		// Needed for the null-entry case, where parseTag only advances this value by one.
		_parserFilePosition = _inStream.readFilePosition();
		parseTag();
	}
	
	/**
	 * Meaningful only after construction. It is the position after the entry and its children, not
	 * after any type entries that were followed.
	 */
	public long getFilePosition()
	{
		return _parserFilePosition;
	}
	
	/**
	 * Records an array type's name, total size and stride. A DW_AT_type here makes the caller's
	 * reference loop continue to the element type.
	 */
	public void parseDW_TAG_array_type(SymbolTableEntry symbolTableEntry) throws IOException
	{
		
		byte[] buff = new byte[8];
		String name = new String();
		SymbolType entry = new SymbolType();
		_isRefference = false;
		_refferenceAddr = 0;
		
		entry.setTagType(DW_TAG_array_type);
		for (int i = 0; i < _abbreviationTable.getNumberOfAttributes(); i++)
		{
			
			AbbreviationAttributeAndForm attribAndForm = _abbreviationTable.getAttributeAndForm(i);
			
			switch (attribAndForm.getAttribute())
			{
				case DW_AT_name:
					name = _inStream.readString();
					entry.setName(name);
				break;
				
				case DW_AT_byte_size:
					// A data1 size is masked to its unsigned value, so byte 0xC8 gives 200 rather
					// than -56; any other form is read as unsigned LEB128.
					int dimension = (attribAndForm.getForm() == DW_FORM_data1) ? (_inStream.readInteger8() & 0xff) : _inStream.readUnsignedLEB128();
					entry.setDimension(dimension);
				break;
				
				case DW_AT_type:
					// The reference is read as a 32-bit value in the file's byte order and only
					// remembered here; the caller performs the seek.
					_refferenceAddr = _inStream.readIneger32(_dataEncoding);
					_isRefference = true;
				break;
				case DW_AT_stride_size:
					dimension = (attribAndForm.getForm() == DW_FORM_data1) ? (_inStream.readInteger8() & 0xff) : _inStream.readUnsignedLEB128();
					entry.setElementDimension(dimension);
				break;
				
				default:
					// Unhandled attributes must still be consumed so that the stream reaches the
					// next attribute.
					parseForm(attribAndForm.getForm()); // fall back on form parser
			}
			
		}
		symbolTableEntry.addEntry(entry);
		
	}
	
	/**
	 * A base type ends a reference chain because DW_AT_type is not handled here; its name is
	 * stored with setBasicType instead of setName.
	 */
	public void parseDW_TAG_base_type(SymbolTableEntry symbolTableEntry) throws IOException
	{
		
		byte[] buff = new byte[8];
		String name = new String();
		SymbolType entry = new SymbolType();
		entry.setTagType(DW_TAG_base_type);
		_isRefference = false;
		_refferenceAddr = 0;
		
		for (int i = 0; i < _abbreviationTable.getNumberOfAttributes(); i++)
		{
			
			AbbreviationAttributeAndForm attribAndForm = _abbreviationTable.getAttributeAndForm(i);
			switch (attribAndForm.getAttribute())
			{
				case DW_AT_name:
					name = _inStream.readString();
					entry.setBasicType(name);
				break;
				
				default:
					parseForm(attribAndForm.getForm()); // fall back on form parser
			}
		}
		symbolTableEntry.addEntry(entry);
		
	}
	
	/**
	 * Serves both const and volatile entries, so both are recorded with the const tag. Only the
	 * type reference is kept, and the caller follows it to the qualified type.
	 */
	public void parseDW_TAG_const_type(SymbolTableEntry symbolTableEntry) throws IOException
	{
		
		byte[] buff = new byte[8];
		String name = new String();
		SymbolType entry = new SymbolType();
		entry.setTagType(DW_TAG_const_type);
		_isRefference = false;
		_refferenceAddr = 0;
		
		for (int i = 0; i < _abbreviationTable.getNumberOfAttributes(); i++)
		{
			
			AbbreviationAttributeAndForm attribAndForm = _abbreviationTable.getAttributeAndForm(i);
			switch (attribAndForm.getAttribute())
			{
				case DW_AT_type:
					_refferenceAddr = _inStream.readIneger32(_dataEncoding);
					_isRefference = true;
				break;
				
				default:
					parseForm(attribAndForm.getForm()); // fall back on form parser
			}
		}
		symbolTableEntry.addEntry(entry);
		
	}
	
	/**
	 * Parses a top-level enumeration. Its name becomes one entry, then each DW_TAG_enumerator
	 * child adds one entry to the same SymbolTableEntry, with no per-member grouping and no
	 * reference following.
	 */
	public void parseDW_TAG_enumeration_construction(SymbolTableEntry symbolTableEntry) throws IOException
	{
		byte[] buff = new byte[8];
		String name = new String();
		SymbolType smallEntry = new SymbolType();
		_isRefference = false;
		_refferenceAddr = 0;
		
		smallEntry.setTagType(DW_TAG_enumeration_type);
		
		for (int i = 0; i < _abbreviationTable.getNumberOfAttributes(); i++)
		{
			
			AbbreviationAttributeAndForm attribAndForm = _abbreviationTable.getAttributeAndForm(i);
			switch (attribAndForm.getAttribute())
			{
				case DW_AT_name:
					name = _inStream.readString();
					smallEntry.setName(name);
				break;
				
				default:
					parseForm(attribAndForm.getForm());
				break;
			}
		}
		symbolTableEntry.addEntry(smallEntry);
		
		// Start of the first child, updated after each enumerator; it lets the code rewind to the
		// start of a child that turns out not to be an enumerator.
		_parserFilePosition = _inStream.readFilePosition();
		
		MEMBER_LOOP: while (true)
		{
			_inStream.seek(_parserFilePosition);
			int identifier = _inStream.readUnsignedLEB128();
			
			// A zero code is the null entry that closes the children. Returning without a seek
			// leaves the stream just after it, which is the position parseTag records next.
			if (identifier == 0x0)
			{
				return;
			}
			
			int res = updateAbbreviationTable(identifier);
			if (res == 0)
			{
				throw new InvalidFileFormatException("No abbreviation table for members of Enum");
			}
			
			_isRefference = false;
			_refferenceAddr = 0;
			// Any other child ends the loop, and the stream is rewound to that child's start so
			// the caller parses it as a separate entry.
			if (_abbreviationTable.getTag() != DW_TAG_enumerator)
			{
				break MEMBER_LOOP;
			}
			
			switch (_abbreviationTable.getTag())
			{
				case DW_TAG_enumerator:
					parseDW_TAG_enumerator(symbolTableEntry);
					_parserFilePosition = _inStream.readFilePosition();
				continue;
				
				default:
					parseOtherTag();
				continue;
			}
		}
		
		// Undoes the read of the abbreviation code belonging to the non-enumerator child.
		_inStream.seek(_parserFilePosition);
		
	}
	
	/**
	 * Variant used while following a type reference. It stores an enumeration's name, size and
	 * stride and keeps its DW_AT_type so the chain goes on to the underlying type; its enumerator
	 * children are not read.
	 */
	public void parseDW_TAG_enumeration_type(SymbolTableEntry symbolTableEntry) throws IOException
	{
		
		byte[] buff = new byte[8];
		String name = new String();
		SymbolType entry = new SymbolType();
		
		_isRefference = false;
		_refferenceAddr = 0;
		
		entry.setTagType(DW_TAG_enumeration_type);
		
		for (int i = 0; i < _abbreviationTable.getNumberOfAttributes(); i++)
		{
			
			AbbreviationAttributeAndForm attribAndForm = _abbreviationTable.getAttributeAndForm(i);
			switch (attribAndForm.getAttribute())
			{
				case DW_AT_name:
					name = _inStream.readString();
					entry.setName(name);
				break;
				
				case DW_AT_byte_size:
					int dimension = _inStream.readUnsignedLEB128();
					entry.setDimension(dimension);
				break;
				
				case DW_AT_type:
					_refferenceAddr = _inStream.readIneger32(_dataEncoding);
					_isRefference = true;
				break;
				
				case DW_AT_stride_size:
					dimension = _inStream.readUnsignedLEB128();
					entry.setElementDimension(dimension);
				break;
				
				default:
					parseForm(attribAndForm.getForm()); // fall back on form parser
			}
			
		}
		symbolTableEntry.addEntry(entry);
		
	}
	
	/**
	 * Pointer entries store no name or size. A DW_AT_type, when present, leads the caller to the
	 * pointee, which is how pointers to structures get expanded.
	 */
	public void parseDW_TAG_pointer_type(SymbolTableEntry symbolTableEntry) throws IOException
	{
		
		byte[] buff = new byte[8];
		String name = new String();
		SymbolType entry = new SymbolType();
		entry.setTagType(DW_TAG_pointer_type);
		
		_isRefference = false;
		_refferenceAddr = 0;
		
		for (int i = 0; i < _abbreviationTable.getNumberOfAttributes(); i++)
		{
			
			AbbreviationAttributeAndForm attribAndForm = _abbreviationTable.getAttributeAndForm(i);
			switch (attribAndForm.getAttribute())
			{
				case DW_AT_type:
					_refferenceAddr = _inStream.readIneger32(_dataEncoding);
					_isRefference = true;
				break;
				
				default:
					parseForm(attribAndForm.getForm()); // fall back on form parser
			}
		}
		symbolTableEntry.addEntry(entry);
		
	}
	
	/**
	 * Records a member's name and offset; its DW_AT_type is left in the shared fields for the
	 * enclosing member loop to follow.
	 */
	public void parseDW_TAG_member(SymbolTableEntry symbolTableEntry) throws IOException
	{
		byte[] buff = new byte[8];
		String name = new String();
		SymbolType entry = new SymbolType();
		byte[] data = null;
		int addr = 0;
		entry.setTagType(DW_TAG_member);
		
		_isRefference = false;
		_refferenceAddr = 0;
		
		for (int i = 0; i < _abbreviationTable.getNumberOfAttributes(); i++)
		{
			
			AbbreviationAttributeAndForm attribAndForm = _abbreviationTable.getAttributeAndForm(i);
			switch (attribAndForm.getAttribute())
			{
				case DW_AT_name:
					name = _inStream.readString();
					entry.setName(name);
				break;
				
				case DW_AT_data_member_location:
					// The location block is read with a two-byte length whatever its form, then
					// decoded by parseLocationDescription, so an offset expression 23 08 stores 8.
					data = _inStream.readBlock2(_dataEncoding);
					addr = parseLocationDescription(data, data.length);
					entry.setAddress(addr);
				break;
				
				case DW_AT_type:
					_refferenceAddr = _inStream.readIneger32(_dataEncoding);
					_isRefference = true;
				break;
				
				default:
					parseForm(attribAndForm.getForm()); // fall back on form parser
			}
		}
		symbolTableEntry.addEntry(entry);
	}
	
	/**
	 * Parses a top-level structure. Its name becomes one entry in symbolTableEntry, then each
	 * DW_TAG_member child gets its own SymbolTableEntry holding the member and every type entry
	 * reached through its references, added with addBigEntry. The loop stops at the null entry
	 * that closes the children or at the first child that is not a member.
	 */
	public void parseDW_TAG_structure_construction(SymbolTableEntry symbolTableEntry) throws IOException
	{
		
		byte[] buff = new byte[8];
		String name = new String();
		SymbolType smallEntry = new SymbolType();
		
		_isRefference = false;
		_refferenceAddr = 0;
		
		smallEntry.setTagType(DW_TAG_structure_type);
		for (int i = 0; i < _abbreviationTable.getNumberOfAttributes(); i++)
		{
			
			AbbreviationAttributeAndForm attribAndForm = _abbreviationTable.getAttributeAndForm(i);
			switch (attribAndForm.getAttribute())
			{
				case DW_AT_name:
					name = _inStream.readString();
					smallEntry.setName(name);
				break;
				
				default:
					parseForm(attribAndForm.getForm());
				break;
			}
		}
		symbolTableEntry.addEntry(smallEntry);
		
		// Kept in the shared field because following a member's type moves the stream; the loop
		// head seeks back here before reading the next child.
		_parserFilePosition = _inStream.readFilePosition();
		
		MEMBER_LOOP: while (true)
		{
			// Each member child gets its own group, built with the same listener, shared variable
			// table and symbol table section as this parser's root entry.
			SymbolTableEntry bigEntry = new SymbolTableEntry(_elfListener, _allVariablesTable, _symbolTableEntry.getSymtabSection());
			
			_inStream.seek(_parserFilePosition);
			int identifier = _inStream.readUnsignedLEB128();
			
			// The closing null entry; returning here leaves the stream right after it.
			if (identifier == 0x0)
			{
				return;
			}
			
			int res = updateAbbreviationTable(identifier);
			if (res == 0)
			{
				throw new InvalidFileFormatException("No abbreviation table for members of Structure");
			}
			
			_isRefference = false;
			_refferenceAddr = 0;
			// A non-member child ends the loop while the resume position still points at that
			// child's start, so the final seek hands it back to the caller.
			if (_abbreviationTable.getTag() != DW_TAG_member)
			{
				break MEMBER_LOOP;
			}
			
			switch (_abbreviationTable.getTag())
			{
				case DW_TAG_member:
					parseDW_TAG_member(bigEntry);
					// Recorded before the type chain runs, so the next iteration resumes at the
					// following sibling rather than somewhere inside a type entry.
					_parserFilePosition = _inStream.readFilePosition();
				break;
				
				default:
					parseOtherTag();
				break;
			}
			
			// Follows references until an entry has no DW_AT_type. For example, member then
			// pointer then structure puts the member, the pointer and the expanded structure into
			// bigEntry in that order.
			COMPOSITE_LOOP: while (true)
			{
				if (!_isRefference)
					break COMPOSITE_LOOP;
				_inStream.seek(_baseAddress + _refferenceAddr);
				identifier = _inStream.readUnsignedLEB128();
				
				res = updateAbbreviationTable(identifier);
				if (res == 0)
				{
					throw new InvalidFileFormatException("No abbreviation table for child for members of Structure");
				}
				_isRefference = false;
				_refferenceAddr = 0;
				switch (_abbreviationTable.getTag())
				{
					case DW_TAG_base_type:
						parseDW_TAG_base_type(bigEntry);
					break;
					
					case DW_TAG_array_type:
						parseDW_TAG_array_type(bigEntry);
					break;
					
					case DW_TAG_pointer_type:
						parseDW_TAG_pointer_type(bigEntry);
					break;
					
					case DW_TAG_union_type:
						parseDW_TAG_union_type(bigEntry);
					break;
					
					case DW_TAG_structure_type:
						// Nested structures go through parseDW_TAG_structure_members, which keeps
						// its resume position in a local so that _parserFilePosition stays valid
						// here. That method returns with _isRefference false, which ends this
						// chain.
						parseDW_TAG_structure_members(bigEntry);
					break;
					
					case DW_TAG_enumeration_type:
						parseDW_TAG_enumeration_type(bigEntry);
					break;
					
					case DW_TAG_const_type:
					// Volatile qualifiers share the const handler.
					case DW_TAG_volatile_type:
						parseDW_TAG_const_type(bigEntry);
					break;
					
					default:
						parseOtherTag();
					break;
					
				}
			}
			symbolTableEntry.addBigEntry(bigEntry);
		}
		_inStream.seek(_parserFilePosition);
	}
	
	/**
	 * Applies the same scheme as parseDW_TAG_structure_construction to a union's members; only the
	 * error messages name the union instead.
	 */
	public void parseDW_TAG_union_construction(SymbolTableEntry symbolTableEntry) throws IOException
	{
		byte[] buff = new byte[8];
		String name = new String();
		SymbolType smallEntry = new SymbolType();
		
		_isRefference = false;
		_refferenceAddr = 0;
		
		smallEntry.setTagType(DW_TAG_union_type);
		
		for (int i = 0; i < _abbreviationTable.getNumberOfAttributes(); i++)
		{
			
			AbbreviationAttributeAndForm attribAndForm = _abbreviationTable.getAttributeAndForm(i);
			switch (attribAndForm.getAttribute())
			{
				case DW_AT_name:
					name = _inStream.readString();
					smallEntry.setName(name);
				break;
				
				default:
					parseForm(attribAndForm.getForm());
				break;
			}
		}
		symbolTableEntry.addEntry(smallEntry);
		
		// Same role as in the structure case: the resume point the member loop seeks back to after
		// a type chain.
		_parserFilePosition = _inStream.readFilePosition();
		
		MEMBER_LOOP: while (true)
		{
			SymbolTableEntry bigEntry = new SymbolTableEntry(_elfListener, _allVariablesTable, _symbolTableEntry.getSymtabSection());
			
			_inStream.seek(_parserFilePosition);
			int identifier = _inStream.readUnsignedLEB128();
			
			if (identifier == 0x0)
			{
				return;
			}
			
			int res = updateAbbreviationTable(identifier);
			if (res == 0)
			{
				throw new InvalidFileFormatException("No abbreviation table for members of Union");
			}
			
			_isRefference = false;
			_refferenceAddr = 0;
			if (_abbreviationTable.getTag() != DW_TAG_member)
			{
				break MEMBER_LOOP;
			}
			
			switch (_abbreviationTable.getTag())
			{
				case DW_TAG_member:
					parseDW_TAG_member(bigEntry);
					// Saved before the type chain moves the stream.
					_parserFilePosition = _inStream.readFilePosition();
				break;
				
				default:
					parseOtherTag();
				break;
			}
			
			// Builds the member's type chain into bigEntry. A nested structure or union found here
			// may leave the stream anywhere, which the seek at the loop head corrects.
			COMPOSITE_LOOP: while (true)
			{
				if (!_isRefference)
					break COMPOSITE_LOOP;
				_inStream.seek(_baseAddress + _refferenceAddr);
				identifier = _inStream.readUnsignedLEB128();
				
				res = updateAbbreviationTable(identifier);
				if (res == 0)
				{
					throw new InvalidFileFormatException("No abbreviation table for child for members of Union");
				}
				
				_isRefference = false;
				_refferenceAddr = 0;
				switch (_abbreviationTable.getTag())
				{
					
					case DW_TAG_base_type:
						parseDW_TAG_base_type(bigEntry);
					break;
					
					case DW_TAG_array_type:
						parseDW_TAG_array_type(bigEntry);
					break;
					
					case DW_TAG_pointer_type:
						parseDW_TAG_pointer_type(bigEntry);
					break;
					
					case DW_TAG_union_type:
						parseDW_TAG_union_type(bigEntry);
					break;
					
					case DW_TAG_structure_type:
						parseDW_TAG_structure_members(bigEntry);
					break;
					
					case DW_TAG_enumeration_type:
						parseDW_TAG_enumeration_type(bigEntry);
					break;
					
					case DW_TAG_const_type:
					case DW_TAG_volatile_type:
						parseDW_TAG_const_type(bigEntry);
					break;
					
					default:
						parseOtherTag();
					break;
				}
			}
			symbolTableEntry.addBigEntry(bigEntry);
		}
		_inStream.seek(_parserFilePosition);
	}
	
	/**
	 * Union variant used while following a type reference. Only its name, size and type reference
	 * are kept, and its member children are not read.
	 */
	public void parseDW_TAG_union_type(SymbolTableEntry symbolTableEntry) throws IOException
	{
		
		byte[] buff = new byte[8];
		String name = new String();
		SymbolType entry = new SymbolType();
		_isRefference = false;
		_refferenceAddr = 0;
		
		entry.setTagType(DW_TAG_union_type);
		
		for (int i = 0; i < _abbreviationTable.getNumberOfAttributes(); i++)
		{
			
			AbbreviationAttributeAndForm attribAndForm = _abbreviationTable.getAttributeAndForm(i);
			switch (attribAndForm.getAttribute())
			{
				case DW_AT_name:
					name = _inStream.readString();
					entry.setName(name);
				break;
				
				case DW_AT_byte_size:
					int dimension = (attribAndForm.getForm() == DW_FORM_data1) ? (_inStream.readInteger8() & 0xff) : _inStream.readUnsignedLEB128();
					entry.setDimension(dimension);
				break;
				
				case DW_AT_type:
					_refferenceAddr = _inStream.readIneger32(_dataEncoding);
					_isRefference = true;
				break;
				
				default:
					parseForm(attribAndForm.getForm()); // fall back on form parser
			}
			
		}
		symbolTableEntry.addEntry(entry);
		
	}
	
	/**
	 * Records a variable's name, address and external flag. A DW_AT_type leaves the reference for
	 * parseTag to follow, which adds the type entries after this one.
	 */
	public void parseDW_TAG_variable(SymbolTableEntry symbolTableEntry) throws IOException
	{
		byte[] data = null;
		String name = new String();
		SymbolType entry = new SymbolType();
		int addr = 0;
		entry.setTagType(DW_TAG_variable);
		
		// reset references
		_isRefference = false;
		_refferenceAddr = 0;
		
		for (int i = 0; i < _abbreviationTable.getNumberOfAttributes(); i++)
		{
			
			AbbreviationAttributeAndForm attribAndForm = _abbreviationTable.getAttributeAndForm(i);
			
			switch (attribAndForm.getAttribute())
			{
				case DW_AT_name:
					name = _inStream.readString();
					entry.setName(name);
				break;
				
				case DW_AT_location:
					data = _inStream.readBlock2(_dataEncoding);
					// Only a five-byte block, an opcode followed by a four-byte address, yields an
					// address; any other block stores 0.
					if (data.length == 5) // in case of location stored in bytes
					{
						if (data[0] == 3) // in case of location description in hex that starts with DW_OP_addr
						{
							// The four bytes are assembled most significant first: 03 10 20 30 40
							// gives 0x10203040, which the reversal below turns into 0x40302010
							// when the encoding is 1.
							addr |= (data[1] & 0xff) << 24;
							addr |= (data[2] & 0xff) << 16;
							addr |= (data[3] & 0xff) << 8;
							addr |= (data[4] & 0xff);
							if (_dataEncoding == 1) // the address is in the file's byte order
								addr = Integer.reverseBytes(addr);
						}
					}
					entry.setAddress(addr);
				break;
				
				case DW_AT_external:
					// The flag is read as one signed byte.
					int extrnal = _inStream.readInteger8();
					entry.setDW_AT_external(extrnal);
				break;
				
				case DW_AT_type:
					_refferenceAddr = _inStream.readIneger32(_dataEncoding);
					_isRefference = true;
				break;
				
				default:
					parseForm(attribAndForm.getForm());
			}
		}
		symbolTableEntry.addEntry(entry);
	}
	
	/**
	 * Skips one attribute value by reading and discarding exactly as many bytes as its form
	 * occupies; callers rely on this to stay aligned with the next attribute.
	 */
	public void parseForm(byte form) throws IOException
	{
		byte[] buff = new byte[8];
		
		switch (form)
		{
			case DW_FORM_addr:
				// Address, data4, ref4, ref_addr and strp values are all consumed as four bytes.
				int addr = _inStream.readIneger32(_dataEncoding);
			break;
			
			case DW_FORM_block2:
				byte[] loc = _inStream.readBlock2(_dataEncoding);
			break;
			
			case DW_FORM_block4:
				loc = _inStream.readBlock4(_dataEncoding);
			break;
			
			case DW_FORM_data1:
				byte data = _inStream.readInteger8();
			break;
			
			case DW_FORM_flag:
				data = _inStream.readInteger8();
			break;
			
			case DW_FORM_data2:
				int data2 = _inStream.readInteger16(_dataEncoding);
			break;
			
			case DW_FORM_data4:
				int data4 = _inStream.readIneger32(_dataEncoding);
			break;
			
			case DW_FORM_data8:
				_inStream.readData8(buff);
			break;
			
			case DW_FORM_sdata:
				int data5 = _inStream.readSignedLEB128();
			break;
			
			case DW_FORM_udata:
				data5 = _inStream.readUnsignedLEB128();
			break;
			
			case DW_FORM_block1:
				_inStream.readBlock1();
			break;
			
			case DW_FORM_block:
				_inStream.readBlock();
			break;
			
			case DW_FORM_ref1:
				data = _inStream.readInteger8();
			break;
			
			case DW_FORM_ref2:
				data2 = _inStream.readInteger16(_dataEncoding);
			break;
			
			case DW_FORM_ref4:
				data4 = _inStream.readIneger32(_dataEncoding);
			break;
			
			case DW_FORM_ref8:
				_inStream.readData8(buff);
			break;
			
			case DW_FORM_ref_addr:
				data4 = _inStream.readIneger32(_dataEncoding);
			break;
			
			case DW_FORM_indirect:
				data5 = _inStream.readUnsignedLEB128();
			break;
			
			case DW_FORM_ref_udata:
				data5 = _inStream.readUnsignedLEB128();
			break;
			
			case DW_FORM_string:
				String str = _inStream.readString();
			break;
			
			case DW_FORM_strp:
				data4 = _inStream.readIneger32(_dataEncoding);
			break;
			
			default:
				// An unknown form has no known size and cannot be skipped, so parsing stops with
				// an exception.
				throw new InvalidFileFormatException("Wrong DW_FORM");
		}
	}
	
	/**
	 * Consumes every attribute of the current abbreviation without recording anything, leaving the
	 * stream at the entry's end, which is its first child when it has children.
	 */
	public void parseOtherTag() throws IOException
	{
		byte[] buff = new byte[8];
		for (int i = 0; i < _abbreviationTable.getNumberOfAttributes(); i++)
		{
			AbbreviationAttributeAndForm attribAndForm = _abbreviationTable.getAttributeAndForm(i);
			parseForm(attribAndForm.getForm());
		}
	}
	
	/**
	 * Reads one entry at the stream position. A zero code is treated as a one-byte null entry; any
	 * other code is looked up and dispatched by tag. Only compile units, variables, structures,
	 * unions and enumerations are recorded, and all other tags are skipped.
	 */
	public void parseTag() throws IOException
	{
		
		int identifier = _inStream.readUnsignedLEB128();
		if (identifier == 0x0)
		{
			// The zero code took one byte, so the next entry starts right after it.
			_parserFilePosition++;
			return;
		}
		
		int res = updateAbbreviationTable(identifier);
		if (res == 0)
		{
			throw new InvalidFileFormatException("No abbreviation table");
		}
		
		// resetting references
		_isRefference = false;
		_refferenceAddr = 0;
		
		switch (_abbreviationTable.getTag())
		{
			case DW_TAG_compile_unit:
				// Only the unit's own attributes are read, so the saved position points at its
				// first child rather than past the whole unit.
				parseDW_TAG_compile_unit(_symbolTableEntry);
				// Saved before references are followed, since following them seeks away from here.
				_parserFilePosition = _inStream.readFilePosition();
			break;
			
			case DW_TAG_variable:
				parseDW_TAG_variable(_symbolTableEntry);
				_parserFilePosition = _inStream.readFilePosition();
			break;
			
			case DW_TAG_structure_type:
				parseDW_TAG_structure_construction(_symbolTableEntry);
				_parserFilePosition = _inStream.readFilePosition();
			break;
			
			case DW_TAG_union_type:
				parseDW_TAG_union_construction(_symbolTableEntry);
				_parserFilePosition = _inStream.readFilePosition();
			break;
			
			case DW_TAG_enumeration_type:
				parseDW_TAG_enumeration_construction(_symbolTableEntry);
				_parserFilePosition = _inStream.readFilePosition();
			break;
			
			default:
				parseOtherTag();
				_parserFilePosition = _inStream.readFilePosition();
		}
		
		// Only parseDW_TAG_variable can leave _isRefference set at this point, because the
		// construction methods return with it cleared. This chain therefore expands a variable's
		// type into _symbolTableEntry; for example variable, const, pointer and base type become
		// four successive entries.
		COMPOSITE_LOOP: while (true)
		{
			if (!_isRefference)
			{
				break COMPOSITE_LOOP;
			}
			
			// The stream is not rewound after the chain; callers continue from getFilePosition
			// instead.
			_inStream.seek(_baseAddress + _refferenceAddr);
			identifier = _inStream.readUnsignedLEB128();
			
			res = updateAbbreviationTable(identifier);
			if (res == 0)
			{
				throw new InvalidFileFormatException("No abbreviation table for child");
			}
			
			// Cleared before dispatch, so a type entry without DW_AT_type, including one skipped
			// by parseOtherTag, ends the chain.
			_isRefference = false;
			_refferenceAddr = 0;
			
			switch (_abbreviationTable.getTag())
			{
				
				case DW_TAG_base_type:
					parseDW_TAG_base_type(_symbolTableEntry);
				break;
				
				case DW_TAG_array_type:
					parseDW_TAG_array_type(_symbolTableEntry);
				break;
				
				case DW_TAG_pointer_type:
					parseDW_TAG_pointer_type(_symbolTableEntry);
				break;
				
				case DW_TAG_union_type:
					parseDW_TAG_union_type(_symbolTableEntry);
				break;
				
				case DW_TAG_structure_type:
					parseDW_TAG_structure_members(_symbolTableEntry);
				break;
				
				case DW_TAG_enumeration_type:
					parseDW_TAG_enumeration_type(_symbolTableEntry);
				break;
				
				case DW_TAG_const_type:
				case DW_TAG_volatile_type:
					parseDW_TAG_const_type(_symbolTableEntry);
				break;
				
				default:
					parseOtherTag();
				break;
			}
		}
	}
	
	/**
	 * Searches the tables linearly by code. On a match it returns 1 and leaves the match in
	 * _abbreviationTable. Otherwise it returns 0, and _abbreviationTable holds the last table
	 * scanned, or the previous one when there are no tables. Every caller throws on 0.
	 */
	public int updateAbbreviationTable(int identifier) throws IOException
	{
		int i;
		for (i = 0; i < _abbreviationOneCompilation.getNumOfTables(); i++)
		{
			_abbreviationTable = _abbreviationOneCompilation.getTable(i);
			if (_abbreviationTable.getIdentifier() == identifier)
				return 1;
		}
		return 0; // fail
	}
	
	/**
	 * Only the enumerator's name is stored; its value and any other attributes are skipped by
	 * form.
	 */
	public void parseDW_TAG_enumerator(SymbolTableEntry symbolTableEntry) throws IOException
	{
		
		byte[] buff = new byte[8];
		String name = new String();
		SymbolType entry = new SymbolType();
		entry.setTagType(DW_TAG_enumerator);
		_isRefference = false;
		_refferenceAddr = 0;
		
		for (int i = 0; i < _abbreviationTable.getNumberOfAttributes(); i++)
		{
			
			AbbreviationAttributeAndForm attribAndForm = _abbreviationTable.getAttributeAndForm(i);
			switch (attribAndForm.getAttribute())
			{
				case DW_AT_name:
					name = _inStream.readString();
					entry.setName(name);
				break;
				
				default:
					parseForm(attribAndForm.getForm()); // fall back on form parser
			}
		}
		symbolTableEntry.addEntry(entry);
		
	}
	
	/**
	 * Stores the unit name on the shared compilation object instead of adding an entry, and reads
	 * none of the unit's children.
	 */
	public void parseDW_TAG_compile_unit(SymbolTableEntry symbolTableEntry) throws IOException
	{
		
		String name = new String();
		_isRefference = false;
		_refferenceAddr = 0;
		
		for (int i = 0; i < _abbreviationTable.getNumberOfAttributes(); i++)
		{
			AbbreviationAttributeAndForm attribAndForm = _abbreviationTable.getAttributeAndForm(i);
			
			switch (attribAndForm.getAttribute())
			{
				case DW_AT_name:
					name = _inStream.readString();
					_abbreviationOneCompilation._compilationName = name;
				break;
				
				default:
					parseForm(attribAndForm.getForm()); // fall back on form parser
			}
		}
		
	}
	
	/**
	 * Decodes a member location expression into a byte offset. Only DW_OP_plus_uconst is
	 * understood, and an empty block or any other opcode gives 0.
	 */
	public int parseLocationDescription(byte[] location, int size)
	{
		int addr = 0;
		int shift = 0;
		if (size == 0)
		{
			return 0;
		}
		
		byte operationCode = location[0];
		switch (operationCode)
		{
			case 0x23: // DW_OP_plus_uconst followed by an unsigned LEB128 offset
				// Unsigned LEB128 decoding: seven bits per byte, low group first, stopping at a
				// byte without the high bit; 23 90 01 gives 0x10 + (0x01 << 7) = 144.
				for (int i = 1; i <= size; i++)
				{
					addr |= ((int) (location[i] & 0x7f)) << shift;
					if ((location[i] & 0x80) == 0)
						break;
					shift += 7;
				}
			break;
			
			default:
				return 0;
		}
		return addr;
	}
	
	/**
	 * Expands a structure reached through a type reference. It works like
	 * parseDW_TAG_structure_construction but keeps its resume position in localFilePosition,
	 * because it runs inside another member loop whose own position lives in _parserFilePosition.
	 */
	public void parseDW_TAG_structure_members(SymbolTableEntry symbolTableEntry) throws IOException
	{
		
		byte[] buff = new byte[8];
		String name = new String();
		SymbolType smallEntry = new SymbolType();
		_isRefference = false;
		_refferenceAddr = 0;
		
		smallEntry.setTagType(DW_TAG_structure_type);
		for (int i = 0; i < _abbreviationTable.getNumberOfAttributes(); i++)
		{
			
			AbbreviationAttributeAndForm attribAndForm = _abbreviationTable.getAttributeAndForm(i);
			switch (attribAndForm.getAttribute())
			{
				case DW_AT_name:
					name = _inStream.readString();
					smallEntry.setName(name);
				break;
				
				default:
					parseForm(attribAndForm.getForm());
				break;
			}
		}
		symbolTableEntry.addEntry(smallEntry);
		
		// Local, so a recursive call for a nested structure cannot move this loop's resume point.
		long localFilePosition = _inStream.readFilePosition();
		
		MEMBER_LOOP: while (true)
		{
			SymbolTableEntry bigEntry = new SymbolTableEntry(_elfListener, _allVariablesTable, _symbolTableEntry.getSymtabSection());
			
			_inStream.seek(localFilePosition);
			int identifier = _inStream.readUnsignedLEB128();
			
			if (identifier == 0x0)
			{
				// Returns with _isRefference false, which also ends the caller's reference chain.
				return;
			}
			
			int res = updateAbbreviationTable(identifier);
			if (res == 0)
			{
				throw new InvalidFileFormatException("No abbreviation table for members of Structure");
			}
			
			_isRefference = false;
			_refferenceAddr = 0;
			// A non-member child ends the expansion; the seek after the loop moves back to that
			// child's start.
			if (_abbreviationTable.getTag() != DW_TAG_member)
			{
				break MEMBER_LOOP;
			}
			
			switch (_abbreviationTable.getTag())
			{
				case DW_TAG_member:
					parseDW_TAG_member(bigEntry);
					localFilePosition = _inStream.readFilePosition();
				break;
				
				default:
					parseOtherTag();
				break;
			}
			
			COMPOSITE_LOOP: while (true)
			{
				if (!_isRefference)
					break COMPOSITE_LOOP;
				_inStream.seek(_baseAddress + _refferenceAddr);
				identifier = _inStream.readUnsignedLEB128();
				
				res = updateAbbreviationTable(identifier);
				if (res == 0)
				{
					throw new InvalidFileFormatException("No abbreviation table for child for members of Structure");
				}
				_isRefference = false;
				_refferenceAddr = 0;
				switch (_abbreviationTable.getTag())
				{
					case DW_TAG_base_type:
						parseDW_TAG_base_type(bigEntry);
					break;
					
					case DW_TAG_array_type:
						parseDW_TAG_array_type(bigEntry);
					break;
					
					case DW_TAG_pointer_type:
						parseDW_TAG_pointer_type(bigEntry);
					break;
					
					case DW_TAG_union_type:
						parseDW_TAG_union_type(bigEntry);
					break;
					
					case DW_TAG_structure_type:
						// The key is the position just after the structure's abbreviation code,
						// which is unique to that entry. If the structure is already being
						// expanded further up, only its attributes are consumed, so a structure
						// that reaches itself again, for example through a pointer member, is not
						// expanded again inside itself.
						Long structPosition = Long.valueOf(_inStream.readFilePosition());
						if (_structuresInProgress.contains(structPosition))
						{
							parseOtherTag();
							break;
						}
						_structuresInProgress.add(structPosition);
						parseDW_TAG_structure_members(bigEntry);
						// Removed afterwards so that a later member of the same structure type is
						// expanded again.
						_structuresInProgress.remove(structPosition);
					break;
					
					case DW_TAG_enumeration_type:
						parseDW_TAG_enumeration_type(bigEntry);
					break;
					
					case DW_TAG_const_type:
					case DW_TAG_volatile_type:
						parseDW_TAG_const_type(bigEntry);
					break;
					
					default:
						parseOtherTag();
					break;
					
				}
			}
			// Added once its chain has ended, whatever the last type entry was.
			symbolTableEntry.addBigEntry(bigEntry);
		}
		_inStream.seek(localFilePosition);
	}
	
}
