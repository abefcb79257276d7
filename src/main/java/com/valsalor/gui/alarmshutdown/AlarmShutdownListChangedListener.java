package com.valsalor.gui.alarmshutdown;

/**
 * Listener notified when the alarm/shutdown list changes.
 */
public interface AlarmShutdownListChangedListener 
{
/**
 * The call carries no arguments, so listeners learn only that the list changed, not what changed.
 */
public void contentsChanged();
}
