/*
 * Wraps the value that was sent so that a successful write can be reported to the parameter
 * through onWriteReply. parse reads no bytes from the stream.
 */
package com.valsalor.servlink.parameter;

import com.valsalor.servlink.datatype.DataType;

import java.io.IOException;
import java.io.InputStream;

class WriteValueReply {

	private final DataType _value;
	
	public WriteValueReply(DataType value) {
		_value = value;
	}
	
	public void execute(ServlinkParameter parameter) throws InterruptedException {
		parameter.onWriteReply(_value);
	}

	public static WriteValueReply parse(InputStream in, DataType value) throws IOException {
		return new WriteValueReply(value);
	}	
}
