/*
 * Callbacks for the connected, connecting and disconnected communication states.
 */
package com.valsalor.application;

public interface CommunicationStatusChangedListener
{
    public void onConnected();

    public void onConnecting();

    public void onDisconnected();
}
