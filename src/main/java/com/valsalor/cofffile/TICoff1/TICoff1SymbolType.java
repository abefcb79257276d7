/*
 * Decodes a TI COFF 1 16-bit type word and supplies this format's rules for width, reading a value
 * from a data stream, array addressing and servlink codes. The constructor splits the word into a
 * basic type and three derived slots, and every other method switches on the basic type alone.
 */
package com.valsalor.cofffile.TICoff1;

import com.valsalor.cofffile.CoffFileInputStream;
import com.valsalor.cofffile.SymbolType;

import java.io.IOException;

/**
 * Implementation of symbol_type for TI COFF 1 files.
 * 
 */
public class TICoff1SymbolType extends SymbolType
    {
    
    public TICoff1SymbolType(short rawValue)
        {
        // The low 4 bits give the basic type, except that a raw 0 becomes T_VOID; bits 4–5, 6–7
        // and 8–9 fill slots 0–2. Example: 0x0034 gives basic 4 (T_INT) and slot 0 = 3 (DT_ARY),
        // an int array. Two-bit slots can only hold DT_NON through DT_ARY.
        super(rawValue, (short)(rawValue != 0 ? rawValue & 0x000F : T_VOID),
              new char [] {(char)((rawValue >>> 4) & 0x0003), (char)((rawValue >>> 6) & 0x0003), (char)((rawValue >>> 8) & 0x0003)});            
        }


    @Override
    public long calculateArrayAddress(long arrayOffset, int[] arrayElement, int[] dimensions)
        {
        long elementOffset = 0;
        
        // Row-major flattening: each index is multiplied by the product of all later dimensions.
        // Example: dimensions {3, 4} and indexes {1, 2} give 1*4 + 2*1 = 6 elements.
        for (int i = arrayElement.length - 1; i >= 0; i--)
            {
            int base = 1;
            
            for (int j = i + 1; j < dimensions.length; j++)
                {
                base *= dimensions[j];
                }

            elementOffset += (arrayElement[i] * base);
            }
        
        
        // The element count times the byte width is halved into 2-byte address units. The 6
        // elements above add 6 as ints (2 bytes) and 12 as longs (4 bytes), and integer division
        // drops any odd byte.
        return arrayOffset + ((elementOffset * getWidthInBytes()) / 2);
        }
    
    
    @Override
    public String getBasicTypeAsString()
        {
        // Codes not listed below, T_ENUM among them, give an empty string rather than null.
        String typeAsString = "";
        
        switch (getBasicType())
            {
            case T_CHAR:    // fall through
            case T_SHORT:   // fall through
            case T_INT:     typeAsString = "SignedInteger16";
                            break;
                            
            case T_LONG:    typeAsString = "SignedInteger32";
                            break;
    
            case T_FLOAT:   // fall through
            case T_DOUBLE:  typeAsString = "Float";
                            break;
    
            case T_UCHAR:   // fall through
            case T_USHORT:  // fall through
            case T_UINT:    typeAsString = "UnsignedInteger16";
                            break;
    
            case T_ULONG:   typeAsString = "UnsignedInteger32";
                            break;
    
            }
        
        return typeAsString;
        }
    
    
    @Override
    public int getWidthInBytes()
        {
        // Defaults to 2 bytes, so T_DOUBLE, T_UCHAR and any unlisted code also report 2.
        int result = 2;
        
        switch(getBasicType())
            {
            case T_CHAR:    // fall through
            case T_SHORT:   // fall through
            case T_INT:     // fall through
            case T_ENUM:
            case T_UINT:
            case T_USHORT:
                            result = 2;
                            break;
                            
            case T_LONG:
            case T_FLOAT:
            case T_ULONG:
                            result = 4;
                            break;
            
            case T_DOUBLE:  // fall through
            default:        // unknown
            }
        
        return result;
        }
    
    
    @Override
    public boolean isSupportedType()
        {
        // Only these eight codes count as supported; T_UCHAR and T_ENUM are not among them.
        boolean isSupported = false;
        
        switch(getBasicType())
            {
            case T_CHAR:
            case T_SHORT:
            case T_INT:
            case T_LONG:
            case T_FLOAT:
            case T_UINT:
            case T_USHORT:
            case T_ULONG:
                isSupported = true;
            }
        
        return isSupported;
        }
    
    
    @Override
    public String readValue(CoffFileInputStream parametersFile) throws IOException
        {
        String value = null;
        
        switch (getBasicType())
            {
            case T_CHAR:    // fall through
            case T_SHORT:   // fall through
            case T_INT:     // fall through
            case T_ENUM:    // fall through
            case T_UCHAR:   // fall through
            case T_USHORT:  // fall through
            case T_UINT:
                            // Every 16-bit kind, signed ones included, is read unsigned, so the
                            // text is always in 0–65535.
                            value = Integer.toString(parametersFile.readUnsignedInteger16());
                            break;
    
            case T_FLOAT:
                            // The 32 bits are reinterpreted as an IEEE 754 single-precision value.
                            value = Float.toString(Float.intBitsToFloat(parametersFile.readInteger32()));
                            break;

            case T_LONG:    // fall through
            case T_ULONG:
                            // Both 32-bit kinds are printed as a signed Java int, so an unsigned
                            // value above 2147483647 comes out negative.
                            value = Integer.toString(parametersFile.readInteger32());
                            break;
            
            case T_DOUBLE:  // fall through
            case T_VOID:    // fall through
            case T_STRUCT:  // fall through
            case T_UNION:   // fall through
            case T_MOE:     // fall through
            case T_LNGDBL:  // fall through
            case T_SLONG:   // fall through
            case T_USLONG:  // fall through
            default:        // unknown                           
            }
        
        // Null for every other basic type; in that case nothing is read, so the stream position
        // does not move.
        return value;
        }
    
    
    @Override
    public int toServlinkType()
        {
        // Stays -1 for any basic type without a mapping, T_UCHAR included.
        int result = -1;
        
        switch (getBasicType())
            {
            case T_CHAR:    result = 2;
                            break;
    
            case T_SHORT:   // fall through
            case T_INT:     result = 3;
                            break;
    
            case T_LONG:    result = 4;
                            break;
    
            case T_FLOAT:   result = 32;
                            break;
                            
            case T_ENUM:    result = 3;
                            break;
    
            case T_USHORT:  result = 131;
                            break;
    
            case T_ULONG:   result = 132;
                            break;
    
            case T_UINT:    result = 131;
                            break;
    
            case T_DOUBLE:  // fall through
            case T_VOID:    // fall through
            case T_STRUCT:  // fall through
            case T_UNION:   // fall through
            case T_MOE:     // fall through
            case T_LNGDBL:  // fall through
            case T_SLONG:   // fall through
            case T_USLONG:  // fall through
            default:
            }
        
        return result;
        }

    }
