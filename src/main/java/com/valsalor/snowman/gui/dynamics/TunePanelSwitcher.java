/*
 * Declares one callback that receives the JPanel to switch to.
 */
package com.valsalor.snowman.gui.dynamics;

import javax.swing.JPanel;

interface TunePanelSwitcher {

	void switchTunePanel(JPanel tunePanel);
}
