/*
 * Holds a signed 8.8 fixed-point number as a raw short, where the real value is that short divided
 * by 256. Text input is scaled by 256 and clamped to the short range. The wire form is the raw
 * short as two big-endian bytes, and idToStream writes the type code separately. Display,
 * comparison, equality and hashing all act on the raw short.
 */
package com.valsalor.servlink.datatype;

import com.valsalor.servlink.request.InvalidReplyException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;

public class Fixed8x8DataType
   extends DataType
{
   private short _value;

   private static final double SCALING_FACTOR = 256.0;
   public static final int SL_FIXED_8x8 = 0x32;

   public Fixed8x8DataType(String value, NumberFormat format)
      throws ParseException
   {
      // For example, "1.5" scales to 384, while "200" scales to 51200 and clamps to 32767, which
      // reads back as about 127.996.
      this(((short)Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE,
         SCALING_FACTOR * format.parse(value.trim()).doubleValue()))));
   }

   private Fixed8x8DataType(short value)
   {
      super();
      this._value = value;
   }

   public int compareTo(Object other)
   {
      return _value - ((Fixed8x8DataType)other)._value;
   }

   public String displayableString()
   {
      return String.valueOf(_value / SCALING_FACTOR);
   }

   public String displayableString(DecimalFormat format)
   {
      return format.format(_value / SCALING_FACTOR);
   }

   public boolean equals(Object other)
   {
      if (other == null)
         return false;
      if (!(other instanceof Fixed8x8DataType))
      {
         System.err.println(getClass().getName()
            + " equals called with different type " + other.getClass().getName());
         return false;
      }

      if (_value == ((Fixed8x8DataType)other)._value)
         return true;
      else
         return false;
   }

   public double getValue()
   {
      return _value / SCALING_FACTOR;
   }

   public int hashCode()
   {
      return (int)_value;
   }

   public void idToStream(OutputStream out) throws IOException
   {
      out.write(SL_FIXED_8x8);
   }

   public static Fixed8x8DataType parse(InputStream in) throws IOException
   {
      if (in.available() < 2)
         throw new InvalidReplyException("Stream too short for TwoByteValue");
      // Shifting the high byte left and casting to short carries the sign: bytes 0xFF,0x80 give
      // -256, then -128, which is -0.5.
      short value = (short)(in.read() << 8);
      value += in.read();
      return new Fixed8x8DataType(value);
   }

   public void toStream(OutputStream out) throws IOException
   {
      // The short widens with sign extension, but write keeps only the low 8 bits, so this emits
      // the high byte.
      out.write(_value >>> 8);
      out.write((byte)_value);
   }
}
