/*
 * Builds the SPC 3 alarm and shutdown lists, replacing the inherited feedback 2 shutdown rules and
 * both position demand rules without calling the superclass versions. Which position demand
 * records appear, and whether each is an alarm or a shutdown, depends on the demand source mode
 * and on two watched parameters: whether _DemandParams._PositionDemandRate is nonzero, and the
 * fieldbus alarm enable flag. parametersAvailable looks up and subscribes to both,
 * parametersUnavailable releases them, and change notifications are held off until both hold
 * values.
 */
package com.valsalor.snowman.application;

import com.valsalor.servlink.datatype.FloatDataType;
import com.valsalor.servlink.datatype.UnsignedShortDataType;
import com.valsalor.servlink.parameter.Parameter;
import com.valsalor.servlink.parameternamespace.ParameterNamespace;
import com.valsalor.servlink.parameternamespace.ParameterNotAvailableException;
import com.valsalor.snowman.gui.alarms.AlarmShutdownRecord;

public class Spc3AlarmShutdownSet extends Spc1AlarmShutdownSet
{
    // The _DemandParams._PositionDemandRate parameter to check to see if the
    // position fault causes a shutdown
    private Parameter _positionDemandFaultCausesShutdown;
    
    // The _AlarmShutdownParams._DeviceNetErrorCausesAlarm parameter to check to see
    // if a fieldbus error causes an alarm.
    private Parameter _fieldbusFaultCausesAlarm;

    // Constructors
    public Spc3AlarmShutdownSet() throws InterruptedException
    {
        super();
    }

    @Override
    protected void addFeedback2Shutdowns()
    {
        // Only add feedback 2 shutdowns if feedback 2 is enabled.
        if (!isFeedback2Enabled())
        {
            // With feedback 2 disabled, no feedback 2 shutdown is listed, not even the combined
            // one added below.
            return;
        }
        
        // Feedback difference shutdown not valid when feedback 1 is in 4 to 20 mode
        if (!isFeedback1In4to20Mode() && doesFeedbackTrackingCauseShutdown())
        {
            _shutdowns.add(new AlarmShutdownRecord("_AlarmShutdownStatus[0].FeedbackDifferenceFault2", "Feedback Tracking Fault 2"));
        }
        if (doesFeedbackFaultCauseShutdown())
        {
            _shutdowns.add(new AlarmShutdownRecord("_AlarmShutdownStatus[0].FeedbackFaultShutdown", "Both Feedbacks Failed"));
        }
    }

    @Override
    protected void addPositionDemandAlarms()
    {
        // In analog only mode, add fieldbus communication alarm only if the fieldbus
        // alarm is enabled; in fieldbus only mode, only if the fault is not a shutdown.
        if ((isPositionDemandAnalogOnly() && doesFieldbusCauseAlarm())
         || (isPositionDemandFieldbusOnly() && !doesPositionDemandFaultCauseShutdown())
         || isPositionDemandBoth())
        {
            _alarms.add(new AlarmShutdownRecord("_AlarmShutdownStatus[1].FieldbusPositionDemandRateAlarm", "DeviceNet Communications Fault"));
        }

        if ((isPositionDemandAnalogOnly() && !doesPositionDemandFaultCauseShutdown())
         || isPositionDemandBoth())
        {
            _alarms.add(new AlarmShutdownRecord("_AlarmShutdownStatus[1].AnalogPositionDemandAlarm", "Analog Pos Dmd Range"));
        }
        
        // The tracking alarm is added whenever the mode is neither fieldbus-only nor analog-only,
        // so it does not depend on isPositionDemandBoth itself.
        if (!(isPositionDemandFieldbusOnly() || isPositionDemandAnalogOnly()))
        {
            _alarms.add(new AlarmShutdownRecord("_AlarmShutdownStatus[1].PositionDemandTrackingAlarm", "Position Demand Tracking"));
        }
    }

    @Override
    protected void addPositionDemandShutdowns()
    {
        // Each single-source case here matches an alarm case that a nonzero rate suppresses in
        // addPositionDemandAlarms, so a record moves from the alarms to the shutdowns instead of
        // appearing in both. In the both mode, the per-source records stay alarms and one combined
        // shutdown is added.
        if (isPositionDemandFieldbusOnly() && doesPositionDemandFaultCauseShutdown())
        {
            _shutdowns.add(new AlarmShutdownRecord("_AlarmShutdownStatus[1].FieldbusPositionDemandRateAlarm", "DeviceNet Communications Fault"));
        }

        if (isPositionDemandAnalogOnly() && doesPositionDemandFaultCauseShutdown())
        {
        	_shutdowns.add(new AlarmShutdownRecord("_AlarmShutdownStatus[1].AnalogPositionDemandAlarm", "Analog Pos Dmd Range"));
        }
            
        if (isPositionDemandBoth() && doesPositionDemandFaultCauseShutdown())
        {
            _shutdowns.add(new AlarmShutdownRecord("_AlarmShutdownStatus[0].PositionDemandShutdown", "Both Position Demands Failed"));
        }
    }
    
    protected boolean doesFieldbusCauseAlarm()
    {
        // Any value other than UnsignedShortDataType.FALSE enables the alarm.
        return !_fieldbusFaultCausesAlarm.value().equals(UnsignedShortDataType.FALSE);
    }
    
    protected boolean doesPositionDemandFaultCauseShutdown()
    {
        // Only a rate of exactly 0.0 means no shutdown; any other value, such as 1.0, returns
        // true.
        return !_positionDemandFaultCausesShutdown.value().equals(new FloatDataType(0.0f));
    }
    
    @Override
    public boolean parameterChangedNotification() throws InterruptedException
    {
        // Skips the inherited handling until both watched parameters have values, since the list
        // builders read both.
        if (!_fieldbusFaultCausesAlarm.isValued())
        {
            return false;
        }
        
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
            _positionDemandFaultCausesShutdown.addValueChangedListener(this);
            _positionDemandFaultCausesShutdown.updateValue();

            // Save the parameter for later
            _fieldbusFaultCausesAlarm = paramNamespace.parameter(Spc3.ENABLE_FIELDBUS_ALARM);
            _fieldbusFaultCausesAlarm.addValueChangedListener(this);
            _fieldbusFaultCausesAlarm.updateValue();
        }
        catch (ParameterNotAvailableException e)
        {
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
        
        if (_fieldbusFaultCausesAlarm != null)
        {
            _fieldbusFaultCausesAlarm.removeValueChangedListener(this);
            _fieldbusFaultCausesAlarm = null;
        }
        
        super.parametersUnavailable();
    }
}
