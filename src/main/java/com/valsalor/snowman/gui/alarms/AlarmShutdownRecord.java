/*
 * Holds the name and display text of one alarm or shutdown. Both fields are final, and the LED
 * controllers pass them to the panel.
 */
package com.valsalor.snowman.gui.alarms;

public class AlarmShutdownRecord {
	private final String _displayableString;

	private final String _name;
	
	public AlarmShutdownRecord(final String name, final String displayableString) {
		super();
		_displayableString = displayableString;
		_name = name;
	}

	public String displayableString() {
		return _displayableString;
	}

	public String name() {
		return _name;
	}
}
