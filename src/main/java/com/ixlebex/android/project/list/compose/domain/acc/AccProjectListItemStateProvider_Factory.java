/*
 * Builds AccProjectListItemStateProvider for dagger and holds one provider per constructor
 * argument. create() or the constructor captures the ten providers in a fixed order. They are
 * resolved only when get() runs, and each value is cast to its expected type before newInstance
 * passes it on. newInstance serves callers that already hold resolved values and skips every
 * provider. One input is the mapper type that AccProjectListItemMapper_Factory builds, so when
 * that factory backs the mapper provider, its UserFlags lookup runs nested inside this get().
 */
package com.ixlebex.android.project.list.compose.domain.acc;

import com.ixlebex.android.domain.push.PushQueueStatusProvider;
import com.ixlebex.android.domain.repository.ProjectRepository;
import com.ixlebex.android.domain.sync.BrdRunState;
import com.ixlebex.android.domain.sync.ProjectOnDeviceState;
import com.ixlebex.android.domain.sync.ProjectSyncStatusState;
import com.ixlebex.android.domain.sync.SyncOptionState;
import com.ixlebex.android.domain.sync.SyncStateStorage;
import com.ixlebex.android.io.preferences.Preferences;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

/**
 * Holds nothing but the ten providers and is immutable after construction. Separate get() calls
 * share only what the providers themselves return.
 */
public final class AccProjectListItemStateProvider_Factory implements Factory<AccProjectListItemStateProvider> {
  private final Provider preferencesProvider;

  private final Provider projectOnDeviceStateProvider;

  private final Provider syncOptionStateProvider;

  private final Provider syncDownloadTasksStatesStorageProvider;

  private final Provider projectSyncStatusStateProvider;

  private final Provider brdRunStateProvider;

  private final Provider projectRepositoryProvider;

  private final Provider pushQueueStatusProvider;

  private final Provider accProjectListItemMapperProvider;

  /**
   * The Scheduler from this provider is passed to the state provider as its ioScheduler. Which
   * threads it uses depends on the binding that supplies it, not on this class.
   */
  private final Provider ioSchedulerProvider;

  /**
   * Only stores references and calls no provider. Nothing is resolved until get(), and a null
   * provider fails only there, with NullPointerException.
   */
  public AccProjectListItemStateProvider_Factory(Provider preferencesProvider,
      Provider projectOnDeviceStateProvider, Provider syncOptionStateProvider,
      Provider syncDownloadTasksStatesStorageProvider,
      Provider projectSyncStatusStateProvider, Provider brdRunStateProvider,
      Provider projectRepositoryProvider, Provider pushQueueStatusProvider,
      Provider accProjectListItemMapperProvider, Provider ioSchedulerProvider) {
    this.preferencesProvider = preferencesProvider;
    this.projectOnDeviceStateProvider = projectOnDeviceStateProvider;
    this.syncOptionStateProvider = syncOptionStateProvider;
    this.syncDownloadTasksStatesStorageProvider = syncDownloadTasksStatesStorageProvider;
    this.projectSyncStatusStateProvider = projectSyncStatusStateProvider;
    this.brdRunStateProvider = brdRunStateProvider;
    this.projectRepositoryProvider = projectRepositoryProvider;
    this.pushQueueStatusProvider = pushQueueStatusProvider;
    this.accProjectListItemMapperProvider = accProjectListItemMapperProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
  }

  @Override
  public AccProjectListItemStateProvider get() {
    // Java evaluates arguments left to right, so the providers are called in field order, from
    // preferences to ioScheduler. For example, if the third lookup throws, the remaining seven are
    // never called and no instance is built. Every call constructs a new
    // AccProjectListItemStateProvider, even when the providers return shared objects.
    return newInstance((Preferences) preferencesProvider.get(),
        (ProjectOnDeviceState) projectOnDeviceStateProvider.get(),
        (SyncOptionState) syncOptionStateProvider.get(),
        (SyncStateStorage) syncDownloadTasksStatesStorageProvider.get(),
        (ProjectSyncStatusState) projectSyncStatusStateProvider.get(),
        (BrdRunState) brdRunStateProvider.get(), (ProjectRepository) projectRepositoryProvider.get(),
        (PushQueueStatusProvider) pushQueueStatusProvider.get(),
        (AccProjectListItemMapper) accProjectListItemMapperProvider.get(),
        (Scheduler) ioSchedulerProvider.get());
  }

  /**
   * Does the same as the constructor. The ten arguments are raw Providers matched by position, so
   * passing the ProjectSyncStatusState provider in the SyncStateStorage slot still compiles and
   * fails only when get() casts it.
   */
  public static AccProjectListItemStateProvider_Factory create(Provider preferencesProvider,
      Provider projectOnDeviceStateProvider, Provider syncOptionStateProvider,
      Provider syncDownloadTasksStatesStorageProvider,
      Provider projectSyncStatusStateProvider, Provider brdRunStateProvider,
      Provider projectRepositoryProvider, Provider pushQueueStatusProvider,
      Provider accProjectListItemMapperProvider, Provider ioSchedulerProvider) {
    // SyncStateStorage comes before ProjectSyncStatusState in this class, the reverse of the
    // ixlebex counterpart. Keep this order in line with the constructor of
    // AccProjectListItemStateProvider.
    return new AccProjectListItemStateProvider_Factory(preferencesProvider, projectOnDeviceStateProvider, syncOptionStateProvider, syncDownloadTasksStatesStorageProvider, projectSyncStatusStateProvider, brdRunStateProvider, projectRepositoryProvider, pushQueueStatusProvider, accProjectListItemMapperProvider, ioSchedulerProvider);
  }

  /**
   * No provider is consulted and no cast is made. SyncStateStorage and ProjectSyncStatusState have
   * distinct types, so swapping them here is a compile error rather than a silent mix-up.
   */
  public static AccProjectListItemStateProvider newInstance(Preferences preferences,
      ProjectOnDeviceState projectOnDeviceState, SyncOptionState syncOptionState,
      SyncStateStorage syncDownloadTasksStatesStorage,
      ProjectSyncStatusState projectSyncStatusState, BrdRunState brdRunState,
      ProjectRepository projectRepository, PushQueueStatusProvider pushQueueStatusProvider,
      AccProjectListItemMapper accProjectListItemMapper, Scheduler ioScheduler) {
    return new AccProjectListItemStateProvider(preferences, projectOnDeviceState, syncOptionState, syncDownloadTasksStatesStorage, projectSyncStatusState, brdRunState, projectRepository, pushQueueStatusProvider, accProjectListItemMapper, ioScheduler);
  }
}
