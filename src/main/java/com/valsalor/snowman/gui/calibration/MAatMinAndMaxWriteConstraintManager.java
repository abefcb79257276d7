/*
 * Keeps the allowed write ranges of the _MaAtMinimumPosition and _MaAtMaximumPosition driver
 * parameters in step with each other and with _CurrentRange. When parameters become available, it
 * looks up all three, subscribes to their value changes and asks each one to update. After that,
 * every change rebuilds both range constraints once all three parameters have values. When
 * parameters become unavailable, it unsubscribes and drops the references.
 */
package com.valsalor.snowman.gui.calibration;

import com.valsalor.application.Application;
import com.valsalor.parametercommunication.ParameterCommunicationStatusListener;
import com.valsalor.servlink.datatype.FloatDataType;
import com.valsalor.servlink.datatype.UnsignedShortDataType;
import com.valsalor.servlink.parameter.Parameter;
import com.valsalor.servlink.parameter.ParameterValueChangedListener;
import com.valsalor.servlink.parameter.RangeWriteConstraint;
import com.valsalor.servlink.parameternamespace.ParameterNamespace;
import com.valsalor.servlink.parameternamespace.ParameterNotAvailableException;

/**
 * Class to manage the Write Constraints on the MA At Minimum Position and MA At Maximum
 * Position parameters based upon the CurrentRange parameter.
 */
public class MAatMinAndMaxWriteConstraintManager implements ParameterValueChangedListener,
                                                            ParameterCommunicationStatusListener
{
    /**
     * Null until parametersAvailable runs, and null again after parametersUnavailable.
     */
    private Parameter _maAtMinPositionParam;
    
    private Parameter _maAtMaxPositionParam;
    
    private Parameter _currentRangeParam;

    /**
     * Upper bounds indexed by the raw _CurrentRange value; the negative of the same entry is used
     * as the lower bound.
     */
    private final float[] _currentRanges = { 0, 10, 25, 50, 100, 250 };
    
    public MAatMinAndMaxWriteConstraintManager() throws InterruptedException
    {
        // An InterruptedException from this registration propagates to the code that constructs
        // the manager.
        Application.getSingleton().addParameterCommunicationStatusChangedListener(this);        
    }

    /**
     * @see com.valsalor.parametercommunication.ParameterCommunicationStatusListener#bandwidthNeeded()
     */
    @Override
    public void bandwidthNeeded()
    {
    }
    
    /**
     * @see com.valsalor.parametercommunication.ParameterCommunicationStatusListener#bandwidthNotNeeded()
     */
    @Override
    public void bandwidthNotNeeded()
    {
    }
    
	/**
	 * @see com.valsalor.servlink.parameter.ParameterValueChangedListener#parameterChangedNotification()
	 */
	@Override
	public boolean parameterChangedNotification()
	{
	    // Nothing is constrained until all three parameters hold values, so changes arriving
	    // before that are ignored.
	    if (_maAtMinPositionParam.isValued() && _maAtMaxPositionParam.isValued() &&
	        _currentRangeParam.isValued())
	    {
            // A _CurrentRange of 2 gives max 25. A value of 6 or more falls outside the table and
            // throws ArrayIndexOutOfBoundsException.
            float max = _currentRanges[((UnsignedShortDataType)_currentRangeParam.value()).getValue()];
	        // The minimum may range from -max up to the current maximum, so it cannot be written
	        // above it. For example, with max 25 and a maximum of 20, the minimum is limited to
	        // -25 through 20.
	        _maAtMinPositionParam.setWriteConstraint(new RangeWriteConstraint(new
	            FloatDataType(-max), _maAtMaxPositionParam.value()));

	        // The maximum gets the mirror-image rule: with a minimum of 4 and max 25, it is
	        // limited to 4 through 25.
	        _maAtMaxPositionParam.setWriteConstraint(new RangeWriteConstraint(
	            _maAtMinPositionParam.value(), new FloatDataType(max)));
	    }
	    
		return false;
	}

    /**
     * @see com.valsalor.parametercommunication.ParameterCommunicationStatusListener#parametersAvailable(com.valsalor.servlink.parameternamespace.ParameterNamespace)
     */
    @Override
    public void parametersAvailable(ParameterNamespace paramNamespace) throws InterruptedException
    {
        try
        {
            _maAtMinPositionParam =
                    paramNamespace.parameter("_DriverParams._MaAtMinimumPosition");
            _maAtMaxPositionParam =
                    paramNamespace.parameter("_DriverParams._MaAtMaximumPosition");
            _currentRangeParam = paramNamespace.parameter("_DriverParams._CurrentRange");
            
            // Each listener is attached before its updateValue call, so a value delivered by that
            // update can reach parameterChangedNotification.
            _maAtMinPositionParam.addValueChangedListener(this);
            _maAtMinPositionParam.updateValue();
            _maAtMaxPositionParam.addValueChangedListener(this);
            _maAtMaxPositionParam.updateValue();
            _currentRangeParam.addValueChangedListener(this);
            _currentRangeParam.updateValue();
        }
        catch (ParameterNotAvailableException e)
        {
            // Only the message is kept; the original exception is not attached as the cause.
            throw new RuntimeException(e.getMessage());
        }
    }

    /**
     * @see com.valsalor.parametercommunication.ParameterCommunicationStatusListener#parametersUnavailable()
     */
    @Override
    public void parametersUnavailable()
    {
        // The null checks mean a call made before parametersAvailable, or a second call in a row,
        // does nothing.
        if (_maAtMinPositionParam != null)
        {
            _maAtMinPositionParam.removeValueChangedListener(this);
            _maAtMinPositionParam = null;
        }
        
        if (_maAtMaxPositionParam != null)
        {
            _maAtMaxPositionParam.removeValueChangedListener(this);
            _maAtMaxPositionParam = null;
        }
        
        if (_currentRangeParam != null)
        {
            _currentRangeParam.removeValueChangedListener(this);
            _currentRangeParam = null;
        }
    }
}
