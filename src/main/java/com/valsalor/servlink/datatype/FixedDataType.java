/*
 * Holds a signed 16.16 fixed-point number in the int field inherited from RealDataType, where the
 * real value is that int divided by 65536. Reading from and writing to the wire are delegated to
 * RealDataType.
 */
package com.valsalor.servlink.datatype;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.NumberFormat;
import java.text.ParseException;

public class FixedDataType
   extends RealDataType
{
   private static final double SCALING_FACTOR = 65536.0;
   public static final int SL_FIXED = 0x30;

   private FixedDataType(int value)
   {
      super(value);
   }

   public FixedDataType(String value, NumberFormat format)
      throws ParseException
   {
      // For example, "1.5" becomes 98304. The double-to-int cast saturates, so magnitudes beyond
      // 32768 land on the int limits.
      super((int)(SCALING_FACTOR * format.parse(value.trim()).doubleValue()));
   }

   public int compareTo(Object other)
   {
      return _value - ((FixedDataType)other)._value;
   }

   public double doubleValue()
   {
       return value();
   }

   public void idToStream(OutputStream out) throws IOException
   {
      out.write(SL_FIXED);
   }

   public static FixedDataType parse(InputStream in) throws IOException
   {
      return new FixedDataType(extractInt(in));
   }

   public void toStream(OutputStream out) throws IOException
   {
      super.toStream(out);
   }

   public float value()
   {
      double result = (_value) / 65536.0;
      return (float)result;
   }
}
