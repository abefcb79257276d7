package com.valsalor.xml;

/**
 * Thrown when an XML file holds an element other than the one expected.
 */
public class UnexpectedElementException extends Exception {

	/**
	 * Constructs an <code>UnexpectedElementException</code> with
	 * the specified detail message.
	 *
	 * @param message the detail message
	 */
	public UnexpectedElementException(String message) {
		super(message);
	}

	/**
	 * Constructs an <code>UnexpectedElementException</code> naming
	 * the file and line where <code>found</code> stood instead of <code>expected</code>.
	 */
	public UnexpectedElementException(String fileName, int line, String expected, String found) {
		// Gives, e.g., "File: a.xml FileLine: 3 Expected: Item Found: <Other>". Expected and found
		// are inserted exactly as passed.
		super("File: " + fileName + " FileLine: " + line + " Expected: " + expected + " Found: " + found);
	}
}
