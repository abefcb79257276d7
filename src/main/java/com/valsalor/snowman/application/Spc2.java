/*
 * Sets up the Spc2 variant of the Spc1 application by supplying its configuration parameter names,
 * specification file name and configuration panel. initialize builds the main window's status
 * panel, a content panel carrying an Spc2AlarmShutdownSet, and a menu bar whose calibrate, manual
 * stroke and run items send their commands to this object through the shared
 * ActionCommandDispatcher.
 */
package com.valsalor.snowman.application;

import com.valsalor.application.ActionCommandDispatcher;
import com.valsalor.configuration.Configuration;
import com.valsalor.gui.MainWindow;
import com.valsalor.snowman.gui.Spc1ContentPanel;
import com.valsalor.snowman.gui.Spc1MenuBar;
import com.valsalor.snowman.gui.Spc1StatusPanel;
import com.valsalor.snowman.gui.configuration.Spc2ConfigContentPanel;

import javax.swing.JPanel;

public class Spc2 extends Spc1 {

	/**
	 * Returned as-is by getConfigurationParameterNames, so every caller gets this same array and a
	 * change to one element is seen by all.
	 */
	private static final String[] CONFIGURATION_NAMES = {"_ServoParams._ProportionalGain", "_ServoParams._IntegralGain", "_ServoParams._CommandTrimEnable", "_ServoParams._LagTimeConstant", "_ServoParams._LeadLagRatio", "_ServoParams._Type", "_AlarmShutdownParams._DriverFaultPersistence", "_AlarmShutdownParams._PositionDemandFaultPersistence", "_ExciterParams._ExcitationFrequency", "_ExciterParams._ExcitationVoltage", "_AlarmShutdownParams._FeedbackFaultPersistence", "_AlarmShutdownParams._FeedbackDifferencePersistence", "_AlarmShutdownParams._FeedbackFaultCausesShutdown", "_PositionParams._FeedbackDifferenceAlarmDelay", "_PositionParams._FeedbackDifferenceAlarmThreshold", "_AlarmShutdownParams._FeedbackDifferenceCausesShutdown", "_PositionParams._FeedbackDifferenceShutdownDelay", "_PositionParams._FeedbackDifferenceShutdownThreshold", "_FeedbackParams._FeedbackOpenWireCheckEnable", "_FeedbackParams._FeedbackRangeThreshold", "_PositionParams._PositionRangeThreshold", "_ReadDemandParams._MaAt0PercentPositionDemand", "_ReadDemandParams._MaAt100PercentPositionDemand", "_DemandParams._PositionDemandTrackingErrorDelay", "_DemandParams._PositionDemandTrackingErrorThreshold", "_DemandParams._PositionDemandSource", "_ServoParams._PositionErrorAlarmDelay", "_ServoParams._PositionErrorAlarmThreshold", "_AlarmShutdownParams._PositioErrorPersistence", "_AlarmShutdownParams._PositionErrorCausesShutdown", "_ServoParams._PositionErrorShutdownDelay", "_ServoParams._PositionErrorShutdownThreshold", "_ServoParams._ActuatorMaximumCurrent", "_ServoParams._ActuatorMinimumCurrent", "_DriverParams._ActuatorNullCurrent", "_DriverParams._MaAtMinimumPosition", "_DriverParams._MaAtMaximumPosition", "_DriverParams._CurrentRange", "_DriverParams._DitherCurrent", "_ServoParams._ForwardReverse", "_PositionParams._FeedbackHighLowSelect", "_FeedbackParams._Feedback1Type", "_FeedbackParams._Feedback2Type", "_ExciterParams._ExcitationType", "_DriverParams._DriverFaultDelay", "_AlarmShutdownParams._DriverFaultCausesShutdown", "_FieldbusParams._baudRate", "_FieldbusParams._macId", "_ServiceParams._EnableGainSettingFromFieldbus", "_ServiceParams._EnableFieldCalibrationFromFieldbus", "_DemandParams._PositionDemandRate", "_ConfigurationIdParam._ConfigIdStr" };

	public static final String POSITION_DEMAND_RATE = "_DemandParams._PositionDemandRate";

	public static final String SPEC_FILE_NAME = "Spc2.sid_spec";

	/**
	 * True when the application singleton reports Spc2 as the current control type; the cast needs
	 * getSingleton to return this package's Application.
	 */
	public static boolean isControlType() {
		return ((Application)Application.getSingleton()).isControlType(Spc2.class);
	}

	/**
	 * Empty body; only the Spc1 constructor's work is done.
	 */
	public Spc2() throws InterruptedException {}

	protected JPanel createConfigContentPanel(Configuration config) {
		JPanel configPanel;
		configPanel = new Spc2ConfigContentPanel(config);
		return configPanel;
	}

	/**
	 * @see com.valsalor.snowman.application.Spc1#getConfigurationParameterNames()
	 */
	public String[] getConfigurationParameterNames() {
		return CONFIGURATION_NAMES;
	}

	/**
	 * Keeps the text after the last '.' of the runtime class name, e.g.
	 * "com.valsalor.snowman.application.Spc2" gives "Spc2". A subclass gets its own name, and a
	 * name without a dot is kept whole since lastIndexOf gives -1.
	 */
	public String getIdentifier() {
		String fullyQualifiedName = this.getClass().getName();
		fullyQualifiedName =
			fullyQualifiedName.substring(fullyQualifiedName.lastIndexOf('.') + 1);
		return fullyQualifiedName;
	}

	protected String getSpecFileName() {
		return SPEC_FILE_NAME;
	}

	/**
	 * _mainWindow is set first because the content panel and menu bar steps use it, and the alarm
	 * set is attached to the content panel before the panel is added to the window.
	 */
	public void initialize(MainWindow mainWindow)
		throws InterruptedException {

		_mainWindow = mainWindow;

		Spc1StatusPanel statusPanel = new Spc1StatusPanel();
		mainWindow.setStatusPanel(statusPanel);

		_contentPanel = new Spc1ContentPanel();
		((Spc1ContentPanel)_contentPanel).setAlarmShutdownSet(new Spc2AlarmShutdownSet());
		_mainWindow.addContentPanel(_contentPanel);

		Spc1MenuBar menuBar = new Spc1MenuBar(_mainWindow);
		// Registers this object with the dispatcher once for each of the three menu items, so
		// selecting any of them reaches this object's command handler.
		ActionCommandDispatcher.getSingleton().addActionCommandListener(
				this,
				menuBar.getCalibrateMenuItem());
		ActionCommandDispatcher.getSingleton().addActionCommandListener(
				this,
				menuBar.getManualStrokeMenuItem());
		ActionCommandDispatcher.getSingleton().addActionCommandListener(
				this,
				menuBar.getRunMenuItem());
		_mainWindow.setMenuBar(menuBar);

	}

}
