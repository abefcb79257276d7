/*
 * Limits a Swing file chooser to directories and files ending in .sid_spec. Static helpers split a
 * path string into its directory, file name and spec name using the platform separator.
 */
package com.valsalor.sidspecification;

import java.io.File;

import javax.swing.filechooser.FileFilter;

public class SidSpecificationFileFilter extends FileFilter {
	public static final String SID_SPECIFICATION_DIRECTORY_PATH = "c:\\program files\\examplevendor\\service interface definitions\\";
	public static final String SID_SPECIFICATION_FILE_EXTENSION = "sid_spec";

	@Override
	public boolean accept(File file) {
		if (file.isDirectory()) {
			return (true);
		}

		String fileName = file.getName();
		int periodIndex = fileName.lastIndexOf('.');
		// Requires a dot that is neither first nor last, and ignores the case of the extension:
		// data.SID_SPEC passes, while .sid_spec and data. do not.
		if ((periodIndex > 0) && (periodIndex < (fileName.length() - 1))) {
			String extension = fileName.substring(periodIndex + 1).toLowerCase();

			if (extension.equals(SID_SPECIFICATION_FILE_EXTENSION)) {
				return (true);
			}
		}

		return (false);
	}

	public static String extractFileName(String fileName) {
		int fileIndex = fileName.lastIndexOf(File.separatorChar);
		// A separator only at index 0, as in /a, leaves the name unchanged.
		if ((fileIndex > 0) && (fileIndex < fileName.length())) {
			return (fileName.substring(fileIndex + 1));
		}

		return (fileName);
	}

	public static String extractPath(String fileName) {
		int fileIndex = fileName.lastIndexOf(File.separatorChar);
		// The result keeps the trailing separator; a path that ends in the separator yields an
		// empty string.
		if ((fileIndex > 0) && (fileIndex < fileName.length() - 1)) {
			return (fileName.substring(0, fileIndex + 1));
		}

		return ("");
	}

	public static String extractSpecName(String fileName) {
		// Matches the first occurrence and is case-sensitive, so a.sid_spec gives a, but
		// a.SID_SPEC is returned whole.
		int fileIndex = fileName.indexOf('.' + SID_SPECIFICATION_FILE_EXTENSION);
		if ((fileIndex > 0) && (fileIndex < fileName.length())) {
			return (fileName.substring(0, fileIndex));
		}

		return (fileName);
	}

	@Override
	public String getDescription() {
		return ("SID Specification Files (*.sid_spec)");
	}
}
