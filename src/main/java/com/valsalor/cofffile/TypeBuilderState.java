package com.valsalor.cofffile;

/**
 * State for the finite state machine used for structures and enums.
 * 
 */
public abstract class TypeBuilderState 
    {
    /**
     * Consumes one symbol entry and returns the state for the next entry, which may be this same
     * object.
     */
    public abstract TypeBuilderState build(SymbolTableEntry symbolEntry, CoffFileParserListener parserListener);
    }
