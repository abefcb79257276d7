package com.valsalor.snowman.application;

import com.valsalor.application.ActionCommandDispatcher;
import com.valsalor.configuration.Configuration;
import com.valsalor.gui.MainWindow;
import com.valsalor.snowman.gui.Spc1MenuBar;
import com.valsalor.snowman.gui.Spc1StatusPanel;
import com.valsalor.snowman.gui.Spc3ContentPanel;
import com.valsalor.snowman.gui.configuration.Spc5ConfigContentPanel;

import javax.swing.JPanel;

/**
 * Spc5 application. It is Spc3 behaviour with its own spec file and configuration list. It defines
 * no logical parameters of its own and reuses the Spc3 content panel and alarm set.
 */
public class Spc5 extends Spc3
{
	public static final String SPEC_FILE_NAME = "Spc5.sid_spec";

	/**
	 * This is also the last entry (#55) of CONFIGURATION_NAMES.
	 */
	public static final String POSITION_DEMAND_FAULT_VALUE = "_DemandAdditionalParams._PositionDemandFaultValue";

	/**
	 * The array itself is returned by getConfigurationSaveGroupNumbers, so writing into it changes
	 * it for every later call.
	 */
	private static final int [] SAVE_CONFIGURATION_GROUP_NUMBERS = { 1, 5 };

	/**
	 * Unlike the Spc4 list, fieldbus baud rate and MAC id sit at #46 and #47, which moves each
	 * later entry two places on. The list ends with POSITION_DEMAND_FAULT_VALUE instead of the
	 * CANopen names, and still holds 56 names.
	 */
	private static final String [] CONFIGURATION_NAMES =
	{
		"_ServoParams._ProportionalGain",							// Mandatory Parameter #0
		"_ServoParams._IntegralGain",								// Mandatory Parameter #1
		"_ServoParams._CommandTrimEnable",							// Mandatory Parameter #2
		"_ServoParams._LagTimeConstant",							// Mandatory Parameter #3
		"_ServoParams._LeadLagRatio",								// Mandatory Parameter #4
		"_ServoParams._Type",										// Mandatory Parameter #5
		"_AlarmShutdownParams._DriverFaultPersistence",				// Mandatory Parameter #6
		"_AlarmShutdownParams._PositionDemandFaultPersistence",		// Mandatory Parameter #7
		"_ExciterParams._ExcitationFrequency",						// Mandatory Parameter #8
		"_ExciterParams._ExcitationVoltage",						// Mandatory Parameter #9

		"_AlarmShutdownParams._FeedbackFaultPersistence",			// Mandatory Parameter #10
		"_AlarmShutdownParams._FeedbackDifferencePersistence",		// Mandatory Parameter #11
		"_AlarmShutdownParams._FeedbackFaultCausesShutdown",		// Mandatory Parameter #12
		"_PositionParams._FeedbackDifferenceAlarmDelay",			// Mandatory Parameter #13
		"_PositionParams._FeedbackDifferenceAlarmThreshold",		// Mandatory Parameter #14
		"_AlarmShutdownParams._FeedbackDifferenceCausesShutdown",	// Mandatory Parameter #15
		"_PositionParams._FeedbackDifferenceShutdownDelay",			// Mandatory Parameter #16
		"_PositionParams._FeedbackDifferenceShutdownThreshold",		// Mandatory Parameter #17
		"_FeedbackParams._FeedbackOpenWireCheckEnable",				// Mandatory Parameter #18
		"_FeedbackParams._FeedbackRangeThreshold",					// Mandatory Parameter #19

		"_PositionParams._PositionRangeThreshold",					// Mandatory Parameter #20
		"_ReadDemandParams._MaAt0PercentPositionDemand",			// Mandatory Parameter #21
		"_ReadDemandParams._MaAt100PercentPositionDemand",			// Mandatory Parameter #22
		"_DemandParams._PositionDemandTrackingErrorDelay",			// Mandatory Parameter #23
		"_DemandParams._PositionDemandTrackingErrorThreshold",		// Mandatory Parameter #24
		"_DemandParams._PositionDemandSource",						// Mandatory Parameter #25
		"_ServoParams._PositionErrorAlarmDelay",					// Mandatory Parameter #26
		"_ServoParams._PositionErrorAlarmThreshold",				// Mandatory Parameter #27
		"_AlarmShutdownParams._PositioErrorPersistence",			// Mandatory Parameter #28
		"_AlarmShutdownParams._PositionErrorCausesShutdown",		// Mandatory Parameter #29

		"_ServoParams._PositionErrorShutdownDelay",					// Mandatory Parameter #30
		"_ServoParams._PositionErrorShutdownThreshold",				// Mandatory Parameter #31
		"_ServoParams._ActuatorMaximumCurrent",						// Mandatory Parameter #32
		"_ServoParams._ActuatorMinimumCurrent",						// Mandatory Parameter #33
		"_DriverParams._ActuatorNullCurrent",						// Mandatory Parameter #34
		"_DriverParams._MaAtMinimumPosition",						// Mandatory Parameter #35
		"_DriverParams._MaAtMaximumPosition",						// Mandatory Parameter #36
		"_DriverParams._CurrentRange",								// Mandatory Parameter #37
		"_DriverParams._DitherCurrent",								// Mandatory Parameter #38
		"_ServoParams._ForwardReverse",								// Mandatory Parameter #39

		"_PositionParams._FeedbackHighLowSelect",					// Mandatory Parameter #40
		"_FeedbackParams._Feedback1Type",							// Mandatory Parameter #41
		"_FeedbackParams._Feedback2Type",							// Mandatory Parameter #42
		"_ExciterParams._ExcitationType",							// Mandatory Parameter #43
		"_DriverParams._DriverFaultDelay",							// Mandatory Parameter #44
		"_AlarmShutdownParams._DriverFaultCausesShutdown",			// Mandatory Parameter #45
		"_FieldbusParams._baudRate",								// Mandatory Parameter #46
		"_FieldbusParams._macId",									// Mandatory Parameter #47
		"_ServiceParams._EnableGainSettingFromFieldbus",			// Mandatory Parameter #48
		"_ServiceParams._EnableFieldCalibrationFromFieldbus",		// Mandatory Parameter #49

		"_DemandParams._PositionDemandRate",						// Mandatory Parameter #50
		"_ServoParams._MinPositionThreshold",						// Mandatory Parameter #51
		"_ServoParams._MaxPositionThreshold",						// Mandatory Parameter #52
		"_AlarmShutdownParams._DeviceNetErrorCausesAlarm",			// Mandatory Parameter #53
		"_ConfigurationIdParam._ConfigIdStr",						// Mandatory Parameter #54

		POSITION_DEMAND_FAULT_VALUE									// Mandatory Parameter #55
	};

