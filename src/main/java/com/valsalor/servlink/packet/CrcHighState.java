package com.valsalor.servlink.packet;

/******************************************************************************
*	The parser is waiting for the next byte, the most significant byte of the
*	the CRC value.
******************************************************************************/
final class CrcHighState extends ParserState
{
	/**************************************************************************
	*	Constructor.
	*
	*	@param	parser	the parser to which this state is associated.
	**************************************************************************/
	public CrcHighState(final InPacketParser parser)
	{
		super(parser);
	}
	/**************************************************************************
	*	Saves the most significant CRC byte.
	*	The next state will be <i>CRC Low</i>.
	*
	*	@return the next state.
	**************************************************************************/
	public ParserState acceptValue(final int nextByte)
	{
		// Assignment rather than addition discards the previous packet's value. CrcLowState then
		// adds the low byte into bits 0-7. High byte 0x12 gives 0x1200.
		_parser._receivedCrc = (unstuff(nextByte) << 8);
		return _parser.CRC_LOW_STATE;
	}
}
