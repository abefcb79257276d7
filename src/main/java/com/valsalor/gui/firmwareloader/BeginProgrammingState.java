package com.valsalor.gui.firmwareloader;

import com.valsalor.firmwareloader.ConnectionStatusListener;
import com.valsalor.firmwareloader.scpfile.ScriptFileFormatException;
import com.valsalor.firmwareloader.scpfile.ScriptFileParserAdapter;
import com.valsalor.servlink.programing.BeginProgramming;
import com.valsalor.servlink.programing.EndProgramming;
import com.valsalor.servlink.programing.GetProductIdentifier;
import com.valsalor.servlink.programing.ProgrammingAdapter;
import com.valsalor.servlink.programing.ProgrammingListener;

import java.io.IOException;

import javax.swing.SwingUtilities;

/**
 * This wizard state ready the device to receive an update.  It starts by switching
 * to programming mode.  If programming mode is enabled it get the product identifier
 * to make sure the device can be programmed with the selected script file. 
 */
class BeginProgrammingState extends FirmwareLoadWizardState implements ConnectionStatusListener {

	/**
	 * Set once BeginProgramming succeeds and reset on entering the state. onConnected uses it to
	 * choose between sending BeginProgramming and asking for the product identifier.
	 */
	private boolean _inProgrammingMode = false;
	/**
	 * Once set, the next onConnected reconnects the application and closes the wizard instead of
	 * reading the product identifier.
	 */
	private boolean _cancelingOperation = false;

	public BeginProgrammingState(WizardDisplay wizardDisplay) {
		super(wizardDisplay, new BeginProgrammingPanel(wizardDisplay));
		wizardDisplay.setFinishVisible(false);
		wizardDisplay.setBackVisible(false);
		wizardDisplay.setCancelVisible(true);
		wizardDisplay.setCancelEnabled(true);
		wizardDisplay.setNextVisible(false);	// Will go to the next state programatically.
	}

	/**
	 * @see FirmwareLoadWizardState#backState()
	 */
	public WizardState backState() {
		return new SelectState(getWizardDisplay());
	}

	/**
	 * @see com.valsalor.gui.firmwareloader.WizardState#cancelRequested()
	 */
	public boolean cancelRequested() {

		// If the programing mode is turned on then turn it off.
		boolean continueWithCancel = false; 
		// In programming mode, cancelling sends EndProgramming and returns false so the wizard
		// stays open until the reconnect completes. Cancel is disabled so the request is sent only
		// once.
		if (_inProgrammingMode && ! _cancelingOperation) {
			try {
				getWizardDisplay().setCancelEnabled(false);
				getFirmwareLoader().getConnection().send(new EndProgramming(getProgrammingListener()));
				// The flag is set only after send returns without interruption.
				_cancelingOperation = true;
			}
			catch (InterruptedException e) {
				// Ignore the interruption.
			}
		} else {
			continueWithCancel = true;
		}
		return continueWithCancel;
	}

	/**
	 * If the product identifier matches then continue by parsing the header and finding
	 * the rest of the script to load.  If the product identifier does not match then 
	 * switch to the product mismatch panel and let the user select what to do. 
	 */
	private void checkDeviceProductId(final String productId) {
		// Posted to the Swing event thread so the wizard and panel are changed there.
		SwingUtilities.invokeLater(
			new Runnable() {
				public void run() {			
					FirmwareLoadWizard wizard = getFirmwareLoadWizard(); 
					BeginProgrammingPanel panel = getBeginProgramingPanel();
					wizard.setScriptProductId(productId);
					// On a match the wizard moves straight to LoadState. On a mismatch the panel
					// is replaced and Back and Next are enabled so the user chooses, and Back
					// leads to SelectState.
					if (wizard.getDeviceProductId().equals(productId)) {
						panel.setStatusText(getFirmwareLoader().getCapitalizedDeviceTitle() + " is ready to program");
						wizard.gotoNextScreen();
					} else {
						ProductMismatchPanel mismatchPanel = new ProductMismatchPanel(wizard);
						wizard.switchPanel(mismatchPanel);
						wizard.setFinishVisible(false);
						wizard.setBackVisible(true);
						wizard.setBackEnabled(true);
						wizard.setCancelVisible(true);
						wizard.setNextVisible(true);
						wizard.setCancelEnabled(true);
						wizard.setNextEnabled(true);
						mismatchPanel.setScriptProductId(wizard.getScriptProductId());
						mismatchPanel.setDeviceProductId(wizard.getDeviceProductId());						
					}					
				}
			});
	}

