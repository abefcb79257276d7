/*
 * A table waiting for a GetTable reply ignores further value polls, yet still sends newly added
 * parameters to the control at once.
 */
package com.valsalor.servlink.table;

import com.valsalor.servlink.parameter.ServlinkParameter;

class PendingUpdate extends ValueTableState 
{
	static final ValueTableState SOLE_INSTANCE = new PendingUpdate();

	private PendingUpdate()
	{
	}

	public void add(ServlinkParameter p, ValueTable t) 
	throws InterruptedException
	{	t.sendAddTableValue(p);
	}

	public void updateValues(ValueTable t)
	{	// A previous update request is still outstanding.
	}

}
