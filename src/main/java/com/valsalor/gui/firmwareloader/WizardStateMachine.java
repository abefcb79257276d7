package com.valsalor.gui.firmwareloader;

import javax.swing.JPanel;

/** This is a base class used for containing the state machine used for
 * a multi-state wizard.
 */
abstract class WizardStateMachine {
    /**
     * Stays null until a subclass calls setCurrentWizardState(). Every delegating method below
     * throws a NullPointerException before then.
     */
    private WizardState _currentWizardState;
    private WizardDisplay _wizardDisplay;

    /** Transit to the previous state when the back button
     * is pushed.
     */
    public boolean backSelected() {
        // If backState() returns the current instance, nothing is disposed and false is returned.
        return setCurrentWizardState(_currentWizardState.backState());
    }

    /** This method is called when the cancel button is pushed by the
     * user.
     *
     * @return true if the wizard should be closed or false if it should
     *  ignore the request.
     */
    public boolean cancelRequested() throws InterruptedException {
        return _currentWizardState.cancelRequested();
    }

    /** Specifies that the given state is being entered.
     */
    public void enterState() {
        _currentWizardState.onEnterState();
    }

    /** This is called when the "Finished" button is selected
     * to close the wizard.
     */
    public void finishedSelected() throws InterruptedException {
        _currentWizardState.finishSelected();
    }

    /** Returns the panel of the current wizard state.
     */
    public JPanel getStatePanel() {
        return _currentWizardState.getPanel();
    }

    /** Return the WizardDisplay represented by this state machine.
     */
    protected WizardDisplay getWizardDisplay() { return _wizardDisplay; }

    /** When this abstract method ie overridden, then it should return
     * an array of Strings that indicate the wizard steps for all the states in
     * this state machine.  When the wizard enters the new state, then
     * this array will be used as the "steps" panel along the left side
     * of the derived wizard.
     */
    public abstract String [] getWizardStepStrings();

    /** Passes along a reference to the wizard for handling state changes, etc.
     */
    public void initialize(WizardDisplay wizardDisplay) {
        // Only stores the reference. This class never reads it except through getWizardDisplay().
        _wizardDisplay = wizardDisplay;
    }

    /** This is called by a currently running wizard state after all the updates
     * are requested, in order to begin transitioning to the next state.
     */
    public void nextRequested() {
        _currentWizardState.nextRequested();
    }

    /** Transit to the next state when the next button is pushed.
     */
    public boolean nextSelected() {
        // Same rule as backSelected(): returning the current instance from nextState() means no
        // transition.
        return setCurrentWizardState(_currentWizardState.nextState());
    }

    /** Makes the given state the current one and disposes of the previous
     * _currentWizardState instance.  Returns whether the state changed.
     */
    protected boolean setCurrentWizardState(WizardState newState) {
        // This is a reference comparison, so the same instance is never disposed. A null newState
        // still counts as a change and disposes the old state.
        if (newState != _currentWizardState) {
            // Save away the current state
            WizardState oldState = _currentWizardState;

            // Update this instance to point to the new state when
            // transitioning to the next state
            _currentWizardState = newState;

            // Dispose of the old state, if it existed.
            if (oldState != null)
                oldState.dispose();

            // The new state is installed before the old one is disposed, so the current state is
            // never a disposed instance.
            return true;
        }
        else
            return false;
    }
}