	public void dispose() {
		// Unregistered so later connection events no longer reach this disposed state.
		getFirmwareLoader().removeConnectionStatusListener(this);
		super.dispose();
	}

	/**
	 * Returns the panel for this wizard state. 
	 */
	protected final BeginProgrammingPanel getBeginProgramingPanel() {
		return (BeginProgrammingPanel)super.getPanel();
	}

	/**
	 * Returns the listener that notifies this state when it is time to check the Script
	 * File's product identifier against the device.  
	 */
	private ScriptFileParserAdapter getParseProductIdListener() {
		return new ScriptFileParserAdapter() {
			public boolean checkDeviceProductId(String productId) throws ScriptFileFormatException {
				BeginProgrammingState.this.checkDeviceProductId(productId);
				// Parsing stops at the product identifier, so the rest of the script is not read
				// in this state.
				return false;	// Stop parsing the file
			}
		};
	}

	/**
	 * Returns the listener that notifies this state when it is time to verify the opened
	 * script file's product identifier. 
	 */
	private ProgrammingListener getProductIdListener() {
		return new ProgrammingAdapter() {
			public void onRecieveProductIdentifier(String productId) {
				BeginProgrammingState.this.onRecieveProductIdentifier(productId);
			}
			public void onRecieveProductIdentifierFailed() {
				BeginProgrammingState.this.onRecieveProductIdentifierFailed();
			}
		};
	}

