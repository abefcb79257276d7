package com.valsalor.gui.controllers;

/**
 * This is an interface that should be implemented by any user interface panel that may need to react to a parameter value change.
 */
public interface ControllerValueChangeListener {
    /**
     * Called after a user edit has been stored, for example by the properties dialog on OK.
     */
    public void onUserChangeValue() throws InterruptedException;
}
