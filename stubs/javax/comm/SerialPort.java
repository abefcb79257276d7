package javax.comm;

import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;

/**
 * Replacement for javax.comm.SerialPort of the Java Communications API (javax.comm), which no
 * package registry serves. It hands the serial work on to an open jSerialComm port and holds only
 * the members the service tool calls.
 * <p>
 * The streams are made once per open port and survive setSerialPortParams. read() waits in
 * short jSerialComm reads (READ_POLL_MILLIS) until a byte arrives, so it never returns -1 in normal
 * use, ends with InterruptedIOException when its thread is interrupted (how the packet parser's
 * reader thread is stopped), and returns -1 once the port is closed or a receive timeout set by
 * enableReceiveTimeout has passed. Writes go straight to jSerialComm, one writer at a time, and do
 * not look at the thread's interrupt flag.
 * <p>
 * Line settings that jSerialComm cannot apply (e.g. the baud rate of a pseudo-terminal) are
 * ignored. The framing, overrun and parity errors asked for with notifyOn... are forwarded from
 * jSerialComm's line error events to the listener given to addEventListener.
 */
public class SerialPort extends CommPort
{
	/**
	 * How long one jSerialComm read waits for data before the stream looks at its state again.
	 */
	static final int READ_POLL_MILLIS = 100;

	private final com.fazecast.jSerialComm.SerialPort _port;

	private final InputStream _inputStream = new SerialInputStream();

	private final OutputStream _outputStream = new SerialOutputStream();

	/**
	 * Held while jSerialComm reads, so close() does not close the port under a read.
	 */
	private final Object _readLock = new Object();

	/**
	 * Held while jSerialComm writes: one writer at a time, and not under close().
	 */
	private final Object _writeLock = new Object();

	private volatile boolean _closed = false;

	/**
	 * The receive timeout in milliseconds, or -1 if reads wait until data arrives.
	 */
	private volatile int _receiveTimeout = -1;

	private SerialPortEventListener _listener;

	/**
	 * The jSerialComm line error events to forward to the listener.
	 */
	private int _notifyEvents = 0;

	SerialPort(String name, com.fazecast.jSerialComm.SerialPort port)
	{
		super(name);
		_port = port;
	}

	public InputStream getInputStream()
	throws IOException
	{
		return _inputStream;
	}

	public OutputStream getOutputStream()
	throws IOException
	{
		return _outputStream;
	}

	/**
	 * Closes the port; a read() waiting on another thread returns -1.
	 */
	public void close()
	{
		_closed = true;
		synchronized (_readLock) {
			synchronized (_writeLock) {
				_port.closePort();
			}
		}
	}

	/**
	 * Makes read() return -1 when no data has arrived within rcvTimeout milliseconds
	 * (counted in steps of READ_POLL_MILLIS).
	 */
	public void enableReceiveTimeout(int rcvTimeout)
	throws UnsupportedCommOperationException
	{
		_receiveTimeout = rcvTimeout;
	}

	/**
	 * @param flowcontrol the tool passes FLOWCONTROL_NONE (0), which is jSerialComm's FLOW_CONTROL_DISABLED.
	 */
	public void setFlowControlMode(int flowcontrol)
	{
		// The value reaches jSerialComm untranslated, and javax.comm's other flow constants do not
		// share jSerialComm's numbering.
		_port.setFlowControl(flowcontrol);
	}

	public void setDTR(boolean dtr)
	{
		if (dtr) {
			_port.setDTR();
		} else {
			_port.clearDTR();
		}
	}

	/**
	 * Sets the line; what jSerialComm cannot apply is ignored. The tool passes 8 data bits,
	 * 1 stop bit and no parity (0), which jSerialComm numbers the same way.
	 */
	public void setSerialPortParams(int baudrate, int dataBits, int stopBits, int parity)
	throws UnsupportedCommOperationException
	{
		// Stop bits pass untranslated: javax.comm's 2 means two stop bits, but jSerialComm's 2
		// means one and a half.
		_port.setComPortParameters(baudrate, dataBits, stopBits, parity);
	}

	public int getBaudRate()
	{
		return _port.getBaudRate();
	}

	public void addEventListener(SerialPortEventListener lsnr)
	{
		// A second listener replaces the first here, where javax.comm throws
		// TooManyListenersException.
		_listener = lsnr;
		listenForErrors();
	}

