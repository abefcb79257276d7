package com.valsalor.gui.firmwareloader;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;

/**
 * This wizard state warn the user to ready the device to receive an update.  Generally
 * the safety concerns of updating a live system.  After the operator agrees that the
 * system is ready for update the next screen will be opened. 
 */
class DisableWarningState extends FirmwareLoadWizardState implements ActionListener {
	
	public DisableWarningState(WizardDisplay wizardDisplay) {
		super(wizardDisplay, new DisableWarningPanel(wizardDisplay));
		wizardDisplay.setFinishVisible(false);
		wizardDisplay.setBackVisible(false);
		wizardDisplay.setCancelVisible(true);
		wizardDisplay.setNextVisible(true);
		wizardDisplay.setCancelEnabled(true);
		// Next stays disabled until the acknowledgement box is checked.
		wizardDisplay.setNextEnabled(false);
	
		DisableWarningPanel panel = getDisableWarningPanel();
		panel.getAcknowledgeCheckBox().addActionListener(this);
		panel.setWarningMessage(getFirmwareLoader().getDisableWarningMessage());
		panel.setAcknowledgeMessage(getFirmwareLoader().getDisableAcknowledgeMessage());
	}

	/**
	 * Invoked when the acknowledge message is checked. 
	 */
	public void actionPerformed(ActionEvent e) {
		// Next follows the box state, so unchecking the box disables Next again.
		getWizardDisplay().setNextEnabled(getDisableWarningPanel().getAcknowledgeCheckBox().isSelected());
	}

	/**
	 * @see FirmwareLoadWizardState#backState()
	 */
	public WizardState backState() {
		// Back returns to this same state, and the Back button is hidden anyway.
		return this;
	}

	/**
	 * Returns the cast version of super.getPanel().
	 */
	private DisableWarningPanel getDisableWarningPanel() {
		return (DisableWarningPanel)super.getPanel();
	}

	/**
	 * Overridden to clear the acknowledge check box and disable the NEXT button. 
	 */
	public JPanel getPanel() {
		// The acknowledgement is cleared each time the panel is fetched, so the user must check it
		// again when returning to this screen.
		DisableWarningPanel panel = getDisableWarningPanel();		
		panel.getAcknowledgeCheckBox().setSelected(false);
		getWizardDisplay().setNextEnabled(false);
		return panel;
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
		return new SelectState(getWizardDisplay());
	}

	/**
	 * @see FirmwareLoadWizardState#onEnterState()
	 */
	public void onEnterState() {
	}

}
