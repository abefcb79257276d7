package com.valsalor.elffile;

import java.io.IOException;
import java.util.ArrayList;

/** This class represent a data structure which associates attributes and forms with specific values of the
 * ABBREV_CODE field in a DWARF information entry.
 * 
 *
 */

public class AbbreviationTable
{

	/**
	 * Only stores the stream. Identifier, tag and child stay zero until getTable.
	 */
	public AbbreviationTable(ElfFileInputStream inStream)
			throws IOException
	{
		
		_identifier = 0x00;
		_tag = 0x00;
		_child = 0x00;

		// Reference to the ELF file input stream
		_inStream = inStream;
	}


	/** Returns information about pair {attribute, form}
	 * 
	 * @param attributeAndFormIndex - index of the attribute - form element
	 * @return structure that contain pair {attribute, form}
	 */
	public AbbreviationAttributeAndForm getAttributeAndForm(
			int attributeAndFormIndex)
	{
		// Index runs from 0 to getNumberOfAttributes() - 1; other values make ArrayList throw
		// IndexOutOfBoundsException.
		return (AbbreviationAttributeAndForm) _attributeAndForm
				.get(attributeAndFormIndex);
	}


	/** Returns current value of child. This element is associated (later)
	 * with value of <code>ABBREV_CODE</code> field in <code>.debug_info</code> section
	 * 
	 * @return current value of child. This element is associated (later)
	 * with value of <code>ABBREV_CODE</code> field in <code>.debug_info</code> section
	 */
	public byte getChild()
	{
		// The raw single byte read right after the tag.
		return _child;
	}


	/** Returns identifier - value which corresponding value of ABBREV_CODE (from <code>.debug_abbrev</code> section),
	 * by which it is referenced from the .debug_info section
	 * @return identifier of the abbrev table
	 */
	public int getIdentifier()
	{
		return _identifier;
	}


	/** Returns number of pairs {attribute, form}. See also @see getAttributeAndForm method
	 * @return number of pairs {attribute, form}
	 */
	public int getNumberOfAttributes()
	{
		return _attributeAndForm.size();
	}


	/**
	 * Reads one abbreviation table from the <code>.debug_abbrev</code> sections
	 * of Elf file
	 * @return iff (identifier == 0), then this is end of 
	 * Attribute and Form section in <code>.debug_abbrev</code> section
	 */
	public final int getTable()
			throws IOException
	{

		// Read identifier
		int readByte = _inStream.readUnsignedLEB128();

		// Code 0 ends the table list of one unit. Nothing else is read, and this object's fields
		// stay zero.
		if (readByte == 0)
			return 0;

		// The code keeps the full int value of the ULEB128. The tag read next is narrowed to a
		// byte, and the child flag is a plain byte, not a ULEB128.
		_identifier = readByte;

		// Read tag
		_tag = (byte) _inStream.readUnsignedLEB128();

		// Read child
		_child = _inStream.readInteger8();

		// Read all attributes and all forms
		_entryAttributeAndForm = new AbbreviationAttributeAndForm(
				_inStream);

		// Pairs are read until the 0,0 terminator. The object that hit it is not added.
		while (_entryAttributeAndForm.getAttributeAndForm() != 0) {
			_attributeAndForm.add(_entryAttributeAndForm);
			_entryAttributeAndForm = new AbbreviationAttributeAndForm(
					_inStream);
		}

		return 1;
	}


	/** Returns currently parsed tag value (type: DW_TAG_xxx);
	 * 
	 * @return tag value (type: DW_TAG_xxx);
	 */
	public byte getTag()
	{
		return _tag;
	}


	private int _identifier;
	private byte _tag;
	private byte _child;

	// List of abbreviation attributes and forms
	// (pair: one item from the _abbreviation + one form )
	private ArrayList _attributeAndForm = new ArrayList();

	// Reference to the ELF file input stream
	private ElfFileInputStream _inStream;

	/**
	 * After getTable this refers to the discarded terminating pair, not to a stored one.
	 */
	private AbbreviationAttributeAndForm _entryAttributeAndForm;
}
