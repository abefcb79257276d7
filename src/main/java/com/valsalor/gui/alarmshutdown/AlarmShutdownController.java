/*
 * Interface for objects that are given an AlarmShutdownLedPanel through setLedPanel.
 */
package com.valsalor.gui.alarmshutdown;

public interface AlarmShutdownController
{
/**
 * @param value com.valsalor.gui.alarmshutdown.AlarmShutdownLedPanel
 */
public abstract void setLedPanel( AlarmShutdownLedPanel value );
}
