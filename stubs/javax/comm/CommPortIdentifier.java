package javax.comm;

import java.io.File;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Replacement for javax.comm.CommPortIdentifier of the Java Communications API (javax.comm),
 * which no package registry serves. It hands the serial work on to jSerialComm and holds only
 * the members the service tool calls.
 * <p>
 * The ports are those jSerialComm lists (named by their system path, e.g. /dev/ttyUSB0) followed
 * by the device paths named in the system property <code>javax.comm.ports</code>, separated by
 * File.pathSeparator, so that a pseudo-terminal (e.g. one end of a socat pair) can be chosen.
 */
public class CommPortIdentifier
{
	public static final int PORT_SERIAL = 1;

	/**
	 * The system property naming extra device paths, separated by File.pathSeparator.
	 */
	public static final String PORTS_PROPERTY = "javax.comm.ports";

	private final String _name;

	private CommPortIdentifier(String name)
	{
		_name = name;
	}

	/**
	 * @return the identifiers of the ports jSerialComm lists and of the paths named in javax.comm.ports.
	 */
	public static Enumeration getPortIdentifiers()
	{
		Vector names = new Vector();
		com.fazecast.jSerialComm.SerialPort[] ports = com.fazecast.jSerialComm.SerialPort.getCommPorts();
		for (int i = 0; i < ports.length; i++) {
			names.add(ports[i].getSystemPortPath());
		}
		String extra = System.getProperty(PORTS_PROPERTY);
		if (extra != null) {
			String[] paths = extra.split(File.pathSeparator);
			for (int i = 0; i < paths.length; i++) {
				String path = paths[i].trim();
				if (path.length() > 0 && !names.contains(path)) {
					names.add(path);
				}
			}
		}
		Vector result = new Vector();
		for (int i = 0; i < names.size(); i++) {
			result.add(new CommPortIdentifier((String)names.get(i)));
		}
		return result.elements();
	}

	/**
	 * @param name a port name or device path; it need not be listed, opening it shows whether it exists.
	 * @return the identifier of the port.
	 */
	public static CommPortIdentifier getPortIdentifier(String name)
	{
		// Unlike javax.comm, this never throws NoSuchPortException; an unknown name fails only at
		// open().
		return new CommPortIdentifier(name);
	}

	public int getPortType()
	{
		// This is always serial, whereas javax.comm also reports parallel ports.
		return PORT_SERIAL;
	}

	public String getName()
	{
		return _name;
	}

	/**
	 * Opens the port through jSerialComm.
	 * @param owner the name of the application opening the port.
	 * @param timeout not used; jSerialComm opens at once or fails.
	 * @return the open serial port.
	 * @throws PortInUseException if the port cannot be opened (used by another, missing, no permission).
	 */
	public CommPort open(String owner, int timeout)
	throws PortInUseException
	{
		com.fazecast.jSerialComm.SerialPort port;
		try {
			port = com.fazecast.jSerialComm.SerialPort.getCommPort(_name);
		} catch (RuntimeException e) {
			throw new PortInUseException(_name + " cannot be opened: " + e.getMessage());
		}
		port.setComPortTimeouts(com.fazecast.jSerialComm.SerialPort.TIMEOUT_READ_SEMI_BLOCKING
				| com.fazecast.jSerialComm.SerialPort.TIMEOUT_WRITE_BLOCKING, SerialPort.READ_POLL_MILLIS, 0);
		if (!port.openPort(0)) {
			throw new PortInUseException(_name + " cannot be opened (error " + port.getLastErrorCode() + ")");
		}
		return new SerialPort(_name, port);
	}
}
