package com.valsalor.snowman.application;

import com.valsalor.servlink.datatype.FloatDataType;
import com.valsalor.servlink.datatype.UnsignedShortDataType;
import com.valsalor.servlink.parameter.Parameter;
import com.valsalor.servlink.parameternamespace.ParameterNamespace;
import com.valsalor.servlink.parameternamespace.ParameterNotAvailableException;
import com.valsalor.snowman.gui.alarms.AlarmShutdownRecord;

/**
 * This <code>Spc4AlarmShutdownSet</code> class builds the alarm and
 * shutdown lists for the SPC4 controller.
 */
public class Spc4AlarmShutdownSet extends Spc1AlarmShutdownSet
{
	/** This is the <code>Parameter</code> asociated with the Position Demand Fault Causes Shutdown value. */
	private Parameter _positionDemandFaultCausesShutdown;

	/** This is the <code>Parameter</code> asociated with the Fieldbus Fault Causes Alarm value. */
	private Parameter _fieldbusFaultCausesAlarm;

	/**
	 * Creates the alarm and shutdown set.
	 *
	 * @throws InterruptedException If the calling thread is interrupted while performing
	 * UI-related methods.
	 */
	public Spc4AlarmShutdownSet() throws InterruptedException
	{
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void addFeedback2Shutdowns()
	{
		//Don't include feedback 2 information if Feedback 2 is disabled
		if (!isFeedback2Enabled())return;
		
		//Don't include feedback tracking faults when feedback 1 is 4 to 20 because the values
		// will always differ
		if (!isFeedback1In4to20Mode())
		{
			if (doesFeedbackTrackingCauseShutdown())
				_shutdowns.add(new AlarmShutdownRecord("_AlarmShutdownStatus[0].FeedbackDifferenceFault2", "Feedback Tracking Fault 2"));
		}

		// The both-failed shutdown is listed even in 4 to 20 mode, but only while feedback 2 is
		// enabled.
		if (doesFeedbackFaultCauseShutdown())
			_shutdowns.add(new AlarmShutdownRecord("_AlarmShutdownStatus[0].FeedbackFaultShutdown", "Both Feedbacks Failed"));
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void addPositionDemandAlarms()
	{
		// Listed as an alarm for analog-only with the fieldbus alarm enabled, for fieldbus-only
		// without shutdown, or for both sources. Fieldbus-only with shutdown enabled moves it to
		// the shutdown list instead.
		if ((isPositionDemandAnalogOnly() && doesFieldbusCauseAlarm() || isPositionDemandFieldbusOnly() && !doesPositionDemandFaultCauseShutdown())||isPositionDemandBoth())
			_alarms.add(new AlarmShutdownRecord("_AlarmShutdownStatus[1].FieldbusPositionDemandRateAlarm", "CANopen Communications Fault"));

		// This is an alarm unless the source is analog-only with shutdown enabled, in which case
		// addPositionDemandShutdowns lists it.
		if ((isPositionDemandAnalogOnly() && !doesPositionDemandFaultCauseShutdown())||isPositionDemandBoth())
			_alarms.add(new AlarmShutdownRecord("_AlarmShutdownStatus[1].AnalogPositionDemandAlarm", "Analog Pos Dmd Range"));
		
		// Listed only when the source is neither fieldbus-only nor analog-only.
		if (!isPositionDemandFieldbusOnly() && !isPositionDemandAnalogOnly() )
			_alarms.add(new AlarmShutdownRecord("_AlarmShutdownStatus[1].PositionDemandTrackingAlarm", "Position Demand Tracking"));
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void addPositionDemandShutdowns()
	{
		if (isPositionDemandFieldbusOnly() && doesPositionDemandFaultCauseShutdown())
			_shutdowns.add(new AlarmShutdownRecord("_AlarmShutdownStatus[1].FieldbusPositionDemandRateAlarm", "CANopen Communications Fault"));
	
		if (isPositionDemandAnalogOnly()&& doesPositionDemandFaultCauseShutdown())
			_shutdowns.add(new AlarmShutdownRecord("_AlarmShutdownStatus[1].AnalogPositionDemandAlarm", "Analog Pos Dmd Range"));
			

		// With both sources, neither single-source fault is ever a shutdown. Only the combined
		// PositionDemandShutdown bit is.
		if(isPositionDemandBoth()&& doesPositionDemandFaultCauseShutdown())
			_shutdowns.add(new AlarmShutdownRecord("_AlarmShutdownStatus[0].PositionDemandShutdown","Both Position Demands Failed"));
			
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void addParameterChangedShutdowns()
	{
		// These four shutdowns are listed unconditionally, whatever the configuration.
		_shutdowns.add(new AlarmShutdownRecord("_AlarmShutdownStatus[1].InputVoltageOutOfRange", "Input Voltage Out of Range"));
		_shutdowns.add(new AlarmShutdownRecord("_AlarmShutdownStatus[1].InternalFault", "Internal Fault"));
		_shutdowns.add(new AlarmShutdownRecord("_AlarmShutdownStatus[1].FieldbusShutdown", "CANopen"));
		_shutdowns.add(new AlarmShutdownRecord("_AlarmShutdownStatus[1].ExternalShutdown", "External Shutdown Input"));
	}

	/**
	 * Return true if the fieldbus fault causes an alarm.
	 *
	 * @return true if the fieldbus fault causes an alarm.
	 */
	protected boolean doesFieldbusCauseAlarm()
	{
		// Any value other than UnsignedShortDataType.FALSE counts as enabled.
		return !_fieldbusFaultCausesAlarm.value().equals(UnsignedShortDataType.FALSE);
	}

	/**
	 * Return true if the position demand fault causes a shutdown.
	 *
	 * @return true if the position demand fault causes a shutdown.
	 */
	protected boolean doesPositionDemandFaultCauseShutdown()
	{
		// Any value not equal to a float zero counts as enabled.
		return !_positionDemandFaultCausesShutdown.value().equals(new FloatDataType(0f));
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean parameterChangedNotification() throws InterruptedException
	{
		// Both parameters must hold values before the lists are rebuilt. Until then this returns
		// false without calling super.
		if (_fieldbusFaultCausesAlarm.isValued() && _positionDemandFaultCausesShutdown.isValued())
		{
			// Parameters have changed so revalidate the UI components.
			return super.parameterChangedNotification();
		}

		// Unable to validate or invalidate
		return false;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void parametersAvailable(ParameterNamespace paramNamespace) throws InterruptedException
	{
		// If a lookup fails, an error dialog is shown and execution continues.
		// super.parametersAvailable still runs.
		try
		{
			_positionDemandFaultCausesShutdown = paramNamespace.parameter("_DemandParams._PositionDemandRate");
			_positionDemandFaultCausesShutdown.addValueChangedListener(this);
			_positionDemandFaultCausesShutdown.updateValue();

			_fieldbusFaultCausesAlarm = paramNamespace.parameter("_AlarmShutdownParams._DeviceNetErrorCausesAlarm");
			_fieldbusFaultCausesAlarm.addValueChangedListener(this);
			_fieldbusFaultCausesAlarm.updateValue();
		}
		catch (ParameterNotAvailableException e)
		{
			// This should never happen.  Display a warning but continue on.
			Application.showErrorDialog(Application.getSingleton().getMainWindow(), "Unable to initialize AlarmsShutdownSet. " + e.getMessage());
		}
		super.parametersAvailable(paramNamespace);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void parametersUnavailable() throws InterruptedException
	{
		// The null checks let this run after a failed lookup in parametersAvailable or a repeated
		// call.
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
		// Like parametersAvailable, this handles its own parameters first and the superclass last.
		super.parametersUnavailable();
	}
}
