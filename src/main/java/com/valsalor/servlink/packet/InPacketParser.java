package com.valsalor.servlink.packet;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;

/******************************************************************************
*	Extracts service data from an inbound byte stream.
******************************************************************************/
public final class InPacketParser implements Runnable
{
	// Instance Fields
	// ===============

	final FindStartState FIND_START_STATE = new FindStartState(this);
	/**
	 * Each parser owns its own state objects, which reach its fields through the reference passed
	 * in.
	 */
	final ControlState CONTROL_STATE = new ControlState(this);
	final CrcHighState CRC_HIGH_STATE = new CrcHighState(this);
	final CrcLowState CRC_LOW_STATE = new CrcLowState(this);
	final ServiceDataState SERVICE_DATA_STATE = new ServiceDataState(this);

	/**
	 * Field initializers run in textual order, so FIND_START_STATE is already set here. Declaring
	 * this above the state fields would leave _state null.
	 */
	private ParserState _state = FIND_START_STATE;

	/**************************************************************************
	*	value to return when there is no data on the stream AND the stream
	*	has been closed.
	**************************************************************************/
	private static final int NO_STREAM_DATA = -1;

	private InputStream _input;

	/**
	 * Package-private so that the state objects, called from the reader thread, update the packet
	 * in progress directly.
	 */
	Crc _calculatedCrc;
	ByteArrayOutputStream _serviceData;

	int _receivedCrc;
	/**************************************************************************
	* 	the integer form of the nybble.  Can be zero to 15, inclusive.
	**************************************************************************/
	int _sequenceNumber;
	// Packet Types
	private static final int PACKET_TYPE_REPLY = 0;
	/**
	 * Values 0..3 match the two bits ControlState extracts, so every decoded type has a case.
	 */
	private static final int PACKET_TYPE_CONNECT = 1;
	private static final int PACKET_TYPE_GBN_RESEND = 3;
	private static final int PACKET_TYPE_SR_RESEND = 2;
	int _packetType;
	private Thread _readerThread;
	private PacketParserListener _listener;

	// Instance methods
	// ================

