/*
 * Abstract decoded COFF symbol type: a basic type code, a fixed row of derived-type slots and the
 * raw value both were decoded from. The static create methods pick a format-specific subclass from
 * the header's version id. That subclass decodes the raw value and supplies width, value reading,
 * array addressing and the servlink mapping. The base class answers the derived-type queries by
 * scanning every slot, and toString renders the basic type followed by the first six slots.
 */
package com.valsalor.cofffile;

import com.valsalor.cofffile.TICoff1.TICoff1SymbolType;
import com.valsalor.cofffile.TICoff2.TICoff2SymbolType;
import com.valsalor.cofffile.pic.PicSymbolType;
import com.valsalor.cofffile.pic2.Pic2SymbolType;

import java.io.IOException;

/**
 * Defines the data type for a symbol or memory address in the Coff File.
 * 
 */
public abstract class SymbolType 
    {
    /**
     * Basic type codes; toString uses them directly as indexes into its description table, so they
     * must stay 0–18 in this order.
     */
    public static final short T_NULL = 0;
    public static final short T_VOID = 1;
    public static final short T_CHAR = 2;
    public static final short T_SHORT = 3;
    public static final short T_INT = 4;
    public static final short T_LONG = 5;
    public static final short T_FLOAT = 6;
    public static final short T_DOUBLE = 7;
    public static final short T_STRUCT = 8;
    public static final short T_UNION = 9;
    public static final short T_ENUM = 10;
    public static final short T_MOE = 11;
    public static final short T_UCHAR = 12;
    public static final short T_USHORT = 13;
    public static final short T_UINT = 14;
    public static final short T_ULONG = 15;
    public static final short T_LNGDBL = 16;
    public static final short T_SLONG = 17;
    public static final short T_USLONG = 18;
    
    /**
     * Derived type codes held in the slots of _derivedType; DT_NON (0) is also what every unfilled
     * slot holds, because a new char array starts at zero.
     */
    public static final short DT_NON = 0;
    public static final short DT_PTR = 1;
    public static final short DT_FCN = 2;
    public static final short DT_ARY = 3;
    public static final short DT_ROMPTR = 4;
    public static final short DT_FARRROMPTR = 5;
    
    private final short _basicType;
    /**
     * Derived-type slots: 6 when built from a short raw value and 9 when built from an int; slot 0
     * is rendered first by toString.
     */
    private final char[] _derivedType;
    private final int _rawValue;


    /**
     * Factory for formats whose raw type field is a short. It returns null for any other version
     * id, PIC COFF 2 included, so callers must use the overload that matches the width of the
     * field they read.
     */
    public static SymbolType create(CoffFileHeader header, short type)
        {
        switch (header.getVersionId())
            {
            case CoffFileHeader.TI_COFF_1_TYPE:
                return new TICoff1SymbolType(type);
            case CoffFileHeader.TI_COFF_2_TYPE:
                return new TICoff2SymbolType(type);
            case CoffFileHeader.PIC_COFF_TYPE:
                return new PicSymbolType(type);
            default:
                return null;    
            }
        }
    
    /**
     * Factory for the 32-bit raw type field; only PIC COFF 2 is handled, and every other version
     * id returns null.
     */
    public static SymbolType create(CoffFileHeader header, int type)
        {
        switch (header.getVersionId())
            {
            case CoffFileHeader.PIC_COFF_2_TYPE:    
                return new Pic2SymbolType(type);
            default:
                return null;    
            }
        }


    protected SymbolType(short rawValue, short basicType, char[] derivedType)
        {
        this(6, rawValue, basicType, derivedType);
        }
    
    
    protected SymbolType(int rawValue, short basicType, char[] derivedType)
        {
        this(9, rawValue, basicType, derivedType);
        }
    
    
    /**
     * Copies at most size slots from derivedType; slots past its length stay DT_NON and any
     * surplus entries are dropped. For example, the 3 entries from TI COFF 1 fill slots 0–2 and
     * leave 3–5 as DT_NON.
     */
    private SymbolType(int size, int rawValue, short basicType, char[] derivedType)
        {
        _derivedType = new char[size];
        _basicType = basicType;
        
        for (int i = 0; i < _derivedType.length && i < derivedType.length; i++)
            {
            _derivedType[i] = derivedType[i];
            }
            
        _rawValue = rawValue;
        }
    
    public abstract long calculateArrayAddress(long arrayOffset, int[] arrayElement, int[] dimensions);

    public short getBasicType()
        {
        return _basicType;
        }


    public abstract String getBasicTypeAsString();
    
    
    /**
     * idx must be below the slot count (6 or 9), or an ArrayIndexOutOfBoundsException is thrown.
     */
    public int getDerivedType(int idx)
        {
        return _derivedType[idx];
        }


    public int getRawValue()
        {
        return _rawValue;
        }


    public abstract int getWidthInBytes();


    /**
     * True if any slot holds DT_ARY, not only the first; the other derived-type checks below use
     * the same scan over every slot.
     */
    public final boolean isArray()
        {
        boolean result = false;
    
        for (int i = 0; i < _derivedType.length; i++)
            {
            result |= _derivedType[i] == DT_ARY;
            }
    
        return result;
        }


    public boolean isEnum()
        {
        if (_basicType == T_ENUM)
            {
            return true;
            }

        return false;
        }


    public final boolean isFunction()
        {
        boolean result = false;
    
        for (int i = 0; i < _derivedType.length; i++)
            {
            result |= _derivedType[i] == DT_FCN;
            }
    
        return result;
        }


    /**
     * True only when every slot is DT_NON, for example a TI COFF 1 raw value with bits 4–9 all
     * clear.
     */
    public final boolean isNoDerivedType()
        {
        boolean result = true;
       
        for (int i = 0; i < _derivedType.length; i++)
            {
            result &= _derivedType[i] == DT_NON;
            }
   
        return result;
        }


    public final boolean isPointer()
        {
        boolean result = false;

        for (int i = 0; i < _derivedType.length; i++)
            {
            result |= _derivedType[i] == DT_PTR;
            }

        return result;
        }


    public final boolean isPointerToMem()
        {
        boolean result = false;

        for (int i = 0; i < _derivedType.length; i++)
            {
            result |= _derivedType[i] == SymbolType.DT_ROMPTR;
            }

        return result;
        }


    public final boolean isFarPointerToMem()
        {
        boolean result = false;

        for (int i = 0; i < _derivedType.length; i++)
            {
            result |= _derivedType[i] == SymbolType.DT_FARRROMPTR;
            }

        return result;
        }


    public boolean isStruct()
        {
        if (_basicType == T_STRUCT)
            {
            return true;
            }

        return false;
        }


    public abstract boolean isSupportedType();


    public abstract String readValue(CoffFileInputStream parametersFile) throws IOException;


    /**
     * Maps the basic type to a numeric code for the servlink layer; the TI COFF 1 subclass returns
     * -1 when it has no mapping.
     */
    public abstract int toServlinkType();


    @Override
    public String toString()
        {
        // Both tables are looked up by code, so _basicType must lie in 0–18 and each of slots 0–5
        // in 0–5, or an ArrayIndexOutOfBoundsException is thrown.
        String[] basicTypeDescription = {
                                          "null",
                                          "void",
                                          "char",
                                          "short",
                                          "int",
                                          "long",
                                          "float",
                                          "double",
                                          "struct",
                                          "union",
                                          "enum",
                                          "enum member",
                                          "unsigned char",
                                          "unsigned short",
                                          "unsigned int",
                                          "unsigned long",
                                          "long double",
                                          "short long",
                                          "unsigned short long"
                                        };

        String[] derivedTypeDescription = {
                                            "",
                                            " pointer",
                                            " function",
                                            " array",
                                            "ptr to prog mem",
                                            "far ptr to prog mem"
                                          };

        // Only slots 0–5 are rendered, so slots 6–8 of a 9-slot type do not appear, and each
        // DT_NON slot adds an empty string. Example: T_INT with slot 0 = DT_PTR and the rest
        // DT_NON prints "int pointer".
        return new java.lang.StringBuilder().append(basicTypeDescription[_basicType]).
                                   append(derivedTypeDescription[_derivedType[0]]).
                                   append(derivedTypeDescription[_derivedType[1]]).
                                   append(derivedTypeDescription[_derivedType[2]]).
                                   append(derivedTypeDescription[_derivedType[3]]).
                                   append(derivedTypeDescription[_derivedType[4]]).
                                   append(derivedTypeDescription[_derivedType[5]]).
                                   toString();
        }
    
    }
