/*
 * Spc1 is the control-specific application object that the shared application framework drives.
 * Its constructor registers for parameter communication status. When parameters become available
 * it binds three live parameters and builds the operational mode, fieldbus calibration and
 * calibration status objects. Once every one of these reports initialized, it picks the starting
 * application state from the operational mode. The calibrate, manual stroke, configuration load
 * and run actions each check the connection and any conflicting windows, set a user-initiated flag
 * and request a state change on the Swing event thread. The package-private ready hooks then open
 * the window or start the load and clear that flag. parametersUnavailable drops the state so
 * initialization starts over.
 */
package com.valsalor.snowman.application;

import com.valsalor.application.ActionCommandDispatcher;
import com.valsalor.application.ControlApplication;
import com.valsalor.configuration.Configuration;
import com.valsalor.configuration.IncorrectConfigruationVersionException;
import com.valsalor.gui.MainWindow;
import com.valsalor.gui.WorkingSplashDialog;
import com.valsalor.gui.configuration.ConfigurationWindow;
import com.valsalor.parametercommunication.LiveParameterGroupManager;
import com.valsalor.parametercommunication.ParameterCommunicationStatusListener;
import com.valsalor.servlink.datatype.BooleanDataType;
import com.valsalor.servlink.datatype.SignedShortDataType;
import com.valsalor.servlink.datatype.UnsignedShortDataType;
import com.valsalor.servlink.parameter.Parameter;
import com.valsalor.servlink.parameter.ParameterValueChangedListener;
import com.valsalor.servlink.parameternamespace.ParameterNamespace;
import com.valsalor.servlink.parameternamespace.ParameterNotAvailableException;
import com.valsalor.servlink.parameternamespace.ServlinkParameterNamespace;
import com.valsalor.sidfile.InvalidSidSpecFileException;
import com.valsalor.sidspecification.SidSpecificationFileNotFoundException;
import com.valsalor.snowman.calibration.CalibrationStatus;
import com.valsalor.snowman.calibration.CalibrationStatusUpdateListener;
import com.valsalor.snowman.calibration.FieldCalibrationClearedWarningListener;
import com.valsalor.snowman.calibration.SpcCalibration;
import com.valsalor.snowman.configuration.Spc1Configuration;
import com.valsalor.snowman.gui.Spc1ContentPanel;
import com.valsalor.snowman.gui.Spc1MenuBar;
import com.valsalor.snowman.gui.Spc1StatusPanel;
import com.valsalor.snowman.gui.calibration.CalibrationWindow;
import com.valsalor.snowman.gui.configuration.Spc1ConfigContentPanel;
import com.valsalor.snowman.gui.manualstroke.ManualStrokeWindow;

import java.awt.Component;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Window;
import java.io.File;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * Each listener callback below that can arrive before start-up finishes retries initializeAppState
 * while _appState is still null; after that, only operational mode changes drive state
 * transitions.
 */
