/*
 * Limits the dither current to one tenth of the ceiling of the selected current range. The
 * constructor listens only to the current range parameter. Each notification, handled directly on
 * the calling thread, replaces the dither current's write constraint with a 0-to-limit range and
 * then writes the current dither value back, so the stored value goes through the new constraint.
 */
package com.valsalor.snowman.gui.configuration;

import com.valsalor.servlink.datatype.FloatDataType;
import com.valsalor.servlink.datatype.UnsignedShortDataType;
import com.valsalor.servlink.parameter.Parameter;
import com.valsalor.servlink.parameter.ParameterValueChangedListener;
import com.valsalor.servlink.parameter.RangeWriteConstraint;
import com.valsalor.servlink.parameternamespace.ParameterNamespace;
import com.valsalor.servlink.parameternamespace.ParameterNotAvailableException;

public class DitherCurrentAndCurrentRangeRelationship implements ParameterValueChangedListener
{
    private final Parameter _currentRangeParam;
    private final Parameter _ditherCurrentParam;

    /**
     * Ceilings indexed by the current range code, in the same order as the table in
     * CurrentRangeRelationship.
     */
    private final float[]_currentRanges =
    {
        0, 10f, 25f, 50f, 100f, 250f
    };

    public DitherCurrentAndCurrentRangeRelationship(ParameterNamespace paramNamespace) throws InterruptedException
    {
        try
        {
            _currentRangeParam = paramNamespace.parameter("_DriverParams._CurrentRange");
            _ditherCurrentParam = paramNamespace.parameter("_DriverParams._DitherCurrent");
            _currentRangeParam.addValueChangedListener(this);
        }
        catch (ParameterNotAvailableException e)
        {
            throw new RuntimeException(e.getMessage());
        }
    }

    public boolean parameterChangedNotification()
    {
        if (!_currentRangeParam.isValued())
        {
            return false;
        }

        UnsignedShortDataType range = (UnsignedShortDataType)_currentRangeParam.value();
        // Example: range code 3 selects 50, giving a limit of 5.0; code 0 gives a limit of 0, and
        // a code above 5 indexes past the table and throws ArrayIndexOutOfBoundsException.
        float maxDitherCurrent = 0.1f * _currentRanges[range.getValue()];

        // The constraint is replaced even when no dither value is set yet, so a value entered
        // later is checked against it.
        _ditherCurrentParam.setWriteConstraint(new RangeWriteConstraint(new FloatDataType(0), new FloatDataType(maxDitherCurrent)));

        // Refresh the dither current so it is checked against the new constraint.
        if (_ditherCurrentParam.isValued())
        {
            try
            {
                // If the write is interrupted the dither value is left as it was, under the new
                // constraint.
                _ditherCurrentParam.writeValue(_ditherCurrentParam.value());
            }
            catch (InterruptedException e)
            {
                // do nothing and just leave.
            }
        }

        return false;
    }
}
