/*
 * Checked exception carrying an optional detail message; adds no behaviour of its own.
 */
package com.valsalor.snowman.application;

public class InvalidOperationalModeException extends Exception
{
  public InvalidOperationalModeException()
  {
  }

  public InvalidOperationalModeException(String s) {
    super(s);
  }

}
