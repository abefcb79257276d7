/*
 * Passes member list, total size in bits and bit-field builders straight to StructureDefinition,
 * and reports a fixed 16 bits per char through getBitsInChar.
 */
package com.valsalor.cofffile.TICoff2;

import com.valsalor.cofffile.Builder;
import com.valsalor.cofffile.StructureDefinition;

import java.util.ArrayList;

public class TICoff2StructureDefinition extends StructureDefinition
{
   //--------------------------------------------------------------------------
   public TICoff2StructureDefinition(
      ArrayList memberList,
      int       sizeInBits,
      Builder[] bitFields)
   {
      super(memberList, sizeInBits, bitFields);
   }

   //---------------------------------------------------------------------
   public int getBitsInChar()
   {
      return 16;
   }
}
