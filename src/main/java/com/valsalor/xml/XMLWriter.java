package com.valsalor.xml;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Writes a simple XML file, one tag or element a line.
 */
public class XMLWriter {
	private final BufferedWriter _writer;

	public XMLWriter(File file) throws IOException {
		_writer = new BufferedWriter(new FileWriter(file));
	}

	public void close() throws IOException {
		// Output is buffered, so the file is complete only after close flushes it.
		_writer.close();
	}

	/**
	 * Writes <CODE>&lt;tag&gt;</CODE>; the tag may carry attributes.
	 */
	public void writeBeginTag(String tag) throws IOException {
		writeLine("<" + tag + ">");
	}

	public void writeEndTag(String tag) throws IOException {
		writeLine("</" + tag + ">");
	}

	/**
	 * Writes <CODE>&lt;tag&gt;value&lt;/tag&gt;</CODE>.
	 */
	public void writeElement(String value, String tag) throws IOException {
		// Takes the value before the tag, the reverse of the order they appear in the written
		// element.
		writeLine("<" + tag + ">" + value + "</" + tag + ">");
	}

	private void writeLine(String line) throws IOException {
		_writer.write(line);
		_writer.newLine();
	}
}
