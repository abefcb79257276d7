package com.valsalor.servlink.table;

/**
 * A ValueTable is declared Unsupported when the control rejects the creation of the Table.
 *
 */
class Unsupported extends ValueTableState 
{
	static final ValueTableState SOLE_INSTANCE = new Unsupported();
	
	private Unsupported()
	{
	}

	/**
	 * Falls back to polling each parameter. beDefined() never leaves this state.
	 */
	public void updateValues(ValueTable t) 
	throws InterruptedException
	{	t.basicUpdateValues();
	}

}
