/*
 * String value that names an application, read from a stream by parse and convertible to a file
 * name.
 */
package com.valsalor.servlink.parameternamespace;

import com.valsalor.servlink.datatype.StringDataType;

import java.io.IOException;
import java.io.InputStream;

public class ApplicationIdentifier extends StringDataType {

	private ApplicationIdentifier(byte[] bytes) { super(bytes); }
	public ApplicationIdentifier(String identifier) { super(identifier); }
	
	/**
	 * Lower-cases the text and keeps only letters and digits, so "My App-2" becomes "myapp2". An
	 * identifier with no such characters yields an empty string.
	 */
	public String asFileName() {
		char[] original = asString().toLowerCase().toCharArray();
		StringBuffer result = new StringBuffer();
		for (int i=0; i<original.length; i++) {
			if (isValidFilenameCharacter(original[i])) result.append(original[i]);
		}			
		return result.toString();		
	}

	private boolean isValidFilenameCharacter(char c) {
		return Character.isLetterOrDigit(c);
	}

	/**
	 * The declared return type is StringDataType, but the object is always an
	 * ApplicationIdentifier, so callers may cast it.
	 */
	public static StringDataType parse(InputStream in) throws IOException {
		return new ApplicationIdentifier(stringParse(in));
	}
}
