/*
 * Asks for the application identifier (command byte 0x54) and passes the result to a listener.
 */
package com.valsalor.servlink.parameternamespace;

import com.valsalor.servlink.request.Request;

import java.io.IOException;
import java.io.InputStream;

public class GetApplicationIdentifier extends Request {

	private final static String NAME = "GetApplicationIdentifier";
	private final ApplicationIdListener _listener;
	
	public GetApplicationIdentifier(ApplicationIdListener listener) {
		super((byte)0x54);
		_listener = listener;
	}

	/**
	 * A failed request is ignored, and the listener is not called.
	 */
	public void failure() {}
		
	public String name() {
		return NAME;
	}
	
	public void reply(InputStream in) throws IOException, InterruptedException {
		switch (resultCode(in)) {
		// On result code 0, the identifier is parsed and the remaining length is checked with
		// verifyLength(in, 0) before the listener runs. The cast is needed because parse is
		// declared to return StringDataType.
		case 0: {
			ApplicationIdentifier id = (ApplicationIdentifier)ApplicationIdentifier.parse(in);
			verifyLength(in, 0);
			_listener.onApplicationIdentifierReceived(id);
			break;
		}
		default : { handleBadResultCode(); }
		}
	}
}
