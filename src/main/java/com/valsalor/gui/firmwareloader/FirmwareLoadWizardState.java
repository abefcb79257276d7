package com.valsalor.gui.firmwareloader;

import com.valsalor.firmwareloader.FirmwareLoader;

/**
 * State for the firmware load wizard. This class provides a convenience cast to
 * <code>FirmwareLoadWizard</code> from the superclass <code>WizardState</code>.
 */
abstract class FirmwareLoadWizardState extends WizardState {

	/**
	 * Creates a FirmwareLoadWizardState object.
	 * @param wizardDisplay the parent wizard 
	 * @param panel the panel associated with this wizard state 
	 */
	public FirmwareLoadWizardState(WizardDisplay wizardDisplay, WizardPanel panel) {
		super(wizardDisplay, panel);
	}

	/**
	 * Convenience method to return the Firmware Loader associated with the wizard
	 * using this wizard state.
	 * @return the Firmware Loader
	 */
	protected FirmwareLoader getFirmwareLoader() {
		// The loader is read through the wizard on every call, so the state always sees the
		// wizard's current loader.
		return getFirmwareLoadWizard().getFirmwareLoader();
	}

	/**
	 * Returns the wizard cast to a FirmwareLoadWizard.
	 * @return the wizard cast to the FirmwareLoadWizard
	 */
	protected FirmwareLoadWizard getFirmwareLoadWizard() {
		// This throws ClassCastException when the state was built for a display other than a
		// FirmwareLoadWizard.
		return (FirmwareLoadWizard) super.getWizardDisplay();
	}
}
