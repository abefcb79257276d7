/*
 * Wraps a signed 16-bit integer. Text input is parsed as a long and clamped to the short range.
 * Wire input is two big-endian bytes: parse checks that two bytes are available, then calls the
 * static extract helper. Output mirrors that layout, and EnumeratedDataType reuses this storage,
 * encoding and comparison.
 */
package com.valsalor.servlink.datatype;

import com.valsalor.servlink.request.InvalidReplyException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;

public class SignedShortDataType
   extends DataType
{
   private short _value;
   

   public static final int SL_SIGNED_SHORT = 0x03;

   public static final short MAX_VALUE = Short.MAX_VALUE;
   public static final short MIN_VALUE = Short.MIN_VALUE;

   public SignedShortDataType(String value, NumberFormat format)
   		throws ParseException
   {
   	// For example, "40000" clamps to 32767 and "-40000" to -32768, and longValue truncates any
   	// fraction.
   	long numValue = (format.parse(value.trim())).longValue();

   	// Check for values out of range
   	if (numValue > MAX_VALUE){
   		this._value = MAX_VALUE;
   	}else if (numValue < MIN_VALUE){
   		this._value = MIN_VALUE;
   	}else{
   		this._value = (short)numValue;
   	}  	

   }


   public SignedShortDataType(short value)
   {
      super();
      this._value = value;
   }

   public int compareTo(Object other)
   {
      // Plain subtraction cannot overflow here, because two shorts differ by at most 65535.
      return _value - ((SignedShortDataType)other)._value;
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
      if (!(other instanceof SignedShortDataType))
      {
         System.err.println(getClass().getName()
            + " equals called with different type "
            + other.getClass().getName());
         return false;
      }

      if (_value == ((SignedShortDataType)other)._value)
         return true;
      else
         return false;
   }

   /**
    * Reads the high byte, then the low byte, and the short cast carries the sign, so bytes
    * 0xFF,0xFE give -256, then -2. Two bytes are expected to be present.
    */
   static short extract(InputStream in) throws IOException
   {
      short value = (short)(in.read() << 8);
      value += in.read();
      return value;
   }

   public int getValue()
   {
      return _value;
   }

   public int hashCode()
   {
      return (int)_value;
   }

   public void idToStream(OutputStream out) throws IOException
   {
      out.write(SL_SIGNED_SHORT);
   }

   public static SignedShortDataType parse(InputStream in) throws IOException
   {
      if (in.available() < 2)
         throw new InvalidReplyException("Stream too short for short");
      return new SignedShortDataType(extract(in));
   }

   public void toStream(OutputStream out) throws IOException
   {
      // The sign-extended shift followed by a low-byte write emits the high byte, so -2 writes FF
      // then FE.
      out.write(_value >>> 8);
      out.write((byte)_value);
   }

}
