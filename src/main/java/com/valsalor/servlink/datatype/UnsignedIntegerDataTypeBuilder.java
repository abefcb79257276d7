/*
 * A singleton builder that makes UnsignedIntegerDataType values, either from four big-endian bytes
 * read through UnsignedIntegerDataType.parse or from localized text.
 */
package com.valsalor.servlink.datatype;

import java.io.IOException;
import java.io.InputStream;
import java.text.NumberFormat;
import java.text.ParseException;

public class UnsignedIntegerDataTypeBuilder extends DataTypeBuilder
{
    public static UnsignedIntegerDataTypeBuilder SINGLETON = new UnsignedIntegerDataTypeBuilder();

    private UnsignedIntegerDataTypeBuilder()
    {
    }
    public DataType execute(InputStream stream) throws IOException
    {
        // Throws InvalidReplyException, through extract, when fewer than four bytes are available;
        // bytes 00 00 01 00 give 256.
        return UnsignedIntegerDataType.parse(stream);
    }
    public DataType execute(String toParse, NumberFormat localFormat) throws NumberFormatException, ParseException
    {
        // Out-of-range text is clamped by the constructor: "-5" gives 0, and "5000000000" gives
        // 4294967295.
        return new UnsignedIntegerDataType(toParse.trim(), localFormat);
    }
    public boolean isBuilderFor(Class dataTypeClass)
    {
        // Only the exact UnsignedIntegerDataType class matches.
        return UnsignedIntegerDataType.class.equals(dataTypeClass);
    }

}
