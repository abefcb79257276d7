package javax.comm;

import java.util.EventObject;

/**
 * Replacement for javax.comm.SerialPortEvent of the Java Communications API (javax.comm), which
 * no package registry serves; SerialPort makes these from jSerialComm's line error events. Only
 * the members the service tool calls; the constants keep the Java Communications API values.
 */
public class SerialPortEvent extends EventObject
{
	/** Overrun error. */
	public static final int OE = 7;

	/** Parity error. */
	public static final int PE = 8;

	/** Framing error. */
	public static final int FE = 9;

	/** Break interrupt. */
	public static final int BI = 10;

	private final int _eventType;

	/**
	 * SerialPort only ever makes OE, PE and FE events.
	 */
	SerialPortEvent(SerialPort source, int eventType)
	{
		super(source);
		_eventType = eventType;
	}

	public int getEventType()
	{
		return _eventType;
	}
}
