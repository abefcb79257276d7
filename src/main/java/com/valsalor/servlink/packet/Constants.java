/*
 * Byte values that mark packet start, end of service data and escapes in the inbound stream, plus
 * masks for data transparency and sequence numbers.
 */
package com.valsalor.servlink.packet;

/************************************************************************;
*
*	Encodings for special bytes.
************************************************************************/
interface Constants
{
	final int
		DATA_TRANSPARENCY_MASK = 0x20,
		START_OF_PACKET = 1,
		END_OF_SERVICE_DATA = 3,
		ESCAPE = 0x10;

	/**
	 * The low four bits of a control byte hold the sequence number, 0 to 15.
	 */
	final byte
		EXCHANGE_SEQUENCE_NUMBER_MASK = 0xF;
}
