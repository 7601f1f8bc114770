/*
 * Builds IxlebexProjectListItemStateProvider from ten dependencies, resolving them only when get()
 * is called and forwarding them through newInstance. Two inputs come from this package.
 * UserEventObservableProvider_Factory builds UserEventObservableProvider from a Context and a
 * database Scheduler, and IxlebexProjectListItemMapper_Factory builds IxlebexProjectListItemMapper
 * from a Context and an ImageLoader. When those factories back the matching providers, their
 * lookups run nested inside this get(). Unlike the acc variant, this one takes a
 * UserAccountRepository and the user event source instead of a project repository and a push queue
 * status provider.
 */
package com.ixlebex.android.project.list.compose.domain.ixlebex;

import com.ixlebex.android.domain.sync.BrdRunState;
import com.ixlebex.android.domain.sync.ProjectOnDeviceState;
import com.ixlebex.android.domain.sync.ProjectSyncStatusState;
import com.ixlebex.android.domain.sync.SyncOptionState;
import com.ixlebex.android.domain.sync.SyncStateStorage;
import com.ixlebex.android.helpers.UserAccountRepository;
import com.ixlebex.android.io.preferences.Preferences;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

/**
 * Builds IxlebexProjectListItemStateProvider from ten raw providers. A binding of the wrong type
 * surfaces only as a ClassCastException when get() runs.
 */
public final class IxlebexProjectListItemStateProvider_Factory implements Factory<IxlebexProjectListItemStateProvider> {
  private final Provider preferencesProvider;

  private final Provider projectOnDeviceStateProvider;

  private final Provider syncOptionStateProvider;

  /**
   * ProjectSyncStatusState sits fourth and SyncStateStorage fifth in every signature of this
   * class. The fields, constructor, create() and get() must keep the same order, because every raw
   * Provider has the same static type and a swap still compiles.
   */
  private final Provider projectSyncStatusStateProvider;

  private final Provider syncDownloadTasksStatesStorageProvider;

  private final Provider brdRunStateProvider;

  private final Provider userAccountRepositoryProvider;

  /**
   * get() casts this value to UserEventObservableProvider. That object can itself be built by
   * UserEventObservableProvider_Factory from a Context and a database Scheduler.
   */
  private final Provider userEventObservableProvider;

  private final Provider ixlebexProjectListItemMapperProvider;

  private final Provider ioSchedulerProvider;

  /**
   * Stores the providers without calling any of them, so building the factory does no work and
   * cannot fail on a bad binding.
   */
  public IxlebexProjectListItemStateProvider_Factory(Provider preferencesProvider,
      Provider projectOnDeviceStateProvider, Provider syncOptionStateProvider,
      Provider projectSyncStatusStateProvider, Provider syncDownloadTasksStatesStorageProvider,
      Provider brdRunStateProvider, Provider userAccountRepositoryProvider,
      Provider userEventObservableProvider, Provider ixlebexProjectListItemMapperProvider,
      Provider ioSchedulerProvider) {
    this.preferencesProvider = preferencesProvider;
    this.projectOnDeviceStateProvider = projectOnDeviceStateProvider;
    this.syncOptionStateProvider = syncOptionStateProvider;
    this.projectSyncStatusStateProvider = projectSyncStatusStateProvider;
    this.syncDownloadTasksStatesStorageProvider = syncDownloadTasksStatesStorageProvider;
    this.brdRunStateProvider = brdRunStateProvider;
    this.userAccountRepositoryProvider = userAccountRepositoryProvider;
    this.userEventObservableProvider = userEventObservableProvider;
    this.ixlebexProjectListItemMapperProvider = ixlebexProjectListItemMapperProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
  }

  @Override
  public IxlebexProjectListItemStateProvider get() {
    // Lookups run left to right in field order. If the seventh, the user account repository,
    // throws, the event observable, mapper and scheduler providers are never asked. Every
    // successful call builds a fresh state provider.
    return newInstance((Preferences) preferencesProvider.get(),
        (ProjectOnDeviceState) projectOnDeviceStateProvider.get(),
        (SyncOptionState) syncOptionStateProvider.get(),
        (ProjectSyncStatusState) projectSyncStatusStateProvider.get(),
        (SyncStateStorage) syncDownloadTasksStatesStorageProvider.get(),
        (BrdRunState) brdRunStateProvider.get(),
        (UserAccountRepository) userAccountRepositoryProvider.get(),
        (UserEventObservableProvider) userEventObservableProvider.get(),
        (IxlebexProjectListItemMapper) ixlebexProjectListItemMapperProvider.get(),
        (Scheduler) ioSchedulerProvider.get());
  }

  /**
   * Positional wiring of raw providers. For example, passing the SyncStateStorage provider in the
   * fourth slot compiles, but get() then throws when it casts that value to
   * ProjectSyncStatusState.
   */
  public static IxlebexProjectListItemStateProvider_Factory create(
      Provider preferencesProvider, Provider projectOnDeviceStateProvider,
      Provider syncOptionStateProvider, Provider projectSyncStatusStateProvider,
      Provider syncDownloadTasksStatesStorageProvider, Provider brdRunStateProvider,
      Provider userAccountRepositoryProvider, Provider userEventObservableProvider,
      Provider ixlebexProjectListItemMapperProvider, Provider ioSchedulerProvider) {
    return new IxlebexProjectListItemStateProvider_Factory(preferencesProvider, projectOnDeviceStateProvider, syncOptionStateProvider, projectSyncStatusStateProvider, syncDownloadTasksStatesStorageProvider, brdRunStateProvider, userAccountRepositoryProvider, userEventObservableProvider, ixlebexProjectListItemMapperProvider, ioSchedulerProvider);
  }

  /**
   * Creates the instance from already resolved values with no provider lookups. Arguments are
   * positional and must follow the constructor of IxlebexProjectListItemStateProvider.
   */
  public static IxlebexProjectListItemStateProvider newInstance(Preferences preferences,
      ProjectOnDeviceState projectOnDeviceState, SyncOptionState syncOptionState,
      ProjectSyncStatusState projectSyncStatusState,
      SyncStateStorage syncDownloadTasksStatesStorage, BrdRunState brdRunState,
      UserAccountRepository userAccountRepository,
      UserEventObservableProvider userEventObservableProvider,
      IxlebexProjectListItemMapper ixlebexProjectListItemMapper, Scheduler ioScheduler) {
    return new IxlebexProjectListItemStateProvider(preferences, projectOnDeviceState, syncOptionState, projectSyncStatusState, syncDownloadTasksStatesStorage, brdRunState, userAccountRepository, userEventObservableProvider, ixlebexProjectListItemMapper, ioScheduler);
  }
}
