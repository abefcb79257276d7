package com.valsalor.servlink.table;

import com.valsalor.servlink.connection.Connection;
import com.valsalor.servlink.datatype.StringDataType;
import com.valsalor.servlink.parameter.Handle;
import com.valsalor.servlink.parameter.Parameter;
import com.valsalor.servlink.parameter.ServlinkParameter;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Client-side view of a PLC value table. A parameter moves from excluded to included only when the
 * PLC acknowledges AddTableValue, and it returns to excluded when the table is lost.
 */
public class ValueTable 
{
	/**
	 * The Connection over which we communicate.
	 */
	private final Connection			_connection;
	
	/**
	 * The state in which we presently exist.
	 */
	private transient ValueTableState _state = ValueTableState.UNDEFINED;

	/**
	 * Our unique name as a ValueTable on the PLC.
	 */
	Handle								_handle;
	
	/**
	 * The included constituent Parameters.
	 * These got on via the AddTableValue packet,
	 * and got updated via the GetTable packet.
	 */
	private final List					_includedParameters = new ArrayList();
	
	/**
	 * The Parameters considered for the Table, but not yet added to the PLC-side Table.
	 */
	private final List					_excludedParameters = new ArrayList();

	/**
	 * The constituent Parameters that we own that are ineligible for inclusion in any Table.
	 */
	private final List					_ineligibleParameters = new ArrayList();
	
	
	public ValueTable(Connection c)
	{	_connection = c;
	}

	/**
	 * Ineligible parameters are kept aside and polled one by one. Eligible ones are queued as
	 * excluded once each, and the current state decides whether the add is sent now.
	 */
	public void add(Parameter p) 
	throws InterruptedException
	{	if (!isEligible(p))
		{	if (!_ineligibleParameters.contains(p))
			{	_ineligibleParameters.add(p);
			}
			return;
		}
		// Every access to the excluded list in this class holds its monitor.
		synchronized(_excludedParameters)
		{	if (!_excludedParameters.contains(p))
			{	_excludedParameters.add(p);
			}
		}
		_state.add((ServlinkParameter)p, this);
	}

	/**
	 * Holds the excluded-list lock while sending, so a concurrent add() waits until all queued
	 * adds are sent.
	 */
	void addExcludedParameters() 
	throws InterruptedException
	{	synchronized(_excludedParameters)
		{	Iterator i = _excludedParameters.iterator();
			while (i.hasNext())
			{	sendAddTableValue((ServlinkParameter)i.next());
			}
		}
		basicUpdateValues();
	}
	
	/**
	 * Adds without a duplicate check.
	 */
	void addToExcluded(ServlinkParameter p)
	{	synchronized(_excludedParameters)
		{	_excludedParameters.add(p);
		}
	}

	/**
	 * Runs when an add is acknowledged. The included order is the order of acknowledgements, which
	 * parseValues relies on.
	 */
	void addToIncluded(ServlinkParameter p)
	{	_includedParameters.add(p);
		synchronized(_excludedParameters)
		{	_excludedParameters.remove(p);
		}
	}
	
	void basicUpdateValues()
	throws InterruptedException
	{	
		//
		// Try our non-included Parameters first.
		solicitIneligibleValues();
		solicitExcludedValues();
		// Sends GetTable and enters PENDING_UPDATE only when something is included.
		solicitIncludedValues();
	}
	
	/**
	 * A late GetTable success cannot pull the table out of UNSUPPORTED.
	 */
	void beDefined()
	throws InterruptedException
	{	if (state() != ValueTableState.UNSUPPORTED)
		{	state(ValueTableState.DEFINED);
		}
	}

	private void bePendingUpdate()
	throws InterruptedException
	{	state(ValueTableState.PENDING_UPDATE);
	}
	
