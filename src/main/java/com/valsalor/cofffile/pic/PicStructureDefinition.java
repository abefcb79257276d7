/*
 * Passes member list, total size in bits and bit-field builders straight to StructureDefinition,
 * and reports a fixed 1 bit per char through getBitsInChar.
 */
package com.valsalor.cofffile.pic;

import com.valsalor.cofffile.Builder;
import com.valsalor.cofffile.StructureDefinition;

import java.util.ArrayList;

public class PicStructureDefinition extends StructureDefinition
{
   //--------------------------------------------------------------------------
   public PicStructureDefinition(
      ArrayList memberList,
      int       sizeInBits,
      Builder[] bitFields)
   {
      super(memberList, sizeInBits, bitFields);
   }

   //---------------------------------------------------------------------
   public int getBitsInChar()
   {
      return 1;
   }
}
