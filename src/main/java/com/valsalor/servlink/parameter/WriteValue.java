/*
 * Sends a write request (command byte 0x25) for one parameter and routes the device's answer back
 * to that parameter. toStream writes the superclass header, then the parameter's handle, the
 * value's type id and the value. reply reads the result code. On success it passes the value that
 * was sent to WriteValueReply, which reports it to the parameter. Each known error code raises a
 * RuntimeException that names the parameter.
 */
package com.valsalor.servlink.parameter;

import com.valsalor.servlink.datatype.DataType;
import com.valsalor.servlink.request.Request;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class WriteValue extends Request {

	private final static String NAME = "WriteValue";
	private final DataType _value;
	private final ServlinkParameter _parameter;
	
	public WriteValue(ServlinkParameter parameter, DataType value) {
		super((byte)0x25);
		_parameter = parameter;
		_value = value;
	}

	/**
	 * Passes the failure straight on to the parameter being written.
	 */
	public void failure() {
		_parameter.sendFailure();
	}
		
	public String name() {
		return NAME;
	}
	
	public void reply(InputStream in) throws IOException, InterruptedException {
		switch (resultCode(in)) {
		case SUCCESSFUL_RESULT_CODE: {
			WriteValueReply.parse(in, _value).execute(_parameter);
			break;
		}
		case UNRECOGNIZED_HANDLE_RESULT_CODE: {
			throw new RuntimeException(this + " UNRECOGNIZED_HANDLE_RESULT_CODE " + _parameter);
		}
		case VALUE_OUT_OF_RANGE_RESULT_CODE: {
			throw new RuntimeException(this + " VALUE_OUT_OF_RANGE_RESULT_CODE " + _parameter);
		}
		case CHANGE_TOO_LARGE_RESULT_CODE: {
			throw new RuntimeException(this + " CHANGE_TOO_LARGE_RESULT_CODE " + _parameter);
		}
		case CONFIGURE_LOCKOUT_RESULT_CODE: {
			throw new RuntimeException(this + " CONFIGURE_LOCKOUT_RESULT_CODE " + _parameter);
		}
		case TYPE_MISMATCH_RESULT_CODE: {
			throw new RuntimeException(this + " TYPE_MISMATCH_RESULT_CODE " + _parameter);
		}
		case MONITOR_VALUE_RESULT_CODE: {
			throw new RuntimeException(this + " MONITOR_VALUE_RESULT_CODE " + _parameter);
		}
		default: {handleBadResultCode(); break;}
		}
	}

	/**
	 * The order of fields must be kept: the handle comes after the base header, then the type id,
	 * then the value bytes.
	 */
	public void toStream(OutputStream out) throws IOException {
		super.toStream(out);
		_parameter.handle().toStream(out);
		_value.idToStream(out);
		_value.toStream(out);
	}
}
