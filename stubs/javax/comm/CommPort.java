package javax.comm;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Replacement for javax.comm.CommPort of the Java Communications API (javax.comm), which no
 * package registry serves. The serial work is handed on to jSerialComm by SerialPort; only the
 * members the service tool calls.
 */
public abstract class CommPort
{
	private final String _name;

	CommPort(String name)
	{
		_name = name;
	}

	public abstract InputStream getInputStream()
	throws IOException;

	public abstract OutputStream getOutputStream()
	throws IOException;

	public abstract void close();

	public abstract void enableReceiveTimeout(int rcvTimeout)
	throws UnsupportedCommOperationException;

	public String getName()
	{
		return _name;
	}
}
