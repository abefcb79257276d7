/*
 * Keeps the write range of the actuator null current parameter tied to the actuator minimum and
 * maximum current parameters. The constructor registers for communication status events. When
 * parameters become available, all three parameters are looked up, and only the minimum and
 * maximum are subscribed to and asked to update. After each change, once both bounds have values,
 * a new range constraint from minimum to maximum replaces the one on the null current parameter.
 * When parameters become unavailable, the two subscriptions are dropped.
 */
package com.valsalor.snowman.gui.calibration;

import com.valsalor.application.Application;
import com.valsalor.parametercommunication.ParameterCommunicationStatusListener;
import com.valsalor.servlink.datatype.FloatDataType;
import com.valsalor.servlink.parameter.Parameter;
import com.valsalor.servlink.parameter.ParameterValueChangedListener;
import com.valsalor.servlink.parameter.RangeWriteConstraint;
import com.valsalor.servlink.parameternamespace.ParameterNamespace;
import com.valsalor.servlink.parameternamespace.ParameterNotAvailableException;

/**
 * This class manages setting the write constraint for the _ActuatorNullCurrent
 * parameter.
 * 
 */
public class ActuatorNullCurrentWriteConstraintManager implements ParameterValueChangedListener,
		ParameterCommunicationStatusListener
{
	/**
	 * This parameter only receives constraints and is never listened to, so parametersUnavailable
	 * leaves it set.
	 */
	private Parameter _actuatorNullCurrentParam;
	private Parameter _actuatorMinimumCurrent;
	private Parameter _actuatorMaximumCurrent;

	public ActuatorNullCurrentWriteConstraintManager() throws InterruptedException
	{
		Application.getSingleton().addParameterCommunicationStatusChangedListener(this);
	}

	public void bandwidthNeeded()
	{
	}

	public void bandwidthNotNeeded()
	{
	}

	public boolean parameterChangedNotification()
	{
		// The constraint stays as it was until both bounds have values. For example, if only the
		// minimum has arrived, nothing is set; once minimum 4.0 and maximum 20.0 are both valued,
		// the range becomes 4.0 to 20.0.
		if (_actuatorMinimumCurrent.isValued() && _actuatorMaximumCurrent.isValued())
		{
			// A new constraint is built on every notification, so a change to either bound
			// replaces the whole range.
			_actuatorNullCurrentParam.setWriteConstraint(new RangeWriteConstraint(
					(FloatDataType) _actuatorMinimumCurrent.value(),
					(FloatDataType) _actuatorMaximumCurrent.value()));
		}

		return false;
	}

	public void parametersAvailable(ParameterNamespace paramNamespace) throws InterruptedException
	{
		try
		{
			_actuatorNullCurrentParam = paramNamespace
					.parameter("_DriverParams._ActuatorNullCurrent");
			_actuatorMinimumCurrent = paramNamespace.parameter("_ServoParams._ActuatorMinimumCurrent");
			_actuatorMaximumCurrent = paramNamespace.parameter("_ServoParams._ActuatorMaximumCurrent");

			// Each listener is added before its updateValue call, so the fetched value triggers
			// parameterChangedNotification.
			_actuatorMinimumCurrent.addValueChangedListener(this);
			_actuatorMinimumCurrent.updateValue();
			_actuatorMaximumCurrent.addValueChangedListener(this);
			_actuatorMaximumCurrent.updateValue();
		}
		catch (ParameterNotAvailableException e)
		{
			// The checked lookup failure is rethrown unchecked, keeping only its message.
			throw new RuntimeException(e.getMessage());
		}
	}

	public void parametersUnavailable()
	{
		if (_actuatorMinimumCurrent != null)
		{
			_actuatorMinimumCurrent.removeValueChangedListener(this);
			_actuatorMinimumCurrent = null;
		}
		if (_actuatorMaximumCurrent != null)
		{
			_actuatorMaximumCurrent.removeValueChangedListener(this);
			_actuatorMaximumCurrent = null;
		}
	}
}
