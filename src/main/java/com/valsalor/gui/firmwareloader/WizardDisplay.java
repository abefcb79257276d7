/*
 * Operations a wizard state uses to drive its host window: moving between screens, reporting
 * errors, changing the cursor, swapping the shown panel, and showing, hiding or enabling the Back,
 * Next, Cancel and Finish controls.
 */
package com.valsalor.gui.firmwareloader;

import java.awt.Cursor;

import javax.swing.JPanel;

interface WizardDisplay
{
	void dispose();
	void gotoNextScreen();
	void gotoPrevScreen();
	void onWizardError(String message);
	void setCursor(Cursor cursor);
	void setBackEnabled(boolean isEnabled);
	void setBackVisible(boolean isVisible);
	void setCancelEnabled(boolean isEnabled);
	void setCancelVisible(boolean isVisible);
	void setFinishVisible(boolean isVisible);
	void setNextEnabled(boolean isEnabled);
	void setNextVisible(boolean isVisible);
	void switchPanel(JPanel newPanel);
}
