/*
 * Checked exception carrying an optional detail message.
 */
package com.valsalor.sidfile;

public class InvalidSidFileException extends Exception {
  public InvalidSidFileException () {
    super();
  }

  public InvalidSidFileException (String s) {
    super (s);
  }
}
