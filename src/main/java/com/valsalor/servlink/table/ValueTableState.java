package com.valsalor.servlink.table;

import com.valsalor.servlink.parameter.Handle;
import com.valsalor.servlink.parameter.ServlinkParameter;

/**
 * The state of a ValueTable, as an abstract class.
 * Managing ValueTable state may become overly onerous unless 
 * we delegate the details to State objects.
 * 
 *
 */
abstract class ValueTableState
{
	/**
	 * Stateless shared singletons. All per-table data lives in ValueTable, so one instance serves
	 * every table.
	 */
	static ValueTableState	UNDEFINED = Undefined.SOLE_INSTANCE;
	static ValueTableState	CREATING = Creating.SOLE_INSTANCE;
	static ValueTableState	DEFINED = Defined.SOLE_INSTANCE;
	static ValueTableState	PENDING_UPDATE = PendingUpdate.SOLE_INSTANCE;
	static ValueTableState	UNSUPPORTED = Unsupported.SOLE_INSTANCE;

	
	/**
	 * By default adds are not sent. Only DEFINED and PENDING_UPDATE send AddTableValue.
	 */
	public void add(ServlinkParameter p, ValueTable t) 
	throws InterruptedException
	{
	}

	/**
	 * Handles are accepted only in UNDEFINED and CREATING; any other state throws.
	 */
	public void handle(Handle h, ValueTable t) 
	throws InterruptedException
	{	throw new IllegalStateException("Attempt to set a Handle in a ValueTable while in " + getClass());
	}

	/**
	 * By default removal is ignored.
	 */
	public void remove(ServlinkParameter p, ValueTable t) 
	throws InterruptedException
	{
	}

	public abstract void updateValues(ValueTable t) 
	throws InterruptedException;
}
