package com.valsalor.servlink.table;

import com.valsalor.servlink.parameter.Handle;

/**
 * A ValueTable is declared Undefined when it lacks a Handle from the PLC.
 * A Table must first be Created. 
 * Once it attains a Handle, it represents a PLC-side Value Table.
 *
 */
class Undefined extends ValueTableState 
{
	static final ValueTableState SOLE_INSTANCE = new Undefined();

	private Undefined()
	{
	}

	/**
	 * Takes a handle directly, without re-sending the excluded parameters as Creating does.
	 */
	public void handle(Handle h, ValueTable t) 
	throws InterruptedException
	{	t._handle = h;
		t.state(DEFINED);
	}

	/**
	 * Starts creation. The handle then arrives through the CreateTable reply while in CREATING.
	 */
	public void updateValues(ValueTable t) 
	throws InterruptedException
	{	t.sendCreateTable();
		t.state(CREATING);
	}

}