	public void notifyOnFramingError(boolean enable)
	{
		notifyOn(com.fazecast.jSerialComm.SerialPort.LISTENING_EVENT_FRAMING_ERROR, enable);
	}

	public void notifyOnOverrunError(boolean enable)
	{
		notifyOn(com.fazecast.jSerialComm.SerialPort.LISTENING_EVENT_FIRMWARE_OVERRUN_ERROR
				| com.fazecast.jSerialComm.SerialPort.LISTENING_EVENT_SOFTWARE_OVERRUN_ERROR, enable);
	}

	public void notifyOnParityError(boolean enable)
	{
		notifyOn(com.fazecast.jSerialComm.SerialPort.LISTENING_EVENT_PARITY_ERROR, enable);
	}

	private void notifyOn(int events, boolean enable)
	{
		if (enable) {
			_notifyEvents |= events;
		} else {
			_notifyEvents &= ~events;
		}
		listenForErrors();
	}

	/**
	 * (Re)registers with jSerialComm for the line error events asked for.
	 */
	private synchronized void listenForErrors()
	{
		_port.removeDataListener();
		if (_listener != null && _notifyEvents != 0 && !_closed) {
			final int events = _notifyEvents;
			_port.addDataListener(new com.fazecast.jSerialComm.SerialPortDataListener() {
				public int getListeningEvents()
				{
					return events;
				}

				public void serialEvent(com.fazecast.jSerialComm.SerialPortEvent event)
				{
					int type = event.getEventType();
					if ((type & (com.fazecast.jSerialComm.SerialPort.LISTENING_EVENT_FIRMWARE_OVERRUN_ERROR
							| com.fazecast.jSerialComm.SerialPort.LISTENING_EVENT_SOFTWARE_OVERRUN_ERROR)) != 0) {
						_listener.serialEvent(new SerialPortEvent(SerialPort.this, SerialPortEvent.OE));
					}
					if ((type & com.fazecast.jSerialComm.SerialPort.LISTENING_EVENT_PARITY_ERROR) != 0) {
						_listener.serialEvent(new SerialPortEvent(SerialPort.this, SerialPortEvent.PE));
					}
					if ((type & com.fazecast.jSerialComm.SerialPort.LISTENING_EVENT_FRAMING_ERROR) != 0) {
						_listener.serialEvent(new SerialPortEvent(SerialPort.this, SerialPortEvent.FE));
					}
				}
			});
		}
	}

	private class SerialInputStream extends InputStream
	{
		public int read()
		throws IOException
		{
			byte[] b = new byte[1];
			if (read(b, 0, 1) < 0) {
				return -1;
			}
			return b[0] & 0xFF;
		}

		/**
		 * Waits until at least one byte arrives and returns what is there, up to len bytes.
		 * Bytes already there are returned even to an interrupted thread (a parser started from
		 * the reader thread skips them); only waiting is cut short by the interrupt.
		 */
		public int read(byte[] b, int off, int len)
		throws IOException
		{
			if (len == 0) {
				return 0;
			}
			int waited = 0;
			while (true) {
				int count;
				synchronized (_readLock) {
					if (_closed) {
						return -1;
					}
					count = _port.readBytes(b, len, off);
				}
				if (count > 0) {
					return count;
				}
				if (count < 0) {
					throw new IOException(getName() + " read failed (error " + _port.getLastErrorCode() + ")");
				}
				if (Thread.currentThread().isInterrupted()) {
					throw new InterruptedIOException(getName() + " read interrupted");
				}
				waited += READ_POLL_MILLIS;
				int timeout = _receiveTimeout;
				if (timeout >= 0 && waited >= timeout) {
					return -1;
				}
			}
		}

		public int available()
		throws IOException
		{
			if (_closed) {
				return 0;
			}
			return Math.max(_port.bytesAvailable(), 0);
		}
	}

	private class SerialOutputStream extends OutputStream
	{
		public void write(int b)
		throws IOException
		{
			write(new byte[] { (byte)b }, 0, 1);
		}

		public void write(byte[] b, int off, int len)
		throws IOException
		{
			synchronized (_writeLock) {
				while (len > 0) {
					int count = _closed ? -1 : _port.writeBytes(b, len, off);
					if (count < 0) {
						throw new IOException(getName() + " write failed (error " + _port.getLastErrorCode() + ")");
					}
					off += count;
					len -= count;
				}
			}
		}
	}
}
