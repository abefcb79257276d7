package com.valsalor.elffile;

import java.io.IOException;

/** This class represent single attribute-form pair of the abbreviation table.
 *
 */

public class AbbreviationAttributeAndForm
{
	/**
	 * Only stores the stream; attribute and form stay zero until getAttributeAndForm reads a pair.
	 */
	public AbbreviationAttributeAndForm(ElfFileInputStream inStream)
			throws IOException
	{

		_inStream = inStream;
		
		_attribute = 0x00;
		_form = 0x00;
	}


	/** Returns currently parsed attribute value (type: DW_AT_xxx);
	 * 
	 * @return attribute value (type: DW_AT_xxx);
	 */
	public byte getAttribute()
			throws IOException
	{
		return _attribute;
	}


	/**
	 * Reads one attribute and one form from the <code>.debug_abbrev</code> sections
	 * of Elf file
	 * @return iff (attribute == 0 && form == 0), then this is end of 
	 * Attribute and Form section in <code>.debug_abbrev</code> section
	 */
	public int getAttributeAndForm()
			throws IOException
	{

		// Read one attribute
		byte readByte = (byte) _inStream.readUnsignedLEB128();
		
		// If this is last attribute from the abbreviation table
		if (readByte == 0) {
			// The attribute code alone is zero, so the paired zero form must also be consumed
			// here, or the next table would start one byte early.
			_inStream.readUnsignedLEB128(); // read last 0 (zero) value for form
			// to move to the next abbreviation table

			return 0;
		}
		
		// Only the low 8 bits of the decoded value are kept, so 0x2007 is stored as 0x07 and 0x80
		// reads back as -128.
		_attribute = readByte;

		// Read one form
		readByte = (byte) _inStream.readUnsignedLEB128();
		// A zero form also ends the list, but the attribute just read has already been stored.
		if (readByte == 0)
			return 0;

		_form = readByte;

		// 1 means a full pair was stored and the caller should read the next one.
		return 1;
	}


	/** Returns currently parsed form value (type: DW_FORM_xxx);
	 * 
	 * @return form value (type: DW_FORM_xxx);
	 */
	public byte getForm()
			throws IOException
	{
		return _form;
	}


	private byte _form;
	private byte _attribute;

	// Reference to the ELF file input stream
	private ElfFileInputStream _inStream;
}
