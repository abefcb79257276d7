/*
 * Keeps two lists of alarm and shutdown records for the device, rebuilt from eight device
 * parameters. These parameters select the feedback types, open-wire checking and demand source,
 * and which fault groups cause a shutdown. The constructor registers for communication status;
 * parametersAvailable looks the eight parameters up, subscribes to their value changes and
 * requests fresh values, and parametersUnavailable unsubscribes and drops them. Each value change
 * calls parameterChangedNotification, which rebuilds both lists once every parameter has a value
 * and then tells list listeners on the Swing event thread. For many faults the matching
 * causes-shutdown flag decides which of the two lists gets the record.
 */
package com.valsalor.snowman.application;

import com.valsalor.gui.alarmshutdown.AlarmShutdownListChangedListener;
import com.valsalor.parametercommunication.ParameterCommunicationStatusListener;
import com.valsalor.servlink.datatype.UnsignedShortDataType;
import com.valsalor.servlink.parameter.Parameter;
import com.valsalor.servlink.parameter.ParameterValueChangedListener;
import com.valsalor.servlink.parameternamespace.ParameterNamespace;
import com.valsalor.servlink.parameternamespace.ParameterNotAvailableException;
import com.valsalor.snowman.gui.alarms.AlarmShutdownRecord;
import com.valsalor.snowman.gui.alarms.AlarmShutdownSet;

import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.SwingUtilities;

public class Spc1AlarmShutdownSet implements AlarmShutdownSet, ParameterValueChangedListener, ParameterCommunicationStatusListener {

	/**
	 * Both lists hold AlarmShutdownRecord objects and are cleared and refilled on each complete
	 * rebuild; getAlarms and getShutdowns copy them into arrays in insertion order.
	 */
	protected ArrayList _alarms = new ArrayList();
	protected ArrayList _shutdowns = new ArrayList();

	private Parameter _feedback1type;
	private Parameter _feedback2type;
	private Parameter _enableFeedbackOpenWireChecking;
	private Parameter _feedbackDifferenceCausesShutdown;
	private Parameter _positionErrorCausesShutdown;
	private Parameter _driverFaultCausesShutdown;
	private Parameter _positionDemandSource;
	private Parameter _feedbackFaultCausesShutdown;

	/**
	 * Holds AlarmShutdownListChangedListener objects; entries are only ever added here, and each
	 * gets contentsChanged after every completed rebuild.
	 */
	private ArrayList _listDataListeners = new ArrayList();

	/**
	 * Only registers for communication status; the parameter fields stay null until
	 * parametersAvailable assigns them, so no list is built before then.
	 */
	public Spc1AlarmShutdownSet() throws InterruptedException {
		Application.getSingleton().addParameterCommunicationStatusChangedListener(this);
	}

	/**
	 * The driver open, short and current faults are alarms only while the driver-fault flag is
	 * FALSE; otherwise addDriverShutdowns lists them, so each lands in exactly one list.
	 */
	protected void addDriverAlarms() {
		if (doesDriverFaultCauseShutdown()) {
            // if the driver faults cause a shutdown, then add the driver faults to the list of shutdowns
			return;
		}

		_alarms.add(new AlarmShutdownRecord(
			"_AlarmShutdownStatus[1].DriverOpenFault",
			"Driver Open Fault"));
		_alarms.add(new AlarmShutdownRecord(
			"_AlarmShutdownStatus[1].DriverShortFault",
			"Driver Short Fault"));
		_alarms.add(new AlarmShutdownRecord(
			"_AlarmShutdownStatus[1].DriverCurrentFault",
			"Driver Current Fault"));
	}

	/**
	 * Over-current is a shutdown whatever the flag: with the flag set this adds four records, with
	 * it clear only the over-current one.
	 */
	protected void addDriverShutdowns() {
		if (doesDriverFaultCauseShutdown()) {
			_shutdowns.add(new AlarmShutdownRecord(
				"_AlarmShutdownStatus[1].DriverOpenFault",
				"Driver Open Fault"));
			_shutdowns.add(new AlarmShutdownRecord(
				"_AlarmShutdownStatus[1].DriverShortFault",
				"Driver Short Fault"));
			_shutdowns.add(new AlarmShutdownRecord(
				"_AlarmShutdownStatus[1].DriverCurrentFault",
				"Driver Current Fault"));
		}

		_shutdowns.add(new AlarmShutdownRecord(
			"_AlarmShutdownStatus[2].DriverOverCurrentFault",
			"Driver Over Current Fault"));
	}

