package javax.comm;

/**
 * Replacement for javax.comm.PortInUseException of the Java Communications API (javax.comm),
 * which no package registry serves; thrown when jSerialComm cannot open a port.
 */
public class PortInUseException extends Exception
{
	PortInUseException(String message)
	{
		super(message);
	}
}
