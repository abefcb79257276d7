/*
 * Keeps the driver current range parameter in step with the configured current limits. The
 * constructor looks up six parameters and registers this object as a listener on five of them. On
 * each change, once all five hold values, a task is queued on the Swing event dispatching thread.
 * That task picks the mA-at-position pair for proportional controllers, or the actuator minimum
 * and maximum current pair otherwise. It then writes the index of the smallest range table entry
 * that covers the larger of the two magnitudes.
 */
package com.valsalor.snowman.gui.configuration;

import com.valsalor.servlink.datatype.FloatDataType;
import com.valsalor.servlink.datatype.UnsignedShortDataType;
import com.valsalor.servlink.parameter.Parameter;
import com.valsalor.servlink.parameter.ParameterValueChangedListener;
import com.valsalor.servlink.parameternamespace.ParameterNamespace;
import com.valsalor.servlink.parameternamespace.ParameterNotAvailableException;
import com.valsalor.snowman.application.Spc1;

import javax.swing.SwingUtilities;

public class CurrentRangeRelationship implements ParameterValueChangedListener
{
    private final Parameter _actMinCurrent;
    private final Parameter _actMaxCurrent;
    private final Parameter _maAtMinPosition;
    private final Parameter _maAtMaxPosition;
    private final Parameter _controllerType;
    private final Parameter _currentRange;

    /**
     * Range ceilings indexed by range code; entry 0 is never chosen because the search in
     * setCurrentRange starts at index 1.
     */
    private final float[] _currentRanges = {0,    10f, 25f, 50f, 100f, 250f};

    public CurrentRangeRelationship(ParameterNamespace paramNamespace) throws InterruptedException
    {
        try
        {
            // All six lookups run before any listener is added, so a missing parameter aborts
            // construction without leaving this object registered on any of the others.
            _actMinCurrent    = paramNamespace.parameter("_ServoParams._ActuatorMinimumCurrent");
            _actMaxCurrent    = paramNamespace.parameter("_ServoParams._ActuatorMaximumCurrent");
            _maAtMinPosition  = paramNamespace.parameter("_DriverParams._MaAtMinimumPosition");
            _maAtMaxPosition  = paramNamespace.parameter("_DriverParams._MaAtMaximumPosition");
            _controllerType   = paramNamespace.parameter("_ServoParams._Type");
            _currentRange     = paramNamespace.parameter("_DriverParams._CurrentRange");

            // _currentRange is written by this class but is not listened to, so its own writes do
            // not re-enter this listener.
            _actMinCurrent.addValueChangedListener(this);
            _actMaxCurrent.addValueChangedListener(this);
            _maAtMinPosition.addValueChangedListener(this);
            _maAtMaxPosition.addValueChangedListener(this);
            _controllerType.addValueChangedListener(this);
        }
        catch (ParameterNotAvailableException e)
        {
            throw new RuntimeException(e.getMessage());
        }
    }

    public boolean parameterChangedNotification()
    {
        // Nothing is scheduled until all five inputs hold values, because the task reads every one
        // of them.
        if (!_actMinCurrent.isValued() || !_actMaxCurrent.isValued() || !_maAtMinPosition.isValued() || !_maAtMaxPosition.isValued() || !_controllerType.isValued())
        {
            return false;
        }

        // Update the current range later on the event dispatching thread.
        Runnable runnable = new Runnable()
        {
            public void run()
            {
                try
                {
                    // The controller type is read when the task runs, not when the notification
                    // arrived, so the latest value decides which pair is used.
                    if (_controllerType.value().equals(Spc1.CONTROLLER_TYPE_PROPORTIONAL))
                    {
                        setCurrentRange(_maAtMinPosition, _maAtMaxPosition);
                    }
                    else
                    {
                        setCurrentRange(_actMinCurrent, _actMaxCurrent);
                    }
                }
                catch (InterruptedException e)
                {
                    // Do nothing and just leave
                }
            }
        };
        SwingUtilities.invokeLater(runnable);

        return false;
    }

    /**
     * Writes the range code whose ceiling is the first one at or above the larger absolute value
     * of the two parameters; the sign of either limit does not matter.
     */
    private void setCurrentRange(Parameter min, Parameter     max) throws InterruptedException
    {
        // Both parameters must hold FloatDataType values; any other data type fails this cast with
        // a ClassCastException.
        float minValue = ((FloatDataType) min.value()).value();
        float maxValue = ((FloatDataType) max.value()).value();
                
        float maxMagnitude = (float) Math.max(Math.abs(minValue), Math.abs(maxValue));
        // Example: limits -30 and 20 give magnitude 30; 10 and 25 are too small, 50 fits, so code
        // 3 is written, while exactly 25 gives code 2 and a magnitude of 0 gives code 1.
        for (int i = 1; i < _currentRanges.length; i++)
        {
            if (maxMagnitude <= _currentRanges[i])
            {
                _currentRange.writeValue(new UnsignedShortDataType((short) i));
                return;
            }
        }

        // Reached only when the magnitude exceeds the last ceiling of 250; since this runs inside
        // the queued task, the exception is thrown on the event dispatching thread.
        throw new RuntimeException("Exceeded current range limit.");
    }
}