	/**
	 * Excitation is an alarm unless feedback faults cause shutdown. The feedback 1 open, range and
	 * position 1 range faults are alarms unless feedback faults cause shutdown and feedback 2 is
	 * off, matching the conditions in addFeedback1Shutdowns.
	 */
	protected void addFeedback1Alarms() {
		if (!doesFeedbackFaultCauseShutdown()) {
			_alarms.add(new AlarmShutdownRecord(
				"_AlarmShutdownStatus[1].ExcitationFault",
				"Excitation Fault"));
		}

		if (doesFeedbackFaultCauseShutdown() && !isFeedback2Enabled()) {
			// if Feedback faults cause a shutdown and FB2 is not enabled, then add the FB1 open wire fault to the list of shutdowns
			return;
		}

		// In 4-20 mode the feedback 1 open and range faults go into neither list; the open fault
		// also needs open-wire checking enabled.
		if (!isFeedback1In4to20Mode()) {
			if (isFeedbackOpenWireCheckingEnabled()) {
				_alarms.add(new AlarmShutdownRecord(
					"_AlarmShutdownStatus[2].Feedback1OpenFault",
					"Feedback 1 Open Fault"));
			}

			_alarms.add(new AlarmShutdownRecord(
				"_AlarmShutdownStatus[2].Feedback1RangeFault",
				"Feedback 1 Range Fault"));
		}

		_alarms.add(new AlarmShutdownRecord(
			"_AlarmShutdownStatus[1].Position1RangeFault",
			"Position 1 Range Fault"));

		// Tracking fault 1 is only ever an alarm, and only with feedback 2 enabled.
		if (isFeedback2Enabled()) {
			_alarms.add(new AlarmShutdownRecord(
				"_AlarmShutdownStatus[0].FeedbackDifferenceFault1",
				"Feedback Tracking Fault 1"));
		}
	}

	/**
	 * Example: feedback faults cause shutdown, feedback 2 type NONE, feedback 1 not 4-20,
	 * open-wire checking on. This adds excitation, feedback 1 open, feedback 1 range and position
	 * 1 range, and addFeedback1Alarms adds none of them.
	 */
	protected void addFeedback1Shutdowns() {
		if (doesFeedbackFaultCauseShutdown()) {
			_shutdowns.add(new AlarmShutdownRecord(
				"_AlarmShutdownStatus[1].ExcitationFault",
				"Excitation Fault"));
		}

		if (doesFeedbackFaultCauseShutdown() && !isFeedback2Enabled()) {
			// if Feedback faults cause a shutdown and FB2 is not enabled, then add the FB1 open wire fault to the list of shutdowns
			if (!isFeedback1In4to20Mode()) {
				if (isFeedbackOpenWireCheckingEnabled()) {
					_shutdowns.add(new AlarmShutdownRecord(
						"_AlarmShutdownStatus[2].Feedback1OpenFault",
						"Feedback 1 Open Fault"));
				}

				_shutdowns.add(new AlarmShutdownRecord(
					"_AlarmShutdownStatus[2].Feedback1RangeFault",
					"Feedback 1 Range Fault"));
			}

			_shutdowns.add(new AlarmShutdownRecord(
				"_AlarmShutdownStatus[1].Position1RangeFault",
				"Position 1 Range Fault"));
		}
	}

	/**
	 * Adds nothing unless the feedback 2 type is other than NONE; its open, range and position 2
	 * range faults are always alarms, and tracking fault 2 is an alarm only while the
	 * feedback-difference flag is FALSE.
	 */
	protected void addFeedback2Alarms() {
		if (!isFeedback2Enabled()) {
			return;
		}

		if (isFeedbackOpenWireCheckingEnabled()) {
			_alarms.add(new AlarmShutdownRecord(
				"_AlarmShutdownStatus[2].Feedback2OpenFault",
				"Feedback 2 Open Fault"));
		}

		_alarms.add(new AlarmShutdownRecord(
			"_AlarmShutdownStatus[2].Feedback2RangeFault",
			"Feedback 2 Range Fault"));

		_alarms.add(new AlarmShutdownRecord(
			"_AlarmShutdownStatus[1].Position2RangeFault",
			"Position 2 Range Fault"));

		if (!doesFeedbackTrackingCauseShutdown()) {
			// add to shutdown list if alarms cause shutdowns
			_alarms.add(new AlarmShutdownRecord(
				"_AlarmShutdownStatus[0].FeedbackDifferenceFault2",
				"Feedback Tracking Fault 2"));
		}
	}

