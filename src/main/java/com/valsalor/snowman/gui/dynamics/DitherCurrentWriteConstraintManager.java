/*
 * Keeps the allowed write range of the dither current parameter at zero up to one tenth of the
 * full scale chosen by the current range parameter. The constructor registers for communication
 * status. When parameters become available, both parameters are looked up, this object listens to
 * the range and asks for its value, and each change notification rebuilds the constraint. When
 * they become unavailable, the listener and both references are dropped.
 */
package com.valsalor.snowman.gui.dynamics;

import com.valsalor.application.Application;
import com.valsalor.parametercommunication.ParameterCommunicationStatusListener;
import com.valsalor.servlink.datatype.FloatDataType;
import com.valsalor.servlink.datatype.UnsignedShortDataType;
import com.valsalor.servlink.parameter.Parameter;
import com.valsalor.servlink.parameter.ParameterValueChangedListener;
import com.valsalor.servlink.parameter.RangeWriteConstraint;
import com.valsalor.servlink.parameternamespace.ParameterNamespace;
import com.valsalor.servlink.parameternamespace.ParameterNotAvailableException;

public class DitherCurrentWriteConstraintManager implements ParameterValueChangedListener,
		ParameterCommunicationStatusListener {
	private Parameter _ditherCurrentParam;

	private Parameter _currentRangeParam;

	/**
	 * Indexed by the raw value of the current range parameter, so only values 0 to 5 map to a
	 * scale; any larger value makes the lookup throw ArrayIndexOutOfBoundsException.
	 */
	private final float[] _currentRanges = {0.0f, 10.0f, 25.0f, 50.0f, 100.0f, 250.0f};

	public DitherCurrentWriteConstraintManager() throws InterruptedException {
		final Application application = Application.getSingleton();
		application.addParameterCommunicationStatusChangedListener(this);
	}

    public void bandwidthNeeded() {
    }
    public void bandwidthNotNeeded() {
    }

    public boolean parameterChangedNotification() {
		// The upper bound is a tenth of the selected scale: a range value of 3 picks 50.0 and
		// gives about 5.0, while a value of 0 gives 0.0, so only zero can be written.
		final float max = 0.1f * _currentRanges[((UnsignedShortDataType) _currentRangeParam.value()).getValue()];
		_ditherCurrentParam.setWriteConstraint(new RangeWriteConstraint(new FloatDataType(0.0f),
		                                                                new FloatDataType(max)));
		return false;
	}

	public void parametersAvailable(ParameterNamespace paramNamespace) throws InterruptedException {
		try {
			_ditherCurrentParam = paramNamespace.parameter("_DriverParams._DitherCurrent");
			_currentRangeParam = paramNamespace.parameter("_DriverParams._CurrentRange");
			// The listener is attached before updateValue so that the notification coming from
			// this first read is not missed.
			_currentRangeParam.addValueChangedListener(this);
			_currentRangeParam.updateValue();
		}
		catch (ParameterNotAvailableException e) {
			// Only the message of the checked exception is carried into the unchecked one; its
			// stack trace is lost.
			throw new RuntimeException(e.getMessage());
		}
	}

	public void parametersUnavailable() {
		if (_currentRangeParam != null) {
			_currentRangeParam.removeValueChangedListener(this);
			_currentRangeParam = null;
		}
		// The dither parameter has no listener to remove, so clearing the reference is enough.
		_ditherCurrentParam = null;
	}
}
