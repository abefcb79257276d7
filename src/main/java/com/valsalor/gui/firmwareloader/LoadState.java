package com.valsalor.gui.firmwareloader;

import com.valsalor.firmwareloader.ConnectionStatusListener;
import com.valsalor.firmwareloader.scpfile.ScriptFile;
import com.valsalor.firmwareloader.scpfile.ScriptFileParserListener;
import com.valsalor.servlink.programing.BeginProgramming;
import com.valsalor.servlink.programing.EndProgramming;
import com.valsalor.servlink.programing.ProgrammingAdapter;
import com.valsalor.servlink.programing.ProgrammingListener;
import com.valsalor.servlink.programing.WriteToProgramMemory;
import com.valsalor.servlink.request.Request;

import java.io.IOException;

import javax.swing.SwingUtilities;

/**
 * This wizard state loads the application into the device.  It parses the selected
 * script file and sends its begin, write and end commands to the device.  When the
 * device reports it is programmed we must disconnect and reconnect; once connected
 * the wizard goes on to the finished screen.
 */
class LoadState extends FirmwareLoadWizardState implements ConnectionStatusListener {

	/**
	 * Set only once the device reports it is programmed, so onConnected ignores any connection
	 * made before that.
	 */
	private boolean _deviceProgrammed = false;

	public LoadState(WizardDisplay wizardDisplay) {
		super(wizardDisplay, new LoadPanel(wizardDisplay));
		wizardDisplay.setFinishVisible(false);
		wizardDisplay.setBackVisible(false);
		wizardDisplay.setCancelVisible(true);
		wizardDisplay.setCancelEnabled(false);	// The load may not be interrupted.
		wizardDisplay.setNextVisible(false);	// Will go to the next state programatically.
	}

	/**
	 * @see FirmwareLoadWizardState#backState()
	 */
	public WizardState backState() {
		// Back keeps this state, so the load can not be left that way.
		return this;
	}

	public void dispose() {
		// Removed here because onEnterState added it; otherwise connection events would still
		// reach this state after it is disposed.
		getFirmwareLoader().removeConnectionStatusListener(this);
		super.dispose();
	}

	/**
	 * Returns the panel for this wizard state. 
	 */
	protected final LoadPanel getLoadPanel() {
		// The cast holds because the constructor passes a LoadPanel.
		return (LoadPanel)super.getPanel();
	}

	/**
	 * Returns the listener that handles begin and end programming events.
	 */
	private ProgrammingListener getProgrammingListener() {
		// A new adapter is made on each call; only these three events are passed on.
		return new ProgrammingAdapter() {
			public void onBeginProgrammingFailed(int reason) {
				LoadState.this.onBeginProgrammingFailed(reason);
			}
			public void onDeviceProgrammed() {
				LoadState.this.onDeviceProgrammed();
			}
			public void onDeviceProgrammingFailed() {
				LoadState.this.onDeviceProgrammingFailed();
			}
		};
	}

	/**
	 * Returns the listener that sends each command of the script file to the device.
	 * All the commands are queued on the connection while the file is parsed; the
	 * replies come back through the programming listeners.
	 */
	private ScriptFileParserListener getScriptFileListener() {
		return new ScriptFileParserListener() {
			public boolean checkDeviceProductId(String productId) {
				return true;	// Already checked by the BeginProgrammingState
			}
			public boolean beginProgramming(int begin, int end) {
				// Returns true as soon as the request is queued. The device's reply arrives later
				// through the programming listener.
				send(new BeginProgramming(begin, end, getProgrammingListener()));
				return true;
			}
			public boolean writeProgramData(int addr, byte[] data) {
				ScriptFile file = getFirmwareLoadWizard().getScriptFile();
				double percentComplete = 100.0 * file.getLineNum() / file.getLineCount();
				send(new WriteToProgramMemory(addr, data, getWriteListener(percentComplete)));
				return true;
			}
			public boolean endProgramming() {
				send(new EndProgramming(getProgrammingListener()));
				return true;
			}
		};
	}

	/**
	 * Returns the listener for one block written to the device.
	 * @param percentComplete the part of the script file loaded once the block is written
	 */
	private ProgrammingListener getWriteListener(final double percentComplete) {
		return new ProgrammingAdapter() {
			public void onDataWritten(int startAddr) {
				LoadState.this.onDataWritten(percentComplete);
			}
			public void onDataWriteFailed(int startAddr, int reason) {
				LoadState.this.onDataWriteFailed(startAddr, reason);
			}
		};
	}

