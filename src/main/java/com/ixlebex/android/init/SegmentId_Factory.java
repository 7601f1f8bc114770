/*
 * Dependency-free factory for SegmentId that returns a new SegmentId from every get() and one
 * shared factory from create().
 */
package com.ixlebex.android.init;

import dagger.internal.Factory;

public final class SegmentId_Factory implements Factory<SegmentId> {
  @Override
  public SegmentId get() {
    return newInstance();
  }

  public static SegmentId_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SegmentId newInstance() {
    return new SegmentId();
  }

  /**
   * Built lazily on the first create() call through class initialization.
   */
  private static final class InstanceHolder {
    private static final SegmentId_Factory INSTANCE = new SegmentId_Factory();
  }
}
