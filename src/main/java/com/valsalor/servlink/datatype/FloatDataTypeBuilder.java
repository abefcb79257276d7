/*
 * Shared stateless builder that creates FloatDataType values either from wire bytes or from text
 * read with a given NumberFormat.
 */
package com.valsalor.servlink.datatype;

import java.io.IOException;
import java.io.InputStream;
import java.text.NumberFormat;
import java.text.ParseException;

public class FloatDataTypeBuilder extends DataTypeBuilder
{
   public static FloatDataTypeBuilder SINGLETON =
      new FloatDataTypeBuilder();

   private FloatDataTypeBuilder()
   {}

   public DataType execute(InputStream in) throws IOException
   {
      return FloatDataType.parse(in);
   }

   public DataType execute(String data, NumberFormat format)
      throws ParseException
   {
      return new FloatDataType(data, format);
   }

   /**
    * Uses an exact class match, so a subclass of FloatDataType is not reported as handled.
    */
   public boolean isBuilderFor(Class dataTypeClass)
   {
      return (FloatDataType.class.equals(dataTypeClass));
   }
}
