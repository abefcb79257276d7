/*
 * Sends a Request and lets callers register to hear about communication failures.
 */
package com.valsalor.servlink.connection;

import com.valsalor.servlink.request.Request;

public interface Connection
{
    public void addCommunicationsFailureListener(final CommunicationsFailureListener listener);
    
    public void send(final Request request)
    throws InterruptedException;
}
