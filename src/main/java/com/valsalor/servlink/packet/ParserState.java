package com.valsalor.servlink.packet;

import java.io.ByteArrayOutputStream;

/**
 * This abstract class is the base class for the parser states.
 */
abstract class ParserState {

    /**
     * This flag belongs to each state object. acceptEscape sets it, and the next unstuff call
     * clears it.
     */
    private boolean _isPrecededByEscape = false;

    /** The parser. */
    protected final InPacketParser _parser;

    /**
     * Creates an instance of ParserState.
     * 
     * @param aParser The parser.
     */
    public ParserState(InPacketParser aParser) {
        _parser = aParser;
    }

    /**
     * Accepts the end of packet character.
     * 
     * @return The next state.
     * @exception InterruptedException
     */
    public ParserState acceptEnd() throws InterruptedException {
        // The end packet character was encountered too soon.

        // Cleanup any previous parsing.
        _parser.acceptFramingError();

        // Return to the find state to begin processing a new packet.
        return _parser.FIND_START_STATE;
    }

    /**
     * Accepts the escape character.
     * 
     * @return The next state.
     * @exception InterruptedException
     */
    public ParserState acceptEscape() throws InterruptedException {
        // The escape character was encountered. Mark for unstuffing in the next character.
        _isPrecededByEscape = true;

        // Staying in the same state lets this instance unstuff the following byte.
        return this;
    }

    /**
     * Accepts the start of packet character.
     * 
     * @return The next state.
     * @exception InterruptedException
     */
    public ParserState acceptStart() throws InterruptedException {
        // The start packet character was encountered too soon.

        // Cleanup any previous parsing.
        _parser.acceptFramingError();

        // Re-initialize for a new packet.
        return resetPacket();
    }

    /**
     * Accepts a byte value.
     * 
     * @return The next state.
     * @exception InterruptedException
     */
    public abstract ParserState acceptValue(int aValue) throws InterruptedException;

    /**
     * Let the parser generate an error.
     * 
     * @exception InterruptedException
     */
    protected void generateFramingError() throws InterruptedException {
        _parser.acceptFramingError();
    }

    /**
     * Resets the parser for a new packet (e.g., allocates new service data stream).
     * 
     * @return The control state.
     */
    protected ParserState resetPacket() {
        // Any partly received data and its CRC are discarded.
        _parser._calculatedCrc = new Crc();
        _parser._serviceData = new ByteArrayOutputStream();

        // The start character has already been consumed, so the next byte must be the control
        // byte.
        return _parser.CONTROL_STATE;
    }

    /**
     * Unstuffs a character.
     * 
     * @param aByte The byte to be unstuffed.
     * @return The unstuffed byte.
     */
    public int unstuff(int aByte) {
        // The flag covers only the single byte after an escape.
        if (_isPrecededByEscape) {
            _isPrecededByEscape = false;
            return aByte ^ Constants.DATA_TRANSPARENCY_MASK;
        } else {
            return aByte;
        }

    }
}
