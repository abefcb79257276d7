/*
 * Sends a request with command byte 0x52. On a zero result code it passes the string identifier
 * parsed from the reply to the owning session; any other result code goes to the base-class
 * handler.
 */
package com.valsalor.servlink.session;

import com.valsalor.servlink.datatype.StringDataType;
import com.valsalor.servlink.request.Request;

import java.io.IOException;
import java.io.InputStream;

/**
 * Issue a GetControlIdentifier packet, process the response.
 * 
 */
public class GetControlIdentifier extends Request
{	
	private static final String NAME = "GetControlIdentifier";
	
	private final ServlinkSession	_session;
	
	
	
	public GetControlIdentifier(ServlinkSession session)
	{	super((byte)0x52);
		_session = session;
	}

	
	public void failure() 
	{
	}

	public String name()
	{	return NAME;
	}


	public void reply(InputStream in)
	throws IOException, InterruptedException
	{	if (resultCode(in) != 0)
		{	handleBadResultCode();
		}
		else
		{	StringDataType id = StringDataType.parse(in);
			// This check runs before the session is updated, so setControlIdentifier is called
			// only after verifyLength returns normally.
			verifyLength(in, 0);
			_session.setControlIdentifier(id);
		}
	}

	
}