	public Spc5() throws InterruptedException
	{
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected JPanel createConfigContentPanel(Configuration config)
	{
		return new Spc5ConfigContentPanel(config);
	}

	@Override
	public String [] getConfigurationParameterNames()
	{
		return CONFIGURATION_NAMES;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int [] getConfigurationSaveGroupNumbers()
	{
		return SAVE_CONFIGURATION_GROUP_NUMBERS;
	}

	@Override
	public String getIdentifier()
	{
		// For example, "com.valsalor.snowman.application.Spc5" becomes "Spc5". A subclass reports
		// its own name.
		String fullyQualifiedName = getClass().getName();
		fullyQualifiedName = fullyQualifiedName.substring(fullyQualifiedName.lastIndexOf('.') + 1);
		return fullyQualifiedName;
	}

	@Override
	protected String getSpecFileName()
	{
		return SPEC_FILE_NAME;
	}

	/**
	 * {@inheritDoc}
	 */
	@SuppressWarnings("deprecation")
	@Override
	public void initialize(MainWindow mainWindow) throws InterruptedException
	{
		_mainWindow = mainWindow;

		// This is the inherited addLogicalParameters, since Spc5 does not override it.
		addLogicalParameters();

		Spc1StatusPanel statusPanel = new Spc1StatusPanel();

		mainWindow.setStatusPanel(statusPanel);
		// The cast on the next line must match the panel type created here.
		_contentPanel = new Spc3ContentPanel();
		((Spc3ContentPanel)_contentPanel).setAlarmShutdownSet(new Spc3AlarmShutdownSet());
		_mainWindow.addContentPanel(_contentPanel);

		Spc1MenuBar menuBar = new Spc1MenuBar(_mainWindow);

		// The dispatcher routes the calibrate, manual stroke and run menu items to this
		// application before the menu bar is installed.
		ActionCommandDispatcher.getSingleton().addActionCommandListener(this, menuBar.getCalibrateMenuItem());
		ActionCommandDispatcher.getSingleton().addActionCommandListener(this, menuBar.getManualStrokeMenuItem());
		ActionCommandDispatcher.getSingleton().addActionCommandListener(this, menuBar.getRunMenuItem());

		mainWindow.setMenuBar(menuBar);
	}

	/**
	 * Return true if the application is a control type of this application.
	 *
	 * @return true if this is a control type of the application.
	 */
	public static boolean isControlType()
	{
		// The singleton must be an Application, or the cast throws ClassCastException.
		return ((Application)Application.getSingleton()).isControlType(Spc5.class);
	}
}
