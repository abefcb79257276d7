package com.valsalor.configuration;

//*****************************************************************************

public interface ConfigurationFileModifiedListener
{
	/**
	* Called when the configuration file has been modified.
	*/
	public void onConfigurationFileModified();
}
