/*
 * Holds text as a byte array that ends in a zero terminator, which is also its wire layout.
 * Strings built from Java text gain the terminator here, and parsed strings keep the terminator
 * read from the stream, so equality, hashing and asString treat both alike. Output is capped at
 * SERVLINK_STRING_MAXIMUM_LENGTH bytes and still ends in zero when cut.
 */
package com.valsalor.servlink.datatype;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

public class StringDataType
   extends DataType
{
   private final byte[] _bytes;

   public static final int SL_STRING = 0x50;
   public static final int SERVLINK_STRING_MAXIMUM_LENGTH = 127;

   protected StringDataType(byte[] bytes)
   {
      _bytes = bytes;
   }

   public StringDataType(String stringValue)
   {
      // Uses the platform default charset, and the extra array slot stays zero as the terminator,
      // so "AB" becomes 41 42 00.
      byte[] encoded = stringValue.getBytes();
      _bytes = new byte[encoded.length + 1];
      System.arraycopy(encoded, 0, _bytes, 0, encoded.length);
   }

   /**
    * Returns the backing array itself, so changes to it alter this value and its hash.
    */
   public byte[] asBytes()
   {
      return _bytes;
   }

   public String asString()
   {
      // Drops the final byte, which is taken to be the terminator.
      return new String(_bytes, 0, _bytes.length - 1);
   }

   public int compareTo(Object value)
   {
      return 0;
   }

   private boolean equals(StringDataType other)
   {
      return Arrays.equals(_bytes, other._bytes);
   }

   public boolean equals(Object other)
   {
      if (other == null)
         return false;
      if (!(other instanceof StringDataType))
      {
         System.err.println(getClass().getName()
            + " equals called with different type "
            + other.getClass().getName());
         return false;
      }

      return equals((StringDataType)other);
   }

   public int hashCode()
   {
      int hash = 0;
      for (int i = 0; i < _bytes.length; i++)
         hash = 31 * hash + _bytes[i];
      return hash;
   }
   
   public void idToStream(OutputStream out) throws IOException
   {
      out.write(SL_STRING);
   }

   public static StringDataType parse(InputStream in) throws IOException
   {
      return new StringDataType(stringParse(in));
   }

   /**
    * Copies bytes up to and including the first zero. If the stream runs out of available bytes
    * before a zero, it throws IOException.
    */
   protected static byte[] stringParse(InputStream in) throws IOException
   {
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      int currentByte;
      do
      {
         if (in.available() <= 0)
            throw new IOException("String not terminated");
         currentByte = in.read();
         bytes.write(currentByte);
      }
      while (currentByte != 0);
      return bytes.toByteArray();
   }


   public void toStream(OutputStream out) throws IOException
   {
      // A longer array is cut to 127 bytes: the first 126 are copied and the last stays zero,
      // which keeps the terminator.
      if (_bytes.length > SERVLINK_STRING_MAXIMUM_LENGTH)
      {
         byte[] result = new byte[SERVLINK_STRING_MAXIMUM_LENGTH];
         for (int i = 0; i < SERVLINK_STRING_MAXIMUM_LENGTH - 1; i++)
            result[i] = _bytes[i];
         out.write(result);
      } else
         out.write(_bytes);
   }

   public String toString()
   {
      return asString();
   }
}
