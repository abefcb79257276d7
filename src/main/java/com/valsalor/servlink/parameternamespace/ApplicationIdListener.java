/*
 * Callback that receives an application identifier read from a device reply.
 */
package com.valsalor.servlink.parameternamespace;

public interface ApplicationIdListener {
	public void onApplicationIdentifierReceived(ApplicationIdentifier name) throws InterruptedException;
}
