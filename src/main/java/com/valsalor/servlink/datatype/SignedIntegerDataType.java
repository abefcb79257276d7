/*
 * Wraps a signed 32-bit integer for transfer and display. Values arrive either as four big-endian
 * bytes through parse and extract, or as text clamped to the int range. They leave as four
 * big-endian bytes through toStream, and idToStream writes the type code separately. The step
 * methods return new instances rather than changing this one.
 */
package com.valsalor.servlink.datatype;

import com.valsalor.servlink.request.InvalidReplyException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;

public class SignedIntegerDataType
   extends DataType
{
   private int _value;
   static final int SMALL_INCREMENT = 1;
   static final int LARGE_INCREMENT = 10;

   public static final int SL_SIGNED_INTEGER = 0x04;

   public static final int MAX_VALUE = Integer.MAX_VALUE;
   public static final int MIN_VALUE = Integer.MIN_VALUE;

   public SignedIntegerDataType(int value)
   {
      super();
      this._value = value;
   }

   public SignedIntegerDataType(String value, NumberFormat format)
   throws ParseException
   {
   	// Parsing into a long lets out-of-range text be clamped rather than wrapped, so "3000000000"
   	// stores MAX_VALUE. longValue truncates fractions, so "2.9" stores 2.
   	long numValue = (format.parse(value.trim())).longValue();

   	// Check for values out of range
   	if (numValue > MAX_VALUE){
   		this._value = MAX_VALUE;
   	}else if (numValue < MIN_VALUE){
   		this._value = MIN_VALUE;
   	}else{
   		this._value = (int) numValue;
   	}
   }


   /**
    * Compares rather than subtracts, because subtracting two arbitrary ints can overflow and give
    * the wrong sign.
    */
   public int compareTo(Object other)
   {
      if (_value > ((SignedIntegerDataType) other)._value)
         return 1;
      if (_value < ((SignedIntegerDataType) other)._value)
         return -1;
      return 0;
   }

   public String displayableString()
   {
      return String.valueOf(_value);
   }

   public String displayableString(DecimalFormat format)
   {
      return format.format(_value);
   }

   public boolean equals(Object other)
   {
      if (other == null)
         return false;
      if (!(other instanceof SignedIntegerDataType))
      {
         System.err.println(getClass().getName()
            + " equals called with different type "
            + other.getClass().getName());
         return false;
      }

      if (_value == ((SignedIntegerDataType)other)._value)
         return true;
      else
         return false;
   }

   /**
    * Throws InvalidReplyException unless four bytes are available, then accumulates them most
    * significant first. Bytes FF FF FF FE give -2, because the final shift moves the top byte into
    * the sign bit.
    */
   static int extract(InputStream in) throws IOException
   {
      if (in.available() < 4)
         throw new InvalidReplyException("Stream too short for FourByteValue");
      int value = 0;
      for (int i = 0; i < 4; i++)
         value = (value << 8) + in.read();
      return value;
   }

   public int getValue()
   {
      return _value;
   }

   public int hashCode()
   {
      return _value;
   }

   public void idToStream(OutputStream out) throws IOException
   {
      out.write(SL_SIGNED_INTEGER);
   }

   /**
    * Returns a new instance ten below this one; the small variants further down step by one.
    */
   public SignedIntegerDataType largeDecrementedValue()
   {
      return new SignedIntegerDataType(_value - 10);
   }

   public SignedIntegerDataType largeIncrementedValue()
   {
      return new SignedIntegerDataType(_value + 10);
   }

   public static SignedIntegerDataType parse(InputStream in) throws IOException
   {
      return new SignedIntegerDataType(extract(in));
   }

   public SignedIntegerDataType smallDecrementedValue()
   {
      return new SignedIntegerDataType(_value - 1);
   }

   public SignedIntegerDataType smallIncrementedValue()
   {
      return new SignedIntegerDataType(_value + 1);
   }

   public void toStream(OutputStream out) throws IOException
   {
      byte value[] = new byte[4];
      // Shifts of 24, 16, 8 and 0 put the most significant byte first, mirroring extract, so -2
      // becomes FF FF FF FE.
      for (int i = 0; i < 4; i++)
         value[i] = (byte)(_value >>> (3-i)*8);
      out.write(value);
   }
}
