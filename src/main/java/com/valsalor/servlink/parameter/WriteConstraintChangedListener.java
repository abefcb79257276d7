package com.valsalor.servlink.parameter;

/**
 * A WriteConstraintChangedListener instance is an object that listens for changes in the
 * write constraint of a particular parameter.
 *
 *
 */
public interface WriteConstraintChangedListener {
    /**
     * This method is invoked on a listener to inform the listener that the
     * WriteConstraint of a parameter has changed.
     *
     * @return true to prevent the listener from receiving notifications
     * from further changes to the write constraint.
     *
     */
    public boolean writeConstraintChangedNotification();
}
