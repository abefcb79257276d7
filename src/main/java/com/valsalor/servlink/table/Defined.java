package com.valsalor.servlink.table;

import com.valsalor.servlink.parameter.ServlinkParameter;

/**
 * A ValueTable is defined when it has been successfully created by the PLC.
 * Its fundamental task then becomes to track which Parameters are included.
 *
 */
class Defined extends ValueTableState 
{
	static final ValueTableState SOLE_INSTANCE = new Defined();

	private Defined()
	{
	}

	/**
	 * Each new parameter is sent to the PLC at once. It stays excluded until the add is
	 * acknowledged.
	 */
	public void add(ServlinkParameter p, ValueTable t) 
	throws InterruptedException
	{	t.sendAddTableValue(p);
	}

	/**
	 * Polls the values. If any parameter is included, this sends GetTable and moves to
	 * PENDING_UPDATE.
	 */
	public void updateValues(ValueTable t) 
	throws InterruptedException
	{	t.basicUpdateValues();
	}

}
