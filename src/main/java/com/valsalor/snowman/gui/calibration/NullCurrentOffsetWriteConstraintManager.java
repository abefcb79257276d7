/*
 * Keeps the allowed write range of "_NullCurrentOffset" in line with the actuator's minimum and
 * maximum current, both taken relative to its null current. Registering with the application
 * singleton makes parametersAvailable fetch the four parameters, subscribe to the three current
 * values and ask for fresh readings. Each change to any of those three recomputes the range and
 * installs it as a RangeWriteConstraint on the offset parameter. parametersUnavailable removes the
 * listeners and clears every reference.
 */
package com.valsalor.snowman.gui.calibration;

import com.valsalor.parametercommunication.ParameterCommunicationStatusListener;
import com.valsalor.servlink.datatype.FloatDataType;
import com.valsalor.servlink.parameter.Parameter;
import com.valsalor.servlink.parameter.ParameterValueChangedListener;
import com.valsalor.servlink.parameter.RangeWriteConstraint;
import com.valsalor.servlink.parameternamespace.ParameterNamespace;
import com.valsalor.servlink.parameternamespace.ParameterNotAvailableException;

public class NullCurrentOffsetWriteConstraintManager implements ParameterValueChangedListener, ParameterCommunicationStatusListener
{
    private Parameter _nullCurrentOffsetParam;
    private Parameter _actuatorNullCurrentParam;
    private Parameter _actuatorMinimumCurrent;
    private Parameter _actuatorMaximumCurrent;

    public NullCurrentOffsetWriteConstraintManager() throws InterruptedException
    {
        com.valsalor.application.Application.getSingleton()
                .addParameterCommunicationStatusChangedListener(this);
    }

    public void bandwidthNeeded()
    {
    }

    public void bandwidthNotNeeded()
    {
    }

    /**
     * Runs on a change to any of the three subscribed parameters; while one of them has no value
     * yet, the earlier constraint stays as it is. The method always returns false.
     */
    public boolean parameterChangedNotification()
    {
        if (_actuatorNullCurrentParam.isValued() &&
            _actuatorMinimumCurrent.isValued() &&
            _actuatorMaximumCurrent.isValued())
        {
            // Example: minimum 4, maximum 20 and null current 12 give an offset range from -8 to
            // 8.
            float min = ((FloatDataType) _actuatorMinimumCurrent.value()).value() -
                      ((FloatDataType) _actuatorNullCurrentParam.value()).value();
            float max = ((FloatDataType) _actuatorMaximumCurrent.value()).value() -
                      ((FloatDataType) _actuatorNullCurrentParam.value()).value();
            _nullCurrentOffsetParam.setWriteConstraint(
                    new RangeWriteConstraint(
                            new FloatDataType(min),
                            new FloatDataType(max)));
        }
        return false;
    }

    public void parametersAvailable(ParameterNamespace paramNamespace)
            throws InterruptedException
    {
        try
        {
            // The offset parameter gets no listener; this class only sets its write constraint.
            _nullCurrentOffsetParam =
                    paramNamespace.parameter("_NullCurrentOffset");
            _actuatorNullCurrentParam =
                    paramNamespace.parameter("_DriverParams._ActuatorNullCurrent");
            _actuatorMinimumCurrent =
                    paramNamespace.parameter("_ServoParams._ActuatorMinimumCurrent");
            _actuatorMaximumCurrent =
                    paramNamespace.parameter("_ServoParams._ActuatorMaximumCurrent");

            // Each listener is added before its updateValue, so the reading that comes back
            // triggers a recompute.
            _actuatorNullCurrentParam.addValueChangedListener(this);
            _actuatorNullCurrentParam.updateValue();
            _actuatorMinimumCurrent.addValueChangedListener(this);
            _actuatorMinimumCurrent.updateValue();
            _actuatorMaximumCurrent.addValueChangedListener(this);
            _actuatorMaximumCurrent.updateValue();
        }
        catch (ParameterNotAvailableException e)
        {
            // Any missing parameter ends in a RuntimeException with only the original message, and
            // later lookups are skipped.
            throw new RuntimeException(e.getMessage());
        }
    }

    public void parametersUnavailable()
    {
        if (_actuatorNullCurrentParam != null)
        {
            _actuatorNullCurrentParam.removeValueChangedListener(this);
            _actuatorNullCurrentParam = null;
        }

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

        // No listener was ever added to the offset parameter, so dropping the reference is enough.
        _nullCurrentOffsetParam = null;
    }
}
