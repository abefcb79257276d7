/*
 * Shared stateless builder that creates StringDataType values either from zero-terminated wire
 * bytes or from text.
 */
package com.valsalor.servlink.datatype;

import java.io.IOException;
import java.io.InputStream;
import java.text.NumberFormat;
import java.text.ParseException;

public class StringDataTypeBuilder extends DataTypeBuilder
{
   public static StringDataTypeBuilder SINGLETON =
      new StringDataTypeBuilder();

   private StringDataTypeBuilder()
   {}

   public DataType execute(InputStream in) throws IOException
   {
      return StringDataType.parse(in);
   }

   public DataType execute(String data, NumberFormat format)
      throws NumberFormatException,
      ParseException
   {
      // Trims surrounding whitespace, and ignores the format argument.
      return new StringDataType(data.trim());
   }

   public boolean isBuilderFor(Class dataTypeClass)
   {
      return (StringDataType.class.equals(dataTypeClass));
   }
}
