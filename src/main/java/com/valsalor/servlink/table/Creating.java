/*
 * While creation is outstanding, value polls do nothing. Receiving the handle stores it, sends
 * every pending parameter and polls values, then sets the table to defined.
 */
package com.valsalor.servlink.table;

import com.valsalor.servlink.parameter.Handle;

class Creating extends ValueTableState
{
	static final ValueTableState SOLE_INSTANCE = new Creating();
	
	private Creating()
	{
	}

	public void handle(Handle h, ValueTable t) 
	throws InterruptedException
	{	t._handle = h;
		t.addExcludedParameters();
		t.state(DEFINED);
	}

	public void updateValues(ValueTable t) 
	{	// Nothing to do until the Table is created.
	}

}
