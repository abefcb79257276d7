package javax.comm;

import java.util.EventListener;

/**
 * Replacement for javax.comm.SerialPortEventListener of the Java Communications API (javax.comm),
 * which no package registry serves; the events come from jSerialComm by way of SerialPort.
 */
public interface SerialPortEventListener extends EventListener
{
	public void serialEvent(SerialPortEvent ev);
}
