/*
 * Routes parameters to one of two polling groups by update rate: 20 ms for trending, 250 ms by
 * default. The groups are created on the first addToGroup, one per entry in UPDATE_RATES. All of
 * them are disposed and discarded when parameters become unavailable, and the next add builds
 * fresh ones. Add, remove and teardown are synchronized on the manager so the group array is never
 * swapped while in use.
 */
package com.valsalor.parametercommunication;

import com.valsalor.servlink.parameter.Parameter;
import com.valsalor.servlink.parameternamespace.ParameterNamespace;
import com.valsalor.servlink.session.Session;

public class LiveParameterGroupManager implements ParameterCommunicationStatusListener
{
	private LiveParameterGroup[] _liveParameterGroups;
	private final Session _session;
	public static final int TRENDING_UPDATE_RATE = 20; // mS
	public static final int DEFAULT_UPDATE_RATE = 250; // mS
	/**
	 * The order here fixes the indexes used in the switches: 0 is trending and 1 is default.
	 */
	private static final int[] UPDATE_RATES = {TRENDING_UPDATE_RATE, DEFAULT_UPDATE_RATE}; // TODO: find some more graceful way to pack and discover the different rates

	public LiveParameterGroupManager(Session session) throws InterruptedException
	{
		_session = session;
	}

	public synchronized void addToGroup(Parameter parameter, int updateRate) throws InterruptedException
	{
		// Creating groups starts their polling threads, so no polling happens until the first
		// parameter is added. The session must have a connection by then.
		if (_liveParameterGroups == null) createGroups();
		
		switch(updateRate)
		{
			case TRENDING_UPDATE_RATE:
				_liveParameterGroups[0].addParameter(parameter);
				break;
			case DEFAULT_UPDATE_RATE:
				_liveParameterGroups[1].addParameter(parameter);
				break;
			default:
				// Only the two listed rates are accepted.
				throw new RuntimeException("LiveParameterGroupManager.addToGroup() : Unsupported update rate requested.");
		}
	}

	/**
	 * The bandwidth callbacks and parametersAvailable do nothing; the groups are created on demand
	 * instead.
	 */
	public void bandwidthNeeded()
	{
	}

	public void bandwidthNotNeeded()
	{
	}

	private void createGroups() {
		_liveParameterGroups = new LiveParameterGroup[UPDATE_RATES.length];
		for (int i = 0; i < _liveParameterGroups.length; i++)
		{
			this._liveParameterGroups[i] = new LiveParameterGroup(_session, UPDATE_RATES[i]);
		}
	}

	public void parametersAvailable(ParameterNamespace parameterNamespace)
	{
	}

	public synchronized void parametersUnavailable() throws InterruptedException
	{
		if (_liveParameterGroups == null) return;
		for (int i = 0; i < _liveParameterGroups.length; i++) {
			// Each dispose can wait up to 5 s for its group's thread to stop.
			_liveParameterGroups[i].dispose();
		}
		// Dropping the array discards the reference counts too, so the next addToGroup starts with
		// new groups and empty counts.
		_liveParameterGroups = null;
	}

	public synchronized void removeFromGroup(Parameter parameter, int updateRate) throws InterruptedException
	{
		// Before the first add or after teardown there are no groups, so the remove is ignored.
		if (_liveParameterGroups == null) return;

		switch(updateRate)
		{
			case TRENDING_UPDATE_RATE:
				_liveParameterGroups[0].removeParameter(parameter);
				break;
			case DEFAULT_UPDATE_RATE:
				_liveParameterGroups[1].removeParameter(parameter);
				break;
			default:
				throw new RuntimeException("LiveParameterGroupManager.removeFromGroup() : Unsupported update rate requested.");
		}
	}


}