	/**
	 * Returns the listener that handles begin and end programming events.
	 */
	private ProgrammingListener getProgrammingListener() {
		// This listener is used for both BeginProgramming and EndProgramming, so it carries the
		// begin and the end callbacks.
		return new ProgrammingAdapter() {
			public void onBeginProgramming() {
				BeginProgrammingState.this.onBeginProgramming();
			}
			public void onBeginProgrammingFailed(int reason) {
				BeginProgrammingState.this.onBeginProgrammingFailed(reason);
			}
			public void onDeviceProgrammed() {
				BeginProgrammingState.this.onEndProgramming();
			}
			public void onDeviceProgrammingFailed() {
				// onEndProgrammingFailed ignores the reason and closes the wizard.
				BeginProgrammingState.this.onEndProgrammingFailed(4);	// invalid application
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
		return new LoadState(getWizardDisplay());
	}

	/**
	 * After programming is enabled we must disconnect and reconnect. 
	 */
	private void onBeginProgramming() {
		SwingUtilities.invokeLater(
			new Runnable() {
				public void run() {
					// Set before reconnecting so the onConnected that follows requests the product
					// identifier instead of resending BeginProgramming.
					_inProgrammingMode = true;
					try {
						getFirmwareLoader().reconnect();					
					} catch (RuntimeException e) {
						getWizardDisplay().onWizardError(e.getMessage());
					}
				}
			});			
	}

	/**
	 * If programming could not be enabled because the device was "not shutdown" 
	 * then prompt the user to shutdown the device.
	 */
	private void onBeginProgrammingFailed(int reason) {
		// Only DEVICE_NOT_SHUTDOWN has its own message. Every other reason is reported as loading
		// not being supported.
		switch (reason) {
			case ProgrammingListener.DEVICE_NOT_SHUTDOWN :
				getWizardDisplay().onWizardError("The " + getFirmwareLoader().getDeviceTitle() + " must be shutdown to load new application.");
				break;
			default :
				getWizardDisplay().onWizardError("This " + getFirmwareLoader().getDeviceTitle() +" does not support application loading.");
				break;
		}
	}

	/**
	 * @see ConnectionStatusListener#onConnected()
	 */
	public void onConnected() {
		BeginProgrammingPanel panel = getBeginProgramingPanel();
		if (! _inProgrammingMode ) {
			try {
				panel.setStatusText("Enabling programing mode...");
				getFirmwareLoader().getConnection().send(new BeginProgramming(getProgrammingListener()));
			} catch (InterruptedException e) {
				// Ignore the interruption.
			}
		} else {
			// Programming mode has been ended for a cancel. Restore the application connection and
			// close the wizard.
			if (_cancelingOperation) {
				getFirmwareLoader().disconnect();
				getFirmwareLoader().reconnectApplication();
				getWizardDisplay().dispose();
			} else {
				try {
					panel.setStatusText("Reading product identifier...");
					getFirmwareLoader().getConnection().send(new GetProductIdentifier(getProductIdListener()));
				} catch (InterruptedException e) {
					// Ignore the interruption.
				}				
			}
		}
	}

	/**
	 * Tell the user the device disconnected and end the wizard.
	 */
	public void onDisconnected() {
		getWizardDisplay().onWizardError("The " + getFirmwareLoader().getDeviceTitle() + " is no longer connected.");
	}

	/**
	 * After programming is ended we must disconnect and reconnect. 
	 */
	private void onEndProgramming() {
		SwingUtilities.invokeLater(
			new Runnable() {
				public void run() {
					// Marks the cancel so the onConnected after this reconnect closes the wizard.
					_cancelingOperation = true;
					try {
						getFirmwareLoader().reconnect();					
					} catch (RuntimeException e) {
						getWizardDisplay().onWizardError(e.getMessage());
					}
				}
			});			
	}

	/**
	 * If ending programming failed we don't know if the device is in
	 * programming mode.  The safe thing to do is end the wizard here.
	 */
	private void onEndProgrammingFailed(int reason) {
		getWizardDisplay().dispose();
	}

	/**
	 * When we enter this state we either need to enter programming mode or request the product id based on whether
	 * programming mode is enabled or not.
	 */
	public void onEnterState() {
		final BeginProgrammingPanel panel = getBeginProgramingPanel();
		panel.setStatusText("Disconnecting service tool...");
		// The application connection is released first. The loader connects in a later Swing
		// event, after this one returns.
		getFirmwareLoader().disconnectApplication();
		SwingUtilities.invokeLater(
			new Runnable() {
				public void run() {
					try {
						panel.setStatusText("Connecting...");
						// Reset on every entry so the first onConnected sends BeginProgramming.
						_inProgrammingMode = false;
						// This state is registered as the connection listener here and removed
						// again in dispose.
						getFirmwareLoader().connect(BeginProgrammingState.this);					
					} catch (RuntimeException e) {
						getWizardDisplay().onWizardError(e.getMessage());
					}
				}
			});		
	}

	/**
	 * Verify that the product identifier may be programmed.  
	 */
	private void onRecieveProductIdentifier(final String productId) {
		getBeginProgramingPanel().setStatusText("Verifying product identifier...");
		SwingUtilities.invokeLater(
			new Runnable() {
				public void run() {
					FirmwareLoadWizard wizard = getFirmwareLoadWizard();
					wizard.setDeviceProductId(productId);
					// If the script file cannot be opened or validated, nothing more happens in
					// this state.
					if (! wizard.openAndValidateScriptFile()) {
						return;
					}
						
					try {
						// Parses only up to the product identifier. The check continues in
						// checkDeviceProductId.
						wizard.getScriptFile().parseProductId(getParseProductIdListener());
					} catch (IOException e) {
						wizard.onWizardError(e.getMessage());
					}
				}
			});
	}

	/**
	 * Tell the user the device did not reply with its product identifier.
	 */
	private void onRecieveProductIdentifierFailed() {
		getWizardDisplay().onWizardError("The " + getFirmwareLoader().getDeviceTitle() + " did not reply to the Product Identifier Request." );
	}
}
