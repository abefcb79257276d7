/*
 * Signals a configuration file rejected because of its version; the no-argument form is silent,
 * while the file-name form carries a message and is not.
 */
package com.valsalor.configuration;

//*****************************************************************************

public class IncorrectConfigruationVersionException extends Exception
{

	private final boolean _isSilent;

	public IncorrectConfigruationVersionException()
	{
		super();
		_isSilent = true;
	}

	public IncorrectConfigruationVersionException( String fileName )
	{
		super( fileName );
		_isSilent = false;
	}
	
	public boolean isSilent()
	{
		return( _isSilent );
	}

}
