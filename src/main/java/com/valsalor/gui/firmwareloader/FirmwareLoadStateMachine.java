package com.valsalor.gui.firmwareloader;

import com.valsalor.firmwareloader.FirmwareLoader;

/**
 * This class controls the wizard's steps.
 */
class FirmwareLoadStateMachine extends WizardStateMachine {
	/**
	 * Convenience method to return the firmware loader.
	 * @return the firmware loader
	 */
	protected FirmwareLoader getFirmwareLoader() {
		return getFirmwareLoadWizard().getFirmwareLoader();
	}

	/**
	 * Returns the wizard cast to a FirmwareLoadWizard.
	 * @return the wizard cast to a FirmwareLoadWizard
	 */
	protected FirmwareLoadWizard getFirmwareLoadWizard() {
		return (FirmwareLoadWizard) super.getWizardDisplay();
	}

	/* (non-Javadoc)
	 * @see com.valsalor.gui.firmwareloader.WizardStateMachine#getWizardStepStrings()
	 */
	public String[] getWizardStepStrings() {
		// There are five step names, in wizard order. The third one reads the device title, so the
		// firmware loader must already be set when this is called.
		return new String[] {
				"Warning",
				"Select Application",
				"Prepare " + getFirmwareLoader().getCapitalizedDeviceTitle(),
				"Load Application", "Finished" };
	}

	/* (non-Javadoc)
	 * @see com.valsalor.gui.firmwareloader.WizardStateMachine#initialize(com.valsalor.gui.firmwareloader.WizardDisplay)
	 */
	public void initialize(WizardDisplay wizardDisplay) {
		super.initialize(wizardDisplay);
		// The wizard always starts at the warning step.
		setCurrentWizardState(new DisableWarningState(wizardDisplay));
	}
}
