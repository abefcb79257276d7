/*
 * Wraps a javax.comm serial port. The constructor only stores the port name and baud rate, so
 * open() must run before any method that uses the port. open() sets flow control, DTR and the line
 * format of 8 data bits, 1 stop bit and parity 0. It then registers this object for framing,
 * overrun and parity events, which serialEvent tallies into counters that callers read or reset.
 */
package com.valsalor.servlink.session;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.comm.CommPortIdentifier;
import javax.comm.SerialPort;
import javax.comm.SerialPortEvent;
import javax.comm.SerialPortEventListener;
import javax.comm.UnsupportedCommOperationException;

public class ServlinkSerialPort
implements SerialPortEventListener
{
	public static final String		DEFAULT_PORTNAME = "COM2";

	public static final String		DEFAULT_BAUDRATE = "38400";
	
	private static final int		DATABITS = 8;
	
	private static final int		STOPBITS = 1;
	
	private static final int		PARITY = 0;
	
	private static final int		FLOWCONTROL = 0;

	private final String				_portName;
	private final String				_baudRate;
	
	/**
	 * Assigned by open() and set back to null by close().
	 */
	private SerialPort				_port = null;
	private int						_numOverrunErrors = 0;
	private int						_numParityErrors = 0;
	private int						_numFramingErrors = 0;
	private int						_numBreaks = 0;
	

	public ServlinkSerialPort(String portName, String baudRate)
	throws IOException
	{	
		_portName = portName;
		_baudRate = baudRate;
	}

	int baudRate() 
	throws Exception
	{	return _port.getBaudRate();
	}

	
	public void close()
	{	releaseBlockedPortMethod();
		// The receive timeout is changed while the port is still open. Afterwards _port is null,
		// so a second close() or a stream call throws NullPointerException.
		_port.close();
		_port = null;
	}

	String getName() 
	throws Exception
	{	return _port.getName();
	}

	public int getNumBreaks() 
	{	return _numBreaks;
	}

	public int getNumFramingErrors() 
	{	return _numFramingErrors;
	}

	public int getNumOverrunErrors() 
	{	return _numOverrunErrors;
	}

	public int getNumParityErrors() 
	{	return _numParityErrors;
	}

	protected void incNumBreaks() 
	{	++_numBreaks;
	}

	protected void incNumFramingErrors() 
	{	++_numFramingErrors;
	}

	protected void incNumOverrunErrors() 
	{	++_numOverrunErrors;
	}

	protected void incNumParityErrors() 
	{	++_numParityErrors;
	}

	public InputStream inputStream()
	throws IOException
	{	return _port.getInputStream();
	}
	
	public void open() 
	throws IOException
	{	try
		{	CommPortIdentifier commPortID = CommPortIdentifier.getPortIdentifier(_portName);
			// Waits up to 500 milliseconds for the port to become free, claiming it under the
			// owner name "Servlink".
			_port = (SerialPort)commPortID.open("Servlink", 500);
			_port.setFlowControlMode(FLOWCONTROL);
			_port.setDTR(true);
			// A null rate leaves the driver's current speed in place. A non-numeric rate throws
			// NumberFormatException, which the catch below turns into an IOException.
			setBaudRate(_baudRate);
			_port.addEventListener(this);
			_port.notifyOnFramingError(true);
			_port.notifyOnOverrunError(true);
			_port.notifyOnParityError(true);
		}
		catch (Exception e)
		{	if (_port != null)
			{	_port.close();
			}
			// Whatever failed above surfaces as an IOException carrying only the original message,
			// so the original exception type is lost.
			throw new IOException(e.getMessage());
		}
	}

	public OutputStream outputStream()
	throws IOException
	{	return _port.getOutputStream();
	}
	
	/**
	 * Release the InputStream.
	 * Assume that the InputStream parser put the input stream
	 * into a state where we have to time it out to unblock it.
	 */
	private void releaseBlockedPortMethod()
	{	try
		{	_port.enableReceiveTimeout(0);
		}
		catch (UnsupportedCommOperationException e)
		{	// Receive timeouts are not supported; nothing more can be done.
		}
	}

	
	public void resetErrorStatistics() 
	{	_numOverrunErrors = 0;
		_numParityErrors = 0;
		_numFramingErrors = 0;
		_numBreaks = 0;
	}

	/**
	 * Count the line errors reported by the serial port.
	 */
	public void serialEvent(SerialPortEvent event) 
	{	new String("Serial port (" + _port.toString() + ") ");
		switch (event.getEventType())
		{	case SerialPortEvent.OE:
				incNumOverrunErrors();
				break;
			case SerialPortEvent.PE:
				incNumParityErrors();
				break;
			case SerialPortEvent.FE:
				incNumFramingErrors();
				break;
			case SerialPortEvent.BI:
				incNumBreaks();
				break;
			// Any event type other than the four line-status kinds changes no counter.
			default:
				break;
		}
	}


	private void setBaudRate(int baud)
	throws UnsupportedCommOperationException
	{	_port.setSerialPortParams(baud, DATABITS, STOPBITS, PARITY);
	}


	/**
	 * ServlinkSession calls this on the open port when it alternates speeds. For example, "19200"
	 * parses to 19200, which is applied with the fixed data bits, stop bits and parity.
	 */
	void setBaudRate(String baudString)
	throws UnsupportedCommOperationException
	{	if (baudString != null)
		{	setBaudRate(Integer.parseInt(baudString));
		}
	}

	
	
}
