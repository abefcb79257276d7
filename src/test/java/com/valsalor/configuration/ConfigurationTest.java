package com.valsalor.configuration;

import com.valsalor.application.Application;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import junit.framework.TestCase;

/**
 * The version check of a configuration file.
 */
public class ConfigurationTest extends TestCase {

	public ConfigurationTest(String name) {
		super(name);
	}

	private static File write(Properties properties) throws Exception {
		File file = File.createTempFile("valve", ".cfg");
		ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file));
		// The test builds the configuration file as a zip holding one properties entry named
		// Configuration.cfg.
		zip.putNextEntry(new ZipEntry("Configuration.cfg"));
		properties.store(zip, "Parameter Value File");
		zip.closeEntry();
		zip.close();
		return file;
	}

	/**
	 * A file saved by a preliminary (beta) tool opens only in the same tool version.
	 */
	public void testBetaFileOfAnotherVersionIsRefused() throws Exception {
		// The program reads the spec files from the folder it was started in.
		System.setProperty("user.dir", new File("sid").getAbsolutePath());
		// Gives the running tool's version, the one a beta file must carry to open.
		Application application = new com.valsalor.snowman.application.Application();
		Properties properties = new Properties();
		properties.setProperty(Configuration.SID_SPEC_FILENAME_KEY, "Spc2.sid_spec");
		// The key marks the file as made by a beta tool until it is removed below.
		properties.setProperty(Configuration.SID_SPEC_BETA_KEY, "");
		properties.setProperty(Configuration.SID_SPEC_SERVICE_TOOL_REVISION_KEY, "9927-1029T (01.02.03)");
		File file = write(properties);
		try {
			new Configuration(file, new String[0]);
			fail("a beta file of another version opened");
		} catch (IncorrectConfigruationVersionException e) {
			assertEquals(file.getName() + " (created with version 9927-1029T (01.02.03))", e.getMessage());
			// The refusal is meant to be shown, not passed over silently.
			assertTrue(!e.isSilent());
		} finally {
			file.delete();
		}

		properties.setProperty(Configuration.SID_SPEC_SERVICE_TOOL_REVISION_KEY, application.getServiceToolVersion());
		file = write(properties);
		try {
			assertEquals(file.getName(), new Configuration(file, new String[0]).getName());
		} finally {
			file.delete();
		}

		// A file of a spec this program does not have is refused too.
		properties.remove(Configuration.SID_SPEC_BETA_KEY);
		properties.setProperty(Configuration.SID_SPEC_FILENAME_KEY, "Spc9.sid_spec");
		file = write(properties);
		try {
			new Configuration(file, new String[0]);
			fail("a file of an unknown spec opened");
		} catch (IncorrectConfigruationVersionException e) {
			// For an unknown spec the message is the file name alone, with no version.
			assertEquals(file.getName(), e.getMessage());
		} finally {
			file.delete();
		}
	}
}
