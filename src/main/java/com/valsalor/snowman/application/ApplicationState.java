/*
 * One state of the device state machine; each transition request returns the state to adopt.
 */
package com.valsalor.snowman.application;

public interface ApplicationState
{
  public abstract ApplicationState changeState(ApplicationState newStateIn, OperationalMode opModeIn, Spc1 parentConnectionIn) throws InterruptedException;
}
