/*
 * Checked exception thrown when a requested parameter name is not in a namespace.
 */
package com.valsalor.servlink.parameternamespace;

public class ParameterNotAvailableException extends Exception {
	public ParameterNotAvailableException(String message) {
		super(message);
	}
}
