package com.valsalor.cofffile.TICoff1;

import com.valsalor.cofffile.Builder;
import com.valsalor.cofffile.StructureDefinition;

import java.util.ArrayList;

/**
 * A definition of a structure for the TI COFF 1 file. This represents the type of the
 * structure (e.g. typedef struct {int a; int b} Foo).
 * 
 */
public class TICoff1StructureDefinition extends StructureDefinition
    {
    
    public TICoff1StructureDefinition(ArrayList members, int tagIndex, Builder[] builders)
        {
        super(members, tagIndex, builders);
        }
    
    
    @Override
    public int getBitsInChar()
        {
        // A char is 16 bits here, matching the two-bytes-per-address scaling in
        // TICoff1SectionHeader.getDataOffset.
        return 16;
        }
    
    }
