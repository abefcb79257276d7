/*
 * Shows, in one status-bar row, a text for the controller's combined operating, calibration and
 * configuration state, the latest write-constraint message and an alarm/shutdown summary. When
 * parameters become available, parametersAvailable looks up three parameters, adds them to the
 * live parameter group and registers this panel for their value changes. parametersUnavailable
 * removes those registrations and disables the labels. Each value change calls
 * parameterChangedNotification, which matches the three current values against a lookup table and
 * posts the matching text to the Swing event thread. The child components are created lazily by
 * their getters and placed into the inherited layout by initialize.
 */
package com.valsalor.snowman.gui;

import com.valsalor.application.Application;
import com.valsalor.gui.ConnectionStatusPanel;
import com.valsalor.gui.alarmshutdown.AlarmShutdownSummaryPanel;
import com.valsalor.gui.controllers.ControllerWriteConstraintChangeListener;
import com.valsalor.parametercommunication.LiveParameterGroupManager;
import com.valsalor.parametercommunication.ParameterCommunicationStatusListener;
import com.valsalor.servlink.datatype.SignedShortDataType;
import com.valsalor.servlink.datatype.UnsignedShortDataType;
import com.valsalor.servlink.parameter.Parameter;
import com.valsalor.servlink.parameter.ParameterValueChangedListener;
import com.valsalor.servlink.parameternamespace.ParameterNamespace;
import com.valsalor.servlink.parameternamespace.ParameterNotAvailableException;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.border.BevelBorder;

/**
 * Displays the Valve/Stroking status and the current alarms/shutdowns.
 */
