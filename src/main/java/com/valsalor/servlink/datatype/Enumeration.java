/*
 * Holds one fixed pairing of an integer code with a display name, which enumerated values use to
 * translate codes into text.
 */
package com.valsalor.servlink.datatype;

public class Enumeration
{
   private final int _value;
   private final String _name;

   public Enumeration(int value, String name)
   {
      _value = value;
      _name = name;
   }

   public String getName()
   {
      return _name;
   }

   public int getValue()
   {
      return _value;
   }
}