	protected void addFeedback2Shutdowns() {
		if (!isFeedback2Enabled()) {
			return;
		}

		// Tracking fault 2 becomes a shutdown only when the feedback-difference flag is set and
		// feedback 1 is not in 4-20 mode.
		if (!isFeedback1In4to20Mode() && doesFeedbackTrackingCauseShutdown()) {
			_shutdowns.add(new AlarmShutdownRecord(
				"_AlarmShutdownStatus[0].FeedbackDifferenceFault2",
				"Feedback Tracking Fault 2"));
		}

		// The summary feedback fault record needs both feedback 2 enabled and the feedback-fault
		// flag set.
		if (doesFeedbackFaultCauseShutdown()) {
			_shutdowns.add(new AlarmShutdownRecord(
				"_AlarmShutdownStatus[0].FeedbackFaultShutdown",
				"Feedback Fault"));
		}
	}

	public void addListDataListener(AlarmShutdownListChangedListener listener) {
		_listDataListeners.add(listener);
	}

	/**
	 * The DeviceNet communications record is added on every rebuild. The analog demand range alarm
	 * is added for analog only, analog primary or fieldbus primary. The tracking alarm is added
	 * for any source other than analog only and fieldbus only.
	 */
	protected void addPositionDemandAlarms() {
		_alarms.add(new AlarmShutdownRecord(
			"_AlarmShutdownStatus[1].FieldbusPositionDemandRateAlarm",
			"DeviceNet Communications Fault"));

		// Both branches add the same record, so it is added at most once.
		if (isPositionDemandBoth()) {
			_alarms.add(new AlarmShutdownRecord(
				"_AlarmShutdownStatus[1].AnalogPositionDemandAlarm",
				"Analog Pos Dmd Range"));
		} else if (isPositionDemandAnalogOnly()) {
			_alarms.add(new AlarmShutdownRecord(
				"_AlarmShutdownStatus[1].AnalogPositionDemandAlarm",
				"Analog Pos Dmd Range"));
		}

		if (!isPositionDemandFieldbusOnly() && !isPositionDemandAnalogOnly()) {
			_alarms.add(new AlarmShutdownRecord(
				"_AlarmShutdownStatus[1].PositionDemandTrackingAlarm",
				"Position Demand Tracking"));
		}
	}

	/**
	 * The analog demand range record becomes a shutdown only for an analog-only source with
	 * position errors causing shutdown; addPositionDemandAlarms still lists it as an alarm in that
	 * case.
	 */
	protected void addPositionDemandShutdowns() {
		if (!(isPositionDemandAnalogOnly() && doesPositionErrorCauseShutdown())) {
			return;
		}

		_shutdowns.add(new AlarmShutdownRecord(
			"_AlarmShutdownStatus[1].AnalogPositionDemandAlarm",
			"Analog Pos Dmd Range"));
	}

	/**
	 * Position error fault 1 is always an alarm; fault 2 moves to the shutdown list when the
	 * position-error flag is set.
	 */
	protected void addPositionErrorFaultAlarms() {
		_alarms.add(new AlarmShutdownRecord(
			"_AlarmShutdownStatus[0].PositionErrorFault1",
			"Position Error Fault 1"));

		if (doesPositionErrorCauseShutdown()) {
			return;
		}

		_alarms.add(new AlarmShutdownRecord(
			"_AlarmShutdownStatus[0].PositionErrorFault2",
			"Position Error Fault 2"));
	}

	protected void addPositionErrorFaultShutdown() {
		if (!doesPositionErrorCauseShutdown()) {
			return;
		}

		_shutdowns.add(new AlarmShutdownRecord(
			"_AlarmShutdownStatus[0].PositionErrorFault2",
			"Position Error Fault 2"));

	}

	/**
	 * These four shutdowns are added on every rebuild regardless of the parameters, after all the
	 * conditional ones.
	 */
	protected void addParameterChangedShutdowns() {
		_shutdowns.add(new AlarmShutdownRecord("_AlarmShutdownStatus[1].InputVoltageOutOfRange", "Input Voltage Out of Range"));
		_shutdowns.add(new AlarmShutdownRecord("_AlarmShutdownStatus[1].InternalFault", "Internal Fault"));
		_shutdowns.add(new AlarmShutdownRecord("_AlarmShutdownStatus[1].FieldbusShutdown", "DeviceNet"));
		_shutdowns.add(new AlarmShutdownRecord("_AlarmShutdownStatus[1].ExternalShutdown", "External Shutdown Input"));
	}

