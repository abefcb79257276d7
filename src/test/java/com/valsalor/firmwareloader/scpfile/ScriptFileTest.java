/*
 * Checks ScriptFile's parser events and its validity checker. Each test writes script text into a
 * temporary file made in setUp and deleted in tearDown. script overwrites that file and opens a
 * ScriptFile on it, and refusal turns a ScriptFileFormatException into its message, or null if the
 * script passes. Parser callbacks are logged as strings in call order and compared with the
 * expected sequence.
 */
package com.valsalor.firmwareloader.scpfile;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import junit.framework.TestCase;

/**
 * The script file grammar (product line, then begin, write and end commands) and the
 * checker's rules a script must keep before it is loaded.
 */
public class ScriptFileTest extends TestCase {

	private File _file;

	public ScriptFileTest(String name) {
		super(name);
	}

	protected void setUp() throws IOException {
		_file = File.createTempFile("script", ".scp");
	}

	protected void tearDown() {
		_file.delete();
	}

	/**
	 * FileWriter truncates the file, so each call sees only the latest text.
	 */
	private ScriptFile script(String text) throws IOException {
		FileWriter out = new FileWriter(_file);
		out.write(text);
		out.close();
		return new ScriptFile(_file);
	}

	/**
	 * Returns the message the checker refuses the script with, or null if it passes.
	 */
	private String refusal(String text) throws IOException {
		try {
			script(text).testValidity();
			return null;
		} catch (ScriptFileFormatException e) {
			return e.getMessage();
		}
	}

	public void testParserReadsTheProductLineAndTheCommands() throws Exception {
		final List events = new ArrayList();
		// A write line gives an address, a byte count, then that many hex bytes, in either case.
		script("product 5418 1115\nbegin 8000 80FF\nwrite 8000 3 0A ff 10\nwrite 8010 1 7F\nend\n")
			.parse(new ScriptFileParserListener() {
				public boolean checkDeviceProductId(String productId) {
					// The product identifier is the rest of the line, space included: "5418 1115".
					events.add("product [" + productId + "]");
					return true;
				}
				public boolean beginProgramming(int begin, int end) {
					// toHexString prints lower case, so 80FF is logged as 80ff.
					events.add("begin " + Integer.toHexString(begin) + " " + Integer.toHexString(end));
					return true;
				}
				public boolean writeProgramData(int addr, byte[] data) {
					String s = "write " + Integer.toHexString(addr);
					for (int i = 0; i < data.length; i++) {
						// The & 0xFF prints bytes as unsigned, so ff shows as 255 rather than -1.
						s += " " + (data[i] & 0xFF);
					}
					events.add(s);
					return true;
				}
				public boolean endProgramming() {
					events.add("end");
					return true;
				}
			});
		assertEquals(Arrays.asList(new String[] {
			"product [5418 1115]", "begin 8000 80ff", "write 8000 10 255 16", "write 8010 127", "end" }), events);
	}

	public void testScriptMustStartWithTheProductLine() throws Exception {
		assertEquals("No 'product' record.", refusal("begin 8000 80FF\nend\n"));
	}

	public void testWritesMustFollowBegin() throws Exception {
		assertEquals("Missing begin command", refusal("product 5418 1115\nwrite 8000 1 00\nend\n"));
		assertEquals("Missing begin and write commands", refusal("product 5418 1115\nend\n"));
	}

	public void testWriteOutsideTheBeginRangeIsRefused() throws Exception {
		// Last byte 80FC + 4 - 1 = 80FF is the range end, so this passes. 80FD + 3 = 8100 goes
		// past it, and 7FFF is below the begin address.
		assertEquals(null, refusal("product 5418 1115\nbegin 8000 80FF\nwrite 80FC 4 01 02 03 04\nend\n"));
		assertEquals("Write block out of range. Address=80FD, Length=4",
			refusal("product 5418 1115\nbegin 8000 80FF\nwrite 80FD 4 01 02 03 04\nend\n"));
		assertEquals("Write block out of range. Address=7FFF, Length=1",
			refusal("product 5418 1115\nbegin 8000 80FF\nwrite 7FFF 1 01\nend\n"));
	}

	public void testBadSyntaxIsRefused() throws Exception {
		// The unknown command is quoted in the message.
		assertEquals("Invalid script command \"erase\"", refusal("product 5418 1115\nbegin 8000 80FF\nerase\n"));
		// G2, the second data byte (index 1), is not hex.
		assertTrue(refusal("product 5418 1115\nbegin 8000 80FF\nwrite 8000 2 01 G2\nend\n")
			.startsWith("Script file(Write): Bad data byte at index 1."));
		assertEquals("Invalid script command \";\"",
			refusal("product 5418 1115\nbegin 8000 80FF\nwrite 8000 1 00\n;\nend\n"));
		// A product record with no identifier.
		assertEquals("No product identifier in 'product' record.", refusal("product"));
	}
}
