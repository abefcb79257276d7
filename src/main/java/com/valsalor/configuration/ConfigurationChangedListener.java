/*
 * Callback for configuration changes; implementations may throw InterruptedException.
 */
package com.valsalor.configuration;

public interface ConfigurationChangedListener
{
	public void onConfigurationChanged() throws InterruptedException;
}
