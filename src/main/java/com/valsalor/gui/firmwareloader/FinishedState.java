package com.valsalor.gui.firmwareloader;

import com.valsalor.servlink.parameternamespace.ApplicationIdListener;
import com.valsalor.servlink.parameternamespace.ApplicationIdentifier;
import com.valsalor.servlink.parameternamespace.GetApplicationIdentifier;

/**
 * State to inform the user the firmware was loaded successfully and to
 * reconnect the Service Tool to the Application.
 */
class FinishedState extends FirmwareLoadWizardState implements ApplicationIdListener {
	/**
	 * Creates a FinishedState object.
	 * @param wizardDisplay the parent wizard
	 */
	public FinishedState(WizardDisplay wizardDisplay) {
		// After a successful load only Finish is offered, so the user can neither go back nor
		// cancel.
		super(wizardDisplay, new FinishedPanel(wizardDisplay));
		wizardDisplay.setFinishVisible(true);
		wizardDisplay.setBackVisible(false);
		wizardDisplay.setCancelVisible(false);
		wizardDisplay.setNextVisible(false);
	}

	/* (non-Javadoc)
	 * @see com.valsalor.gui.firmwareloader.FirmwareLoadWizardState#backState()
	 */
	public WizardState backState() {
		// Back stays on this state, because this is the last step.
		return this;
	}

	/* (non-Javadoc)
	 * @see com.valsalor.gui.firmwareloader.FirmwareLoadWizardState#finishSelected()
	 */
	public void finishSelected() {
		// The loader's own connection is dropped first, and the application connection is opened
		// after it.
		getFirmwareLoader().disconnect();
		getFirmwareLoader().reconnectApplication();
	}

	/**
	 * Returns the wizard panel cast to a FinishedPanel.
	 * @return the wizard panel associated with this state cast to a
	 *            FinishedPanel
	 */
	private FinishedPanel getFinishedPanel() {
		return (FinishedPanel) super.getPanel();
	}

	/* (non-Javadoc)
	 * @see com.valsalor.gui.firmwareloader.FirmwareLoadWizardState#nextRequested()
	 */
	public void nextRequested() {
	}

	/* (non-Javadoc)
	 * @see com.valsalor.gui.firmwareloader.FirmwareLoadWizardState#nextState()
	 */
	public WizardState nextState() {
		// There is no state after this one, so Next stays here.
		return this;
	}

	/**
	 * Updates the user interface with the application identifier.
	 * @param aParameter the application identifier received from the device
	 * @throws InterruptedException if the listener is interrupted during
	 *             processing. The parameter cache is allowed to interrupt
	 *             listeners if the connection to the device is lost.
	 */
	public void onApplicationIdentifierReceived(ApplicationIdentifier aParameter)
			throws InterruptedException {
		// This is the reply to the GetApplicationIdentifier request sent from onEnterState.
		getFinishedPanel().setApplicationId(aParameter.asString());
	}

	/**
	 * Retrieve the appplication identifier when the state is entered.
	 */
	public void onEnterState() {
		try {
			// If the send is interrupted, no reply arrives and the identifier field stays empty.
			getFirmwareLoader().getConnection().send(
					new GetApplicationIdentifier(this));
		} catch (InterruptedException e) {
			// ignore this
		}
	}
}
