/*
 * Reports malformed ELF or DWARF data as an IOException, so existing I/O handlers catch it.
 */
package com.valsalor.elffile;

import java.io.IOException;

public class InvalidFileFormatException extends IOException
{
	public InvalidFileFormatException()
	{
		super();
	}


	public InvalidFileFormatException(String message)
	{
		super(message);
	}
}
