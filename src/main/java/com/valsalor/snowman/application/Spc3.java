/*
 * Configures the SPC 3 control variant on top of Spc2 by supplying its own spec file name,
 * configuration parameter names, save groups and config content panel. initialize first registers
 * derived fault parameters in the shared parameter namespace: four AND combinations of paired
 * feedback or position faults, and one OR over those four plus the excitation fault. It then
 * builds the status panel, a content panel carrying an Spc3AlarmShutdownSet, and a menu bar whose
 * calibrate, manual stroke and run items are routed to this object.
 */
package com.valsalor.snowman.application;

import com.valsalor.application.ActionCommandDispatcher;
import com.valsalor.configuration.Configuration;
import com.valsalor.gui.MainWindow;
import com.valsalor.servlink.datatype.UnsignedShortDataType;
import com.valsalor.servlink.parameter.Parameter;
import com.valsalor.servlink.parameternamespace.ParameterNamespace;
import com.valsalor.servlink.parameternamespace.ParameterNotAvailableException;
import com.valsalor.snowman.gui.Spc1MenuBar;
import com.valsalor.snowman.gui.Spc1StatusPanel;
import com.valsalor.snowman.gui.Spc3ContentPanel;
import com.valsalor.snowman.gui.configuration.Spc3ConfigContentPanel;

import javax.swing.JPanel;

public class Spc3 extends Spc2 {
	// constants:
	public static final String SPEC_FILE_NAME = "Spc3.sid_spec";
	/**
	 * These three names are also listed in CONFIGURATION_NAMES, and ENABLE_FIELDBUS_ALARM is
	 * looked up as well by Spc3AlarmShutdownSet.
	 */
	public static final String WIND_UP_MIN_POS_THRESHOLD = "_ServoParams._MinPositionThreshold";
	public static final String WIND_UP_MAX_POS_THRESHOLD = "_ServoParams._MaxPositionThreshold";
	public static final String ENABLE_FIELDBUS_ALARM = "_AlarmShutdownParams._DeviceNetErrorCausesAlarm";
	// SPC3 logical parameter names
	protected static final String FEEDBACK_OPEN_LOGICAL_FAULT = "FeedbackOpenLogicalFault";
	protected static final String FEEDBACK_RANGE_LOGICAL_FAULT = "FeedbackRangeLogicalFault";
	protected static final String FEEDBACK_TRACKING_LOGICAL_FAULT = "FeedbackTrackingLogicalFault";
	protected static final String POSITION_RANGE_LOGICAL_FAULT = "PositionRangeLogicalFault";
	public static final String BOTH_FEEDBACKS_FAILED_LOGICAL_FAULT = "BothFeedbacksFailedLogicalFault";

	/**
	 * getConfigurationSaveGroupNumbers returns this array by reference, so it must be treated as
	 * read-only.
	 */
	private static final int[] SAVE_CONFIGURATION_GROUP_NUMBERS = { 1, 5 };
	// Values of the _FeedbackParams._Feedback1Type and
	// _FeedbackParams._Feedback2Type parameters:
	public static final UnsignedShortDataType FEEDBACK_1_TYPE_DC_VOLTS = new UnsignedShortDataType(5);
	public static final UnsignedShortDataType FEEDBACK_2_TYPE_DC_VOLTS = new UnsignedShortDataType(5);

