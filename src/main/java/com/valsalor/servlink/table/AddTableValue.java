/*
 * Asks the control to add one parameter to a value table. After the base request it writes the
 * table handle, then the parameter handle. A zero result moves the parameter to the table's
 * included list, and result 1 resets the table to undefined.
 */
package com.valsalor.servlink.table;

import com.valsalor.servlink.parameter.ServlinkParameter;
import com.valsalor.servlink.request.Request;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A Request to add a Parameter to a ValueTable.
 * 
 *
 */
public class AddTableValue extends Request
{
	private static final String	NAME = "AddTableValue";

	private final ValueTable	_table;
	
	private final ServlinkParameter	_parameter;
	
	public AddTableValue(ValueTable t, ServlinkParameter p)
	{	super((byte)0x32);
		_table = t;
		_parameter = p;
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
				break;
			case 0:
				// We have added.
				_table.addToIncluded(_parameter);
				break;
			case 1:
				// TABLE_NOT_DEFINED
				_table.beUndefined();
				break;
			// Results 2 and 3, like -1, leave the table untouched. Only codes outside -1..3 reach
			// handleBadResultCode.
			case 2:
				break;
			case 3:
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
		_parameter.handle().toStream(out);
	}

}
