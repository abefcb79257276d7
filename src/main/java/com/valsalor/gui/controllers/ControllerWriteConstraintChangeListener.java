package com.valsalor.gui.controllers;

/**
 * This is an interface that should be implemented by any user interface panel that may need to react to a parameter constraint change.
 */
public interface ControllerWriteConstraintChangeListener {

	/**
	 * Called when a parameter whose min, max, or enumerated values have been read.
	 * @param writeConstraint String
	 */
	public void onControllerWriteConstraintChange (final String writeConstraint);
}
