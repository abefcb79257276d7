package com.valsalor.gui.firmwareloader;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;
import javax.swing.Timer;

/** This is an abstract class that is used as a base for storing state information
 * for a multi-step wizard.
 */
abstract class WizardState {
    private WizardDisplay _wizardDisplay;
    private WizardPanel _panel;

    private class TimerListener implements ActionListener {
        @Override
        public void actionPerformed(ActionEvent theEvent) {
            // Dispatches to the subclass override. The base version throws, so only states that
            // start the timer may let it run.
            onTimerExpire();
        }
    }

    /**
     * A Swing Timer with a 10000 ms initial delay and repeat delay. It repeats by default, so
     * onTimerExpire() fires on the event dispatch thread every interval until stopTimer() or
     * dispose() is called.
     */
    private final Timer _timeoutTimer = new Timer(10000, new TimerListener());

    public WizardState(WizardDisplay wizardDisplay, WizardPanel panel) {
        _wizardDisplay = wizardDisplay;
        _panel = panel;
    }
    public abstract WizardState backState();

    /** Called when the cancel button is pressed.  Shows the wait cursor and
     * returns whether the cancel request was accepted.
     */
    public boolean cancelRequested() {
        // The wait cursor stays up until onSaveToEEFinished() restores the default one.
        getWizardDisplay().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        return true;
    }

    /** Frees all resources created by this state
     */
    public void dispose() {
        // The timer is stopped first so that a pending tick cannot reach onTimerExpire() after the
        // panel and display below are cleared.
        _timeoutTimer.stop();
        if (_panel != null) {
            _panel.dispose();
            _panel = null;
        }
        // After dispose(), getWizardDisplay() returns null, so the cursor calls in this class must
        // not run on a disposed state.
        _wizardDisplay = null;
    }

    /** Override this method for the state that handles the final "FINISH"
     * button.
     */
    public void finishSelected() {
        // Throws by default, so a Finish press reaching a state that does not handle it fails
        // loudly instead of being ignored.
        throw new RuntimeException("finishSelected() called while in " + this.getClass().getName() + " class.");
    }

    /** Return the wizard panel that is a part of this state.
     */
    public JPanel getPanel() {
        return _panel;
    }

    /** Return the WizardDisplay represented by this state.
     */
    protected WizardDisplay getWizardDisplay() { return _wizardDisplay; }

    /** Called when the state machine wants to jump to the next state.
     */
    public abstract void nextRequested();

    /** This should return the appropriate state to transit to when the "Next" button
     * is pressed.
     *  It must be implemented within the extended state.
     */
    public abstract WizardState nextState();

    /** This will be called on each state transition.  Since multiple
     * objects use the different WizardState objects, each time
     * the state transitions, this method is called to alert
     * the WizardState that any job it needs to do needs to be
     * done again.
     */
    public abstract void onEnterState();

    /** Called when there is a call indicating that a SaveChanges() to the EE
     * has completed.  Derived classes should call this method at the end
     * of their own onSaveToEEFinished() method.
     */
    public void onSaveToEEFinished() {
        // Undo the WAIT cursor
        getWizardDisplay().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    /** Override this method for any wizard state that has a hang timer
     * associated with it.
     */
    public void onTimerExpire() {
        // Reached only when a subclass starts the timer without overriding this method.
        throw new RuntimeException("onTimerExpire() called while in " + this.getClass().getName() + " class.");
    }

    /** Completes a save by calling onSaveToEEFinished().
     */
    protected void saveChanges() {
        onSaveToEEFinished();
    }

    /** Starts the timer with the default interval
     * of 10 seconds.
     */
    protected void startTimer() {
        // The timer is shared by both startTimer methods, so this reuses the delays left by the
        // last startTimer(int) call, if any.
        _timeoutTimer.start();
    }

    /** Starts or re-starts the timer; onTimerExpire() is called if the timer
     * expires before it is stopped.
     *
     * @param timeOut The number of milliseconds to wait for the timer
     *   expiration
     */
    protected void startTimer(int timeOut) {
        // The behavior on expiration is handled in each
        // derived WizardState so the reset behavior
        // can be customized.
        _timeoutTimer.setInitialDelay(timeOut);
        _timeoutTimer.setDelay(0);
        _timeoutTimer.start();
    }

    /** Calling this stops the timer so the processing can continue.
    */
    protected void stopTimer() {
        _timeoutTimer.stop();
    }
}
