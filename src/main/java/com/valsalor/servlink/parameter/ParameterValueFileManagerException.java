package com.valsalor.servlink.parameter;

/**
 * ParameterValueFileManagerException supports displaying parameter name errors.
 *
 *
 */
public class ParameterValueFileManagerException extends Exception
{
/**
 * Constructs a new <code>ParameterValueFileManagerException</code> instance.
 */
public ParameterValueFileManagerException()
{
	super();
}

/**
 * Constructs a new <code>ParameterValueFileManagerException</code> instance with the
 * given exception message.
 * 
 * @param msg the exception message.
 */
public ParameterValueFileManagerException(final String msg)
{
	// parse() uses this to name the parameter whose value was missing from the file.
	super(msg);
}
}
