package com.valsalor.configuration;

//*****************************************************************************

/**
* Is the interface used to register interest in configuration load events
*
*/
public interface ConfigurationLoadStatusChangedListener
{
	/**
	* Called when the configuration has been loaded to the control.
	*/
	public void onConfigurationLoadComplete();

	/**
	* Called when loading the configuration to the control failed.
	* @param errorMessage A description of the failure
	*/
	public void onConfigurationLoadFailure( String errorMessage )
		throws InterruptedException;
}
