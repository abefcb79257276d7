/*
 * Shared stateless builder that creates SignedIntegerDataType values either from four wire bytes
 * or from text read with a given NumberFormat.
 */
package com.valsalor.servlink.datatype;

import java.io.IOException;
import java.io.InputStream;
import java.text.NumberFormat;
import java.text.ParseException;

public class SignedIntegerDataTypeBuilder extends DataTypeBuilder
{
   public static SignedIntegerDataTypeBuilder SINGLETON =
      new SignedIntegerDataTypeBuilder();

   private SignedIntegerDataTypeBuilder()
   {}

   public DataType execute(InputStream in) throws IOException
   {
      return SignedIntegerDataType.parse(in);
   }

   public DataType execute(String data, NumberFormat format)
   throws NumberFormatException,
      ParseException
   {
      // The text is trimmed here and again by the constructor, and out-of-range numbers are
      // clamped there.
      return new SignedIntegerDataType(data.trim(), format);
   }

   public boolean isBuilderFor(Class dataTypeClass)
   {
      return (SignedIntegerDataType.class.equals(dataTypeClass));
   }
}
