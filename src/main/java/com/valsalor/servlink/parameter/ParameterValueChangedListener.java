package com.valsalor.servlink.parameter;

/**
 * A ParameterListener instance is an object that listens for changes in the
 * value of a particular parameter.
 *
 *
 */
public interface ParameterValueChangedListener
{
/**
 * One shared instance serves every parameter; it never asks to be removed.
 */
public static final NullListener NULL_LISTENER = new NullListener();
/**
 * This method is invoked on a listener to inform the listener that the
 * value of a parameter has changed.
 *
 * @return true to prevent the listener from receiving notifications
 * from further changes to the parameter value.
 *
 * @throws InterruptedException if this method is interrupted while
 * waiting for further events to occur.
 */
public boolean parameterChangedNotification() throws InterruptedException;

/**
 * The NullListener class implements a parameter change listener that does
 * nothing.
 *
 *
 */
public static class NullListener implements ParameterValueChangedListener
{
        /**
         * This method is invoked on a listener to inform the listener that the
         * value of a parameter has changed.
         *
         * @return false so that the listener keeps receiving notifications.
         *
         * @throws InterruptedException if this method is interrupted while
         * waiting for further events to occur.
         */
        public boolean parameterChangedNotification() throws InterruptedException
        {
                // Returning false keeps this listener registered indefinitely.
                return false;
        }
}

}