	/**
	 * @see FirmwareLoadWizardState#nextRequested()
	 */
	public void nextRequested() {
		getWizardDisplay().gotoNextScreen();	
	}

	/**
	 * @see FirmwareLoadWizardState#nextState()
	 */
	public WizardState nextState() {
		return new FinishedState(getWizardDisplay());
	}

	/**
	 * Tell the user the device could not begin programming.
	 */
	private void onBeginProgrammingFailed(int reason) {
		getWizardDisplay().onWizardError("The " + getFirmwareLoader().getDeviceTitle() + " was unable to begin programming the application.");
	}

	/**
	 * When the device is connected again after it was programmed go on to the finished screen. 
	 * @see ConnectionStatusListener#onConnected()
	 */
	public void onConnected() {
		// Moves on through invokeLater, so the wizard's Swing screens are changed on the event
		// thread.
		if (_deviceProgrammed) {
			SwingUtilities.invokeLater(
				new Runnable() {
					public void run() {
						nextRequested();
					}
				});
		}
	}

	/**
	 * Updates the progress bar after a block was written.
	 */
	private void onDataWritten(final double percentComplete) {
		// The panel is updated on the Swing event thread.
		SwingUtilities.invokeLater(
			new Runnable() {
				public void run() {
					getLoadPanel().setPercentComplete(percentComplete);
				}
			});
	}

	/**
	 * Tell the user a block could not be written.
	 */
	private void onDataWriteFailed(int startAddr, int reason) {
		// The address is shown in upper-case hex, e.g. 4096 as 0x1000.
		getWizardDisplay().onWizardError("The " + getFirmwareLoader().getDeviceTitle() + " was unable to write the application at address 0x" + Integer.toHexString(startAddr).toUpperCase() + ".");
	}

	/**
	 * After programming is ended we must disconnect and reconnect. 
	 */
	private void onDeviceProgrammed() {
		SwingUtilities.invokeLater(
			new Runnable() {
				public void run() {
					LoadPanel panel = getLoadPanel();
					panel.setPercentComplete(100.0);
					panel.setStatusText("Reconnecting...");
					// The flag is set before reconnect() so that the onConnected for this
					// reconnect already sees it.
					_deviceProgrammed = true;
					try {
						getFirmwareLoader().reconnect();					
					} catch (RuntimeException e) {
						getWizardDisplay().onWizardError(e.getMessage());
					}
				}
			});			
	}

	/**
	 * Tell the user the device did not accept the application.
	 */
	private void onDeviceProgrammingFailed() {
		getWizardDisplay().onWizardError("The " + getFirmwareLoader().getDeviceTitle() + " did not accept the loaded application.");
	}

	/**
	 * Tell the user the device disconnected and end the wizard.
	 */
	public void onDisconnected() {
		getWizardDisplay().onWizardError("The " + getFirmwareLoader().getDeviceTitle() + " is no longer connected.");
	}

	/**
	 * When we enter this state the script file is parsed and its commands sent to the device. 
	 */
	public void onEnterState() {
		final LoadPanel panel = getLoadPanel();
		panel.setAppNameText(getFirmwareLoadWizard().getFirmwareName());
		panel.setStatusText("Loading application...");
		panel.setPercentComplete(0.0);
		// Added before parsing starts so a disconnect during the load is reported; dispose removes
		// it.
		getFirmwareLoader().addConnectionStatusListener(this);
		// Parsing is deferred to a later Swing event, so onEnterState returns before any command
		// is sent.
		SwingUtilities.invokeLater(
			new Runnable() {
				public void run() {
					try {
						getFirmwareLoadWizard().getScriptFile().parse(getScriptFileListener());
					} catch (IOException e) {
						getWizardDisplay().onWizardError(e.getMessage());
					}
				}
			});
	}

	/**
	 * Sends a request to the device.
	 */
	private void send(Request request) {
		try {
			// An interruption is not passed on. Parsing goes on with the next command, and no
			// wizard error is raised.
			getFirmwareLoader().getConnection().send(request);
		} catch (InterruptedException e) {
			// Ignore the interruption.
		}
	}
}
