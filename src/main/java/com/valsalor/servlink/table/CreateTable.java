/*
 * Asks the control to create a value table, sending the table size as an unsigned short after the
 * base request. On success the handle parsed from the reply goes to the table, whose current state
 * decides what happens next. Results -1 and 1 mark the table unsupported.
 */
package com.valsalor.servlink.table;

import com.valsalor.servlink.connection.Connection;
import com.valsalor.servlink.datatype.UnsignedShortDataType;
import com.valsalor.servlink.parameter.Handle;
import com.valsalor.servlink.request.Request;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A Request to create a Table object.
 *
 */
class CreateTable extends Request
{
	private static final String	NAME = "CreateTable";

	private final ValueTable		_valueTable;
	
	private final int					_tableSize;
	
	private final Connection		_connection;
	
	public CreateTable(Connection c, ValueTable t, int tableSize)
	{	super((byte)0x30);
		_valueTable = t;
		_tableSize = tableSize;
		_connection = c;
	}

	public void failure() 
	{
	}

	public String name() 
	{	return NAME;
	}

	public void reply(InputStream in) 
	throws IOException, InterruptedException
	{	switch (resultCode(in))
		{	case -1:
			case 1:
				// NOT_SUPPORTED
				_valueTable.beUnsupported();
				break;
			case 0:
				verifyLength(in, 4);
				_valueTable.handle(Handle.parse(in));
				break;
			default:
				handleBadResultCode();
		}
		
	}

	/**
	 * Passes this same object back to the connection it was built with, so the table and the size
	 * stay unchanged.
	 */
	public void resend() 
	throws InterruptedException
	{	_connection.send(this);
	}
	
	public void toStream(OutputStream out)
	throws IOException
	{	super.toStream(out);
		new UnsignedShortDataType(_tableSize).toStream(out);
	}
	
}
