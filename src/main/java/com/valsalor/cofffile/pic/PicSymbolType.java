/*
 * Interprets a packed 16-bit symbol type word. The constructor splits it into a 4-bit basic type
 * and six 2-bit derived-type fields and passes both to SymbolType. Every other method switches on
 * getBasicType to give that code a name, a byte width, a supported flag, a value decoded from a
 * stream, or a numeric code. calculateArrayAddress combines getWidthInBytes with caller-supplied
 * indices and dimensions to locate one array element.
 */
package com.valsalor.cofffile.pic;

import com.valsalor.cofffile.CoffFileInputStream;
import com.valsalor.cofffile.SymbolType;

import java.io.IOException;

public class PicSymbolType extends SymbolType
{
   //--------------------------------------------------------------------------
   public PicSymbolType(short symbolType)
   {
      // The short widens to int with sign extension, but both helpers mask their bits. So
      // (short)0x8035 yields the same fields as 0x8035 read unsigned: basic type 5 and a top pair
      // of 2.
      super(symbolType, derivedType(symbolType), derivedTypeDimension(symbolType));
   }

   //--------------------------------------------------------------------------
   private static short derivedType(int value)
   {
      // Keeps only bits 0–3, so the basic type is in 0..15; for example, 0x0035 gives 5.
      int basicType = value & 0x0f;

      return (short)basicType;
   }

   //--------------------------------------------------------------------------
   private static char[] derivedTypeDimension(int value)
   {
      // Six 2-bit fields cover bits 4–15, with the first entry from the lowest pair. Each entry is
      // 0..3 stored as a char; for example, 0x0035 gives {3,0,0,0,0,0}.
      char[] aDerivedTypeDimension = new char[6];
      aDerivedTypeDimension[0] = (char)((value >>> 4) & 0x03);
      aDerivedTypeDimension[1] = (char)((value >>> 6) & 0x03);
      aDerivedTypeDimension[2] = (char)((value >>> 8) & 0x03);
      aDerivedTypeDimension[3] = (char)((value >>> 10) & 0x03);
      aDerivedTypeDimension[4] = (char)((value >>> 12) & 0x03);
      aDerivedTypeDimension[5] = (char)((value >>> 14) & 0x03);

      return aDerivedTypeDimension;
   }

   //--------------------------------------------------------------------------
   // Computes the row-major index of the element and scales it by the
   // element width to get its address relative to offset.
   //--------------------------------------------------------------------------
   public long calculateArrayAddress(
      long       offset,
      int[]      aArrayElement,
      int[]      aArrayDimension)
   {
      // Walks the indices from last to first and weights each by the product of all dimensions
      // after its position, so the last index moves by one element. With dimensions {3,4} and
      // element {1,2}, the sum is 2*1 + 1*4 = 6.
      long elementOffset = 0;
      for (int i = aArrayElement.length - 1; i >= 0; --i)
      {
         int width = 1;
         // The inner loop runs to aArrayDimension.length, not aArrayElement.length, so extra
         // trailing dimensions still scale every given index. An empty element array leaves
         // elementOffset at 0 and returns offset unchanged.
         for (int j = i + 1; j < aArrayDimension.length; ++j)
         {
            width *= aArrayDimension[j];
         }
         elementOffset += aArrayElement[i] * width;
      }
      // Converts the element count to bytes; for basic type 5 (4 bytes wide), the example above
      // lands at offset + 24.
      return offset + getWidthInBytes() * elementOffset;
   }

   //---------------------------------------------------------------------
   public String getBasicTypeAsString()
   {
      // Codes without a case return the empty string, including 8, 9 and 10, which getWidthInBytes
      // covers. Codes 3 and 4, 6 and 7, and 13 and 14 share a name.
      String type = "";
      switch (getBasicType())
      {
         case 2:
            type = "SignedInteger8";
            break;

         case 3:
            type = "SignedInteger16";
            break;

         case 4:
            type = "SignedInteger16";
            break;

         case 5:
            type = "SignedInteger32";
            break;

         case 6:
            type = "Float";
            break;

         case 7:
            type = "Float";
            break;

         case 12:
            type = "UnsignedInteger8";
            break;

         case 13:
            type = "UnsignedInteger16";
            break;

         case 14:
            type = "UnsignedInteger16";
            break;

         case 15:
            type = "UnsignedInteger32";
            break;
      }
      return type;
   }

