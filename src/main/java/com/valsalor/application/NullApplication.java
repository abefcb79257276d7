package com.valsalor.application;

/**
 * The NullApplication represents the null application object.  For cases where we want to enable polymorphism but
 * have no accessible properties or convenience functions associated with an application object, this class is available.
 */
public class NullApplication extends Application 
{
	/* (non-Javadoc)
	 * @see com.valsalor.application.Application#getDeviceName()
	 */
	public String getDeviceName() 
	{
		// This fixed name also appears in the error message shown by start().
		return "Null";
	}

	/* (non-Javadoc)
	 * @see com.valsalor.application.Application#getServiceToolName()
	 */
	public String getServiceToolName() 
	{
		return "Null";
	}

	/* (non-Javadoc)
	 * @see com.valsalor.application.Application#getServiceToolVersion()
	 */
	public String getServiceToolVersion() 
	{
		// Returns null, not an empty value, so callers must check for null.
		return null;
	}

	/* (non-Javadoc)
	 * @see com.valsalor.application.Application#getSidNames()
	 */
	public String[] getSidNames() 
	{
		// Returns null rather than an empty array.
		return null;
	}

	/* (non-Javadoc)
	 * @see com.valsalor.application.Application#getSidSpecNames()
	 */
	public String[] getSidSpecNames() 
	{
		return null;
	}

    public boolean isBeta() 
    {
    	return false;
    }

    public void start() 
    {
		// Nothing is started. An error dialog is shown, for example "Attempting to run the Null
		// application".
		showErrorDialog(null, "Attempting to run the " + getServiceToolName() + " application");
	}
}
