/*
 * Collecting state of the struct state machine. Member and field entries are kept whole as
 * SymbolTableEntry objects. The end-of-struct entry turns them, with its tag index and the
 * builders, into a StructureDefinition chosen from the header's format and hands it to the
 * builder.
 */
package com.valsalor.cofffile;

import java.util.ArrayList;

/**
 * State for the finite state machine used for structs.
 * 
 */
public class WaitingForMemberOfStruct extends TypeBuilderState 
    {
    private ArrayList _members = new ArrayList();
    private final StructureInstanceBuilder _structInstanceBuilder;
    private final Builder[] _builders;
    private final CoffFileHeader _header;
    
    public WaitingForMemberOfStruct(CoffFileHeader header, StructureInstanceBuilder builder, Builder[] builders)
        {
        _structInstanceBuilder = builder;
        _builders = builders;
        _header = header;
        }
    
    
    @Override
    public TypeBuilderState build(SymbolTableEntry symbolEntry, CoffFileParserListener parserListener)
        {
        TypeBuilderState result = null;
        
        if (symbolEntry.getStorageClass().isEndOfStruct())
            {
            // The closing entry must carry an AuxTagEntry, or the cast throws ClassCastException.
            int tagIndex = ((AuxTagEntry)symbolEntry.getAuxillaryEntry()).getTagIndex();
            StructureDefinition structDef = StructureDefinition.create(_header, _members, tagIndex, _builders);
            _structInstanceBuilder.addStructureDefinition(structDef, parserListener);
            // A fresh list leaves the one passed to StructureDefinition.create untouched by this
            // object.
            _members = new ArrayList();
    
            result = new WaitingForStructTag(_header, _structInstanceBuilder, _builders);
            }
        else if (symbolEntry.getStorageClass().isMemberOfStruct() || symbolEntry.getStorageClass().isField())
            {
            _members.add(symbolEntry);
    
            result = this;
            }
        else
            {
            // Any storage class other than member, field or end-of-struct is rejected.
            throw new RuntimeException("Incorrect symbol table entry for state.");
            }
    
        return result;
        }
    
    }
