package com.valsalor.gui.controllers;

/**
 * Implemented by controllers that can report their write constraints to a listener.
 */
public interface ControllerWithConstraints {

	/**
	 * Set the change listener.
	 * @param listener ControllerWriteConstraintChangeListener
	 */
	public void setControllerWriteConstraintChangeListener (final ControllerWriteConstraintChangeListener listener);
}