	/**
	 * No-ops; the lists depend only on parameter values.
	 */
	public void bandwidthNeeded() {}

	public void bandwidthNotNeeded() {}

	/**
	 * A flag counts as set for any value other than UnsignedShortDataType.FALSE;
	 * parameterChangedNotification checks isValued on every parameter before any of these are
	 * read.
	 */
	protected boolean doesDriverFaultCauseShutdown() {
		return !_driverFaultCausesShutdown.value().equals(UnsignedShortDataType.FALSE);
	}

	protected boolean doesFeedbackFaultCauseShutdown() {
		return !_feedbackFaultCausesShutdown.value().equals(UnsignedShortDataType.FALSE);
	}

	protected boolean doesFeedbackTrackingCauseShutdown() {
		return !_feedbackDifferenceCausesShutdown.value().equals(UnsignedShortDataType.FALSE);
	}

	protected boolean doesPositionErrorCauseShutdown() {
		return !_positionErrorCausesShutdown.value().equals(UnsignedShortDataType.FALSE);
	}

	/**
	 * Returns a new array each call, in list order, empty when the list is empty; the records
	 * themselves are shared with the list.
	 */
	public AlarmShutdownRecord[] getAlarms() {
		AlarmShutdownRecord[] alarms = new AlarmShutdownRecord[_alarms.size()];
		int i = 0;
		Iterator iter = _alarms.iterator();
		while (iter.hasNext()) {
			alarms[i] = (AlarmShutdownRecord)iter.next();
			++i;
		}
		return alarms;
	}

	public AlarmShutdownRecord[] getShutdowns() {
		AlarmShutdownRecord[] shutdowns = new AlarmShutdownRecord[_shutdowns.size()];
		int i = 0;
		Iterator iter = _shutdowns.iterator();
		while (iter.hasNext()) {
			shutdowns[i] = (AlarmShutdownRecord)iter.next();
			++i;
		}
		return shutdowns;
	}

	protected boolean isFeedback1In4to20Mode() {
		return _feedback1type.value().equals(Spc1.FEEDBACK_1_TYPE_4_20);
	}

	protected boolean isFeedback2Enabled() {
		// Any feedback 2 type other than NONE counts as enabled.
		return !_feedback2type.value().equals(Spc1.FEEDBACK_2_TYPE_NONE);
	}

	protected boolean isFeedbackOpenWireCheckingEnabled() {
		return !_enableFeedbackOpenWireChecking.value().equals(UnsignedShortDataType.FALSE);
	}

	protected boolean isPositionDemandAnalogOnly() {
		return _positionDemandSource.value().equals(Spc1.POSITION_DEMAND_SOURCE_ANALOG_ONLY);
	}

	/**
	 * Either primary mode means both analog and fieldbus demand are in use.
	 */
	protected boolean isPositionDemandBoth() {
		return
			_positionDemandSource.value().equals(Spc1.POSITION_DEMAND_SOURCE_ANALOG_PRIMARY) ||
			_positionDemandSource.value().equals(Spc1.POSITION_DEMAND_SOURCE_FIELDBUS_PRIMARY);
	}

	protected boolean isPositionDemandFieldbusOnly() {
		return _positionDemandSource.value().equals(Spc1.POSITION_DEMAND_SOURCE_FIELDBUS_ONLY);
	}

	/**
	 * If any of the eight parameters lacks a value, this returns before touching the lists, so
	 * they keep their previous contents; both paths return false.
	 */
	public boolean parameterChangedNotification() throws InterruptedException {

		// rebuild the lists only once every parameter they depend on has a value
		if (
			!(_feedback1type.isValued() &&
			_feedback2type.isValued() &&
			_enableFeedbackOpenWireChecking.isValued() &&
			_feedbackDifferenceCausesShutdown.isValued() &&
			_positionErrorCausesShutdown.isValued() &&
			_driverFaultCausesShutdown.isValued() &&
			_positionDemandSource.isValued() &&
			_feedbackFaultCausesShutdown.isValued())
			) {
			return false;
		}

		// The call order sets the order of records in each list, and so in the arrays handed to
		// listeners' readers.
		_alarms.clear();
		addFeedback1Alarms();
		addFeedback2Alarms();
		addPositionDemandAlarms();
		addDriverAlarms();
		addPositionErrorFaultAlarms();

		_shutdowns.clear();
		addFeedback1Shutdowns();
		addFeedback2Shutdowns();
		addPositionDemandShutdowns();
		addDriverShutdowns();
		addPositionErrorFaultShutdown();
		addParameterChangedShutdowns();

		// Listeners run later on the Swing event dispatch thread, not on the thread that delivered
		// the value change.
		SwingUtilities.invokeLater(new Runnable() {

			public void run() {
				Iterator i = _listDataListeners.iterator();
				while (i.hasNext()) {
					((AlarmShutdownListChangedListener)i.next()).contentsChanged();
				}
			}
		});

		return false;
	}

