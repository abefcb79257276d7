/*
 * Represents a signed 16-bit code whose meaning comes from a caller-supplied list of Enumeration
 * code-name pairs. It inherits storage, wire encoding and comparison from the signed-short type,
 * and uses the shared list to turn the code into a name or to offer every name for selection.
 */
package com.valsalor.servlink.datatype;

import com.valsalor.gui.formatters.LocalFormat;

import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Iterator;

public class EnumeratedDataType extends SignedShortDataType
{
   private final ArrayList _enums;

   public EnumeratedDataType(String value, ArrayList enums)
      throws ParseException
   {
      this(LocalFormat.parse(value).shortValue(), enums);
   }

   public EnumeratedDataType(short value, ArrayList enums)
   {
      super(value);
      _enums = enums;
   }

   /**
    * Scans the list in order and returns the first entry whose code equals the stored value, so
    * with duplicate codes the earliest wins. A value absent from the list throws RuntimeException.
    */
   public String displayableString()
   {
      for (Iterator iter = _enums.iterator(); iter.hasNext();)
      {
         Enumeration enumeration = (Enumeration)iter.next();
         if (enumeration.getValue() == getValue())
            return enumeration.getName();
      }
      throw new RuntimeException("Enumeration is out of bounds");
   }

   /**
    * Names come out in list order, so position i matches the i-th Enumeration.
    */
   public Object[] getStrings()
   {
      ArrayList strings = new ArrayList();
      for (Iterator iter = _enums.iterator(); iter.hasNext();)
      {
         Enumeration enumeration = (Enumeration)iter.next();
         strings.add(enumeration.getName());
      }
      return strings.toArray();
   }

   public static EnumeratedDataType parse(InputStream in, ArrayList enums)
      throws IOException
   {
      short value = SignedShortDataType.extract(in);
      return new EnumeratedDataType(value, enums);
   }
}
