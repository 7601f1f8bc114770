/*
 * Builds SyncStatusProcessor instances for Dagger from nine dependencies. These are the app, the
 * project repository, the resource-download DAO, preferences, user flags, sync-state storage, the
 * project sync-status state, the BRD download-progress state and the push-operation navigation
 * mapper. The constructor and create() only store the nine providers, so nothing is built until
 * get() runs. get() resolves every provider and passes the values in a fixed order to newInstance,
 * which is the only place that calls the processor's constructor. Because the mapper provider is
 * one of the inputs, calling get() here also runs PushOperationEntityNavigationMapper's own
 * factory chain, whatever binding the graph gives it.
 */
package com.ixlebex.android.syncStatus.viewmodels;

import com.ixlebex.android.IxleBexApp;
import com.ixlebex.android.dmodel.dao.ResourceDownloadDao;
import com.ixlebex.android.domain.flags.UserFlags;
import com.ixlebex.android.domain.repository.ProjectRepository;
import com.ixlebex.android.domain.sync.BrdDownloadProgressState;
import com.ixlebex.android.domain.sync.ProjectSyncStatusState;
import com.ixlebex.android.domain.sync.SyncStateStorage;
import com.ixlebex.android.io.preferences.Preferences;
import com.ixlebex.android.syncStatus.navigation.PushOperationEntityNavigationMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SyncStatusProcessor_Factory implements Factory<SyncStatusProcessor> {
  private final Provider<IxleBexApp> appProvider;

  private final Provider<ProjectRepository> projectRepositoryProvider;

  private final Provider<ResourceDownloadDao> resourceDownloadDaoProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<UserFlags> userFlagsProvider;

  private final Provider<SyncStateStorage> syncStateStorageProvider;

  private final Provider<ProjectSyncStatusState> syncStatusStateProvider;

  private final Provider<BrdDownloadProgressState> brdDownloadProgressStateProvider;

  private final Provider<PushOperationEntityNavigationMapper> pushOperationEntityNavigationMapperProvider;

  /**
   * The parameter order matches the field order and the order used in get(). Adding a dependency
   * means updating the constructor, the fields, get(), create() and newInstance together.
   */
  public SyncStatusProcessor_Factory(Provider<IxleBexApp> appProvider,
      Provider<ProjectRepository> projectRepositoryProvider,
      Provider<ResourceDownloadDao> resourceDownloadDaoProvider,
      Provider<Preferences> preferencesProvider, Provider<UserFlags> userFlagsProvider,
      Provider<SyncStateStorage> syncStateStorageProvider,
      Provider<ProjectSyncStatusState> syncStatusStateProvider,
      Provider<BrdDownloadProgressState> brdDownloadProgressStateProvider,
      Provider<PushOperationEntityNavigationMapper> pushOperationEntityNavigationMapperProvider) {
    this.appProvider = appProvider;
    this.projectRepositoryProvider = projectRepositoryProvider;
    this.resourceDownloadDaoProvider = resourceDownloadDaoProvider;
    this.preferencesProvider = preferencesProvider;
    this.userFlagsProvider = userFlagsProvider;
    this.syncStateStorageProvider = syncStateStorageProvider;
    this.syncStatusStateProvider = syncStatusStateProvider;
    this.brdDownloadProgressStateProvider = brdDownloadProgressStateProvider;
    this.pushOperationEntityNavigationMapperProvider = pushOperationEntityNavigationMapperProvider;
  }

  @Override
  public SyncStatusProcessor get() {
    // The nine provider get() calls run left to right, as Java evaluates arguments. A provider
    // that throws stops the call before the later providers are touched. No instance is cached, so
    // each call returns a new processor unless the binding is scoped elsewhere.
    return newInstance(appProvider.get(), projectRepositoryProvider.get(), resourceDownloadDaoProvider.get(), preferencesProvider.get(), userFlagsProvider.get(), syncStateStorageProvider.get(), syncStatusStateProvider.get(), brdDownloadProgressStateProvider.get(), pushOperationEntityNavigationMapperProvider.get());
  }

  public static SyncStatusProcessor_Factory create(Provider<IxleBexApp> appProvider,
      Provider<ProjectRepository> projectRepositoryProvider,
      Provider<ResourceDownloadDao> resourceDownloadDaoProvider,
      Provider<Preferences> preferencesProvider, Provider<UserFlags> userFlagsProvider,
      Provider<SyncStateStorage> syncStateStorageProvider,
      Provider<ProjectSyncStatusState> syncStatusStateProvider,
      Provider<BrdDownloadProgressState> brdDownloadProgressStateProvider,
      Provider<PushOperationEntityNavigationMapper> pushOperationEntityNavigationMapperProvider) {
    // create() only forwards the providers to the constructor, so any provider that fails is not
    // noticed until get() is called.
    return new SyncStatusProcessor_Factory(appProvider, projectRepositoryProvider, resourceDownloadDaoProvider, preferencesProvider, userFlagsProvider, syncStateStorageProvider, syncStatusStateProvider, brdDownloadProgressStateProvider, pushOperationEntityNavigationMapperProvider);
  }

  /**
   * Takes already-built values instead of providers, so calling it skips every provider lookup and
   * binding. The positional order must match the processor constructor exactly.
   */
  public static SyncStatusProcessor newInstance(IxleBexApp app,
      ProjectRepository projectRepository, ResourceDownloadDao resourceDownloadDao,
      Preferences preferences, UserFlags userFlags, SyncStateStorage syncStateStorage,
      ProjectSyncStatusState syncStatusState,
      BrdDownloadProgressState brdDownloadProgressState,
      PushOperationEntityNavigationMapper pushOperationEntityNavigationMapper) {
    return new SyncStatusProcessor(app, projectRepository, resourceDownloadDao, preferences, userFlags, syncStateStorage, syncStatusState, brdDownloadProgressState, pushOperationEntityNavigationMapper);
  }
}