public class Spc1 implements ControlApplication, OperationalModeListener, ParameterValueChangedListener, ParameterCommunicationStatusListener, 
			CalibrationStatusUpdateListener {
	
	/**
	 * Created in parametersAvailable with this object as its listener, and disposed and nulled by
	 * parametersUnavailable; its value selects the application state in initializeAppState and
	 * onOpModeChange.
	 */
	private OperationalMode	   				_opMode;
	/**
	 * Created in parametersAvailable; changeState asks it whether the service tool already has
	 * control and disables fieldbus calibration when the user agrees to take over.
	 * parametersUnavailable does not clear it.
	 */
	private FieldbusCalibration				_fieldbusCalibration;
	/**
	 * Must equal SpcCalibration.CALIBRATION_COMPLETE before manual stroke is allowed; nulled by
	 * parametersUnavailable.
	 */
	private CalibrationStatus 				_calibrationStatus;

	/**
	 * Null means the state is not yet known; initializeAppState sets it once all dependencies are
	 * ready, and afterwards only the result of the current state's changeState replaces it.
	 */
	private ApplicationState 				_appState;

	/**
	 * These three parameters are bound by name in parametersAvailable and must each hold a value
	 * before the application state can be initialized.
	 */
	private Parameter						_noValidConfigParam;
	private Parameter						_shutdownParam;
	private Parameter						_servoParamsType;
	
	/**
	 * Stored by loadConfigurationToControl before its checks run and read later by
	 * onConfigurationLoadReady, so they keep the last requested load even when a check rejected
	 * it.
	 */
	private Configuration					_currentlyLoadingConfiguration;
	private Component						_currentlyLoadingConfigurationWindow;
	
	/**
	 * Each flag is set just before its action calls changeState and is cleared by the matching
	 * ready hook or by onStateTransitionFailure. Only the calibration, configuration and manual
	 * stroke flags make changeState ask to take control from the fieldbus.
	 */
	private boolean 						_isUserInitiatedCalibration = false;
	private boolean 						_isUserInitiatedConfiguration = false;
	private boolean 						_isUserInitiatedManualStroke = false;
	private boolean 						_isUserInitiatedRun = false;
	
	/**
	 * Set by initialize and used as the parent of most information dialogs.
	 */
	protected MainWindow					_mainWindow;
	/**
	 * Built and shown by createWorkingDialog.
	 */
	private WorkingSplashDialog 			_workingSplashDialog;
	
	protected JPanel						_contentPanel;
	
	/**
	 * Created in the constructor; its isInitialized is one of the start-up preconditions, and
	 * willCalibrationClear decides whether a load needs the field-calibration warning.
	 */
	private FieldCalibrationClearedWarningListener 	_fieldCalibrationClearedWarningListener;
	
	private String							_controlAppName;
	/*******************************************************************************************************************
	 * Constants
	 ******************************************************************************************************************/
	public final static String CONFIG_FILE_PROPERTY_KEY = "Configuration File Directory";
	private static final int   CALIBRATE_OPTION = 1;
	/**
	 * isProportional compares the _ServoParams._Type value against this code 1, the same value as
	 * CONTROLLER_TYPE_PROPORTIONAL.
	 */
	public final static UnsignedShortDataType PROPORTIONAL = new UnsignedShortDataType(1);
	private final String	 POSITION_DEMAND_FAULT_SHUTDOWN = "1.00";
	/**
	 * Returned by getSpecFileName and passed to Spc1Configuration when a configuration is built
	 * from the control or created new.
	 */
	public final static String SPEC_FILE_NAME = "Spc1.sid_spec";
	public final static int [] SAVE_CONFIGURATION_GROUP_NUMBERS = {1};
	public final static String EE_SAVE_PARAMETER_NAME = "_SaveConfiguration";
	/**
	 * String forms of boolean and mode values, kept beside the typed codes below.
	 */
	public final static String TRUE_AS_STRING = "1";
	public final static String FALSE_AS_STRING = "0";
	public final static String CONFIGURE_MODE = "0";
	/**
	 * Codes for _DemandParams._PositionDemandSource, from 0 (none) to 4 (fieldbus primary).
	 */
	public final static UnsignedShortDataType POSITION_DEMAND_SOURCE_NONE = new UnsignedShortDataType(0);
	public final static UnsignedShortDataType POSITION_DEMAND_SOURCE_ANALOG_ONLY = new UnsignedShortDataType(1);
	public final static UnsignedShortDataType POSITION_DEMAND_SOURCE_FIELDBUS_ONLY = new UnsignedShortDataType(2);
	public final static UnsignedShortDataType POSITION_DEMAND_SOURCE_ANALOG_PRIMARY = new UnsignedShortDataType(3);
	public final static UnsignedShortDataType POSITION_DEMAND_SOURCE_FIELDBUS_PRIMARY = new UnsignedShortDataType(4);
	/**
	 * Codes for _ServoParams._Type; 1 is the proportional type checked by isProportional.
	 */
	public final static UnsignedShortDataType CONTROLLER_TYPE_NONE = new UnsignedShortDataType(0);
	public final static UnsignedShortDataType CONTROLLER_TYPE_PROPORTIONAL = new UnsignedShortDataType(1);
	public final static UnsignedShortDataType CONTROLLER_TYPE_P = new UnsignedShortDataType(2);
	public final static UnsignedShortDataType CONTROLLER_TYPE_PI = new UnsignedShortDataType(3);
	public final static UnsignedShortDataType CONTROLLER_TYPE_PI_WITH_LAG = new UnsignedShortDataType(4);
	public final static UnsignedShortDataType CONTROLLER_TYPE_PI_WITH_LEAD_LAG = new UnsignedShortDataType(5);
	/**
	 * Codes for _FeedbackParams._Feedback1Type.
	 */
	public final static UnsignedShortDataType FEEDBACK_1_TYPE_NONE = new UnsignedShortDataType(0); 
	public final static UnsignedShortDataType FEEDBACK_1_TYPE_4_20 = new UnsignedShortDataType(1);
	public final static UnsignedShortDataType FEEDBACK_1_TYPE_A_ONLY= new UnsignedShortDataType(2);
	public final static UnsignedShortDataType FEEDBACK_1_TYPE_A_MINUS_B = new UnsignedShortDataType(3);
	public final static UnsignedShortDataType FEEDBACK_1_TYPE_A_MINUS_B_DIV_A_PLUS_B = new UnsignedShortDataType(4);
	/**
	 * Feedback 2 uses the same codes as feedback 1, but has no code 1, so its codes go 0, 2, 3, 4.
	 */
	public final static UnsignedShortDataType FEEDBACK_2_TYPE_NONE = new UnsignedShortDataType(0); 
	public final static UnsignedShortDataType FEEDBACK_2_TYPE_A_ONLY= new UnsignedShortDataType(2);
	public final static UnsignedShortDataType FEEDBACK_2_TYPE_A_MINUS_B = new UnsignedShortDataType(3);
	public final static UnsignedShortDataType FEEDBACK_2_TYPE_A_MINUS_B_DIV_A_PLUS_B = new UnsignedShortDataType(4);
	/**
	 * These four constants are signed shorts, unlike the unsigned codes around them, so they only
	 * compare equal to values of the same data type.
	 */
	public final static SignedShortDataType ACTIVE_POSITION_DEMAND_ANALOG = new SignedShortDataType((short)0);
	public final static SignedShortDataType ACTIVE_POSITION_DEMAND_FIELDBUS = new SignedShortDataType((short)1);
	public final static SignedShortDataType ENABLE_GAIN_SETTING_FROM_FIELDBUS_SRVC_TOOL = new SignedShortDataType((short)0);
	public final static SignedShortDataType ENABLE_GAIN_SETTING_FROM_FIELDBUS_FIELDBUS = new SignedShortDataType((short)1);
	/**
	 * A _NoValidConfiguration value of 0 means the configuration is valid; isConfigurationValid
	 * compares against this.
	 */
	public final static UnsignedShortDataType VALID_CONFIGURATION = new UnsignedShortDataType(0);
	public final static UnsignedShortDataType DRIVER_FAULT_CAUSES_SHUTDOWN_TRUE = new UnsignedShortDataType(1);
	/**
	 * Latched is 0 and non-latched is 1.
	 */
	public final static UnsignedShortDataType LATCHED = new UnsignedShortDataType(0);
	public final static UnsignedShortDataType NON_LATCHED = new UnsignedShortDataType(1);
	
	/**
	 * Parameter paths in group._member form, named in the control's parameter namespace.
	 */
	public final static String PROPORTIONAL_GAIN = "_ServoParams._ProportionalGain";
	public final static String INTEGRAL_GAIN = "_ServoParams._IntegralGain";
	public final static String COMMAND_TRIM_ENABLE = "_ServoParams._CommandTrimEnable";
	public final static String LAG_TIME_CONSTANT = "_ServoParams._LagTimeConstant";
	public final static String LEAD_LAG_RATIO = "_ServoParams._LeadLagRatio";
	public final static String SERVO_TYPE = "_ServoParams._Type";
	public final static String DRIVER_FAULT_PERSISTENCE = "_AlarmShutdownParams._DriverFaultPersistence";
	public static final String POSITION_DEMAND_FAULT_PERSISTENCE = "_AlarmShutdownParams._PositionDemandFaultPersistence";
	public final static String EXCITATION_FREQUENCY = "_ExciterParams._ExcitationFrequency";
	public final static String EXCITATION_VOLTAGE = "_ExciterParams._ExcitationVoltage";
	public final static String FEEDBACK_FAULT_PERSISTENCE = "_AlarmShutdownParams._FeedbackFaultPersistence";
	public final static String FEEDBACK_TRACKING_FAULT_PERSISTENCE = "_AlarmShutdownParams._FeedbackDifferencePersistence";
	public final static String FEEDBACK_FAULT_CAUSES_SHUTDOWN = "_AlarmShutdownParams._FeedbackFaultCausesShutdown";
	public final static String FEEDBACK_TRACKING_FAULT1_DELAY = "_PositionParams._FeedbackDifferenceAlarmDelay";
	public final static String FEEDBACK_TRACKING_FAULT1_THRESHOLD = "_PositionParams._FeedbackDifferenceAlarmThreshold";
	public final static String FEEDBACK_TRACKING_CAUSES_SHUTDOWN = "_AlarmShutdownParams._FeedbackDifferenceCausesShutdown";
	public final static String FEEDBACK_TRACKING_FAULT2_DELAY = "_PositionParams._FeedbackDifferenceShutdownDelay";
	public final static String FEEDBACK_TRACKING_FAULT2_THRESHOLD = "_PositionParams._FeedbackDifferenceShutdownThreshold";
	public final static String FEEDBACK_OPEN_WIRE_CHECK_ENABLED = "_FeedbackParams._FeedbackOpenWireCheckEnable";
	public final static String FEEDBACK_RANGE_THRESHOLD = "_FeedbackParams._FeedbackRangeThreshold";
	public final static String POSITION_RANGE_THRESHOLD = "_PositionParams._PositionRangeThreshold";
	public final static String MA_AT_0_PERCENT_POSITION_DEMAND = "_ReadDemandParams._MaAt0PercentPositionDemand";
	public final static String MA_AT_100_PERCENT_POSITION_DEMAND = "_ReadDemandParams._MaAt100PercentPositionDemand";
	public final static String POSITION_DEMAND_TRACKING_ERROR_DELAY = "_DemandParams._PositionDemandTrackingErrorDelay";
	public final static String POSITION_DEMAND_TRACKING_ERROR_THRESHOLD = "_DemandParams._PositionDemandTrackingErrorThreshold";
	public final static String POSITION_DEMAND_SOURCE = "_DemandParams._PositionDemandSource";
	public final static String POSITION_ERROR_FAULT1_DELAY = "_ServoParams._PositionErrorAlarmDelay";
	public final static String POSITION_ERROR_FAULT1_THRESHOLD = "_ServoParams._PositionErrorAlarmThreshold";
	public final static String POSITION_ERROR_PERSISTENCE = "_AlarmShutdownParams._PositioErrorPersistence";
	public final static String POSITION_ERROR_CAUSES_SHUTDOWN = "_AlarmShutdownParams._PositionErrorCausesShutdown";
	public final static String POSITION_ERROR_FAULT2_DELAY = "_ServoParams._PositionErrorShutdownDelay";
	public final static String POSITION_ERROR_FAULT2_THRESHOLD = "_ServoParams._PositionErrorShutdownThreshold";
	public final static String ACTUATOR_MAXIMUM_CURRENT = "_ServoParams._ActuatorMaximumCurrent";
	public final static String ACTUATOR_MINIMUM_CURRENT = "_ServoParams._ActuatorMinimumCurrent";
	public final static String ACTUATOR_NULL_CURRENT = "_DriverParams._ActuatorNullCurrent";
	public final static String MA_AT_MINIMUM_POSITION = "_DriverParams._MaAtMinimumPosition";
	public final static String MA_AT_MAXIMUM_POSITION = "_DriverParams._MaAtMaximumPosition";
	public final static String CURRENT_RANGE = "_DriverParams._CurrentRange";
	public final static String DITHER_CURRENT = "_DriverParams._DitherCurrent";
	public final static String FORWARD_REVERSE = "_ServoParams._ForwardReverse";
	public final static String FEEDBACK_HIGH_LOW_SELECT = "_PositionParams._FeedbackHighLowSelect";
	public final static String FEEDBACK_1_TYPE = "_FeedbackParams._Feedback1Type";
	public final static String FEEDBACK_2_TYPE = "_FeedbackParams._Feedback2Type";
	public final static String EXCITATION_TYPE = "_ExciterParams._ExcitationType";
	public final static String DRIVER_FAULT_DELAY = "_DriverParams._DriverFaultDelay";
	public final static String DRIVER_FAULT_CAUSES_SHUTDOWN = "_AlarmShutdownParams._DriverFaultCausesShutdown";
	public final static String DEVICE_NET_BAUD_RATE = "_FieldbusParams._baudRate";
	public final static String DEVICE_NET_MAC_ID = "_FieldbusParams._macId";
	public final static String ENABLE_GAIN_SETTING_FROM_FIELDBUS = "_ServiceParams._EnableGainSettingFromFieldbus";
	public final static String ENABLE_FIELD_CALIBRATION_FROM_FIELDBUS = "_ServiceParams._EnableFieldCalibrationFromFieldbus";
	public final static String CONFIGURATION_ID_STRING = "_ConfigurationIdParam._ConfigIdStr";
	
	/**
	 * Holds each of the 51 parameter-name constants above in declaration order.
	 * getConfigurationParameterNames returns it as the list of parameters a configuration carries,
	 * and it is passed to each Spc1Configuration built here.
	 */
	private static final String [] CONFIGURATION_NAMES = {
		PROPORTIONAL_GAIN, 
		INTEGRAL_GAIN,
		COMMAND_TRIM_ENABLE, 
		LAG_TIME_CONSTANT,
		LEAD_LAG_RATIO,
		SERVO_TYPE,
		DRIVER_FAULT_PERSISTENCE,
		POSITION_DEMAND_FAULT_PERSISTENCE,
		EXCITATION_FREQUENCY,
		EXCITATION_VOLTAGE,
		FEEDBACK_FAULT_PERSISTENCE,
		FEEDBACK_TRACKING_FAULT_PERSISTENCE,
		FEEDBACK_FAULT_CAUSES_SHUTDOWN,
		FEEDBACK_TRACKING_FAULT1_DELAY,
		FEEDBACK_TRACKING_FAULT1_THRESHOLD,
		FEEDBACK_TRACKING_CAUSES_SHUTDOWN,
		FEEDBACK_TRACKING_FAULT2_DELAY,
		FEEDBACK_TRACKING_FAULT2_THRESHOLD,
		FEEDBACK_OPEN_WIRE_CHECK_ENABLED,
		FEEDBACK_RANGE_THRESHOLD,
		POSITION_RANGE_THRESHOLD,
		MA_AT_0_PERCENT_POSITION_DEMAND,
		MA_AT_100_PERCENT_POSITION_DEMAND,
		POSITION_DEMAND_TRACKING_ERROR_DELAY,
		POSITION_DEMAND_TRACKING_ERROR_THRESHOLD,
		POSITION_DEMAND_SOURCE,
		POSITION_ERROR_FAULT1_DELAY,
		POSITION_ERROR_FAULT1_THRESHOLD,
		POSITION_ERROR_PERSISTENCE,
		POSITION_ERROR_CAUSES_SHUTDOWN,
		POSITION_ERROR_FAULT2_DELAY,
		POSITION_ERROR_FAULT2_THRESHOLD,
		ACTUATOR_MAXIMUM_CURRENT,
		ACTUATOR_MINIMUM_CURRENT,
		ACTUATOR_NULL_CURRENT,
		MA_AT_MINIMUM_POSITION,
		MA_AT_MAXIMUM_POSITION,
		CURRENT_RANGE,
		DITHER_CURRENT,
		FORWARD_REVERSE,
		FEEDBACK_HIGH_LOW_SELECT,
		FEEDBACK_1_TYPE,
		FEEDBACK_2_TYPE,
		EXCITATION_TYPE,
		DRIVER_FAULT_DELAY,
		DRIVER_FAULT_CAUSES_SHUTDOWN,
		DEVICE_NET_BAUD_RATE,
		DEVICE_NET_MAC_ID,
		ENABLE_GAIN_SETTING_FROM_FIELDBUS,
		ENABLE_FIELD_CALIBRATION_FROM_FIELDBUS,
		CONFIGURATION_ID_STRING
	};
	
	/**
	 * No parameter exists yet; everything parameter-related is built when the registration made
	 * here leads to parametersAvailable.
	 */
	public Spc1() throws InterruptedException {
		_fieldCalibrationClearedWarningListener = new FieldCalibrationClearedWarningListener();
		
		Application.getSingleton().addParameterCommunicationStatusChangedListener(this);
	}

	/**
	 * Both bandwidth callbacks intentionally do nothing for this control.
	 */
	public void bandwidthNeeded() {
	}
	
	public void bandwidthNotNeeded() {		
	}
	
	/**
	 * Calibration status updates are only used to finish start-up; once a state exists they change
	 * nothing here.
	 */
	public void calibrationStatusChanged() throws InterruptedException {
		if (_appState == null) {
			initializeAppState();
		}
	}
	public void calibrationStatusDidNotChange() {		
	}
	
	/**
	 * The work is queued with invokeLater, so this returns before the transition happens; callers
	 * therefore set their user-initiated flag first. If a calibration, configuration or manual
	 * stroke was requested and the service tool lacks control, the user is asked. Answering no
	 * clears all flags and leaves the state as it was. Answering yes disables fieldbus
	 * calibration, then lets the current state compute the next one from newState and the
	 * operational mode.
	 */
	private void changeState(final ApplicationState newState) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				try
				{
					if ((isUserInitiatedCalibration() || isUserInitiatedConfiguration() || isUserInitiatedManualStroke()) &&
						!_fieldbusCalibration.isControlledByServiceTool()) {
						int result = JOptionPane.showConfirmDialog(Application.getSingleton().getMainWindow(), 
													 getControlFromFieldbusMessage(),
													 Application.getSingleton().getServiceToolName(), 
													 JOptionPane.YES_NO_OPTION, 
													 JOptionPane.WARNING_MESSAGE);
						if (result != JOptionPane.YES_OPTION) {
							onStateTransitionFailure();
							return;
						}
						_fieldbusCalibration.disableFieldbusCalibration();
					} // if
					_appState = _appState.changeState(newState, _opMode, Spc1.this);
				} // try
				catch(InterruptedException exception)
				{
				} // catch
			} // run()
		});

	} // changeState( ApplicationState newState )
	
	/**
	 * Overridable body text for the take-control prompt shown by changeState.
	 */
	protected String getControlFromFieldbusMessage() {
		return "DeviceNet currently has control of the SPC.  Do you want to take control of the SPC from DeviceNet?";
	}

	/**
	 * The order matters. An open calibration window is only brought forward. Then the connection
	 * is checked, and an open manual stroke window blocks the request. The calibration window
	 * itself is opened later by onCalibrationReady.
	 */
	public void createCalibrationWindow() throws InterruptedException {
		CalibrationWindow calibrationWindow = (CalibrationWindow) Application.getSingleton().findWindow(CalibrationWindow.class);
		if (calibrationWindow != null) {
			calibrationWindow.toFront();
			return;
		}
		
		if (!isInitialized()) {
			Application.showInformationDialog(_mainWindow, "You must connect to the SPC before you can calibrate.");
			return;
		}
		
		ManualStrokeWindow manualStrokeWindow = (ManualStrokeWindow) Application.getSingleton().findWindow(ManualStrokeWindow.class);
		if (manualStrokeWindow != null) {
			Application.showInformationDialog(_mainWindow, "You must close the Manual Stroke window before you can calibrate.");
			return;
		}

		_isUserInitiatedCalibration = true;
		changeState(CalibrateState.SINGLETON);
	}
	
	/**
	 * Shared by the three window builders below, so a subclass can supply a different content
	 * panel for every configuration window.
	 */
	protected JPanel createConfigContentPanel(Configuration configuration) {
		return new Spc1ConfigContentPanel(configuration);
	}
	
	/**
	 * Reads a configuration file using this control's parameter name list.
	 */
	public Configuration createConfiguration(File configFile) throws InterruptedException, IncorrectConfigruationVersionException,
																	InvalidSidSpecFileException, SidSpecificationFileNotFoundException {
		return new Spc1Configuration(configFile, getConfigurationParameterNames());
	}
	
	/**
	 * Captures the live values from the connected control into a configuration under the next free
	 * file name. The namespace is cast to ServlinkParameterNamespace, so any other namespace type
	 * throws ClassCastException.
	 */
	public JFrame createConfigurationFromControl() throws InterruptedException, InvalidSidSpecFileException, SidSpecificationFileNotFoundException {
		Spc1Configuration config = new Spc1Configuration(Application.getSingleton().getNextConfigurationFileName(),
												 		 (ServlinkParameterNamespace) Application.getSingleton().getParameterNamespace(),getSpecFileName(),
												 		 getConfigurationParameterNames());
		ConfigurationWindow configWindow = new ConfigurationWindow(config);
		configWindow.setContentPanel(createConfigContentPanel(config));
		return configWindow;
	}
	
	/**
	 * Starts a new configuration from the spec file and name list alone, without reading from the
	 * control.
	 */
	public JFrame createConfigWindow() throws InterruptedException, InvalidSidSpecFileException, SidSpecificationFileNotFoundException {
		Spc1Configuration config = new Spc1Configuration(Application.getSingleton().getNextConfigurationFileName(),
												 		 getSpecFileName(), getConfigurationParameterNames());
		ConfigurationWindow configWindow = new ConfigurationWindow(config);
		configWindow.setContentPanel(createConfigContentPanel(config));
		return configWindow;
		
	}
	
	/**
	 * Same as loading from a file, but with a caller-supplied name list in place of
	 * CONFIGURATION_NAMES.
	 */
	public JFrame createConfigWindow(File file,
									 String [] configParameterNames) throws InterruptedException, IncorrectConfigruationVersionException,
																		    InvalidSidSpecFileException, SidSpecificationFileNotFoundException {
		Spc1Configuration config = new Spc1Configuration(file, configParameterNames);
		ConfigurationWindow configWindow = new ConfigurationWindow(config);
		configWindow.setContentPanel(createConfigContentPanel(config));
		return configWindow;
	}

	/**
	 * Checks run in this order: an existing window, then the connection, then calibration status,
	 * then a calibration window. A passing isInitialized implies _calibrationStatus was
	 * initialized, so the equals call has a non-null target. Manual stroke goes through the
	 * calibrate state; the manual stroke flag is what sends it to onManualStrokeReady rather than
	 * the calibration window.
	 */
	public void createManualStrokeWindow() throws InterruptedException {
		ManualStrokeWindow manualStrokeWindow = (ManualStrokeWindow) Application.getSingleton().findWindow(ManualStrokeWindow.class);
		if (manualStrokeWindow != null) {
			manualStrokeWindow.toFront();
			return;
		}
		
		if (!isInitialized()) {
			Application.showInformationDialog(_mainWindow, "You must connect to the SPC before you can manual stroke.");
			return;
		}
		
		if (!_calibrationStatus.equals(SpcCalibration.CALIBRATION_COMPLETE)) {
			Application.showInformationDialog(_mainWindow, "Calibration must be complete before you can manual stroke.");
			return;
		}
		
		CalibrationWindow calibrationWindow = (CalibrationWindow) Application.getSingleton().findWindow(CalibrationWindow.class);
		if (calibrationWindow != null) {
			Application.showInformationDialog(_mainWindow, "You must close the Calibration window before you can manual stroke.");
			return;
		}
		
		_isUserInitiatedManualStroke = true;
		
		System.out.println("Change State(CalibrateState.SINGLETON)");
		changeState(CalibrateState.SINGLETON);
	}
	
	/**
	 * The dialog is grown by its insets so its content keeps its size inside the border, then
	 * centred over the main window before it is shown.
	 */
	private void createWorkingDialog(final String title, final String workingMessage) {
				_workingSplashDialog = new WorkingSplashDialog(title, workingMessage);
				
				Insets insets = _workingSplashDialog.getInsets();
				_workingSplashDialog.setSize(_workingSplashDialog.getWidth() + insets.left + insets.right, 
											 _workingSplashDialog.getHeight() + insets.top + insets.bottom);	
				
				_workingSplashDialog.setLocationRelativeTo(Application.getSingleton().getMainWindow());
				
				_workingSplashDialog.setVisible(true);
				_workingSplashDialog.show();
	} // createWorkingDialog( String title, String workingMessage )
	
	/**
	 * Tears down the parameter bindings before unregistering, since parametersUnavailable may be
	 * called more than once.
	 */
	public void dispose() {
		parametersUnavailable();
		Application.getSingleton().removeParameterCommunicationStatusListener(this);
	}
	
	public CalibrationStatus getCalibrationStatus() {
		return _calibrationStatus;
	}

	/**
	 * Returns the shared array itself.
	 */
	public String [] getConfigurationParameterNames() {
		return CONFIGURATION_NAMES;
	}
	
	/**
	 * @see com.valsalor.application.ControlApplication#getConfigurationSaveGroupNumbers()
	 */
	public int [] getConfigurationSaveGroupNumbers() {
		return SAVE_CONFIGURATION_GROUP_NUMBERS;
	}

	/**
	 * @see com.valsalor.application.ControlApplication#getEESaveParameterName()
	 */
	public String getEESaveParameterName() {
		return EE_SAVE_PARAMETER_NAME;
	}
	
	/**
	 * Keeps only the simple class name; for example, com.valsalor.snowman.application.Spc1 gives
	 * Spc1. Because getClass is used, a subclass reports its own name.
	 */
	public String getIdentifier() {
		String name = getClass().getName();
		name = name.substring(name.lastIndexOf('.') + 1);
		return name;
	}
	
	public OperationalMode getOperationalMode() {
		return _opMode;
	}
	
	protected String getSpecFileName() {
		return SPEC_FILE_NAME;
	}
	
	/**
	 * Installs the status panel, the content panel with its alarm and shutdown set, and the menu
	 * bar. It registers this object for the calibrate, manual stroke and run menu commands. It
	 * must run before any action that parents a dialog on _mainWindow.
	 */
	public void initialize(MainWindow mainWindow) throws InterruptedException {
		
		_mainWindow = mainWindow;
		
		Spc1StatusPanel statusPanel = new Spc1StatusPanel();
		mainWindow.setStatusPanel(statusPanel);
		
		_contentPanel = new Spc1ContentPanel();
		((Spc1ContentPanel) _contentPanel).setAlarmShutdownSet(new Spc1AlarmShutdownSet());
		_mainWindow.addContentPanel(_contentPanel);
		
		Spc1MenuBar menuBar = new Spc1MenuBar(_mainWindow);
		
	    ActionCommandDispatcher.getSingleton().addActionCommandListener( this, menuBar.getCalibrateMenuItem() );
	    ActionCommandDispatcher.getSingleton().addActionCommandListener( this, menuBar.getManualStrokeMenuItem() );
	    ActionCommandDispatcher.getSingleton().addActionCommandListener( this, menuBar.getRunMenuItem() );
		
		_mainWindow.setMenuBar(menuBar);

	} // initialize( MainWindow mainWindow )
	
	/**
	 * This returns without setting anything while any dependency is missing or unvalued, so each
	 * notification retries it. The _opMode null check comes first because _opMode is created after
	 * the three parameters in parametersAvailable. The state is assigned directly, not through
	 * changeState, so no prompt or transition work happens. An unknown mode is reported as a fatal
	 * error.
	 */
	private void initializeAppState() throws InterruptedException
	{
		if (_opMode != null && _opMode.isInitialized() && _fieldbusCalibration.isInitialized() &&
			_calibrationStatus.isInitialized() && _noValidConfigParam.isValued() &&
			_shutdownParam.isValued() && _servoParamsType.isValued() && _fieldCalibrationClearedWarningListener.isInitialized()) {
			if (_opMode.equals(OperationalMode.CONFIGURE)) {
				_appState = ConfigureState.SINGLETON;
			}
			else if (_opMode.equals(OperationalMode.FIELD_CALIBRATE)) {
				_appState = CalibrateState.SINGLETON;
			}
			else if (_opMode.equals(OperationalMode.RUN)) {
				_appState = RunState.SINGLETON;
			}
			else {
				Application.getSingleton().respondToFatalError("Application State is Invalid.");
			}
		}
	}
	
	/**
	 * An unvalued parameter counts as invalid; only a value equal to 0 counts as valid.
	 */
	public boolean isConfigurationValid() {
		if (_noValidConfigParam.isValued() && (_noValidConfigParam.value().equals(VALID_CONFIGURATION)))
			return true;
		else {
			return false;
		}
	}
	
	/**
	 * No state restriction applies here; the checks happen in loadConfigurationToControl instead.
	 */
	public boolean isControlInCorrectStateForLoadOfConfiguration() {
		return true;
	}
	
	/**
	 * Asks the application whether the current control type is Spc1.
	 */
	public static boolean isControlType() {
		Application app = (Application) Application.getSingleton();
		return app.isControlType(Spc1.class);
	}	
	
	/**
	 * It tries lazy initialization first. It is false while the state is still unknown or is one
	 * of the three waiting states, so the user actions refuse to start.
	 */
	private boolean isInitialized() throws InterruptedException {
		if (_appState == null) {
			initializeAppState();
		}
		if (_appState == null || _appState == WaitForCalibrateState.SINGLETON || _appState == WaitForConfigureState.SINGLETON 
							  || _appState == WaitForRunState.SINGLETON) {
			return false;
		}
		else {
			return true;
		}
	}

	public boolean isProportional() {
		return (_servoParamsType.value().equals(PROPORTIONAL));
	}
	
	/**
	 * True only when the shutdown flag of the first alarm shutdown status entry equals
	 * BooleanDataType.TRUE.
	 */
	public boolean isShutdown() throws InterruptedException {
		return (_shutdownParam.value().equals(BooleanDataType.TRUE));
	}
	
	boolean isUserInitiatedCalibration() {
		return _isUserInitiatedCalibration;
	}

	boolean isUserInitiatedConfiguration() {
		return _isUserInitiatedConfiguration;
	}

	boolean isUserInitiatedManualStroke() {
		return _isUserInitiatedManualStroke;
	}
	
	boolean isUserInitiatedRun() {
		return _isUserInitiatedRun;
	}
	
	/**
	 * Rejections run in this order: not connected, a calibration window is open, a manual stroke
	 * window is open, or the configuration is incompatible with the control's namespace. After
	 * that comes an optional warning that the load clears field calibration, where anything but
	 * yes cancels. The actual load starts only in onConfigurationLoadReady, after the configure
	 * state is reached.
	 */
	public void loadConfigurationToControl(Component configWindow, 
											 Configuration configuration) throws InterruptedException {
		
		_currentlyLoadingConfiguration = configuration;
		_currentlyLoadingConfigurationWindow = configWindow;
		
		if (!isInitialized()) {
			Application.showInformationDialog(configWindow, "You must connect to the SPC before you can load the configuration.");
			return;
		}
		
		CalibrationWindow calibrationWindow = (CalibrationWindow) Application.getSingleton().findWindow(CalibrationWindow.class);
		if (calibrationWindow != null) {
			Application.showInformationDialog(_mainWindow, "You must close the Calibration window before you can load a configuration.");
			return;
		}
		
		ManualStrokeWindow manualStrokeWindow = (ManualStrokeWindow) Application.getSingleton().findWindow(ManualStrokeWindow.class);
		if (manualStrokeWindow != null) {
			Application.showInformationDialog(_mainWindow, "You must close the Manual Stroke window before you can load a configuration.");
			return;
		}
		
		if (!_currentlyLoadingConfiguration.isCompatible(Application.getSingleton().getParameterNamespace())) {
			Application.showInformationDialog(_currentlyLoadingConfigurationWindow, 
								"This configuration cannot be loaded because it is not compatible with the control you are attempting to load to.");
			return;
		}
		
		if (_fieldCalibrationClearedWarningListener.willCalibrationClear(configuration)) {
			int result;
			result = JOptionPane.showConfirmDialog(configWindow, 
												   "Warning: Writing this configuration to the control will clear the field calibration.\nContinue?", 
												   Application.getSingleton().getServiceToolName(), 
												   JOptionPane.YES_NO_OPTION, 
												   JOptionPane.WARNING_MESSAGE);
			if (result != JOptionPane.YES_OPTION) {	// If the user didn't click yes
				return;								// exit without loading
			}
		} // if
		
		_isUserInitiatedConfiguration = true;
		changeState(ConfigureState.SINGLETON);				
	}
	
	/**
	 * Opens the calibration window, then clears the request flag so later mode changes do not
	 * prompt again.
	 */
	void onCalibrationReady() throws InterruptedException {
		CalibrationWindow calibrationWindow = new CalibrationWindow(this);
		Application.getSingleton().setupWindow(calibrationWindow);
		
		_isUserInitiatedCalibration = false;
	}

	/**
	 * Hands the stored window and configuration to the application to begin the load, then clears
	 * the request flag.
	 */
	void onConfigurationLoadReady() throws InterruptedException {
		((Application) Application.getSingleton()).startConfigurationLoadToControl(
				_currentlyLoadingConfigurationWindow, _currentlyLoadingConfiguration);
		_isUserInitiatedConfiguration = false;
	}
	
	void onManualStrokeReady() throws InterruptedException {
		ManualStrokeWindow manualStrokeWindow = new ManualStrokeWindow(this);
		Application.getSingleton().setupWindow(manualStrokeWindow);
		
		_isUserInitiatedManualStroke = false;
	}
	
	/**
	 * The first notifications only retry initialization. Later ones map CONFIGURE, FIELD_CALIBRATE
	 * and RUN to their states through changeState, which may prompt if a user request is pending;
	 * any other mode is fatal.
	 */
	public void onOpModeChange() throws InterruptedException {
		
		if (_appState == null) {
			initializeAppState();
		}
		else {
			if (_opMode.equals(OperationalMode.CONFIGURE)) {
				changeState(ConfigureState.SINGLETON);
			}
			else if (_opMode.equals(OperationalMode.FIELD_CALIBRATE)) {	
				changeState(CalibrateState.SINGLETON);
			}
			else if (_opMode.equals(OperationalMode.RUN)) {
				changeState(RunState.SINGLETON);
			}
			else {
				Application.getSingleton().respondToFatalError("Invalid Operational Mode.");
			}
		}
	}
	
	/**
	 * Run has no window to open, so this only clears the request flag.
	 */
	void onRunReady() throws InterruptedException {
		_isUserInitiatedRun = false;
	}

	/**
	 * Clears every request flag so a cancelled transition leaves no pending action and later
	 * changes do not prompt.
	 */
	public void onStateTransitionFailure() {
		_isUserInitiatedCalibration = false;
		_isUserInitiatedManualStroke = false;
		_isUserInitiatedConfiguration = false;
		_isUserInitiatedRun = false;
	}

	/**
	 * Always returns false after retrying initialization.
	 */
	public boolean parameterChangedNotification() throws InterruptedException {
		if (_appState == null) {
			initializeAppState();
		}
		return false;
	}
	
	/**
	 * Each parameter is bound by name, added to the live group with the value 250 and subscribed,
	 * before the mode and calibration objects are built. Sending NO_REQUEST starts calibration
	 * status traffic without asking for an action. A missing parameter is rethrown as a
	 * RuntimeException carrying only its message, leaving any fields bound before it in place.
	 */
	public void parametersAvailable(ParameterNamespace paramNamespace) throws InterruptedException {
		try {
			LiveParameterGroupManager liveParamGroupMgr = Application.getSingleton().getLiveParamGroupMgr();
			_noValidConfigParam = paramNamespace.parameter("_NoValidConfiguration");
			liveParamGroupMgr.addToGroup(_noValidConfigParam, 250);
			_shutdownParam = paramNamespace.parameter("_AlarmShutdownStatus[0].Shutdown");
			liveParamGroupMgr.addToGroup(_shutdownParam, 250);
			// Same path as SERVO_TYPE.
			_servoParamsType = paramNamespace.parameter("_ServoParams._Type");
			liveParamGroupMgr.addToGroup(_servoParamsType, 250);
			_noValidConfigParam.addValueChangedListener(this);
			_shutdownParam.addValueChangedListener(this);
			_servoParamsType.addValueChangedListener(this);
			_opMode = new OperationalMode(this);
			_fieldbusCalibration = new FieldbusCalibration();
			_calibrationStatus = new CalibrationStatus();
			_calibrationStatus.addCalibrationStatusUpdateListener(this);
			getCalibrationStatus().sendRequest(SpcCalibration.NO_REQUEST);
		}
		catch (ParameterNotAvailableException exception) {
			throw new RuntimeException(exception.getMessage());
		}
	}

	/**
	 * Each step is null-checked, so repeated calls are harmless. Dropping _appState and
	 * _calibrationStatus makes isInitialized false until parameters are available again.
	 * _fieldbusCalibration is left as it is.
	 */
	public void parametersUnavailable() {
		if (_opMode != null) {
			_opMode.dispose();
			_opMode = null;
		}
		if (_calibrationStatus != null) {
			_calibrationStatus = null;
		}
		if (_appState != null) {
			_appState = null;
		}
		if (_noValidConfigParam != null) {
			_noValidConfigParam.removeValueChangedListener(this);
			_noValidConfigParam = null;
		}
		if (_shutdownParam != null) {
			_shutdownParam.removeValueChangedListener(this);
			_shutdownParam = null;
		}
		if (_servoParamsType != null) {
			_servoParamsType.removeValueChangedListener(this);
			_servoParamsType = null;
		}
	}

	/**
	 * Saves only the position, under the window name plus " Top" and " Left". For example, a
	 * window named Calibration at x 120 and y 80 stores Calibration Left = 120 and Calibration Top
	 * = 80.
	 */
	public void saveWindowPosition(Window window) {
		Rectangle bounds = window.getBounds();
		Application.getSingleton().getProperties().setProperty(window.getName() + " Top", Integer.toString((int) bounds.getY()));
		Application.getSingleton().getProperties().setProperty(window.getName() + " Left", Integer.toString((int) bounds.getX()));
	}
	
	/**
	 * Keeps the path up to where the file name first appears, which gives the directory with its
	 * trailing separator; for example, /data/configs/valve.cfg stores /data/configs/.
	 */
	public void setConfigFileProperty(File file) {
		String fullPath = file.getPath();
		Application.getSingleton().getProperties().setProperty(CONFIG_FILE_PROPERTY_KEY, 
															   fullPath.substring(0, fullPath.indexOf(file.getName())));
	}

	/**
	 * Uses the same connection and window checks as the other actions. Because changeState does
	 * not look at the run flag, run never prompts to take control from the fieldbus.
	 */
	public void tryToRun() throws InterruptedException {
		
		if (!isInitialized()) {
			Application.showInformationDialog(_mainWindow, "You must connect to the SPC before you can run.");
			return;
		}
		
		CalibrationWindow calibrationWindow = (CalibrationWindow) Application.getSingleton().findWindow(CalibrationWindow.class);
		if (calibrationWindow != null) {
			Application.showInformationDialog(_mainWindow, "You must close the Calibration window before you can run.");
			return;
		}
		
		ManualStrokeWindow manualStrokeWindow = (ManualStrokeWindow) Application.getSingleton().findWindow(ManualStrokeWindow.class);
		if (manualStrokeWindow != null) {
			Application.showInformationDialog(_mainWindow, "You must close the Manual Stroke window before you can run.");
			return;
		}

		_isUserInitiatedRun = true;
		changeState(RunState.SINGLETON);
	}
	
}
