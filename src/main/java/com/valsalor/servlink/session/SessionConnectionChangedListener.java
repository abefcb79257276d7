package com.valsalor.servlink.session;

/**
 * This interface provides callback methods to get session connect information. If you want your view to update itself as your connection status 
 * changes you just implement this interface and pass yourself to the session.
 *
 */
public interface SessionConnectionChangedListener 
{
	/**
	 * Handle the Session connection changed.
	 */
	public void onSessionConnected() throws InterruptedException;
	
	/**
	 * Handle the disconnection of the session. 
	 */
	public void onSessionDisconnected() throws InterruptedException;
	
	/**
	 * Handle the disposal of the session. 
	 */
    public void onSessionDisposed() throws InterruptedException;
}
