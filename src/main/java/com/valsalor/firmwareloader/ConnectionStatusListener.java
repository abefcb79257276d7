package com.valsalor.firmwareloader;

/**
 * Implemented by listeners notified when the firmware loader's
 * connection is opened or closed.
 */
public interface ConnectionStatusListener {
    /**
     * Called when the connection has been opened.
     */
    public void onConnected();

    /**
     * Called when the connection has been closed.
     */
    public void onDisconnected();
}
