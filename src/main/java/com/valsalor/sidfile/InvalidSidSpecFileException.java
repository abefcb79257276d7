/*
 * Checked exception with optional message; both translator constructors declare it.
 */
package com.valsalor.sidfile;

public class InvalidSidSpecFileException extends Exception {
  public InvalidSidSpecFileException () {
    super();
  }

  public InvalidSidSpecFileException (String s) {
    super (s);
  }
}