	/**
	 * All eight lookups happen before any registration, so a ParameterNotAvailableException from
	 * any lookup skips every subscription and value request and shows an error dialog; fields
	 * already looked up stay set.
	 */
	public void parametersAvailable(ParameterNamespace paramNamespace)
		throws InterruptedException {
		try {
			_feedback1type = paramNamespace.parameter("_FeedbackParams._Feedback1type");
			_feedback2type = paramNamespace.parameter("_FeedbackParams._Feedback2type");
			_positionDemandSource = paramNamespace.parameter("_DemandParams._PositionDemandSource");
			_enableFeedbackOpenWireChecking = paramNamespace.parameter("_FeedbackParams._FeedbackOpenWireCheckEnable");
			_feedbackDifferenceCausesShutdown = paramNamespace.parameter("_AlarmShutdownParams._FeedbackDifferenceCausesShutdown");
			_positionErrorCausesShutdown = paramNamespace.parameter("_AlarmShutdownParams._PositionErrorCausesShutdown");
			_driverFaultCausesShutdown = paramNamespace.parameter("_AlarmShutdownParams._DriverFaultCausesShutdown");
			_feedbackFaultCausesShutdown = paramNamespace.parameter("_AlarmShutdownParams._FeedbackFaultCausesShutdown");

			// Subscribing before updateValue lets values that arrive from those requests reach
			// parameterChangedNotification.
			_feedback1type.addValueChangedListener(this);
			_feedback2type.addValueChangedListener(this);
			_positionDemandSource.addValueChangedListener(this);
			_enableFeedbackOpenWireChecking.addValueChangedListener(this);
			_feedbackDifferenceCausesShutdown.addValueChangedListener(this);
			_positionErrorCausesShutdown.addValueChangedListener(this);
			_driverFaultCausesShutdown.addValueChangedListener(this);
			_feedbackFaultCausesShutdown.addValueChangedListener(this);

			_feedback1type.updateValue();
			_feedback2type.updateValue();
			_positionDemandSource.updateValue();
			_enableFeedbackOpenWireChecking.updateValue();
			_feedbackDifferenceCausesShutdown.updateValue();
			_positionErrorCausesShutdown.updateValue();
			_driverFaultCausesShutdown.updateValue();
			_feedbackFaultCausesShutdown.updateValue();
		} catch (ParameterNotAvailableException e) {
			Application.showErrorDialog(Application.getSingleton().getMainWindow(),"Unable to initialize AlarmsShutdownSet. " + e.getMessage());

		}
	}

	/**
	 * The null checks let this run after a partial or absent parametersAvailable; each parameter
	 * is unsubscribed then dropped, so no rebuild can use it until parametersAvailable runs again.
	 */
	public void parametersUnavailable() throws InterruptedException {
		if (_feedback1type != null) {
			_feedback1type.removeValueChangedListener(this);
			_feedback1type = null;
		}
		if (_feedback2type != null) {
			_feedback2type.removeValueChangedListener(this);
			_feedback2type = null;
		}
		if (_positionDemandSource != null) {
			_positionDemandSource.removeValueChangedListener(this);
			_positionDemandSource = null;
		}
		if (_enableFeedbackOpenWireChecking != null) {
			_enableFeedbackOpenWireChecking.removeValueChangedListener(this);
			_enableFeedbackOpenWireChecking = null;
		}
		if (_feedbackDifferenceCausesShutdown != null) {
			_feedbackDifferenceCausesShutdown.removeValueChangedListener(this);
			_feedbackDifferenceCausesShutdown = null;
		}
		if (_positionErrorCausesShutdown != null) {
			_positionErrorCausesShutdown.removeValueChangedListener(this);
			_positionErrorCausesShutdown = null;
		}
		if (_driverFaultCausesShutdown != null) {
			_driverFaultCausesShutdown.removeValueChangedListener(this);
			_driverFaultCausesShutdown = null;
		}
		if (_feedbackFaultCausesShutdown != null) {
			_feedbackFaultCausesShutdown.removeValueChangedListener(this);
			_feedbackFaultCausesShutdown = null;
		}
	}

}
