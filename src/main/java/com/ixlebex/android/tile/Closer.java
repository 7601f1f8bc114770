package com.ixlebex.android.tile;

import rx.functions.Action1;

/**
 * Ties a value to the action that releases it, so try-with-resources can release the value.
 */
public class Closer<T> implements AutoCloseable {
  public final T closeable;
  private final Action1<T> doClose;

  public Closer(T closeable, Action1<T> doClose) {
    this.closeable = closeable;
    this.doClose = doClose;
  }

  @Override
  public void close() {
    // A null value skips the action, so doClose never receives null.
    if (closeable != null) {
      doClose.call(closeable);
    }
  }

}
