package com.valsalor.elffile;

import java.util.ArrayList;

/**
 * Receives the variables found while parsing. CompilationData hands it to every SymbolTableEntry
 * and TagParser. Names of global variables arrive without a prefix, while other variables are
 * prefixed with the name of their compilation unit and a dot. Whether the memory location argument
 * is an absolute address or an offset depends on the symbol type passed with it.
 */
public interface ElfFileParserListener
{
	
	
	/**
	 * Indicates that an atomic data value has been parsed.
	 * @param fullName Fully-qualified variable name, such as
	 * <code>compilation-unit.variable-name</code>
	 * @param memoryLocationAddressOrOffset Address or offset in memory of this data, interpretation
	 * depends on symbolType.
	 * @param symbolType Symbol type
	 * @param value An object whose type depends on the value of the symbolType parameter.<br></br>
	 * <code>SYMBOL_TYPE_... Parameter value java type <br></br>
	 * SYMBOL_TYPE_FLOAT float <br></br>
	 * SYMBOL_TYPE_FUNCTION UInt32 <br></br>
	 * SYMBOL_TYPE_SIGNED Integer <br></br>
	 * SYMBOL_TYPE_UNSIGNED UInt32 </code> 
	 */
	public void onDataItem(String fullName, int memoryLocationAddressOrOffset, SymbolType symbolType, Object value);
	
	
	/**
	 * Indicates that an array has been parsed.
	 * @param fullName Fully-qualified variable name, such as
	 * <code>compilation-unit.variable-name</code>
	 * @param memoryLocationAddressOrOffset Address or offset in memory of this data, interpretation
	 * depends on symbolType.
	 * @param elementType Symbol type
	 * @param arrayDimensions Array dimensions like {2, 9} for a <code>char[2][9]</code> array 
	 * @param array This parameter must be an object whose type depends on the
	 * value of the symbolType parameter.<br></br>
	 * <code>SYMBOL_TYPE_... Parameter value java type <br></br>
	 * SYMBOL_TYPE_BOOLEAN boolean[] <br></br>
	 * SYMBOL_TYPE_FLOAT float[] <br></br>
	 * SYMBOL_TYPE_FUNCTION UInt32[] <br></br>
	 * SYMBOL_TYPE_SIGNED Integer[] <br></br>
	 * SYMBOL_TYPE_UNSIGNED UInt32[] </code>
	 */
	public void onArray(String fullName, int memoryLocationAddressOrOffset,
			SymbolType elementType, int[] arrayDimensions, Object array);
	
	
	/**
	 * Indicates that an enumeration type has been parsed.
	 * @param fullName Fully-qualified variable name, such as
	 * <code>compilation-unit.variable-name</code>
	 * @param memoryLocationAddressOrOffset Address or offset in memory of this data, interpretation
	 * depends on symbolType.
	 * @param enumValueNames An <code>java.util.ArrayList</code> of <code>EnumValueName</code> objects.
	 * @param enumValueIdentifier An object whose type can be Long, UInt32 or String
	 */
	public void onEnumeration(String fullName, int memoryLocationAddressOrOffset,
			ArrayList enumValueNames, Object enumValueIdentifier);
	
}
