package com.valsalor.servlink.session;

/**
 * The connection failed for some reason.
 * This is a checked exception.
 */
class ConnectionFailureException extends Exception
{
	/**
	 * The description of the failure.
	 */
	private final String	_description;
	
	/**
	 * Keeps the description both as the exception message and in its own field.
	 */
	public ConnectionFailureException(String description)
	{	super(description);
		_description = description;
	}

}
