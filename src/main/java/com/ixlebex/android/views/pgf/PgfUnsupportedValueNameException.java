/*
 * Checked exception whose message names the rejected value, for example "Unsupported value name:
 * foo".
 */
package com.ixlebex.android.views.pgf;

public class PgfUnsupportedValueNameException extends Exception {
  public PgfUnsupportedValueNameException(final String badValue) {
    super(String.format("Unsupported value name: %s", badValue));
  }
}
