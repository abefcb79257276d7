package com.valsalor.gui.firmwareloader;

import javax.swing.JPanel;

/**
 * Panel that keeps a reference to the wizard display it belongs to.
 */
class WizardPanel extends JPanel
{
	private final WizardDisplay _wizardDisplay;

	public WizardPanel(WizardDisplay wizardDisplay)
	{
		_wizardDisplay = wizardDisplay;
	}

	/**
	 * Disposes of the current wizard panel.  This allows the panel to tie up
	 * any loose ends it may be dealing with.
	 */
	public void dispose()
	{
		// Default is no-op. Derived classes may override
		// to do some cleanup.
	}

	/**
	 * Returns the <code>WizardDisplay</code> object associated with this panel.
	 * 
	 * @return <code>WizardDisplay</code> object associated with this panel.
	 */
	protected WizardDisplay getWizardDisplay()
	{
		return _wizardDisplay;
	}
}
