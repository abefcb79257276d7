/*
 * Extends the inherited alarm and shutdown set so that the position demand fault record is filed
 * either as an alarm or as a shutdown, depending on the numeric value of the
 * _DemandParams._PositionDemandRate parameter. parametersAvailable looks up and subscribes to that
 * parameter, doesPositionFaultCauseShutdown reads it while the lists are built, and
 * parametersUnavailable releases it. parameterChangedNotification returns false without delegating
 * until the parameter holds a value.
 */
package com.valsalor.snowman.application;

import com.valsalor.servlink.datatype.FloatDataType;
import com.valsalor.servlink.parameter.Parameter;
import com.valsalor.servlink.parameternamespace.ParameterNamespace;
import com.valsalor.servlink.parameternamespace.ParameterNotAvailableException;
import com.valsalor.snowman.gui.alarms.AlarmShutdownRecord;

public class Spc2AlarmShutdownSet extends Spc1AlarmShutdownSet
{
    // The _DemandParams._PositionDemandRate parameter to check to see if the
    // position fault causes a shutdown
    private Parameter _positionDemandFaultCausesShutdown;

    // Constructors
    public Spc2AlarmShutdownSet() throws InterruptedException
    {
        super();
    }

    @Override
    protected void addPositionDemandAlarms()
    {
        // This method and addPositionDemandShutdowns test the same flag with opposite sense, so
        // exactly one of them adds the record; a rate of 0.0, for example, files it here as an
        // alarm.
        if (!doesPositionFaultCauseShutdown())
        {
            _alarms.add(new AlarmShutdownRecord("_AlarmShutdownStatus[0].PositionDemandShutdown", "Position Demand Fault"));
        }
        
        super.addPositionDemandAlarms();
    }

    @Override
    protected void addPositionDemandShutdowns()
    {
        if (doesPositionFaultCauseShutdown())
        {
            _shutdowns.add(new AlarmShutdownRecord("_AlarmShutdownStatus[0].PositionDemandShutdown", "Position Demand Fault"));
        }
        
        super.addPositionDemandShutdowns();
    }

    protected boolean doesPositionFaultCauseShutdown()
    {
        // Any value other than float 0.0 counts as a shutdown, so 2.5 gives true; the field must
        // already have been set by parametersAvailable.
        return !_positionDemandFaultCausesShutdown.value().equals(new FloatDataType(0.0f));
    }
    
    @Override
    public boolean parameterChangedNotification() throws InterruptedException
    {
        // Skips the inherited handling until the rate parameter has received its first value,
        // since the list builders read it.
        if (!_positionDemandFaultCausesShutdown.isValued())
        {
            return false;
        }
        
        return super.parameterChangedNotification();
    }
    
    @Override
    public void parametersAvailable(ParameterNamespace paramNamespace) throws InterruptedException
    {
        try
        {
            // Save the parameter for later
            _positionDemandFaultCausesShutdown = paramNamespace.parameter("_DemandParams._PositionDemandRate");
            // The listener is registered before a fresh value is requested, so the incoming value
            // is not missed.
            _positionDemandFaultCausesShutdown.addValueChangedListener(this);
            _positionDemandFaultCausesShutdown.updateValue();
        }
        catch (ParameterNotAvailableException e)
        {
            // A missing parameter only produces an error dialog; the superclass setup below still
            // runs.
            com.valsalor.application.Application.showErrorDialog(Application.getSingleton().getMainWindow(), "Unable to initialize AlarmsShutdownSet. " + e.getMessage());
        }
        
        super.parametersAvailable(paramNamespace);
    }
    

    @Override
    public void parametersUnavailable() throws InterruptedException
    {
        if (_positionDemandFaultCausesShutdown != null)
        {
            _positionDemandFaultCausesShutdown.removeValueChangedListener(this);
            _positionDemandFaultCausesShutdown = null;
        }
        
        super.parametersUnavailable();
    }
}