	/**
	 * Runs when the table is lost or unsupported. Included parameters go back to excluded so a new
	 * table can re-add them.
	 */
	void beUndefined()
	throws InterruptedException
	{	//
		// Everything becomes excluded.
		synchronized (_excludedParameters)
		{	Iterator i = _includedParameters.iterator();
			while (i.hasNext())
			{	_excludedParameters.add(i.next());
			}
			_includedParameters.clear();
		}
		// Without a handle, only UNDEFINED or CREATING accept a new one.
		_handle = null;
		state(ValueTableState.UNDEFINED);
	}
	
	void beUnsupported() 
	throws InterruptedException
	{	state(ValueTableState.UNSUPPORTED);
		basicUpdateValues();
	}
	
	protected void fireChanged(ValueTableState oldState, ValueTableState newState) 
	throws InterruptedException
	{	if (newState.equals(oldState))
		{	return;
		}
	}

	public Handle handle()
	{	return _handle;
	}

	public void handle(Handle h)
	throws InterruptedException
	{	_state.handle(h, this);
	}

	private int initialTableSize()
	{	return 12;
	}

	/**
	 * Check whether the Parameter can be included in any Table that we may try to place it in.
	 * Note that we do not allow String Parameters into our Table.
	 */
	private boolean isEligible(Parameter p)
	{	if ((p.isValueType(StringDataType.class)))
		{	return false;
		}
		return (p instanceof ServlinkParameter);
	}

	
	/**
	 * Take the returned Table and table its values.
	 * Note that only Parameters that we know about appear in a Table.
	 */
	void parseValues(InputStream in) 
	throws IOException, InterruptedException
	{	Iterator i = _includedParameters.iterator();
		// Reads one value per included parameter, in list order.
		while (i.hasNext())
		{	ServlinkParameter p = (ServlinkParameter)i.next();
			p.value(in);
		}
	}

	/**
	 * An ineligible parameter is simply forgotten. Otherwise it leaves the excluded list, and
	 * every state here inherits the empty remove.
	 */
	public void remove(ServlinkParameter p) 
	throws InterruptedException
	{	if (!isEligible(p) && (_ineligibleParameters.contains(p)))
		{	_ineligibleParameters.remove(p);
			return;
		}
		synchronized (_excludedParameters)
		{	if (_excludedParameters.contains(p))
			{	_excludedParameters.remove(p);
			}
		}
		_state.remove(p, this);
	}

	void sendAddTableValue(ServlinkParameter p) 
	throws InterruptedException
	{	_connection.send(new AddTableValue(this, p));
	}

	/**
	 * Passes the connection so the request can send itself again.
	 */
	void sendCreateTable() 
	throws InterruptedException
	{	_connection.send(new CreateTable(_connection, this, initialTableSize()));
	}
	
	private void solicitExcludedValues()
	throws InterruptedException
	{	synchronized (_excludedParameters)
		{	Iterator i = _excludedParameters.iterator();
			while (i.hasNext())
			{	ServlinkParameter p = (ServlinkParameter)i.next();
				p.updateValue();
			}
		}
	}

	private void solicitIncludedValues()
	throws InterruptedException
	{	// Don't request the Table unless it includes any Parameters.
		if (_includedParameters.isEmpty())
		{	return;
		}
		_connection.send(new GetTable(this));
		// Later updateValues calls are skipped until the GetTable reply restores DEFINED.
		bePendingUpdate();
	}
	
	private void solicitIneligibleValues()
	throws InterruptedException
	{	Iterator i = _ineligibleParameters.iterator();
		while (i.hasNext())
		{	Parameter p = (Parameter)i.next();
			p.updateValue();
		}
	}

	ValueTableState state() 
	{	return _state;
	}
	
	/**
	 * Every transition goes through here, so fireChanged sees both the old and the new state.
	 */
	void state(ValueTableState s) 
	throws InterruptedException
	{	ValueTableState old = _state;
		_state = s;
		fireChanged(old, s);
	}

	/**
	 * A table built without a connection fails here with IllegalStateException.
	 */
	public void updateValues()
	throws InterruptedException
	{	if (_connection == null)
		{	throw new IllegalStateException("Not connected");
		}
		_state.updateValues(this);
	}
	

}
