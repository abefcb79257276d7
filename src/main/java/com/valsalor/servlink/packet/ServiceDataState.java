package com.valsalor.servlink.packet;

/**
 * This class represents a service data state (e.g., accumulation) in the state machine.
 */
final class ServiceDataState extends ParserState {

    /**
     * Creates an instance of ServiceDataState.
     * 
     * @param aParser The parser.
     */
    public ServiceDataState(InPacketParser aParser) {
        super(aParser);
    }

    /**
     * Accepts the end of packet character.
     * 
     * @return The next state.
     */
    public ParserState acceptEnd() {
        /* Return Crc high state, let it worry about end char */
        return _parser.CRC_HIGH_STATE;
    }

    /**
     * Accepts a byte value.
     * 
     * @return The next state.
     */
    public ParserState acceptValue(int aByte) {
        // Unstuffing happens before the CRC update and storage, which matches the sender's CRC
        // over unstuffed values.
        aByte = unstuff(aByte);

        _parser._calculatedCrc.update(aByte);
        _parser._serviceData.write(aByte);

        return this;
    }
}
