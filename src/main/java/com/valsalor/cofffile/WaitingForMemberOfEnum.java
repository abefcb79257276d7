/*
 * Collecting state of the enum state machine. Each member-of-enum entry becomes an Enumeration of
 * its value and name. The end-of-struct entry closes the enum, hands the definition to the builder
 * and returns to the tag-waiting state.
 */
package com.valsalor.cofffile;

import com.valsalor.servlink.datatype.Enumeration;

import java.util.ArrayList;

/**
 * State for the finite state machine used for enums.
 * 
 */
public class WaitingForMemberOfEnum extends TypeBuilderState 
    {
    private ArrayList _members = new ArrayList();
    private final EnumInstanceBuilder _enumInstanceBuilder;
    
    public WaitingForMemberOfEnum(EnumInstanceBuilder builder)
        {
        _enumInstanceBuilder = builder;
        }
    
    
    @Override
    public TypeBuilderState build(SymbolTableEntry symbolEntry, CoffFileParserListener parserListener)
        {
        TypeBuilderState result = null;
        
        if (symbolEntry.getStorageClass().isEndOfStruct())
            {
            // The closing entry's auxiliary entry must be an AuxTagEntry, or this cast throws
            // ClassCastException.
            int tagIndex = ((AuxTagEntry)symbolEntry.getAuxillaryEntry()).getTagIndex();
            EnumDefinition enumDef = new EnumDefinition(_members, tagIndex);
            _enumInstanceBuilder.addEnumDefinition(enumDef, parserListener);
            // Replacing the list instead of clearing it leaves the list already given to
            // EnumDefinition untouched by this object.
            _members = new ArrayList();
            
            result = new WaitingForEnumTag(_enumInstanceBuilder);
            }
        else if (symbolEntry.getStorageClass().isMemberOfEnum())
            {
            _members.add(new Enumeration(symbolEntry.getValue(), symbolEntry.getName()));
        
            result = this;
            }
        else
            {
            // Any other storage class between the tag and the end is rejected.
            throw new RuntimeException("Incorrect symbol table entry for state.");
            }
    
        return result;
        }
    
    }
