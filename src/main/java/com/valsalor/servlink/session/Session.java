/*
 * Exposes a session's connection, control identifier and connected status.
 */
package com.valsalor.servlink.session;

import com.valsalor.servlink.connection.Connection;

public interface Session
{

	Connection getConnection();
	
	String getControlId();
	
	boolean isConnected();

}
