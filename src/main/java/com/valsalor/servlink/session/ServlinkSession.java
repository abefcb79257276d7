package com.valsalor.servlink.session;

import com.valsalor.servlink.connection.CommunicationsFailureListener;
import com.valsalor.servlink.connection.Connection;
import com.valsalor.servlink.connection.ServlinkConnection;
import com.valsalor.servlink.datatype.StringDataType;
import com.valsalor.servlink.datatype.UnsignedShortDataType;
import com.valsalor.servlink.packet.InPacketParser;
import com.valsalor.servlink.packet.OutPacket;
import com.valsalor.servlink.packet.PacketParserListener;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Properties;

import javax.comm.UnsupportedCommOperationException;
import javax.swing.Timer;

/**
 * This class uses the connection to retrieve control-specific data in a readable format.
 * This class solicits the PLC for its details and maintains them.
 * This class may be used to determine when a new or previously seen, connected PLC is 
 * equivalent to a previous control.
 *
 */
public class ServlinkSession
implements Session, PacketParserListener, CommunicationsFailureListener
{
	/**
	 * The default time that this session will wait between sending a connect packet to the PLC and receiving the reply.
	 */
	private static final int		DEFAULT_CONNECT_RETRY_INTERVAL = 500;
	
	/**
	 * The default time that this session will wait between sending a ping packet to the PLC and receiving the reply;
	 * i.e. the time between pings.
	 */
	private static final int		DEFAULT_PING_INTERVAL = 2000;

	/**
	 * The maximum size of an incoming reply the PLC will accept from us.
	 * 
	 * This is the size of a maximum Servlink packet - the largest a control will send. 
	 */
	private static final int		MAXIMUM_REPLY_SIZE = 2046;

	/**
	 * This key identifies the Baud Rate property.
	 * We must store the latest successfully connected rate across restarts.
	 */
	private static final String	BAUD_RATE_PROPERTIES_KEY = "Baud Rate";
	
	private static final String	BAUD_RATE_19200 = "19200";
	
	private static final String	BAUD_RATE_38400 = "38400";

	/**
	 * The Connection for this Session.
	 */
	private ServlinkConnection						_connection;

	/**
	 * The OutpuStream for the Connection.
	 */
	private final OutputStream 					_outputStream;

	/**
	 * The InputStream for the Connection.
	 */
	private final InputStream						_inputStream;

	/**
	 * The current baud rate for the serial port, alternated while connecting.
	 */
	private String                              _baudRate;
	
	private final ServlinkSerialPort				_port;
	
	
	/**
	 * Persists the baud rate.
	 */
	private final Properties						_connectionProperties;
	
	/**
	 * The parser for the incoming packet stream to this Session.
	 */
	private InPacketParser						_inPacketParser;
	
	/**
	 * The listeners for this Session.
	 */
	private final ArrayList							_stateChangeListeners = new ArrayList();

	/**
	 * The control identifier shows which PLC is responding on the serial port. 
	 */
	private String                              _controlIdString;
	
	/**
	 * The listener on this session to get connection change events.
	 */
	private SessionConnectionChangedListener _sessionConnectionChangedListener;
	
	/**
	 * This timer tracks how long it has been since we sent the connect packet whose response we are expecting.
	 * At that point, we switch baud rates, and send the connect packet again.
	 */
	private final Timer                         _connectTimer;
	
	/**
	 * Opens the port at the last rate that reached a control (38400 if none is stored) and starts
	 * connecting. The constructor returns before any control has answered.
	 */
	public ServlinkSession(String portName, Properties properties, SessionConnectionChangedListener listener) throws InterruptedException, IOException
	{	super();
		// Every 500 ms without an accepted connect, RetransmitAction flips the baud rate and
		// resends the connect packet.
		_connectTimer = new Timer(DEFAULT_CONNECT_RETRY_INTERVAL, new RetransmitAction());
		_connectionProperties = properties;
		_sessionConnectionChangedListener = listener;
		// This key is written back in setControlIdentifier once a control answers, so the next
		// session starts at the rate that worked.
		_baudRate = _connectionProperties.getProperty(BAUD_RATE_PROPERTIES_KEY, BAUD_RATE_38400);
		_port = new ServlinkSerialPort(portName, _baudRate);
		_port.open();
		_inputStream = _port.inputStream();
		_outputStream = _port.outputStream();
		connect();
	}

	/**
	 * Called by the packet parser when the control accepts the connect. Stops the retries, hands
	 * the streams to a full ServlinkConnection, then asks for the control identifier.
	 */
	public void acceptConnect(byte[] serviceData) throws InterruptedException 
	{	InputStream serviceDataStream = new ByteArrayInputStream(serviceData);
		_connectTimer.stop();
		try
		{	// The capacity byte is followed by the maximum reply packet size.
			serviceDataStream.available();
			// On an empty payload read() returns -1, and that value would be passed on as the
			// capacity.
			int capacity = serviceDataStream.read();
			UnsignedShortDataType replySize = UnsignedShortDataType.parse(serviceDataStream);
			int maxReplyPacketSize = replySize.getValue();
			// The connect-phase parser is stopped before ServlinkConnection is built on the same
			// input stream, so only one reader consumes it.
			_inPacketParser.stop();
			_inPacketParser = null;
			_connection = new ServlinkConnection(_inputStream, _outputStream, maxReplyPacketSize, capacity);
			_connection.addCommunicationsFailureListener(this);
			solicitControlIdentifier();
		}
		catch (IOException e)
		{	throw new RuntimeException(e.getMessage());
		}
	}

	public void acceptCorrupt(int sequenceNumber, byte[] unstuffedData) throws InterruptedException 
	{
	}

	public void acceptFramingError() 
	throws InterruptedException 
	{
	}

	public void acceptGoBackN(int sequenceNumber, byte[] serviceData) throws InterruptedException 
	{
	}

	public void acceptReply(int sequenceNumber, byte[] serviceData) throws InterruptedException 
	{
	}

	public void acceptSelectiveRepeat(int sequenceNumber, byte[] serviceData) throws InterruptedException 
	{
	}

	/**
	 * A fresh parser is in place before the request is sent, so the accept reply has a reader. The
	 * timer then drives the retry cycle.
	 */
	private void connect()
	throws InterruptedException, IOException
	{	_inPacketParser = new InPacketParser(_inputStream, this);
		_connectTimer.start();
		sendConnectRequest();
	}

	/**
	 * Stops both timers first so no retransmit or ping fires during teardown. Every resource is
	 * null-checked, so repeated calls do no harm.
	 */
	private void disconnect() 
	throws InterruptedException
	{	_connectTimer.stop();
		_pingTimer.stop();
		// Clearing this makes the next identifier reply count as a fresh connection in
		// setControlIdentifier.
		_controlIdString = null;
		if (_connection != null)
		{	_connection.dispose();
			_connection = null;
		}
		if (_inPacketParser != null)
		{	_inPacketParser.stop();
			_inPacketParser = null;
		}
	}
	
	/**
	 * The listener is told first and then dropped. The port is closed even if notification or
	 * disconnect throws.
	 */
	public void dispose() throws InterruptedException 
	{	try
		{	_sessionConnectionChangedListener.onSessionDisposed();
			_sessionConnectionChangedListener = null;
			disconnect();
		}
		finally
		{	_port.close();
		}
	}

	public Connection getConnection() 
	{	return _connection;
	}

	public String getControlId() 
	{	return _controlIdString;
	}

	public boolean isConnected() 
	{	if (_connection != null)
		{	return true;
		}
		return false;
	}

	/**
	 * Tears down and immediately restarts the connect cycle at the current baud rate. A reconnect
	 * IOException is only printed.
	 */
	public void onCommunicationsFailure() 
	throws InterruptedException
	{	_sessionConnectionChangedListener.onSessionDisconnected();
		disconnect();
		try
		{	connect();
		}
		catch (IOException e)
		{	System.out.println("IOException while trying to reconnect." + e.getMessage());
		}
	}
	
	//
	// The following form the connection timer.
	// We use a Swing timer.
	
	
	/**
	 * The timer that periodically pings the control.
	 */
	private final Timer		_pingTimer = pingTimer();
	
	
	/**
	 * Runs on the Swing event thread each time the connect timer fires before an accept arrives.
	 */
	class RetransmitAction implements ActionListener
	{	public void actionPerformed(ActionEvent e)
		{	switchBaudRate();
			sendConnectRequest();
		}
	}

	
	/**
	 * The ping is a GetControlIdentifier request. Its reply goes through setControlIdentifier,
	 * which disconnects if a different control answers.
	 */
	class PingSender implements ActionListener
	{
		public void actionPerformed(ActionEvent e)
		{	try
			{	_connection.send(new GetControlIdentifier(ServlinkSession.this));
			}
			catch (InterruptedException ex)
			{
			}
		}
	}

	
	/**
	 * Create a Timer to send PING requests.
	 */
	private Timer pingTimer()
	{	Timer result = new Timer(DEFAULT_PING_INTERVAL, new PingSender());
		// Coalescing merges pending ping events into one if the event thread falls behind.
		result.setCoalesce(true);
		return result;
	}
	
	/**
	 * Send a Servlink connect packet to the serial port.
	 */
	void sendConnectRequest() 
	{	OutPacket outPacket = OutPacket.createConnect(MAXIMUM_REPLY_SIZE);
		try
		{	outPacket.writeTo(_outputStream);
		}
		catch (IOException e)
		{	throw new RuntimeException("Session output stream failure: " + e.getMessage());
		}
	}

	/**
	 * Only the first identifier after a connect marks the session connected. Later identifiers are
	 * only compared with it.
	 */
	public void setControlIdentifier(StringDataType id) 
	throws InterruptedException
	{	if (_controlIdString == null)
		{	_controlIdString = id.toString();
			// restart() makes the first ping come a full 2000 ms from now.
			_pingTimer.restart();
			_sessionConnectionChangedListener.onSessionConnected();
			_connectionProperties.setProperty(BAUD_RATE_PROPERTIES_KEY, _baudRate);
		}
		else if (!_controlIdString.equals(id.toString()))
		{	// If the PLC we are connected to is not the same
			// as the PLC who has the Session, disconnect.
			onCommunicationsFailure();
		}
	}
	
	
	/**
	 * Send a Servlink request to determine the PLC control ID string.
	 */
	private void solicitControlIdentifier()
	throws InterruptedException
	{	_connection.send(new GetControlIdentifier(this));
	}

	/**
	 * Try the other baud rate.
	 */
	private void switchBaudRate() 
	{	// Switch baud rates.
		// Only two rates are tried, alternating 38400 and 19200. Any other stored value switches
		// to 38400.
		if (_baudRate.equals(BAUD_RATE_38400))
		{	_baudRate = BAUD_RATE_19200;
		}
		else
		{	_baudRate = BAUD_RATE_38400;
		}
		// The rate is changed on the open port, so it is not reopened between attempts.
		try
		{	_port.setBaudRate(_baudRate);
		}
		catch (UnsupportedCommOperationException e)
		{	throw new RuntimeException(e.getMessage());
		}
	}

}
