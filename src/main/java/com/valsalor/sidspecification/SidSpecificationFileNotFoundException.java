package com.valsalor.sidspecification;

/**
 * Thrown when the specification file named by a SID file does not exist beside it.
 */
public class SidSpecificationFileNotFoundException extends Exception {


	/**
	 * Constructs a <code>SidSpecificationFileNotFoundException</code> with
	 * <code>null</code> as its error detail message.
	 */
	public SidSpecificationFileNotFoundException() {
		super();
	}

	/**
	 * Constructs a <code>SidSpecificationFileNotFoundException</code> with
	 * the specified detail message.
	 *
	 * @param message the detail message
	 */
	public SidSpecificationFileNotFoundException(String message) {
		super(message);
	}

}
