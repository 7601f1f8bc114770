/*
 * Supplies GlobalSyncUtil instances through Dagger's Factory interface. Each get() pulls a
 * GlobalSync from the held provider and constructs a new GlobalSyncUtil around it, with no caching
 * here.
 */
package com.ixlebex.android.nettasks;

import com.ixlebex.pgfoundation.sync.global.GlobalSync;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class GlobalSyncUtil_Factory implements Factory<GlobalSyncUtil> {
  private final Provider<GlobalSync> globalSyncProvider;

  public GlobalSyncUtil_Factory(Provider<GlobalSync> globalSyncProvider) {
    this.globalSyncProvider = globalSyncProvider;
  }

  @Override
  public GlobalSyncUtil get() {
    return newInstance(globalSyncProvider.get());
  }

  public static GlobalSyncUtil_Factory create(Provider<GlobalSync> globalSyncProvider) {
    return new GlobalSyncUtil_Factory(globalSyncProvider);
  }

  /**
   * Builds the utility directly when a GlobalSync is already at hand.
   */
  public static GlobalSyncUtil newInstance(GlobalSync globalSync) {
    return new GlobalSyncUtil(globalSync);
  }
}
