/*
 * Checked exception type for the pgf views, offering the four standard Exception constructors.
 */
package com.ixlebex.android.views.pgf;

public class PgfException extends Exception {
  public PgfException() {
  }

  public PgfException(final String message) {
    super(message);
  }

  public PgfException(String message, Throwable cause) {
    super(message, cause);
  }

  public PgfException(Throwable cause) {
    super(cause);
  }
}
