/*
 * Callbacks through which the programming requests report each reply, and the failure values they
 * pass. Each request's reply method calls exactly one of these methods, or none when it throws on
 * an unexpected code.
 */
package com.valsalor.servlink.programing;

public interface ProgrammingListener {
    // Failure results reported to the listener
    // when beginning programming or writing data:
    public static final int PROGRAMMING_NOT_SUPPORTED_RESULT  = 1;
    public static final int DEVICE_NOT_SHUTDOWN               = 2;
    /**
     * These values are the listener's own numbering, not the bytes sent by the control; for
     * example, device code 1 is reported as 3.
     */
    public static final int INVALID_ADDRESS_RESULT            = 3;
    public static final int INVALID_PROGRAM_ADDRESS_RESULT    = 4;
    public static final int UNEVEN_ADDRESS_RESULT             = 5;
    public static final int UNEVEN_LENGTH_RESULT              = 6;
    public static final int MEMORY_ERROR_RESULT               = 7;
    public static final int NOT_IN_PROGRAM_MODE_RESULT        = 8;
    
    
    public void onBeginProgramming();
    
    
    /**
     * Receives 1, 2 or 3 from BeginProgramming.
     */
    public void onBeginProgrammingFailed(int result);
    
    
    public void onDeviceProgrammed();
    
    
    public void onDeviceProgrammingFailed();
    
    
    public void onRecieveProductIdentifier(String identifier);
    
    
    public void onRecieveProductIdentifierFailed();
    
    
    public void onDataWritten(int startAddr);
    
    
    /**
     * startAddr is the address the write request was built with, so the caller can tell which
     * block failed.
     */
    public void onDataWriteFailed(int startAddr, int result);
}