	/**************************************************************************
	*	Constructor.
	*	Creates an <i>InPacketParser</i> and starts a thread that will listen
	*	on the specifed stream.
	*
	*	@param 	in				the input stream to read service data from.
	*	@param	listener		the packet parser listener which is interested in events
	*							occuring during the processing of this parser.	
	**************************************************************************/
	public InPacketParser(final InputStream in, final PacketParserListener listener) throws IOException
	{
		super();
		
		_input = in;
		_listener = listener;

		_readerThread = new Thread(this, "Reader thread");
        // Bytes buffered before the parser exists are discarded, so parsing starts on fresh data.
        _input.skip(_input.available()); // skip reading any data if availble
		// Started last. Thread.start makes the assignments above visible to run.
		_readerThread.start();
	}
	/**************************************************************************
	*	Delegates CRC-validated, control information of interest back to the
	*	registerd parser listener.
	*	
	*	@param	serviceData		the service data embedded in this packet.
	**************************************************************************/	
	protected void acceptConnect(final byte[] serviceData)
	throws InterruptedException
	{
		// With no listener the event is dropped.
		if (_listener != null)
		{		
			_listener.acceptConnect(serviceData);
		}
	}
	/**************************************************************************
	*	Delegates the corrupted packet notaion back to the registered
	*	parser listener.
	*
	*	@param	sequenceNumber	the sequence number of the incoming packet.
	*	@param	serviceData		the service data embedded in this packet.
	**************************************************************************/
	protected void acceptCorrupt(final int sequenceNumber, final byte[] serviceData)
	throws InterruptedException
	{
		if (_listener != null)
		{
			_listener.acceptCorrupt(sequenceNumber, serviceData);
		}
	}
	/**************************************************************************
	*	Delegates framing error back to the registerd parser listener.
	**************************************************************************/
	protected void acceptFramingError() throws InterruptedException
	{
		if (_listener != null)
		{
			_listener.acceptFramingError();
		}
	}
	/**************************************************************************
	*	Delegates go-back-n type packet back to the registerd parser listener.
	*
	*	@param	sequenceNumber	the sequence number of the incoming packet.
	*	@param	serviceData		the service data embedded in this packet.
	**************************************************************************/
	protected void acceptGoBackN(final int sequenceNumber, final byte[] serviceData)
	throws InterruptedException	
	{
		if (_listener != null)
		{
			_listener.acceptGoBackN(sequenceNumber, serviceData);
		}	
	}
	/**************************************************************************
	*	Validates the CRC of the incoming packet.  Those packets that are
	*	CRC validated are examined to determine which type they are an notification
	*	is given to the registered listener.
	*	
	*	<br><br>The packet type are:
	*	<ul>
	*		<li>reply</li>
	*		<li>connect</li>
	*		<li>go-back-n</li>
	*		<li>selective repeat-n</li>
	*		<li>corrupt</li>
	*	</ul>
	*
	*	@throws InterruptedException	if interrupted while notifying the listener.
	**************************************************************************/
	void acceptParseResult() throws InterruptedException
	{
		// A mismatch is reported as corrupt, together with the unverified sequence number; nothing
		// further is decoded.
		if (_receivedCrc != _calculatedCrc.toInteger())
		{
			acceptCorrupt(_sequenceNumber, _serviceData.toByteArray());
		}
		else
		{
			// No default case, because packetType yields only 0..3 and all are handled. Each
			// toByteArray call gives the listener its own copy of the data.
			switch (_packetType)
			{
				case PACKET_TYPE_REPLY :
				acceptReply(_sequenceNumber, _serviceData.toByteArray());
				break;
				case PACKET_TYPE_CONNECT :
				acceptConnect(_serviceData.toByteArray());
				break;
				case PACKET_TYPE_GBN_RESEND :
				acceptGoBackN(_sequenceNumber, _serviceData.toByteArray());
				break;
				case PACKET_TYPE_SR_RESEND :
				acceptSelectiveRepeat(_sequenceNumber, _serviceData.toByteArray());
				break;
			}
		}
	}
	/**************************************************************************
	*	Delegates reply packet back to the registerd parser listener.
	*
	*	@param	sequenceNumber	the sequence number of the incoming packet.
	*	@param	serviceData		the service data embedded in this packet.	
	**************************************************************************/	
	protected void acceptReply(final int sequenceNumber, final byte[] serviceData)
	throws InterruptedException	
	{
		if (_listener != null)
		{
			_listener.acceptReply(sequenceNumber, serviceData);
		}	
	}
	/**************************************************************************
	*	Delegates selective repeat type packet back to the registerd parser listener.
	*
	*	@param	sequenceNumber	the sequence number of the incoming packet.
	*	@param	serviceData		the service data embedded in this packet.	
	**************************************************************************/	
	protected void acceptSelectiveRepeat(final int sequenceNumber, final byte[] serviceData)
	throws InterruptedException	
	{
		if (_listener != null)
		{
			_listener.acceptSelectiveRepeat(sequenceNumber, serviceData);
		}	
	}
	/**************************************************************************
	*	Main reader thread loop.  Dispatches the marker byte values to the
	*	matching state transitions; all other bytes are routed through the
	*	"state machine" as raw data.
	*
	*	@see com.valsalor.servlink.packet.InPacketParser#FIND_START_STATE
	*	@see com.valsalor.servlink.packet.InPacketParser#CONTROL_STATE
	*	@see com.valsalor.servlink.packet.InPacketParser#CRC_HIGH_STATE
	*	@see com.valsalor.servlink.packet.InPacketParser#CRC_LOW_STATE
	*	@see com.valsalor.servlink.packet.InPacketParser#SERVICE_DATA_STATE
	**************************************************************************/
	public void run()
	{
		try
		{
			int byteValue;
			// Interruption is checked before each read. A read that is already blocked is not
			// ended by this check.
			while (!_readerThread.isInterrupted() && (byteValue = _input.read()) != NO_STREAM_DATA)
	        {
	            // Marker bytes are matched on their raw value. Every other byte goes to
	            // acceptValue as data.
	            switch (byteValue)
	            {
	                case Constants.START_OF_PACKET:
	                    _state = _state.acceptStart();
	                    break;

	                case Constants.END_OF_SERVICE_DATA:
	                    _state = _state.acceptEnd();
	                    break;

	                case Constants.ESCAPE:
	                    _state = _state.acceptEscape();
	                    break;

	                default:
	                    // Listener callbacks run on this thread, so no further byte is read until
	                    // they return.
	                    _state = _state.acceptValue(byteValue);
	            }
	        }
		}
		catch (InterruptedIOException ie) {
			// Interruption ends the thread quietly; stop waits for exactly this.
			return;
		}
		catch (InterruptedException ie) {
			return;
		}
		catch (IOException e)
		{
			// Any other I/O failure ends the reader thread with an unchecked exception.
			throw new RuntimeException(e.getMessage());
		}
	}
	/**************************************************************************
	*	Sets the parser listener to the incoming parameter.
	*
	*	@param	listener		sets the parser listener.
	**************************************************************************/	
	public void setListener(PacketParserListener listener)
	{
		_listener = listener;
	}
	/**************************************************************************
	*	Shutdown the inner reader thread.
	*
	**************************************************************************/
	public void stop() throws InterruptedException
	{
		// stop the reader thread
		_readerThread.interrupt();
		// The reader thread calling join on itself would wait out the whole timeout, so only other
		// threads wait.
		if (Thread.currentThread() != _readerThread) {
			// Waits up to 5 s. A thread still alive after that, for example one blocked in a read,
			// causes a RuntimeException.
			_readerThread.join(5000L);
			if (_readerThread.isAlive())
			{
				System.out.println(getClass() + " _readerThread is not stopping.");
				throw new RuntimeException(getClass() + " _readerThread is not stopping.");
			}
		}
	}
}
