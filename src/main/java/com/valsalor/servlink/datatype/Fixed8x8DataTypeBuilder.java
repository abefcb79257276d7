/*
 * Shared stateless builder that creates Fixed8x8DataType values either from two wire bytes or from
 * text read with a given NumberFormat.
 */
package com.valsalor.servlink.datatype;

import java.io.IOException;
import java.io.InputStream;
import java.text.NumberFormat;
import java.text.ParseException;

public class Fixed8x8DataTypeBuilder extends DataTypeBuilder
{
   public static Fixed8x8DataTypeBuilder SINGLETON =
      new Fixed8x8DataTypeBuilder();

   private Fixed8x8DataTypeBuilder()
   {}

   public DataType execute(InputStream in) throws IOException
   {
      return Fixed8x8DataType.parse(in);
   }

   public DataType execute(String data, NumberFormat format)
      throws ParseException
   {
      return new Fixed8x8DataType(data, format);
   }

   /**
    * Uses an exact class match, so a subclass of Fixed8x8DataType is not reported as handled.
    */
   public boolean isBuilderFor(Class dataTypeClass)
   {
      return (Fixed8x8DataType.class.equals(dataTypeClass));
   }

}
