package com.valsalor.sidfile;

import com.valsalor.servlink.parameter.ServlinkParameter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import junit.framework.TestCase;

/**
 * Runs the SID File Builder as a user does: <code>java com.valsalor.sidfile.SidFileBuilder
 * objectfile specfile</code> in the folder holding both files, then reads the written SID file
 * with the tool's SidFileParser. The inputs are in src/test/resources/sidfile (see the scripts there).
 */
public class SidFileBuilderTest extends TestCase {

	private File _dir;

	public SidFileBuilderTest(String name) {
		super(name);
	}

	protected void setUp() throws Exception {
		_dir = File.createTempFile("sidfile", "");
		// Swaps the unique temporary file for a directory of the same name.
		_dir.delete();
		_dir.mkdir();
	}

	protected void tearDown() throws Exception {
		File[] files = _dir.listFiles();
		// Deletes only what is directly in the folder; a subfolder would keep the folder from
		// being removed.
		for (int i = 0; i < files.length; i++) {
			files[i].delete();
		}
		_dir.delete();
	}

	private void copy(String resource) throws Exception {
		InputStream in = getClass().getResourceAsStream("/sidfile/" + resource);
		OutputStream out = new FileOutputStream(new File(_dir, resource));
		byte[] buffer = new byte[4096];
		// The loop ends when read returns -1 at end of stream.
		for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
			out.write(buffer, 0, n);
		}
		in.close();
		out.close();
	}

	/**
	 * Starts the builder's main in the temporary folder and returns what it printed.
	 * Headless, so an error dialog ends the run instead of waiting for a click.
	 */
	private String runBuilder(String objectFile, String specFile) throws Exception {
		// Uses the same java and class path as the running tests, so the builder's classes are
		// found.
		ProcessBuilder builder = new ProcessBuilder(new String[] {
			System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
			"-Djava.awt.headless=true", "-cp", System.getProperty("java.class.path"),
			"com.valsalor.sidfile.SidFileBuilder", objectFile, specFile});
		// Runs in the folder, so the relative file names resolve there and the SID file lands
		// there.
		builder.directory(_dir);
		// Error output goes to the same file, so error messages are part of what is returned.
		builder.redirectErrorStream(true);
		File output = new File(_dir, "output.txt");
		builder.redirectOutput(output);
		Process process = builder.start();
		assertTrue("builder finished", process.waitFor(60, TimeUnit.SECONDS));
		InputStream in = new FileInputStream(output);
		byte[] text = new byte[(int) output.length()];
		in.read(text);
		in.close();
		// Deleted so that it does not count among the folder's files in testBadExtension.
		output.delete();
		return new String(text);
	}

	private static int address(ServlinkParameter parameter) throws Exception {
		ByteArrayOutputStream handle = new ByteArrayOutputStream();
		parameter.handle().toStream(handle);
		byte[] bytes = handle.toByteArray();
		// Bytes 2 and 3 of the handle hold the address, high byte first: 20 08 gives 0x2008.
		return ((bytes[2] & 0xff) << 8) | (bytes[3] & 0xff);
	}

	/**
	 * The SID file is named after ApplicationId, lies beside the spec, names the spec and gives
	 * every spec item its address.
	 */
	private void checkSidFile(String sidFileName, String printed, String[] names, int[] addresses) throws Exception {
		File sidFile = new File(_dir, sidFileName);
		assertTrue(sidFileName + " written; printed: " + printed, sidFile.exists());

		SidFileParser sidFileParser = new SidFileParser(sidFile);
		assertEquals("Test.sid_spec", sidFileParser.getSidSpecFileName());

		HashMap parameters = new HashMap();
		sidFileParser.parseServlinkParameters(parameters, null);
		assertEquals(names.length, parameters.size());
		for (int i = 0; i < names.length; i++) {
			// Parameters are keyed by lower-case name.
			ServlinkParameter parameter = (ServlinkParameter) parameters.get(names[i].toLowerCase());
			assertNotNull(names[i], parameter);
			assertEquals(names[i], addresses[i], address(parameter));
		}
	}

	private static final String[] NAMES = {
		"ApplicationId", "_OperationalStatus",
		"_ServoParams._Type", "_ServoParams._ProportionalGain", "_ServoParams._CommandTrimEnable",
		"_DriverParams._DitherCurrent", "_DriverParams._CurrentRange", "_FeedbackVoltage[2]"
	};

	/**
	 * CodeWarrior-style ELF: byte addresses, 16-bit int, unpadded structs.
	 */
	public void testAbsFile() throws Exception {
		copy("test.abs");
		copy("Test.sid_spec");
		String printed = runBuilder("test.abs", "Test.sid_spec");
		checkSidFile("TEST-0001 A.sid", printed, NAMES, new int[] {
			0x1008, 0x2000, 0x2002, 0x2004, 0x2008, 0x200a, 0x200e, 0x2010 + 2 * 4});
	}

	/**
	 * TI COFF2: word addresses, float members on even words, names with TI's leading underscore.
	 */
	public void testOutFile() throws Exception {
		copy("test.out");
		copy("Test.sid_spec");
		String printed = runBuilder("test.out", "Test.sid_spec");
		checkSidFile("TEST-0002 B.sid", printed, NAMES, new int[] {
			0x9000, 0x8000, 0x8002, 0x8004, 0x8006, 0x8008, 0x800a, 0x800c + 2 * 2});
	}

	public void testBadExtension() throws Exception {
		copy("Test.sid_spec");
		String printed = runBuilder("test.elf", "Test.sid_spec");
		assertEquals("Invalid file extension: test.elf", printed.trim());
		// Only the copied spec is left: no SID file was written, and output.txt is gone.
		assertEquals(1, _dir.listFiles().length);
	}
}
