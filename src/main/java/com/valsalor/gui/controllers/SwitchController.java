package com.valsalor.gui.controllers;

import com.valsalor.gui.SwitchComponent;
import com.valsalor.servlink.datatype.BooleanDataType;
import com.valsalor.servlink.datatype.DataType;

/**
 * Shows a boolean parameter's value on a {@link SwitchComponent}.
 */

public class SwitchController extends SingleParameterController {
	private final SwitchComponent _switchComponent;

	public SwitchController(final SwitchComponent switchToControl) {
		_switchComponent = switchToControl;
	}

	/**
	 * This method is called for hiding edits.
	 */
	@Override
	public void clearValue() {
		// Noop
	}

	/**
	 * Disables the controller's components. Re-enable with enable().
	 */
	@Override
	public void disable() {
		_switchComponent.setEnabled(false);
	}

	/**
	 * Enables the controller's components. Re-disable with disable().
	 */
	@Override
	public void enable() {
		_switchComponent.setEnabled(true);
	}

	/**
	 * Called when the value from the Parameter changes.
	 * 
	 * @param value
	 *            the new value
	 */
	@Override
	public void setComponentValue(final DataType value) {
		// Any value other than BooleanDataType.FALSE, including a non-boolean value, turns the
		// switch on.
		if (value.equals(BooleanDataType.FALSE)) {
			_switchComponent.setActive(false); // switch off
		} else {
			_switchComponent.setActive(true); // switch on
		}
	}
}
