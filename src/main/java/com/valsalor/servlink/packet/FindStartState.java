package com.valsalor.servlink.packet;

/******************************************************************************
*	The parser is waiting for the next
*	{@link com.valsalor.servlink.packet.Constants#START_OF_PACKET START_OF_PACKET}.
*	It ignores everything up to then.
******************************************************************************/
final class FindStartState extends ParserState
{
	/**************************************************************************
	*	Constructor.
	*
	*	@param	parser	the parser to which this state is associated.
	**************************************************************************/
	public FindStartState(final InPacketParser parser)
	{
		super(parser);
	}
	/**************************************************************************
	*	This state ignores the <i>End of Service Data</i> byte.
	*
	*	@return this <i>Find Start</i> state.
	**************************************************************************/
	public ParserState acceptEnd()
	{
		// A stray end marker between packets is dropped.
		return this;
	}
	/**************************************************************************
	*	Ignores the <i>Escape</i> byte.
	*
	*	@return this <i>Find Start</i> state.
	**************************************************************************/
	public ParserState acceptEscape()
	{
		// A stray escape between packets is dropped.
		return this;
	}
	/**************************************************************************
	*	Resets all parser instance variable for the new packet.
	*	The next state will be <i>Control</i>.
	*
	*	@return <i>Control</i>.
	**************************************************************************/
	public ParserState acceptStart()
	{
		return resetPacket();
	}
	/**************************************************************************
	*	Ignores all data bytes up to another
	*	{@link com.valsalor.servlink.packet.Constants#START_OF_PACKET START_OF_PACKET}.
	**************************************************************************/
	public ParserState acceptValue(final int value)
	{
		// Only START_OF_PACKET leaves this state. After a framing error or a finished packet,
		// bytes are discarded until the next packet begins.
		return this;
	}
}
