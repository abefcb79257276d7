package com.valsalor.xml;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

/**
 * Reads a simple XML file tag by tag. Tags are returned without their attributes
 * (e.g. <CODE>&lt;DataItem&gt;</CODE>); text between tags is skipped unless it is
 * read as the body of an element.
 */
public class XMLParser {
	private final File _file;
	private final BufferedReader _reader;
	/**
	 * Counts the newlines read so far, starting at 1. It can be past the line of the tag just
	 * reported.
	 */
	private int _currentFileLine = 1;
	private String _currentTag;

	/**
	 * Opens the file, skips any prolog and checks that the root element is <code>rootName</code>.
	 */
	public XMLParser(File file, String rootName) throws IOException, UnexpectedElementException {
		_file = file;
		_reader = new BufferedReader(new FileReader(file));
		String tag = readNextTag();
		// Declarations, comments and doctypes start with <? or <!; they are skipped before the
		// root element.
		while (tag.startsWith("<?") || tag.startsWith("<!")) {
			tag = readNextTag();
		}
		if (!tag.equals("<" + rootName + ">")) {
			// The reader is closed before throwing, since the caller gets no parser it could
			// close.
			close();
			throw new UnexpectedElementException(getFileName(), _currentFileLine, rootName, tag);
		}
	}

	public void close() throws IOException {
		_reader.close();
	}

	public int getCurrentFileLine() {
		return _currentFileLine;
	}

	public String getFileName() {
		return _file.getName();
	}

	private int read() throws IOException {
		int c = _reader.read();
		if (c == '\n') {
			_currentFileLine++;
		}
		return c;
	}

	/**
	 * Reads up to the next '<', returning the text skipped.
	 */
	private String readText() throws IOException {
		StringBuffer text = new StringBuffer();
		int c = read();
		// Reaching the end of the file before a '<' throws, so reading past the last tag is an
		// error and not an end marker.
		while (c != '<') {
			if (c == -1) {
				throw new IOException("Unexpected end of file " + getFileName() + " on line: " + _currentFileLine + ".");
			}
			text.append((char) c);
			c = read();
		}
		return text.toString();
	}

	/**
	 * Returns the next whole tag without its attributes, e.g. <CODE>&lt;/DataItem&gt;</CODE>.
	 */
	public String readNextTag() throws IOException {
		readText();
		return readTag();
	}

	/**
	 * Reads the rest of a tag whose '<' has been read.
	 */
	private String readTag() throws IOException {
		StringBuffer tag = new StringBuffer("<");
		boolean inName = true;
		int c = read();
		while (c != '>') {
			if (c == -1) {
				throw new IOException("Unexpected end of file " + getFileName() + " on line: " + _currentFileLine + ".");
			}
			// Attributes are dropped by stopping at the first whitespace, e.g. <DataItem id="3">
			// gives <DataItem>. Tags starting with <? or <! are kept whole.
			if (Character.isWhitespace((char) c) && tag.charAt(1) != '?' && tag.charAt(1) != '!') {
				inName = false;
			}
			if (inName) {
				tag.append((char) c);
			}
			c = read();
		}
		// Kept so that readElementBody knows which end tag to expect.
		_currentTag = tag.append('>').toString();
		return _currentTag;
	}

	/**
	 * After <CODE>&lt;X&gt;</CODE> has been read, returns the trimmed text up to
	 * <CODE>&lt;/X&gt;</CODE> and consumes that end tag.
	 */
	public String readElementBody() throws IOException, UnexpectedElementException {
		// For example, <Name> gives </Name>.
		String expected = "</" + _currentTag.substring(1);
		// The body is trimmed. A nested tag ends the body early and then fails the end tag check.
		String body = readText().trim();
		String tag = readTag();
		if (!tag.equals(expected)) {
			throw new UnexpectedElementException(getFileName(), _currentFileLine, expected, tag);
		}
		return body;
	}

	/**
	 * Reads the next tag, which must be <code>openTag</code>, and returns the body of its element.
	 */
	public String readNextElement(String openTag) throws IOException, UnexpectedElementException {
		String tag = readNextTag();
		if (!tag.equals(openTag)) {
			throw new UnexpectedElementException(getFileName(), _currentFileLine, openTag, tag);
		}
		return readElementBody();
	}
}