   //---------------------------------------------------------------------
   public int getWidthInBytes()
   {
      // Any code without a case, such as 0, 1 or 11, falls back to 2 bytes, so
      // calculateArrayAddress still gets a width for unsupported types.
      int widthInBytes = 2;

      switch (getBasicType())
      {
         case 2:
            widthInBytes = 1;
            break;

         case 3:
            widthInBytes = 2;
            break;

         case 4:
            widthInBytes = 2;
            break;

         case 5:
            widthInBytes = 4;
            break;

         case 6:
            widthInBytes = 4;
            break;

         case 7:
            widthInBytes = 4;
            break;

         case 8:
            widthInBytes = 2;
            break;

         case 12:
            widthInBytes = 1;
            break;

         case 13:
            widthInBytes = 2;
            break;

         case 14:
            widthInBytes = 2;
            break;

         case 15:
            widthInBytes = 4;
            break;

         case 9:
            widthInBytes = 2;
            break;

         case 10:
            widthInBytes = 2;
            break;
      }
      return widthInBytes;
   }

   //---------------------------------------------------------------------
   public boolean isSupportedType()
   {
      // True for exactly the ten codes named by getBasicTypeAsString. Codes 8, 9 and 10 report
      // false even though getWidthInBytes gives them a width, and readValue reads code 10.
      boolean result = true;

      switch (getBasicType())
      {
         case 2:
            break;

         case 3:
            break;

         case 4:
            break;

         case 5:
            break;

         case 6:
            break;

         case 7:
            break;

         case 12:
            break;

         case 13:
            break;

         case 14:
            break;

         case 15:
            break;

         default:
            result = false;
            break;
      }

      return result;
   }

   //---------------------------------------------------------------------
   public String readValue(CoffFileInputStream inStream) throws IOException
   {
      // A code with no case, such as 8 or 9, reads nothing from inStream and returns null, so
      // callers must handle null or check isSupportedType first.
      String value = null;

      switch (getBasicType())
      {
         case 2:
            value = Integer.toString(inStream.readInteger8());
            break;

         case 12:
            value = Integer.toString(inStream.readInteger8());
            break;

         case 3:
            value = Integer.toString(inStream.readInteger16());
            break;

         case 13:
            value = Integer.toString(inStream.readInteger16());
            break;

         case 4:
            value = Integer.toString(inStream.readInteger16());
            break;

         case 14:
            value = Integer.toString(inStream.readInteger16());
            break;

         case 15:
            value = Integer.toString(inStream.readInteger32());
            break;

         case 5:
            value = Integer.toString(inStream.readInteger32());
            break;

         case 6:
            // The 32-bit word is reinterpreted bit for bit as an IEEE 754 float rather than
            // converted numerically; for example, 0x3F800000 becomes "1.0".
            value = Float.toString(Float.intBitsToFloat(inStream.readInteger32()));
            break;

         case 7:
            value = Float.toString(Float.intBitsToFloat(inStream.readInteger32()));
            break;

         case 10:
            value = Integer.toString(inStream.readInteger16());
            break;
      }
      return value;
   }

   //---------------------------------------------------------------------
   public int toServlinkType()
   {
      // Stays -1 for codes without a mapping. Codes 2 and 12 both map to 2, and code 10 maps to 3
      // like codes 3 and 4.
      int servlinkType = -1;

      switch (getBasicType())
      {
         case 2:
         case 12:
            servlinkType = 2;
            break;

         case 3:
            servlinkType = 3;
            break;

         case 4:
            servlinkType = 3;
            break;

         case 5:
            servlinkType = 4;
            break;

         case 6:
            servlinkType = 32;
            break;

         case 7:
            servlinkType = 32;
            break;

         case 13:
            servlinkType = 131;
            break;

         case 14:
            servlinkType = 131;
            break;

         case 15:
            servlinkType = 132;
            break;

         case 10:
            servlinkType = 3;
            break;
      }
      return servlinkType;
   }
}
