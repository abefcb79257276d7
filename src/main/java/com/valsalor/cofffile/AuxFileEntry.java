/*
 * Lets a file symbol's auxiliary entry give its source file name, using the string table.
 */
package com.valsalor.cofffile;

import java.io.IOException;

public interface AuxFileEntry {
	abstract String getFileName(StringTable table) throws IOException;
}
