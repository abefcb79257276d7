/*
 * Fills an LED panel with one alarm LED per record from an alarm set and rebuilds the panel on
 * each change notification. The constructor registers itself with the set, and setLedPanel must be
 * called before the first notification, since contentsChanged uses the panel directly.
 */
package com.valsalor.snowman.gui.alarms;

import com.valsalor.gui.GuiResources;
import com.valsalor.gui.alarmshutdown.AlarmShutdownController;
import com.valsalor.gui.alarmshutdown.AlarmShutdownLedPanel;
import com.valsalor.gui.alarmshutdown.AlarmShutdownListChangedListener;

public class AlarmLedPanelController implements AlarmShutdownListChangedListener, AlarmShutdownController {	
	private AlarmShutdownLedPanel _ledPanel;
	
	private final AlarmShutdownSet _alarmShutdownSet;
	
	public AlarmLedPanelController(final AlarmShutdownSet alarmShutdownSet) throws InterruptedException {
		super();
		_alarmShutdownSet = alarmShutdownSet;
		
		alarmShutdownSet.addListDataListener(this);
	}
	
	/**
	 * Clears and rebuilds the whole panel, nine LEDs per column. An empty alarm list shows a
	 * message and returns before the status listener is initialized.
	 */
	public void contentsChanged() {
		_ledPanel.removeAllLeds();
		final AlarmShutdownRecord[] alarms = _alarmShutdownSet.getAlarms();
		_ledPanel.setLedsPerColumn(9);
		if (alarms.length == 0) {
			_ledPanel.setNoLedsMessage("No Alarms Configured");
			return;
		} 
		
		for (int i = 0; i < alarms.length; ++i) {
			// The record's name and display text go to the panel, with the enabled and disabled
			// alarm icons.
			_ledPanel.add(alarms[i].name(), alarms[i].displayableString(), GuiResources.ALARM_ICON, GuiResources.ALARM_DISABLED_ICON, -1);
		}
		
		_ledPanel.initializeParameterCommunicationStatusChangeListener();
	}

	public void setLedPanel(AlarmShutdownLedPanel alarmShutdownLedPanel) {
		_ledPanel = alarmShutdownLedPanel;
	}
}
