/*
 * Supplies SyncStatusMobiusViewModel.Factory, the nested factory class, to Dagger. Its processor
 * and updater come from two providers that are resolved only inside get(), and each call builds a
 * new Factory object from them through newInstance.
 */
package com.ixlebex.android.syncStatus.viewmodels;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SyncStatusMobiusViewModel_Factory_Factory implements Factory<SyncStatusMobiusViewModel.Factory> {
  private final Provider<SyncStatusProcessor> syncStatusProcessorProvider;

  private final Provider<SyncStatusUpdater> updaterProvider;

  public SyncStatusMobiusViewModel_Factory_Factory(
      Provider<SyncStatusProcessor> syncStatusProcessorProvider,
      Provider<SyncStatusUpdater> updaterProvider) {
    this.syncStatusProcessorProvider = syncStatusProcessorProvider;
    this.updaterProvider = updaterProvider;
  }

  @Override
  public SyncStatusMobiusViewModel.Factory get() {
    // Each call resolves both providers at that moment, so a new processor and updater may be
    // created here. The result depends on how the processor and updater are bound in the graph.
    return newInstance(syncStatusProcessorProvider.get(), updaterProvider.get());
  }

  public static SyncStatusMobiusViewModel_Factory_Factory create(
      Provider<SyncStatusProcessor> syncStatusProcessorProvider,
      Provider<SyncStatusUpdater> updaterProvider) {
    return new SyncStatusMobiusViewModel_Factory_Factory(syncStatusProcessorProvider, updaterProvider);
  }

  public static SyncStatusMobiusViewModel.Factory newInstance(
      SyncStatusProcessor syncStatusProcessor, SyncStatusUpdater updater) {
    return new SyncStatusMobiusViewModel.Factory(syncStatusProcessor, updater);
  }
}
