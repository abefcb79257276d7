/*
 * A singleton builder that makes UnsignedShortDataType values from two stream bytes or from
 * localized text, and says whether it handles a given class.
 */
package com.valsalor.servlink.datatype;

import java.io.IOException;
import java.io.InputStream;
import java.text.NumberFormat;
import java.text.ParseException;

public class UnsignedShortDataTypeBuilder extends DataTypeBuilder
{
    public static UnsignedShortDataTypeBuilder SINGLETON = new UnsignedShortDataTypeBuilder();

    private UnsignedShortDataTypeBuilder()
    {
    }
    public DataType execute(InputStream stream) throws IOException
    {
        // Needs at least two available bytes, or InvalidReplyException is thrown; bytes 0x01 0x02
        // give 258.
        return UnsignedShortDataType.parse(stream);
    }
    public DataType execute(String toParse, NumberFormat localFormat) throws NumberFormatException, ParseException
    {
        // The trim is needed here because this constructor parses the text as given, and
        // NumberFormat.parse fails on leading spaces; values above 65535 clamp to 65535.
        return new UnsignedShortDataType(toParse.trim(), localFormat);
    }
    public boolean isBuilderFor(Class dataTypeClass)
    {
        return UnsignedShortDataType.class.equals(dataTypeClass);
    }
}
