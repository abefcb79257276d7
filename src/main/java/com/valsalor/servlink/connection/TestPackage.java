package com.valsalor.servlink.connection;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.ui.TestRunner;

/**
 * Collects the connection tests into one suite.
 */
public class TestPackage {
	/**
	 * Main startup routine
	 */
	public static void main(String args[]) {
		// Starts JUnit's graphical runner on this class's suite().
		TestRunner.main(new String[] { TestPackage.class.getName() });
	}
	
	/**
	 * Collect all the testcases into a test suite
	 */
	public static Test suite() {
		TestSuite result = new TestSuite();

		result.addTest(new TestSuite(ServlinkConnectionTest.class));
		
		return result;
	}
}