public class Spc1StatusPanel extends ConnectionStatusPanel implements ParameterValueChangedListener,
	ParameterCommunicationStatusListener, ControllerWriteConstraintChangeListener
{
	/**
	 * The update runnable writes to this field directly rather than through its getter, so
	 * initialize must have created the label before the first value change arrives.
	 */
	private JLabel _controlStatusLbl;
	private JLabel _constraintsLbl;
	private AlarmShutdownSummaryPanel _alarmShutdownSummaryPanel;

	/**
	 * These three parameters are assigned together in parametersAvailable and set back to null in
	 * parametersUnavailable; together their values select a status row.
	 */
	private Parameter _operatingMode;
	private Parameter _calibrationStatus;
	private Parameter _noValidConfiguration;


	/**
	 * Indexed by the matching row of STATUS_VALUE_TABLE, so both arrays must keep the same length
	 * (11) and order; a new state needs a table row and a text at the same index.
	 */
	private static final String[] STATUS_DESCRIPTIONS = new String[] { " Running", " Calibrating", " Calibrated",
													" Calibrating", " Calibrating", " Calibrating",
													" Manual Stroking", " Needs to be configured.",
													" Configured; needs to be calibrated.",
													" Needs to be configured.", " Configured" };

	/**
	 * Operating mode codes, compared with the first column of the table.
	 */
	private static final int RUNNING = 2;
	private static final int CALIBRATE = 3;
	private static final int CONFIGURE = 1;

	/**
	 * Calibration status codes for the second column; WAIT_FOR_MIN through MANUAL_STROKING below
	 * are further values of the same parameter.
	 */
	private static final int NOT_CALIBRATED = 0;
	private static final int CALIBRATION_COMPLETE = 5;

	private static final int WAIT_FOR_MIN = 1;
	private static final int WAIT_FOR_MAX = 2;
	private static final int VERIFY_CALIBRATION = 3;
	private static final int MANUAL_STROKING = 4;

	/**
	 * Values of the no-valid-configuration parameter for the third column, where 1 means no valid
	 * configuration.
	 */
	private static final int NO_VALID_CONFIG = 1;
	private static final int VALID_CONFIG = 0;

	/*
	 * Each row is { operating mode, calibration status, no valid configuration }. The index of the first row that
	 * matches all three values selects the text in STATUS_DESCRIPTIONS.
	 */
	private static final int[][] STATUS_VALUE_TABLE = new int[][] {
		{ RUNNING, CALIBRATION_COMPLETE, VALID_CONFIG },
		{ CALIBRATE, NOT_CALIBRATED, VALID_CONFIG },
		{ CALIBRATE, CALIBRATION_COMPLETE, VALID_CONFIG },
		{ CALIBRATE, WAIT_FOR_MIN, VALID_CONFIG },
		{ CALIBRATE, WAIT_FOR_MAX, VALID_CONFIG },
		{ CALIBRATE, VERIFY_CALIBRATION, VALID_CONFIG },
		{ CALIBRATE, MANUAL_STROKING, VALID_CONFIG },
		{ CONFIGURE, NOT_CALIBRATED, NO_VALID_CONFIG },
		{ CONFIGURE, NOT_CALIBRATED, VALID_CONFIG },
		{ CONFIGURE, CALIBRATION_COMPLETE, NO_VALID_CONFIG },
		{ CONFIGURE, CALIBRATION_COMPLETE, VALID_CONFIG }
	};

	/**
	 * Constructor
	 */
	public Spc1StatusPanel() throws InterruptedException
	{
		// Registers with the application so this panel receives the
		// ParameterCommunicationStatusListener callbacks parametersAvailable and
		// parametersUnavailable.
		Application.getSingleton().addParameterCommunicationStatusChangedListener(this);
	}

	@Override
	public void bandwidthNeeded()
	{
	}

	@Override
	public void bandwidthNotNeeded()
	{
	}

	/**
	 * Getter for the alarmShutdownSummaryPanel property.
	 * 
	 * @return AlarmShutdownSummaryPanel
	 */
	private AlarmShutdownSummaryPanel getAlarmShutdownSummaryPanel()
	{
		// Built on the first call with the alarm and shutdown parameter names of status entry 0;
		// later calls return the same panel.
		if (_alarmShutdownSummaryPanel == null)
		{
			_alarmShutdownSummaryPanel = new AlarmShutdownSummaryPanel("_AlarmShutdownStatus[0].Alarm",
				"_AlarmShutdownStatus[0].Shutdown");

			_alarmShutdownSummaryPanel.setName("AlarmShutdownSummaryPanel");

		}
		return _alarmShutdownSummaryPanel;
	}

	private JLabel getConstraintsLbl()
	{
		if (_constraintsLbl == null)
		{

			_constraintsLbl = new JLabel();
			_constraintsLbl.setName("ConstraintsLbl");
			_constraintsLbl.setBorder(new BevelBorder(BevelBorder.LOWERED));
			_constraintsLbl.setText("");
			// Preferred width 200 with minimum 100, so GridBagLayout can shrink this label to half
			// its width in a narrow row, while the status label keeps its 80-pixel minimum.
			_constraintsLbl.setPreferredSize(new Dimension(200, 22));
			_constraintsLbl.setMinimumSize(new Dimension(100, 22));
		}
		return _constraintsLbl;
	}

	private JLabel getControlStatusLbl()
	{
		if (_controlStatusLbl == null)
		{

			_controlStatusLbl = new JLabel();
			_controlStatusLbl.setName("ControlStatusLbl");
			_controlStatusLbl.setBorder(new BevelBorder(BevelBorder.LOWERED));
			_controlStatusLbl.setText("");
			_controlStatusLbl.setPreferredSize(new Dimension(80, 22));
			_controlStatusLbl.setMinimumSize(new Dimension(80, 22));
		}
		return _controlStatusLbl;
	}

	/**
	 * Overridden to add the status labels and the alarm/shutdown summary panel
	 */
	@Override
	public void initialize()
	{

		// The superclass layout is set up first; the three components below go into grid columns 1
		// to 3 of row 0.
		super.initialize();

		// One constraints object is reused for all three adds; GridBagLayout stores its own copy
		// per component, so later field changes do not affect earlier components. Insets are set
		// only before the last add, so any component added after it would inherit the 2-pixel left
		// gap unless reset.
		GridBagConstraints constraints = new GridBagConstraints();

		constraints.gridx = 1;
		constraints.gridy = 0;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.anchor = GridBagConstraints.WEST;
		// With weights 1, 0 and 0.1 across the three columns, extra width is split about ten to
		// one between the status label and the alarm summary, and the constraints label gets none.
		constraints.weightx = 1;
		add(getControlStatusLbl(), constraints);

		constraints.gridx = 2;
		constraints.gridy = 0;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.anchor = GridBagConstraints.WEST;
		constraints.weightx = 0.0;
		add(getConstraintsLbl(), constraints);

		constraints.gridx = 3;
		constraints.gridy = 0;
		constraints.fill = GridBagConstraints.BOTH;
		constraints.anchor = GridBagConstraints.EAST;
		constraints.weightx = 0.1;
		constraints.insets = new Insets(0, 2, 0, 0);
		add(getAlarmShutdownSummaryPanel(), constraints);

	}

	/**
	 * Implementing the onControllerWriteConstraintChange interface method
	 * 
	 * @param writeConstraint
	 *        The constraint message from slaver.
	 * @see com.valsalor.gui.controllers.ControllerWriteConstraintChangeListener#onControllerWriteConstraintChange(java.lang.String)
	 */
	@Override
	public void onControllerWriteConstraintChange(String writeConstraint)
	{
		// Replaces the whole text, so an empty message clears the constraint display.
		getConstraintsLbl().setText(writeConstraint);
	}

	/**
	 * If the value of any of the parameters change, then reevaluate the status and display the matching status
	 * description
	 * 
	 * @return boolean Always false, so the event is also routed to other listeners.
	 */
	@Override
	public boolean parameterChangedNotification()
	{

		// Waits until all three parameters hold values, and until then the label keeps its
		// previous text; returning false still lets other listeners see the event.
		if (_operatingMode.isValued() == false || _calibrationStatus.isValued() == false
			|| _noValidConfiguration.isValued() == false)
		{
			return false;
		}

		// Swing labels must be changed on the event dispatch thread, so the lookup and update are
		// posted with invokeLater; the values are read when the runnable runs, not when the change
		// was reported.
		final Runnable runnable = new Runnable()
		{
			public void run()
			{
				// The first matching row wins. Example: operating mode 3, calibration status 1 and
				// no-valid-configuration 0 fail rows 0 to 2 and match row 3 (CALIBRATE,
				// WAIT_FOR_MIN, VALID_CONFIG), so the label shows " Calibrating".
				for (int i = 0; i < STATUS_VALUE_TABLE.length; i++)
				{
					// The casts require the first two parameters to carry SignedShortDataType
					// values and the third an UnsignedShortDataType; any other type throws
					// ClassCastException on the event thread.
					if (((SignedShortDataType) _operatingMode.value()).getValue() == STATUS_VALUE_TABLE[i][0]
						&& ((SignedShortDataType) _calibrationStatus.value()).getValue() == STATUS_VALUE_TABLE[i][1]
						&& ((UnsignedShortDataType) _noValidConfiguration.value()).getValue() == STATUS_VALUE_TABLE[i][2])
					{
						_controlStatusLbl.setText(STATUS_DESCRIPTIONS[i]);
						return;
					}
				}

				// Reached when no row matches, for example RUNNING together with NOT_CALIBRATED.
				_controlStatusLbl.setText("Error: Invalid Status");
			}
		};
		SwingUtilities.invokeLater(runnable);

		return false;
	}

	/**
	 * Request parameters for parameter data set.
	 */
	@Override
	public void parametersAvailable(ParameterNamespace paramNamespace) throws InterruptedException
	{

		try
		{

			LiveParameterGroupManager liveParamGroupMgr;

			_operatingMode = paramNamespace.parameter("_OperationalStatus");
			_calibrationStatus = paramNamespace.parameter("_CalibrationStatus");
			_noValidConfiguration = paramNamespace.parameter("_NoValidConfiguration");

			liveParamGroupMgr = Application.getSingleton().getLiveParamGroupMgr();

			liveParamGroupMgr.addToGroup(_operatingMode, 250);
			liveParamGroupMgr.addToGroup(_calibrationStatus, 250);
			liveParamGroupMgr.addToGroup(_noValidConfiguration, 250);

			// Listeners are attached only after all three lookups succeed, so a missing parameter
			// leaves none of them registered.
			_operatingMode.addValueChangedListener(this);
			_calibrationStatus.addValueChangedListener(this);
			_noValidConfiguration.addValueChangedListener(this);
		}
		catch (ParameterNotAvailableException ex)
		{

			// Only the message is kept. When this is thrown the labels below stay disabled, and
			// any parameters found before the failure stay assigned.
			throw new RuntimeException(ex.getMessage());
		}

		getConstraintsLbl().setEnabled(true);
		getControlStatusLbl().setEnabled(true);
	}

	/**
	 * Clean up parameters data set to request
	 */
	@Override
	public void parametersUnavailable()
	{

		// Each field is checked for null, so a call before parametersAvailable, or a second call
		// in a row, skips the cleared parameters but still disables the labels.
		if (_operatingMode != null)
		{
			_operatingMode.removeValueChangedListener(this);
			_operatingMode = null;
		}
		if (_calibrationStatus != null)
		{
			_calibrationStatus.removeValueChangedListener(this);
			_calibrationStatus = null;
		}

		if (_noValidConfiguration != null)
		{
			_noValidConfiguration.removeValueChangedListener(this);
			_noValidConfiguration = null;
		}

		// Both labels stay disabled until parametersAvailable enables them again.
		getConstraintsLbl().setEnabled(false);
		getControlStatusLbl().setEnabled(false);

	}
}
