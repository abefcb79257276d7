/*
 * Holds the attributes of one DWARF tag entry. It also serves as the descriptor that
 * SymbolTableEntry builders fill from a chain of such entries before reporting a data item or
 * array. Sizes are kept as a total byte size and an element size in bits, from which element
 * counts, widths and element addresses are derived.
 */
package com.valsalor.elffile;

/**
 * <p>
 * Title: SymbolType
 * </p>
 * <p>
 * Description: Beschreibt ein Symbol oder einen Datentyp eines C Sourcecodes. Codiert wird das in ELF File.
 * </p>
 */
public class SymbolType {
	private String _name = "";
	private String _basicType;
	private int _tagType = 0;
	private int _address = 0;
	private Object _initialValue;
	private int _value;
	/**
	 * Element size in bits; it stays zero until set and is the divisor in getArrayDimension.
	 */
	private int _elementDimensionInBites;
	private int _dimensionInBytes = 0;
	private int _is_DW_AT_external; // is this a global variable

	public SymbolType() {
		_elementDimensionInBites = 0;
		_value = 0;
		_initialValue = null;
		_basicType = null;
		_is_DW_AT_external = 0;
	}

	/**
	 * Row-major: each index is multiplied by the product of all later dimensions. Example:
	 * dimensions {3,4} and element {1,2} give 1*4 + 2*1 = 6, so with 2-byte elements the result is
	 * arrayOffset + 12.
	 */
	public long calculateArrayAddress(long arrayOffset, int[] arrayElement, int[] dimensions) {
		long elementOffset = 0;
		for (int pos = arrayElement.length - 1; pos >= 0; --pos) {
			int multiplier = 1;
			for (int idx = pos + 1; idx < dimensions.length; ++idx) {
				multiplier *= dimensions[idx];
			}

			elementOffset += arrayElement[pos] * multiplier;
		}
		return arrayOffset + getWidthInBytes() * elementOffset;
	}

	public int getAddress() {
		return _address;
	}

	/**
	 * Total bytes times 8, divided by element bits: 12 bytes of 16-bit elements gives 6. The
	 * element size must be nonzero, or the integer division throws ArithmeticException.
	 */
	public int getArrayDimension() {
		return (_dimensionInBytes * 8) / _elementDimensionInBites;
	}

	public String getBasicType() {
		return _basicType;
	}

	/**
	 * Exact, case-sensitive names map to width-named types. int and short both map to
	 * SignedInteger16, unknown names come back unchanged, and null becomes "".
	 */
	public String getBasicTypeAsString() {
		if (_basicType == null)
			return new String("");
		if( _basicType.compareTo( "int" ) == 0 ||
			_basicType.compareTo( "short" ) == 0)
			return new String("SignedInteger16" );
		if( _basicType.compareTo( "long" ) == 0)
			return new String("SignedInteger32" );
		if( _basicType.compareTo( "char" ) == 0 ||
			_basicType.compareTo( "signed char" ) == 0)
			return new String("SignedInteger8" );
		if( _basicType.compareTo( "float" ) == 0 ||
			_basicType.compareTo( "double" ) == 0)
			return new String("Float" );
		if( _basicType.compareTo( "unsigned char" ) == 0 )
			return new String("UnsignedInteger8" );
		if( _basicType.compareTo( "unsigned int" ) == 0 ||
			_basicType.compareTo( "unsigned short" ) == 0)
			return new String("UnsignedInteger16");
		if( _basicType.compareTo( "unsigned long" ) == 0)
			return new String("UnsignedInteger32" );
		return _basicType;
	}

	public int getElementDimension() {
		return _elementDimensionInBites;
	}

	public Object getInitialValue() {
		return _initialValue;
	}

	public String getName() {
		return _name;
	}

	public int getType() {
		return _tagType;
	}

	public int getValue() {
		return _value;
	}

	/**
	 * Integer division truncates, so a 12-bit element reports 1 byte.
	 */
	public int getWidthInBytes() {
		return _elementDimensionInBites / 8;
	}

	public int isDW_AT_external() {
		return _is_DW_AT_external;
	}

	public void setAddress(int adr) {
		_address = adr;
	}

	public void setBasicType(String name) {
		_basicType = name;
	}

	public void setDimension(int dim) {
		_dimensionInBytes = dim;
	}

	public void setDW_AT_external(int value) {
		_is_DW_AT_external = value;
	}

	public void setElementDimension(int dim) {
		_elementDimensionInBites = dim;
	}

	public void setInitialValue(Object initialValue) {
		_initialValue = initialValue;
	}

	public void setName(String name) {
		_name = name;
	}

	public void setTagType(int tag) {
		_tagType = tag;
	}

	public void setValue(int value) {
		_value = value;
	}
}
