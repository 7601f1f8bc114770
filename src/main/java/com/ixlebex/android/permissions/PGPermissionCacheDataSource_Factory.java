/*
 * Supplies PGPermissionCacheDataSource objects through Dagger's Factory interface. create()
 * returns one shared factory, and every get() or newInstance() call makes a new cache data source.
 */
package com.ixlebex.android.permissions;

import dagger.internal.Factory;

public final class PGPermissionCacheDataSource_Factory implements Factory<PGPermissionCacheDataSource> {
  @Override
  public PGPermissionCacheDataSource get() {
    return newInstance();
  }

  public static PGPermissionCacheDataSource_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PGPermissionCacheDataSource newInstance() {
    return new PGPermissionCacheDataSource();
  }

  /**
   * The JVM initializes this holder lazily and only once, which gives create() its single shared
   * instance.
   */
  private static final class InstanceHolder {
    private static final PGPermissionCacheDataSource_Factory INSTANCE = new PGPermissionCacheDataSource_Factory();
  }
}
