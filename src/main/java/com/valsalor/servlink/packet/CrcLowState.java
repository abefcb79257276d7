package com.valsalor.servlink.packet;

/******************************************************************************
*	The parser is waiting for the next byte, the least signifcant byte of the
*	CRC.
******************************************************************************/
final class CrcLowState extends ParserState
{
	/**************************************************************************
	*	Constructor.
	*
	*	@param	parser	the parser to which this state is associated.
	**************************************************************************/
	public CrcLowState(final InPacketParser parser)
	{
		super(parser);
	}
	/**************************************************************************
	*	Saves and checks the least significant byte of the CRC.
	*	Delegates the accepted value back to the parser.
	*	The next state will be <i>Find Start</i>.
	*
	* 	@return <i>Find Start</i>.
	**************************************************************************/
	public ParserState acceptValue(final int nextByte) throws InterruptedException
	{
		// Completes the received CRC: 0x1200 plus low byte 0x34 gives 0x1234. It must be complete
		// before acceptParseResult compares it.
		_parser._receivedCrc += unstuff(nextByte);
		_parser.acceptParseResult();
		// Find Start follows whether the CRC matched or not.
		return _parser.FIND_START_STATE;
	}
}