	/**
	 * getConfigurationParameterNames returns this array by reference; each entry must match a name
	 * in the parameter namespace, and the shared constants are reused here rather than spelled out
	 * again.
	 */
	private static final String[] CONFIGURATION_NAMES = {
			"_ServoParams._ProportionalGain",
			"_ServoParams._IntegralGain",
			"_ServoParams._CommandTrimEnable",
			"_ServoParams._LagTimeConstant",
			"_ServoParams._LeadLagRatio",
			"_ServoParams._Type",
			"_AlarmShutdownParams._DriverFaultPersistence",
			"_AlarmShutdownParams._PositionDemandFaultPersistence",
			"_ExciterParams._ExcitationFrequency",
			"_ExciterParams._ExcitationVoltage",
			"_AlarmShutdownParams._FeedbackFaultPersistence",
			"_AlarmShutdownParams._FeedbackDifferencePersistence",
			"_AlarmShutdownParams._FeedbackFaultCausesShutdown",
			"_PositionParams._FeedbackDifferenceAlarmDelay",
			"_PositionParams._FeedbackDifferenceAlarmThreshold",
			"_AlarmShutdownParams._FeedbackDifferenceCausesShutdown",
			"_PositionParams._FeedbackDifferenceShutdownDelay",
			"_PositionParams._FeedbackDifferenceShutdownThreshold",
			"_FeedbackParams._FeedbackOpenWireCheckEnable",
			"_FeedbackParams._FeedbackRangeThreshold",
			"_PositionParams._PositionRangeThreshold",
			"_ReadDemandParams._MaAt0PercentPositionDemand",
			"_ReadDemandParams._MaAt100PercentPositionDemand",
			"_DemandParams._PositionDemandTrackingErrorDelay",
			"_DemandParams._PositionDemandTrackingErrorThreshold",
			"_DemandParams._PositionDemandSource",
			"_ServoParams._PositionErrorAlarmDelay",
			"_ServoParams._PositionErrorAlarmThreshold",
			"_AlarmShutdownParams._PositioErrorPersistence",
			"_AlarmShutdownParams._PositionErrorCausesShutdown",
			"_ServoParams._PositionErrorShutdownDelay",
			"_ServoParams._PositionErrorShutdownThreshold",
			"_ServoParams._ActuatorMaximumCurrent",
			"_ServoParams._ActuatorMinimumCurrent",
			"_DriverParams._ActuatorNullCurrent",
			"_DriverParams._MaAtMinimumPosition",
			"_DriverParams._MaAtMaximumPosition",
			"_DriverParams._CurrentRange",
			"_DriverParams._DitherCurrent",
			"_ServoParams._ForwardReverse",
			"_PositionParams._FeedbackHighLowSelect",
			"_FeedbackParams._Feedback1Type",
			"_FeedbackParams._Feedback2Type",
			"_ExciterParams._ExcitationType",
			"_DriverParams._DriverFaultDelay",
			"_AlarmShutdownParams._DriverFaultCausesShutdown",
			"_FieldbusParams._baudRate",
			"_FieldbusParams._macId",
			"_ServiceParams._EnableGainSettingFromFieldbus",
			"_ServiceParams._EnableFieldCalibrationFromFieldbus",
			"_DemandParams._PositionDemandRate",
			WIND_UP_MIN_POS_THRESHOLD,
			WIND_UP_MAX_POS_THRESHOLD,
			ENABLE_FIELDBUS_ALARM,
			"_ConfigurationIdParam._ConfigIdStr"
	};

	// constructors:
	public Spc3() throws InterruptedException {
		super();
	}

