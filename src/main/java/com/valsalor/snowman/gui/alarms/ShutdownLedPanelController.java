/*
 * Mirrors the alarm controller, but for shutdowns: it rebuilds an LED panel from the set's
 * shutdown records on each change. It registers itself in the constructor, and setLedPanel must be
 * called before the first notification because contentsChanged uses the panel directly.
 */
package com.valsalor.snowman.gui.alarms;

import com.valsalor.gui.GuiResources;
import com.valsalor.gui.alarmshutdown.AlarmShutdownController;
import com.valsalor.gui.alarmshutdown.AlarmShutdownLedPanel;
import com.valsalor.gui.alarmshutdown.AlarmShutdownListChangedListener;

public class ShutdownLedPanelController implements AlarmShutdownListChangedListener, AlarmShutdownController {
	private AlarmShutdownLedPanel _ledPanel;
	private final AlarmShutdownSet _alarmShutdownSet;
	
	public ShutdownLedPanelController(final AlarmShutdownSet alarmShutdownSet) throws InterruptedException {
		super();
		_alarmShutdownSet = alarmShutdownSet;
		
		alarmShutdownSet.addListDataListener(this);
	}
	
	/**
	 * Clears and rebuilds the panel, nine LEDs per column. An empty shutdown list shows a message
	 * and skips initializing the status listener.
	 */
	public void contentsChanged() {
		_ledPanel.removeAllLeds();
		final AlarmShutdownRecord[] shutdowns = _alarmShutdownSet.getShutdowns();
		_ledPanel.setLedsPerColumn(9);
		if (shutdowns.length == 0) {
			_ledPanel.setNoLedsMessage("No Shutdowns Configured");
			return;
		} 
		
		for (int i = 0; i < shutdowns.length; ++i) {
			// Each shutdown uses its name and display text together with the enabled and disabled
			// shutdown icons.
			_ledPanel.add(shutdowns[i].name(), shutdowns[i].displayableString(), GuiResources.SHUTDOWN_ICON, GuiResources.SHUTDOWN_DISABLED_ICON, -1);
		}
		
		_ledPanel.initializeParameterCommunicationStatusChangeListener();
	}

	public void setLedPanel(AlarmShutdownLedPanel alarmShutdownLedPanel) {
		_ledPanel = alarmShutdownLedPanel;
	}

}
