/*
 * Idle state of the enum-building state machine: it returns itself for every entry until one has
 * the enum-tag storage class, then returns a member-collecting state that shares the same builder.
 */
package com.valsalor.cofffile;

/**
 * State for the finite state machine used for enums.
 * 
 */
public class WaitingForEnumTag extends TypeBuilderState 
    {
    private final EnumInstanceBuilder _builder;

    public WaitingForEnumTag(EnumInstanceBuilder builder)
        {
        _builder = builder;
        }
    
    
    @Override
    public TypeBuilderState build(SymbolTableEntry symbolEntry, CoffFileParserListener parserListener) 
        {
        if (symbolEntry.getStorageClass().isEnumTag())
            {
            return new WaitingForMemberOfEnum(_builder);
            }

        return this;
        }
    
    }
