/*
 * Provides alarm and shutdown records and registers listeners that are told when the lists change.
 */
package com.valsalor.snowman.gui.alarms;

import com.valsalor.gui.alarmshutdown.AlarmShutdownListChangedListener;

public interface AlarmShutdownSet {
	void addListDataListener(final AlarmShutdownListChangedListener alarmShuwdownListChangedListener)
		throws InterruptedException;
	AlarmShutdownRecord[] getAlarms();
	AlarmShutdownRecord[] getShutdowns();
}
