/*
 * Consumes the optional header by skipping as many bytes as the file header gives for its size,
 * and keeps none of its content.
 */
package com.valsalor.cofffile;

import java.io.IOException;

class CoffFileOptionalHeader {

	public CoffFileOptionalHeader(CoffFileHeader header, CoffFileInputStream in) throws IOException{
		// The optional header contents are skipped

		int optionalHeaderSize = header.getOptionalHeaderSize();
		in.skipBytes(optionalHeaderSize);
	}
}
