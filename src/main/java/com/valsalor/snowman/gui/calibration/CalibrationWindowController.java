package com.valsalor.snowman.gui.calibration;

import com.valsalor.application.Application;
import com.valsalor.gui.PanelWithControllers;
import com.valsalor.gui.controllers.ControllerWriteConstraintChangeListener;
import com.valsalor.parametercommunication.ParameterCommunicationStatusListener;
import com.valsalor.servlink.datatype.SignedShortDataType;
import com.valsalor.servlink.parameternamespace.ParameterNamespace;
import com.valsalor.servlink.parameternamespace.ParameterNotAvailableException;
import com.valsalor.snowman.application.Spc1;
import com.valsalor.snowman.calibration.CalibrationStatusUpdateListener;
import com.valsalor.snowman.calibration.SpcCalibration;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * Controller for the Calibration dialog.
 */
public class CalibrationWindowController implements CalibrationStatusUpdateListener,
		ParameterCommunicationStatusListener
{
	/**
	 * The step panels, Next button and calibration status requests advance together, one step per
	 * confirmed status update.
	 */
	private final CalibrationWindow _calibrationWindow;
	private ControllerWriteConstraintChangeListener _writeConstraintListener;
	private final Spc1 _controlApp;
	private final JPanel[] _calibrationPanels;
	private final JButton _nextButton;
	private final JButton _cancelButton;

	// Listener for the Cancel button
	class CancelButtonListener implements ActionListener
	{
		public void actionPerformed(ActionEvent event)
		{
			try
			{
				closeCalibrationWindow();
			}
			catch (InterruptedException ie)
			{}
		}
	}

	// Listener for the Next button
	class NextButtonListener implements ActionListener
	{
		public void actionPerformed(ActionEvent event)
		{
			try
			{
				doNextButtonAction();
			}
			catch (InterruptedException ie)
			{}
		}
	}

	/**
	 * _calibrationStep indexes both CALIBRATION_REQUESTS and _calibrationPanels. It is incremented
	 * only when a status update confirms the request at this index.
	 */
	private int _calibrationStep = 0;

	private final ActuatorNullCurrentWriteConstraintManager _actuatorNullCurrentWriteConstraintManager;
	private final NullCurrentOffsetWriteConstraintManager _nullCurrentOffsetWriteConstraintManager;
	private final MAatMinAndMaxWriteConstraintManager _mAatMinAndMaxWriteConstraintManager;

	/**
	 * With five panels (0 to 4), step 4 is the save settings panel.
	 */
	private final static int FINISH_STEP = 4; // index of the last step, where the Next button becomes Finish

	/**
	 * Entry i is sent when Next is pressed on panel i-1; once the SPC confirms it, panel i is
	 * shown. Verification is sent twice, at steps 3 and 4. Entry 5 is sent by Finish and has no
	 * panel.
	 */
	private final static SignedShortDataType[] CALIBRATION_REQUESTS = { SpcCalibration.NO_REQUEST,
			SpcCalibration.SET_MINIMUM_POSITION, SpcCalibration.SET_MAXIMUM_POSITION,
			SpcCalibration.VERIFY_FIELD_CALIBRATION, SpcCalibration.VERIFY_FIELD_CALIBRATION,
			SpcCalibration.SAVE_CALIBRATION };

	/**
	 * Create a new CalibrationWindowController
	 * 
	 * @param controlApp
	 *            a reference to the control application
	 * @param calibrationWindow
	 *            The main calibration window
	 * @param nextButton
	 *            The button to be used for the Next function (and Finish, as
	 *            appropriate)
	 * @param cancelButton
	 *            Button to use for the Cancel function
	 * @param defaultPanel
	 *            The default panel to display
	 * @exception java.lang.InterruptedException
	 *                If the thread has been interrupted
	 * @exception ParameterNotAvailableException
	 *                A parameter that is being added, removed or updated is no
	 *                longer available.
	 */
	public CalibrationWindowController(Spc1 controlApp, CalibrationWindow calibrationWindow, JButton nextButton,
			JButton cancelButton, JPanel defaultPanel) throws InterruptedException,
			ParameterNotAvailableException
	{
		_controlApp = controlApp;

		// Initialize the window and utility stuff:
		_calibrationWindow = calibrationWindow;
		_calibrationWindow.addWindowListener(getWindowListener());
		_nextButton = nextButton;
		_cancelButton = cancelButton;
		_nextButton.addActionListener(new NextButtonListener());
		_cancelButton.addActionListener(new CancelButtonListener());

		// Setup the panels:
		Application.getSingleton().addParameterCommunicationStatusChangedListener(this);
		// Both panel sets have five entries, so their indices line up with CALIBRATION_REQUESTS.
		if (_controlApp.isProportional())
		{
			_calibrationPanels = new JPanel[] { defaultPanel, new PropMinPositionPanel(),
					new PropMaxPositionPanel(), new PropVerificationPanel(), new SaveSettingsPanel() };
		}
		else
		{
			_calibrationPanels = new JPanel[] { defaultPanel, new IntegratingMinPositionPanel(),
					new IntegratingMaxPositionPanel(), new IntegratingVerificationPanel(),
					new SaveSettingsPanel() };
		}

		// Reset calibration step
		_controlApp.getCalibrationStatus().sendRequest(CALIBRATION_REQUESTS[_calibrationStep]);
		_controlApp.getCalibrationStatus().addCalibrationStatusUpdateListener(this);

		// Add write constraint managers for calibration params:
		_actuatorNullCurrentWriteConstraintManager = new ActuatorNullCurrentWriteConstraintManager();
		_nullCurrentOffsetWriteConstraintManager = new NullCurrentOffsetWriteConstraintManager();
		_mAatMinAndMaxWriteConstraintManager = new MAatMinAndMaxWriteConstraintManager();
	}

	/**
	 * Register the listener for write constraint changes on all calibration
	 * step panels.
	 */
	public void addControllerWriteConstraintChangeListener(ControllerWriteConstraintChangeListener listener)
	{
		// Listen to all calibration panels in order to get the write constraint notifications
		_writeConstraintListener = listener;
		// Starts at 1 because panel 0 is the caller's default panel. Every later panel must be a
		// PanelWithControllers, or the cast throws.
		for (int i = 1; i < _calibrationPanels.length; ++i)
		{
			((PanelWithControllers) _calibrationPanels[i]).setControllerWriteConstraintChangeListener(listener);
		}
	}

	public void bandwidthNeeded()
	{
	}

	public void bandwidthNotNeeded()
	{
	}

	/**
	 * Activates the "Next" step of the calibration sequence.
	 */
	public void calibrationStatusChanged()
	{
		SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
			{
				// Updates that do not confirm the current request are ignored, so repeated
				// notifications do not advance the step.
				if (_controlApp.getCalibrationStatus().isValidStatus(CALIBRATION_REQUESTS[_calibrationStep]))
				{
					_nextButton.setEnabled(true);

					// Skips panel switching at step 5, which is reached only after Finish.
					if (_calibrationStep < _calibrationPanels.length)
					{
						_calibrationWindow.selectCalibrationStep(_calibrationStep);
						_calibrationWindow.switchCalibrationPanel(_calibrationPanels[_calibrationStep]);
					}

					// Change the Next button to Finish if we're finishing the calibration step:
					if (_calibrationStep == FINISH_STEP)
					{
						_nextButton.setText("Finish");
					}

					// Step 5 means the SAVE_CALIBRATION sent by Finish has been confirmed.
					if (_calibrationStep > FINISH_STEP)
					{
						// The Finish button has already been pushed
						_calibrationWindow.dispose();

						_controlApp.getCalibrationStatus().removeCalibrationStatusUpdateListener(
								CalibrationWindowController.this);
					}

					_calibrationStep++;
				}
			}
		});
	}

	/**
	 * No calibration updates occurred in this bandwidth check period
	 */
	public void calibrationStatusDidNotChange()
	{
		// No status update was received, abort the calibration
		SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
			{
				// No dialog is shown for a window that is already closed.
				if (_calibrationWindow.isShowing())
				{
					Application.getSingleton();
					Application.showErrorDialog
						( _calibrationWindow
						, "The SPC is not responding to calibration requests. Calibration will be aborted."
						);
					Application.getSingleton().saveWindowPosition(_calibrationWindow);
					_calibrationWindow.dispose();
				}
			}
		});
	}

	private void closeCalibrationWindow() throws InterruptedException
	{
		// If the user hasn't started calibration yet, they should be able to walk away freely.
		if (_calibrationStep != 0)
		{
			// Ask the user if they want to abort the calibration
			int result = JOptionPane
				.showConfirmDialog( _calibrationWindow
						  				, "The calibration settings will not be saved.  Are you sure you want to cancel?"
						  				, Application.getSingleton().getServiceToolName()
						  				, JOptionPane.YES_NO_OPTION
						  				, JOptionPane.WARNING_MESSAGE
						  				);
			if (result != JOptionPane.YES_OPTION)
			{
				// User does not want to cancel the calibration, keep the window open and alive
				Application.getSingleton().keepApplicationAlive();
				return;
			}
		}
	
		// Reset the calibration step
		_controlApp.getCalibrationStatus().sendRequest(SpcCalibration.NO_REQUEST);
		Application.getSingleton().saveWindowPosition(_calibrationWindow);
		_calibrationWindow.dispose();
	}

	private void doNextButtonAction() throws InterruptedException
	{
		// Next stays disabled until calibrationStatusChanged confirms this request, so a second
		// click cannot send it again.
		_nextButton.setEnabled(false);
		_writeConstraintListener.onControllerWriteConstraintChange("");

		try
		{
			// The step counter is not advanced here; that happens only on confirmation.
			_controlApp.getCalibrationStatus().sendRequest(CALIBRATION_REQUESTS[_calibrationStep]);
		}
		catch (InterruptedException e)
		{
		}
	}

	private WindowListener getWindowListener()
	{
		return new WindowAdapter()
		{
			public void windowClosing(WindowEvent event)
			{
				try
				{
					closeCalibrationWindow();
				}
				catch (InterruptedException e)
				{
					// The interrupt cannot be thrown from windowClosing, so it is rethrown
					// unchecked.
					throw new RuntimeException(e.getMessage());								
				}
			}
		};
	}

	public void parametersAvailable(ParameterNamespace paramNamespace) throws InterruptedException
	{
	}

	public void parametersUnavailable()
	{
		// Losing communication closes the window on the event thread, with the window position
		// saved first.
		SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
			{
				if (_calibrationWindow.isShowing())
				{
					Application.getSingleton();
					Application.showInformationDialog
						( _calibrationWindow
						, "Communication with the SPC has been lost. The Calibration window will be closed."
						);
					Application.getSingleton().saveWindowPosition(_calibrationWindow);
					_calibrationWindow.dispose();
				}
			}
		});
	}
}
