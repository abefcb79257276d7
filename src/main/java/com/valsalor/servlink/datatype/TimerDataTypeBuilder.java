/*
 * A stateless singleton builder that makes a TimerDataType from a stream or from text, and says
 * whether it serves a given data type class.
 */
package com.valsalor.servlink.datatype;

import java.io.IOException;
import java.io.InputStream;
import java.text.NumberFormat;
import java.text.ParseException;

public class TimerDataTypeBuilder extends DataTypeBuilder
{
    public static TimerDataTypeBuilder SINGLETON = new TimerDataTypeBuilder();

    private TimerDataTypeBuilder()
    {
    }
    public DataType execute(InputStream stream) throws IOException
    {
        return TimerDataType.parse(stream);
    }
    public DataType execute(String toParse, NumberFormat localFormat) throws NumberFormatException, ParseException
    {
        // Trims surrounding whitespace before the text reaches the TimerDataType constructor.
        return new TimerDataType(toParse.trim());
    }
    public boolean isBuilderFor(Class dataTypeClass)
    {
        // Exact class equality, so a subclass of TimerDataType or a null argument gives false.
        return TimerDataType.class.equals(dataTypeClass);
    }
}