	/**
	 * Add logical parameters necessary for some Spc3 application functionality.
	 * 
	 */
	public void addLogicalParameters() throws InterruptedException {
		// Add the logical AND parameters:
		ParameterNamespace paramNamespace = Application.getSingleton().getParameterNamespace();

		// The four AND parameters must be added before the OR parameter, because its inputs are
		// fetched from the namespace by name, and reordering would make that lookup fail.
		try {
			// Feedback open:
			paramNamespace.addParameter(new LogicalAndParameter(
					new Parameter[] { paramNamespace.parameter("_AlarmShutdownStatus[2].Feedback1OpenFault"),
							paramNamespace.parameter("_AlarmShutdownStatus[2].Feedback2OpenFault") },
					FEEDBACK_OPEN_LOGICAL_FAULT));
			// Feedback range:
			paramNamespace.addParameter(new LogicalAndParameter(
					new Parameter[] { paramNamespace.parameter("_AlarmShutdownStatus[2].Feedback1RangeFault"),
							paramNamespace.parameter("_AlarmShutdownStatus[2].Feedback2RangeFault") },
					FEEDBACK_RANGE_LOGICAL_FAULT));
			// Feedback tracking:
			paramNamespace.addParameter(new LogicalAndParameter(
					new Parameter[] { paramNamespace.parameter("_AlarmShutdownStatus[0].FeedbackDifferenceFault1"),
							paramNamespace.parameter("_AlarmShutdownStatus[0].FeedbackDifferenceFault2") },
					FEEDBACK_TRACKING_LOGICAL_FAULT));
			// Position range:
			paramNamespace.addParameter(new LogicalAndParameter(
					new Parameter[] { paramNamespace.parameter("_AlarmShutdownStatus[1].Position1RangeFault"),
							paramNamespace.parameter("_AlarmShutdownStatus[1].Position2RangeFault") },
					POSITION_RANGE_LOGICAL_FAULT));

			// Logical OR parameter combining the above with the excitation
			// fault:
			// Both feedbacks failed:
			paramNamespace.addParameter(new LogicalOrParameter(
					new Parameter[] { paramNamespace.parameter(FEEDBACK_OPEN_LOGICAL_FAULT),
							paramNamespace.parameter(FEEDBACK_RANGE_LOGICAL_FAULT),
							paramNamespace.parameter(FEEDBACK_TRACKING_LOGICAL_FAULT),
							paramNamespace.parameter(POSITION_RANGE_LOGICAL_FAULT),
							paramNamespace.parameter("_AlarmShutdownStatus[1].ExcitationFault") },
					BOTH_FEEDBACKS_FAILED_LOGICAL_FAULT));
		} catch (ParameterNotAvailableException e) {
			// A missing source parameter becomes an unchecked exception carrying only the message,
			// and that exception propagates out of initialize.
			throw new RuntimeException(e.getMessage());
		}
	}


	@Override
	protected JPanel createConfigContentPanel(Configuration config) {
		return new Spc3ConfigContentPanel(config);
	}

	@Override
	public String[] getConfigurationParameterNames() {
		return CONFIGURATION_NAMES;
	}

	@Override
	public int[] getConfigurationSaveGroupNumbers() {
		return SAVE_CONFIGURATION_GROUP_NUMBERS;
	}

	/**
	 * @return the simple name of this class
	 */
	@Override
	public String getIdentifier() {
		// Strip the package name from the fully qualified class name.
		String fullyQualifiedName = getClass().getName();
		// Keeps everything after the last dot, so com.valsalor.snowman.application.Spc3 gives
		// Spc3; with no dot, lastIndexOf returns -1 and the whole name is kept. Because getClass
		// is used, a subclass reports its own name.
		fullyQualifiedName = fullyQualifiedName.substring(fullyQualifiedName.lastIndexOf('.') + 1);
		return fullyQualifiedName;
	}

	@Override
	protected String getSpecFileName() {
		return SPEC_FILE_NAME;
	}

	@Override
	public void initialize(MainWindow mainWindow) throws InterruptedException {
		_mainWindow = mainWindow;

		// The logical parameters are registered before any panel or alarm set is created.
		addLogicalParameters();

		Spc1StatusPanel statusPanel = new Spc1StatusPanel();
		mainWindow.setStatusPanel(statusPanel);

		_contentPanel = new Spc3ContentPanel();
		((Spc3ContentPanel) _contentPanel).setAlarmShutdownSet(new Spc3AlarmShutdownSet());
		_mainWindow.addContentPanel(_contentPanel);

		Spc1MenuBar menuBar = new Spc1MenuBar(_mainWindow);
		// This object receives the action commands of these three menu items, so its command
		// handling has to cover all of them.
		ActionCommandDispatcher.getSingleton().addActionCommandListener(this, menuBar.getCalibrateMenuItem());
		ActionCommandDispatcher.getSingleton().addActionCommandListener(this, menuBar.getManualStrokeMenuItem());
		ActionCommandDispatcher.getSingleton().addActionCommandListener(this, menuBar.getRunMenuItem());
		_mainWindow.setMenuBar(menuBar);
	}

	/**
	 * This is a convenience method for other classes to determine if this
	 * application's control type is SPC 3.
	 * 
	 * @return True if the current control type in
	 *         com.valsalor.snowman.application.Application is of this type.
	 */
	public static boolean isControlType() {
		// Casts the singleton to this package's Application to reach isControlType.
		return ((Application) Application.getSingleton()).isControlType(Spc3.class);
	}

}
