/*
 * Polls one ValueTable on a fixed period. The constructor opens the table on the session's
 * connection and starts a thread that repeatedly calls updateValues, sleeping so that each cycle
 * takes about updateRate ms. Parameters are counted per name: each add passes the parameter to the
 * table, but the table removal happens only when the count falls from 1. dispose interrupts the
 * thread and waits for it to end.
 */
package com.valsalor.parametercommunication;

import com.valsalor.servlink.connection.Connection;
import com.valsalor.servlink.parameter.Parameter;
import com.valsalor.servlink.parameter.ServlinkParameter;
import com.valsalor.servlink.session.Session;
import com.valsalor.servlink.table.ValueTable;

import java.util.HashMap;

class LiveParameterGroup implements Runnable
{
	private Thread _pollingThread;
	private final ValueTable _valueTable;
	private final int _updateRate;
	/**
	 * Maps a parameter name to an Integer count of outstanding adds.
	 */
	private HashMap _parameterReferences = new HashMap();
	private static final String THREAD_NAME = "LiveParameterGroup";

	public LiveParameterGroup(final Session session, final int updateRate)
	{
		_updateRate = updateRate;
		
		final Connection connection = session.getConnection();
		// Fails before any thread exists if the session has no connection.
		if (connection == null) throw new RuntimeException("A Live Parameter Group attempted to create a value table without a connection");
		_valueTable = new ValueTable(connection);
		
		// Polling begins as soon as the group is constructed.
		start();
	}

	public void addParameter(Parameter parameter) throws InterruptedException
	{
		_valueTable.add(parameter);
		
		// Reference Count management
		Integer referenceCount = ((Integer)_parameterReferences.get(parameter.name()));

		// A missing name and a name whose count was brought to 0 both start again at 1.
		if(referenceCount == null || referenceCount.intValue() == 0)
			_parameterReferences.put(parameter.name(), new Integer(1));
		else
			_parameterReferences.put(parameter.name(), new Integer(referenceCount.intValue()+1));
	}

	public void dispose() throws InterruptedException
	{
		_pollingThread.interrupt();
  		// If dispose runs on the polling thread itself, a join would wait on its own thread, so it
  		// only logs.
  		if (Thread.currentThread() != _pollingThread) {
  			// Waits up to 5000 ms; a thread still alive after that raises a RuntimeException.
  			_pollingThread.join(5000);
  			if (_pollingThread.isAlive()) {
   				System.out.println(this.getClass() + " _pollingThread is not stopping.");
  				throw new RuntimeException(this.getClass() + " _pollingThread is not stopping.");
			}
		} else {
			System.out.println("Same thread callback on _pollingThread");
		}
	}

	public void removeParameter(Parameter parameter) throws InterruptedException
	{
		Integer referenceCount = ((Integer)_parameterReferences.get(parameter.name()));

		// For example, after two adds the count is 2: the first remove lowers it to 1 and leaves
		// the table alone, and the second removes the parameter and stores 0. The parameter must
		// be a ServlinkParameter for the table removal.
		if(referenceCount.intValue() == 1)
		{
			_valueTable.remove((ServlinkParameter)parameter);
			_parameterReferences.put(parameter.name(), new Integer(0));
		}
		else if(referenceCount.intValue() > 0)
			_parameterReferences.put(parameter.name(), new Integer(referenceCount.intValue()-1));
	}

	public void run()
	{
		try
		{
			// An interrupt that arrives during updateValues leaves the flag set, so this check
			// ends the loop on the next pass.
			while (!_pollingThread.isInterrupted())
			{
				long beginUpdate = System.currentTimeMillis();
				_valueTable.updateValues();
				// Sleeps only for the rest of the period. With a rate of 250 and an update taking
				// 40 ms it sleeps 210; an update taking 300 ms gives 0. An interrupt while
				// sleeping throws and ends the loop.
				Thread.sleep(Math.max(0, _updateRate - (System.currentTimeMillis() - beginUpdate)));
			}
		}
		catch (final InterruptedException ie)
		{
			// _pollingThread will be interrupted from this::dispose().
		}
	}

	public void start()
	{
		if (_pollingThread == null) {
			// The thread name carries the rate, for example "LiveParameterGroup (250mS)".
			_pollingThread = new Thread(this, THREAD_NAME + " (" + _updateRate + "mS)");
		} else if (!_pollingThread.isAlive()) {
			return;
		}
		_pollingThread.start();
	}
}
