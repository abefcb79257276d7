/*
 * Shared stateless builder that creates FixedDataType values either from wire bytes or from text
 * read with a given NumberFormat.
 */
package com.valsalor.servlink.datatype;

import java.io.IOException;
import java.io.InputStream;
import java.text.NumberFormat;
import java.text.ParseException;

public class FixedDataTypeBuilder extends DataTypeBuilder
{
   public static FixedDataTypeBuilder SINGLETON =
      new FixedDataTypeBuilder();

   private FixedDataTypeBuilder()
   {}

   public DataType execute(InputStream in) throws IOException
   {
      return FixedDataType.parse(in);
   }

   public DataType execute(String data, NumberFormat format)
      throws ParseException
   {
      return new FixedDataType(data, format);
   }

   /**
    * Uses an exact class match, so a subclass of FixedDataType is not reported as handled.
    */
   public boolean isBuilderFor(Class dataTypeClass)
   {
      return (FixedDataType.class.equals(dataTypeClass));
   }
}
