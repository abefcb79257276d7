/*
 * Requests every value of a table by its handle. On success the reply is read into the included
 * parameters in list order; -1 or 1 resets the table to undefined.
 */
package com.valsalor.servlink.table;

import com.valsalor.servlink.request.Request;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A Request to get all of the values for a Parameter Table.
 * 
 *
 */
public class GetTable extends Request
{
	private static final String	NAME = "GetTable";

	private final ValueTable _table;
	
	public GetTable(ValueTable t)
	{	super((byte)0x33);
		_table = t;
	}

	/**
	 * Two requests are equal when they target equal tables, whatever else they hold.
	 */
	public boolean equals(Object other)
	{	if (other instanceof GetTable)
		{	return _table.equals(((GetTable)other)._table);
		}
		return false;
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
				// NOT_SUPPORTED
				_table.beUndefined();
				break;
			case 0:
				// Get the TableValues.
				_table.parseValues(in);
				// beDefined keeps an unsupported table unsupported. Otherwise PENDING_UPDATE
				// becomes DEFINED, so the next updateValues can send another GetTable.
				_table.beDefined();
				break;
			case 1:
				// TABLE_NOT_DEFINED
				_table.beUndefined();
				break;
			default:
				handleBadResultCode();
				break;
		}
	}


	public void toStream(OutputStream out)
	throws IOException
	{	super.toStream(out);
		_table.handle().toStream(out);
	}

}
