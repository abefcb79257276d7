/*
 * Holds the data type names used by the SID specification code as string constants. DataItemParser
 * assigns the bit vector, String and signed 16-bit names while reading data items, and compares
 * against STRING_TYPE to choose the string parameter.
 */
package com.valsalor.sidspecification;

public interface SidSpecification {

	public static final String SIGNED_INT_8_TYPE = "SignedInteger8";
	/**
	 * Every enumeration data item is typed with this value.
	 */
	public static final String SIGNED_INT_16_TYPE = "SignedInteger16";
	public static final String SIGNED_INT_32_TYPE = "SignedInteger32";

	public static final String BIT_VECTOR_8_TYPE = "BitVector8";
	public static final String BIT_VECTOR_16_TYPE = "BitVector16";
	public static final String BIT_VECTOR_32_TYPE = "BitVector32";

	public static final String UNSIGNED_INT_8_TYPE = "UnsignedInteger8";
	public static final String UNSIGNED_INT_16_TYPE = "UnsignedInteger16";
	public static final String UNSIGNED_INT_32_TYPE = "UnsignedInteger32";

	public static final String BOOLEAN_8_TYPE = "Boolean8";
	public static final String BOOLEAN_16_TYPE = "Boolean16";
	public static final String BOOLEAN_32_TYPE = "Boolean32";

	public static final String FLOAT_TYPE = "Float";

	public static final String FIXED_8x8_TYPE = "Fixed8x8";
	public static final String STRING_TYPE = "String";
	public static final String ENUMERATED_TYPE = "Enumeration";
}
