/*
 * Receives the success or failure, with its message, of a save.
 */
package com.valsalor.application;

public interface SaveToEEStatusListener 
{
	public void onSaveToEEFinished() throws InterruptedException;  // success
	public void onSaveToEEFailure(String errorMsg) throws InterruptedException;  // failure
}
