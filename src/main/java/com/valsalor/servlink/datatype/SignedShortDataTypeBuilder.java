/*
 * Shared stateless builder that creates SignedShortDataType values either from two wire bytes or
 * from text read with a given NumberFormat.
 */
package com.valsalor.servlink.datatype;

import java.io.IOException;
import java.io.InputStream;
import java.text.NumberFormat;
import java.text.ParseException;

public class SignedShortDataTypeBuilder extends DataTypeBuilder
{
   public static SignedShortDataTypeBuilder SINGLETON =
      new SignedShortDataTypeBuilder();

   private SignedShortDataTypeBuilder()
   {}

   public DataType execute(InputStream in) throws IOException
   {
      return SignedShortDataType.parse(in);
   }

   public DataType execute(String data, NumberFormat format)
      throws NumberFormatException,
      ParseException
   {
      // The text is trimmed here and again by the constructor, and out-of-range numbers are
      // clamped there.
      return new SignedShortDataType(data.trim(), format);
   }

   public boolean isBuilderFor(Class dataTypeClass)
   {
      return (SignedShortDataType.class.equals(dataTypeClass));
   }
}
