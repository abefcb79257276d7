package com.valsalor.servlink.connection;

/**
 * A communications failure listener receives notification method if there is a communications failure.
 */
public interface CommunicationsFailureListener
{
    /**
     * This method is called if there is a communications failure.
     * @throws InterruptedException If interrupted while processing
     */
    public void onCommunicationsFailure( ) throws InterruptedException;
}
