/*
 * Swing file chooser filter that keeps every directory visible for browsing and accepts files
 * whose names end in .cfg in any letter case, such as SETUP.CFG.
 */
package com.valsalor.configuration;

import java.io.File;

import javax.swing.filechooser.FileFilter;

public class ConfigurationFileFilter extends FileFilter {
	public static final String CONFIGURATION_FILE_EXTENSION = "cfg";

	@Override
	public boolean accept(File file) {
		if (file.isDirectory()) {
			return (true);
		}

		return (file.getName().toLowerCase().endsWith('.' + CONFIGURATION_FILE_EXTENSION));
	}

	@Override
	public String getDescription() {
		return ("Configuration Files (*.cfg)");
	}
}
