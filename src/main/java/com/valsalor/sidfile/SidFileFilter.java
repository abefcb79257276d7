package com.valsalor.sidfile;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Accepts the names of SID files (*.sid).
 */
public class SidFileFilter implements FilenameFilter {
	public boolean accept(File dir, String name) {
		// The match ignores case, so .SID is accepted as well.
		return (name.toLowerCase().endsWith(".sid"));
	}
}
