/*
 * Configures the application for an SPC4 controller on top of Spc3: it supplies the spec file
 * name, 56 configuration parameter names, save groups 1 and 5, and the CANopen prompt text.
 * addLogicalParameters registers four derived fault parameters, each built from a pair of alarm
 * status bits, and a fifth that combines those four with the excitation fault. initialize stores
 * the main window and registers the derived parameters. It then installs the status panel, a
 * content panel holding an Spc4AlarmShutdownSet, and a menu bar whose calibrate, manual stroke and
 * run items send their commands to this object.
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
import com.valsalor.snowman.gui.Spc4ContentPanel;
import com.valsalor.snowman.gui.configuration.Spc4ConfigContentPanel;

import javax.swing.JPanel;

public class Spc4 extends Spc3
{
	/**
	 * Returned by getSpecFileName.
	 */
	public static final String SPEC_FILE_NAME = "Spc4.sid_spec";

	/**
	 * These three names are also the last entries (#53 to #55) of CONFIGURATION_NAMES. They are
	 * public so other code can look up the CANopen settings by the same strings.
	 */
	public static final String CANOPEN_BAUD_RATE = "_CANopenParams._Baudrate";
	public static final String CANOPEN_TIMEOUT = "_CANopenParams._Timeout";
	public static final String CANOPEN_NODE_ID = "_CANopenParams._NodeId";

	/**
	 * Names under which addLogicalParameters registers its derived parameters. The first four are
	 * only inputs to BOTH_FEEDBACKS_FAILED_LOGICAL_FAULT, which is public so code outside this
	 * class hierarchy can reference it.
	 */
	protected static final String FEEDBACK_OPEN_LOGICAL_FAULT = "FeedbackOpenLogicalFault";
	protected static final String FEEDBACK_RANGE_LOGICAL_FAULT = "FeedbackRangeLogicalFault";
	protected static final String FEEDBACK_TRACKING_LOGICAL_FAULT = "FeedbackTrackingLogicalFault";
	protected static final String POSITION_RANGE_LOGICAL_FAULT = "PositionRangeLogicalFault";
	public static final String BOTH_FEEDBACKS_FAILED_LOGICAL_FAULT = "BothFeedbacksFailedLogicalFault";

	/**
	 * Returned as the same array on every call, not a copy, so a caller that writes to it changes
	 * the save groups for every Spc4.
	 */
	private static final int [] SAVE_CONFIGURATION_GROUP_NUMBERS = { 1, 5 };

	/** This is the feedback 1 type for DC volts. */
	public static final UnsignedShortDataType FEEDBACK_1_TYPE_DC_VOLTS = new UnsignedShortDataType(5);

	/** This is the feedback 2 type for DC volts. */
	public static final UnsignedShortDataType FEEDBACK_2_TYPE_DC_VOLTS = new UnsignedShortDataType(5);

	/**
	 * The trailing index comments must stay in step with the array order. An inserted entry shifts
	 * every later index, for example pushing CANOPEN_NODE_ID from #55 to #56.
	 */
	private static final String [] CONFIGURATION_NAMES =
	{
		"_ServoParams._ProportionalGain",											// Mandatory Parameter #0
		"_ServoParams._IntegralGain",												// Mandatory Parameter #1
		"_ServoParams._CommandTrimEnable",											// Mandatory Parameter #2
		"_ServoParams._LagTimeConstant",											// Mandatory Parameter #3
		"_ServoParams._LeadLagRatio",												// Mandatory Parameter #4
		"_ServoParams._Type",														// Mandatory Parameter #5
		"_AlarmShutdownParams._DriverFaultPersistence",								// Mandatory Parameter #6
		"_AlarmShutdownParams._PositionDemandFaultPersistence",						// Mandatory Parameter #7
		"_ExciterParams._ExcitationFrequency",										// Mandatory Parameter #8
		"_ExciterParams._ExcitationVoltage",										// Mandatory Parameter #9

		"_AlarmShutdownParams._FeedbackFaultPersistence",							// Mandatory Parameter #10
		"_AlarmShutdownParams._FeedbackDifferencePersistence",						// Mandatory Parameter #11
		"_AlarmShutdownParams._FeedbackFaultCausesShutdown",						// Mandatory Parameter #12
		"_PositionParams._FeedbackDifferenceAlarmDelay",							// Mandatory Parameter #13
		"_PositionParams._FeedbackDifferenceAlarmThreshold",						// Mandatory Parameter #14
		"_AlarmShutdownParams._FeedbackDifferenceCausesShutdown",					// Mandatory Parameter #15
		"_PositionParams._FeedbackDifferenceShutdownDelay",							// Mandatory Parameter #16
		"_PositionParams._FeedbackDifferenceShutdownThreshold",						// Mandatory Parameter #17
		"_FeedbackParams._FeedbackOpenWireCheckEnable",								// Mandatory Parameter #18
		"_FeedbackParams._FeedbackRangeThreshold",									// Mandatory Parameter #19

		"_PositionParams._PositionRangeThreshold",									// Mandatory Parameter #20
		"_ReadDemandParams._MaAt0PercentPositionDemand",							// Mandatory Parameter #21
		"_ReadDemandParams._MaAt100PercentPositionDemand",							// Mandatory Parameter #22
		"_DemandParams._PositionDemandTrackingErrorDelay",							// Mandatory Parameter #23
		"_DemandParams._PositionDemandTrackingErrorThreshold",						// Mandatory Parameter #24
		"_DemandParams._PositionDemandSource",										// Mandatory Parameter #25
		"_ServoParams._PositionErrorAlarmDelay",									// Mandatory Parameter #26
		"_ServoParams._PositionErrorAlarmThreshold",								// Mandatory Parameter #27
		"_AlarmShutdownParams._PositioErrorPersistence",							// Mandatory Parameter #28
		"_AlarmShutdownParams._PositionErrorCausesShutdown",						// Mandatory Parameter #29

		"_ServoParams._PositionErrorShutdownDelay",									// Mandatory Parameter #30
		"_ServoParams._PositionErrorShutdownThreshold",								// Mandatory Parameter #31
		"_ServoParams._ActuatorMaximumCurrent",										// Mandatory Parameter #32
		"_ServoParams._ActuatorMinimumCurrent",										// Mandatory Parameter #33
		"_DriverParams._ActuatorNullCurrent",										// Mandatory Parameter #34
		"_DriverParams._MaAtMinimumPosition",										// Mandatory Parameter #35
		"_DriverParams._MaAtMaximumPosition",										// Mandatory Parameter #36
		"_DriverParams._CurrentRange",												// Mandatory Parameter #37
		"_DriverParams._DitherCurrent",												// Mandatory Parameter #38
		"_ServoParams._ForwardReverse",												// Mandatory Parameter #39

		"_PositionParams._FeedbackHighLowSelect",									// Mandatory Parameter #40
		"_FeedbackParams._Feedback1Type",											// Mandatory Parameter #41
		"_FeedbackParams._Feedback2Type",											// Mandatory Parameter #42
		"_ExciterParams._ExcitationType",											// Mandatory Parameter #43
		"_DriverParams._DriverFaultDelay",											// Mandatory Parameter #44
		"_AlarmShutdownParams._DriverFaultCausesShutdown",							// Mandatory Parameter #45
		"_ServiceParams._EnableGainSettingFromFieldbus",							// Mandatory Parameter #46
		"_ServiceParams._EnableFieldCalibrationFromFieldbus",						// Mandatory Parameter #47
		"_DemandParams._PositionDemandRate",										// Mandatory Parameter #48
		"_ServoParams._MinPositionThreshold",										// Mandatory Parameter #49

		"_ServoParams._MaxPositionThreshold",										// Mandatory Parameter #50
		"_AlarmShutdownParams._DeviceNetErrorCausesAlarm",							// Mandatory Parameter #51
		"_ConfigurationIdParam._ConfigIdStr",										// Mandatory Parameter #52

		CANOPEN_BAUD_RATE,															// Mandatory Parameter #53
		CANOPEN_TIMEOUT,															// Mandatory Parameter #54
		CANOPEN_NODE_ID,															// Mandatory Parameter #55
	};

	/**
	 * Does no setup of its own. The window, panels and derived parameters are created in
	 * initialize.
	 */
	public Spc4() throws InterruptedException
	{
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void addLogicalParameters() throws InterruptedException
	{
		// The derived parameters go into the application-wide namespace, so they can be looked up
		// by name from anywhere that holds it.
		ParameterNamespace paramNamespace = Application.getSingleton().getParameterNamespace();
		try
		{
			// Combines the feedback 1 and feedback 2 open-fault bits of status word 2 under one
			// name. The next three statements do the same for the range faults (word 2), the
			// difference faults (word 0) and the position range faults (word 1).
			paramNamespace.addParameter(new LogicalAndParameter(new Parameter [] { paramNamespace.parameter("_AlarmShutdownStatus[2].Feedback1OpenFault"),
				paramNamespace.parameter("_AlarmShutdownStatus[2].Feedback2OpenFault") }, FEEDBACK_OPEN_LOGICAL_FAULT));
			paramNamespace.addParameter(new LogicalAndParameter(new Parameter [] { paramNamespace.parameter("_AlarmShutdownStatus[2].Feedback1RangeFault"),
				paramNamespace.parameter("_AlarmShutdownStatus[2].Feedback2RangeFault") }, FEEDBACK_RANGE_LOGICAL_FAULT));
			paramNamespace.addParameter(new LogicalAndParameter(new Parameter [] { paramNamespace.parameter("_AlarmShutdownStatus[0].FeedbackDifferenceFault1"),
				paramNamespace.parameter("_AlarmShutdownStatus[0].FeedbackDifferenceFault2") }, FEEDBACK_TRACKING_LOGICAL_FAULT));
			paramNamespace.addParameter(new LogicalAndParameter(new Parameter [] { paramNamespace.parameter("_AlarmShutdownStatus[1].Position1RangeFault"),
				paramNamespace.parameter("_AlarmShutdownStatus[1].Position2RangeFault") }, POSITION_RANGE_LOGICAL_FAULT));

			// Must come after the four additions above, because it fetches those parameters back
			// by name. Run earlier, the lookup would fail and the catch block would turn it into a
			// RuntimeException.
			paramNamespace.addParameter(new LogicalOrParameter(new Parameter [] { paramNamespace.parameter(FEEDBACK_OPEN_LOGICAL_FAULT),
				paramNamespace.parameter(FEEDBACK_RANGE_LOGICAL_FAULT), paramNamespace.parameter(FEEDBACK_TRACKING_LOGICAL_FAULT),
				paramNamespace.parameter(POSITION_RANGE_LOGICAL_FAULT), paramNamespace.parameter("_AlarmShutdownStatus[1].ExcitationFault") },
				BOTH_FEEDBACKS_FAILED_LOGICAL_FAULT));
		}
		catch (ParameterNotAvailableException e)
		{
			// Trouble.  Don't normally expect to see this exception.
			throw new RuntimeException(e.getMessage());
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected JPanel createConfigContentPanel(Configuration config)
	{
		// Gives the configuration screen the SPC4-specific panel, built from the configuration
		// passed in.
		return new Spc4ConfigContentPanel(config);
	}

	@Override
	public String [] getConfigurationParameterNames()
	{
		// Returns the shared static array itself, so callers must not modify it.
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
		// Keeps only the simple class name. For example, "com.valsalor.snowman.application.Spc4"
		// gives "Spc4". A subclass reports its own name, and a name with no '.' gives lastIndexOf
		// -1, so the whole name is kept.
		String fullyQualifiedName = getClass().getName();
		fullyQualifiedName = fullyQualifiedName.substring(fullyQualifiedName.lastIndexOf('.') + 1);
		return fullyQualifiedName;
	}

	@Override
	protected String getSpecFileName()
	{
		// Tells Spc3 which spec file describes this controller's parameters.
		return SPEC_FILE_NAME;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected String getControlFromFieldbusMessage()
	{
		// Wording of the question asked when a fieldbus holds control. It names CANopen, the bus
		// whose parameters this class adds.
		return "CANopen currently has control of the SPC.  Do you want to take control of the SPC from CANopen?";
	}

	/**
	 * {@inheritDoc}
	 */
	@SuppressWarnings("deprecation")
	@Override
	public void initialize(MainWindow mainWindow) throws InterruptedException
	{
		// Stored first because the content panel and menu bar steps below both use _mainWindow.
		_mainWindow = mainWindow;

		// Runs before any panel is built, so the derived fault parameters are already in the
		// namespace when the panels and alarm set are created.
		addLogicalParameters();

		Spc1StatusPanel statusPanel = new Spc1StatusPanel();

		// The SPC1 status panel is reused unchanged for SPC4.
		mainWindow.setStatusPanel(statusPanel);
		// The cast is needed because _contentPanel is declared with a wider type.
		// Spc4AlarmShutdownSet chooses its CANopen alarm and shutdown rows from the position
		// demand source and the fault-causes-shutdown settings.
		_contentPanel = new Spc4ContentPanel();
		((Spc4ContentPanel)_contentPanel).setAlarmShutdownSet(new Spc4AlarmShutdownSet());
		_mainWindow.addContentPanel(_contentPanel);

		Spc1MenuBar menuBar = new Spc1MenuBar(_mainWindow);

		// Registers this object, not the menu bar, as the receiver of the calibrate, manual stroke
		// and run commands.
		ActionCommandDispatcher.getSingleton().addActionCommandListener(this, menuBar.getCalibrateMenuItem());
		ActionCommandDispatcher.getSingleton().addActionCommandListener(this, menuBar.getManualStrokeMenuItem());
		ActionCommandDispatcher.getSingleton().addActionCommandListener(this, menuBar.getRunMenuItem());

		// Installed last, after its three items have been wired to this object.
		mainWindow.setMenuBar(menuBar);
	}

	/**
	 * Return true if the application is a control type of this application.
	 *
	 * @return true if this is a control type of the application.
	 */
	public static boolean isControlType()
	{
		// Static, so it can be called without an Spc4 instance. It asks the running application
		// singleton whether Spc4 is its control type, and so answers for whichever controller is
		// active.
		return ((Application)Application.getSingleton()).isControlType(Spc4.class);
	}
}
