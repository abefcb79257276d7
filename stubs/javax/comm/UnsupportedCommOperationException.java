package javax.comm;

/**
 * Replacement for javax.comm.UnsupportedCommOperationException of the Java Communications API
 * (javax.comm), which no package registry serves. The jSerialComm-backed SerialPort declares it
 * where the Java Communications API does, so the callers' catch blocks compile, but never throws it.
 */
public class UnsupportedCommOperationException extends Exception
{
}
