/*
 * Base for real-number Servlink values that store a raw int, which is written out through
 * SignedIntegerDataType; subclasses turn that int into a number in doubleValue. Equality and
 * hashCode use the raw int and the exact class, so two subclasses holding the same int are not
 * equal.
 */
package com.valsalor.servlink.datatype;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;

/**
 * A real number sent over Servlink as four bytes, high byte first.
 */
public abstract class RealDataType
   extends DataType
{
   protected int _value;

   protected RealDataType(int value)
   {
      super();
      this._value = value;
   }

   public String displayableString()
   {
      // The cast to float limits the digits shown to float precision.
      return String.valueOf((float)doubleValue());
   }

   public String displayableString(DecimalFormat format)
   {
      return format.format(doubleValue());
   }

   public abstract double doubleValue();

   public boolean equals(Object other)
   {
      if (other == null || other.getClass() != getClass())
         return false;
      return _value == ((RealDataType)other)._value;
   }

   static int extractInt(InputStream in) throws IOException
   {
      return SignedIntegerDataType.extract(in);
   }

   public int hashCode()
   {
      return _value;
   }

   public void toStream(OutputStream out) throws IOException
   {
      new SignedIntegerDataType(_value).toStream(out);
   }
}
