package com.valsalor.gui.firmwareloader;

import com.valsalor.firmwareloader.FirmwareLoader;

/**
 * Provides a convenience cast to the firmware load wizard.
 */
class FirmwareLoadWizardPanel extends WizardPanel {
	/**
	 * Creates a FirmwareLoadWizardPanel object.
	 * @param wizardDisplay the parent wizard
	 */
	public FirmwareLoadWizardPanel(WizardDisplay wizardDisplay) {
		super(wizardDisplay);
	}

	/**
	 * Convenience method to return the Firmware Loader associated with the wizard
	 * using this panel.
	 * @return the Firmware Loader
	 */
	protected FirmwareLoader getFirmwareLoader() {
		return getFirmwareLoadWizard().getFirmwareLoader();
	}

	/**
	 * Returns the wizard cast to a FirmwareLoadWizard.
	 * @return the wizard cast to a FirmwareLoadWizard
	 */
	protected FirmwareLoadWizard getFirmwareLoadWizard() {
		// This throws ClassCastException when the display is not a FirmwareLoadWizard, such as the
		// plain WizardDialog used by the panel preview mains.
		return (FirmwareLoadWizard) getWizardDisplay();
	}
}
