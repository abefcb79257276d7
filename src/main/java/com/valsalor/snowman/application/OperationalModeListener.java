/*
 * Callback that OperationalMode invokes on the Swing event thread after each status change.
 */
package com.valsalor.snowman.application;

public interface OperationalModeListener
{
  void onOpModeChange() throws InterruptedException;
}
