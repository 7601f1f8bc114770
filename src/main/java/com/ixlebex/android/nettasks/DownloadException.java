/*
 * Checked exception for download failures, wrapping either a cause or a plain message.
 */
package com.ixlebex.android.nettasks;

public class DownloadException extends Exception {
  public DownloadException(final Throwable t) {
    super(t);
  }

  public DownloadException(final String msg) {
    super(msg);
  }
}
