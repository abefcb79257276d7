/*
 * Idle state of the struct state machine: entries are skipped until one has the struct-tag storage
 * class. It then returns a new member-collecting state carrying the same header, builder and
 * builders, and the caller must use the returned state for the next entry.
 */
package com.valsalor.cofffile;

/**
 * State for the finite state machine used for structs.
 * 
 */
public class WaitingForStructTag extends TypeBuilderState 
    {
    private final StructureInstanceBuilder _structInstanceBuilder;
    private final Builder[] _builders;
    private final CoffFileHeader _header;
    
    public WaitingForStructTag(CoffFileHeader header, StructureInstanceBuilder builder, Builder[] builders)
        {
        _structInstanceBuilder = builder;
        _builders = builders;
        _header = header;
        }
    
    
    @Override
    public TypeBuilderState build(SymbolTableEntry symbolEntry, CoffFileParserListener parserListener)
        {
        if (symbolEntry.getStorageClass().isStructTag())
            {
            return new WaitingForMemberOfStruct(_header, _structInstanceBuilder, _builders);
            }
    
        return this;
        }
    
    }
