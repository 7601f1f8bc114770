/*
 * Supplies DownloadOptionsEvents objects. It needs no dependencies, so a single shared factory
 * builds a new instance on each get call.
 */
package com.ixlebex.android.project.list;

import dagger.internal.Factory;

public final class DownloadOptionsEvents_Factory implements Factory<DownloadOptionsEvents> {
  @Override
  public DownloadOptionsEvents get() {
    return newInstance();
  }

  public static DownloadOptionsEvents_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DownloadOptionsEvents newInstance() {
    return new DownloadOptionsEvents();
  }

  /**
   * The holder idiom creates INSTANCE on the first create call, and JVM class initialization makes
   * this thread-safe without locking.
   */
  private static final class InstanceHolder {
    private static final DownloadOptionsEvents_Factory INSTANCE = new DownloadOptionsEvents_Factory();
  }
}
