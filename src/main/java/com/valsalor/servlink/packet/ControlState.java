package com.valsalor.servlink.packet;

/******************************************************************************
*	The parser has matched a
*	{@link com.valsalor.servlink.packet.Constants#START_OF_PACKET START_OF_PACKET}
*	byte and is waiting for the next byte to finish defining the packet type
*	and address and sequence numbers.
******************************************************************************/
final class ControlState extends ParserState
{
	/**************************************************************************
	*	Constructor.
	*
	*	@param	parser	the parser to which this state is associated.
	**************************************************************************/
	public ControlState(final InPacketParser parser)
	{
		super(parser);
	}
	/**************************************************************************
	*	Aborts this packet, goes to the Find Start state, and returns the new
	*	state.
	*
	*	@returns the new state, <i>Find Start</i>.
	**************************************************************************/
	public ParserState acceptEscape() throws InterruptedException
	{
        // An escape where the control byte is expected aborts the packet.
        generateFramingError();
		return _parser.FIND_START_STATE;
	}
	/**************************************************************************
	*	Adds this value to the CRC.
	*	Extracts the sequence number from this value.
	*	Extracts the the packet type from this value.
	*	If the addressed bit is set, a framing error is generated and the next
	*	state will be <i>Find Start</i>.
	*	(Otherwise, the packet is destined for <i>this</i> device.)
	*
	*	@return the next state: either <i>Service Data</i> or <i>Find Start</i>.
	**************************************************************************/
	public ParserState acceptValue(final int value) throws InterruptedException
	{
	    final int IS_ADDRESSED_MASK = 0x10;

		// The calculated CRC covers the control byte, so it is added before any early return.
		_parser._calculatedCrc.update(value);

		_parser._sequenceNumber = sequenceNumber(value);
		_parser._packetType = packetType(value);
        // Layout: bits 0-3 are the sequence number, bit 4 the addressed flag, bits 6-7 the packet
        // type. 0x43 gives type 1 and sequence 3, unaddressed; 0x53 has bit 4 set and is dropped
        // as a framing error.
        if ((value & IS_ADDRESSED_MASK) != 0)
		{
            generateFramingError();
			return _parser.FIND_START_STATE;
		}
		else
		{
			return _parser.SERVICE_DATA_STATE;
		}
	}
	private int packetType(final int value)
	{
		// Input is one byte (0..255), so the result is 0..3, one of the four packet types
		// InPacketParser handles.
		return value >>> 6;
	}
	private int sequenceNumber(final int value)
	{
		// Low nibble, 0..15, the same mask as Constants.EXCHANGE_SEQUENCE_NUMBER_MASK.
		return value & 0xF;
	}
}
