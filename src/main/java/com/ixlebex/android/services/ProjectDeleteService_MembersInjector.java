/*
 * Fills the dependency fields of an already constructed ProjectDeleteService from ten Providers,
 * which are handed in once, through the constructor or through create, and kept for the injector's
 * life. injectMembers asks each provider for a value and passes it to a matching static setter,
 * which writes one field directly. The static setters can also be called alone to set a single
 * field. No value is cached here, so each injection gets whatever each provider returns on that
 * call.
 */
package com.ixlebex.android.services;

import com.ixlebex.android.domain.flags.UserFlags;
import com.ixlebex.android.domain.repository.ProjectRepository;
import com.ixlebex.android.domain.sync.BrdAggregateStatusState;
import com.ixlebex.android.domain.sync.BrdDownloadProgressState;
import com.ixlebex.android.domain.sync.BrdDownloadStatusState;
import com.ixlebex.android.domain.sync.BrdRunState;
import com.ixlebex.android.domain.sync.ProjectDeleteRunState;
import com.ixlebex.android.domain.sync.SyncStateStorage;
import com.ixlebex.android.io.preferences.Preferences;
import com.ixlebex.pgfoundation.brd.BrdManager;

import dagger.internal.InjectedFieldSignature;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProjectDeleteService_MembersInjector implements MembersInjector<ProjectDeleteService> {
  /**
   * One provider per injected field; each is final and set only in the constructor.
   */
  private final Provider<SyncStateStorage> downloadTaskSyncStateStorageProvider;

  private final Provider<BrdAggregateStatusState> brdAggregateStatusStateProvider;

  private final Provider<BrdDownloadStatusState> brdDownloadStatusStateProvider;

  private final Provider<BrdRunState> brdRunStateProvider;

  private final Provider<BrdDownloadProgressState> brdDownloadProgressStateProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<ProjectRepository> projectRepositoryProvider;

  private final Provider<BrdManager> brdManagerProvider;

  private final Provider<UserFlags> userFlagsProvider;

  private final Provider<ProjectDeleteRunState> projectDeleteRunStateProvider;

  /**
   * Every provider has a distinct type, so passing them in the wrong order fails to compile rather
   * than crossing two fields.
   */
  public ProjectDeleteService_MembersInjector(
      Provider<SyncStateStorage> downloadTaskSyncStateStorageProvider,
      Provider<BrdAggregateStatusState> brdAggregateStatusStateProvider,
      Provider<BrdDownloadStatusState> brdDownloadStatusStateProvider,
      Provider<BrdRunState> brdRunStateProvider,
      Provider<BrdDownloadProgressState> brdDownloadProgressStateProvider,
      Provider<Preferences> preferencesProvider,
      Provider<ProjectRepository> projectRepositoryProvider,
      Provider<BrdManager> brdManagerProvider, Provider<UserFlags> userFlagsProvider,
      Provider<ProjectDeleteRunState> projectDeleteRunStateProvider) {
    this.downloadTaskSyncStateStorageProvider = downloadTaskSyncStateStorageProvider;
    this.brdAggregateStatusStateProvider = brdAggregateStatusStateProvider;
    this.brdDownloadStatusStateProvider = brdDownloadStatusStateProvider;
    this.brdRunStateProvider = brdRunStateProvider;
    this.brdDownloadProgressStateProvider = brdDownloadProgressStateProvider;
    this.preferencesProvider = preferencesProvider;
    this.projectRepositoryProvider = projectRepositoryProvider;
    this.brdManagerProvider = brdManagerProvider;
    this.userFlagsProvider = userFlagsProvider;
    this.projectDeleteRunStateProvider = projectDeleteRunStateProvider;
  }

  /**
   * Static factory that calls the constructor with the same ten providers in the same order.
   */
  public static MembersInjector<ProjectDeleteService> create(
      Provider<SyncStateStorage> downloadTaskSyncStateStorageProvider,
      Provider<BrdAggregateStatusState> brdAggregateStatusStateProvider,
      Provider<BrdDownloadStatusState> brdDownloadStatusStateProvider,
      Provider<BrdRunState> brdRunStateProvider,
      Provider<BrdDownloadProgressState> brdDownloadProgressStateProvider,
      Provider<Preferences> preferencesProvider,
      Provider<ProjectRepository> projectRepositoryProvider,
      Provider<BrdManager> brdManagerProvider, Provider<UserFlags> userFlagsProvider,
      Provider<ProjectDeleteRunState> projectDeleteRunStateProvider) {
    return new ProjectDeleteService_MembersInjector(downloadTaskSyncStateStorageProvider, brdAggregateStatusStateProvider, brdDownloadStatusStateProvider, brdRunStateProvider, brdDownloadProgressStateProvider, preferencesProvider, projectRepositoryProvider, brdManagerProvider, userFlagsProvider, projectDeleteRunStateProvider);
  }

  @Override
  public void injectMembers(ProjectDeleteService instance) {
    // Fields are set one at a time in this order; if a provider's get() throws, the fields before
    // it are already assigned and the ones after it keep their previous values.
    injectDownloadTaskSyncStateStorage(instance, downloadTaskSyncStateStorageProvider.get());
    injectBrdAggregateStatusState(instance, brdAggregateStatusStateProvider.get());
    injectBrdDownloadStatusState(instance, brdDownloadStatusStateProvider.get());
    injectBrdRunState(instance, brdRunStateProvider.get());
    injectBrdDownloadProgressState(instance, brdDownloadProgressStateProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectProjectRepository(instance, projectRepositoryProvider.get());
    injectBrdManager(instance, brdManagerProvider.get());
    injectUserFlags(instance, userFlagsProvider.get());
    injectProjectDeleteRunState(instance, projectDeleteRunStateProvider.get());
  }

  /**
   * Each static setter writes one field with no null check, so whatever the provider returns is
   * stored as is; the annotation names the service field being set.
   */
  @InjectedFieldSignature("com.ixlebex.android.services.ProjectDeleteService.downloadTaskSyncStateStorage")
  public static void injectDownloadTaskSyncStateStorage(ProjectDeleteService instance,
      SyncStateStorage downloadTaskSyncStateStorage) {
    instance.downloadTaskSyncStateStorage = downloadTaskSyncStateStorage;
  }

  @InjectedFieldSignature("com.ixlebex.android.services.ProjectDeleteService.brdAggregateStatusState")
  public static void injectBrdAggregateStatusState(ProjectDeleteService instance,
      BrdAggregateStatusState brdAggregateStatusState) {
    instance.brdAggregateStatusState = brdAggregateStatusState;
  }

  @InjectedFieldSignature("com.ixlebex.android.services.ProjectDeleteService.brdDownloadStatusState")
  public static void injectBrdDownloadStatusState(ProjectDeleteService instance,
      BrdDownloadStatusState brdDownloadStatusState) {
    instance.brdDownloadStatusState = brdDownloadStatusState;
  }

  /**
   * Like the other setters, it overwrites any value already in the field.
   */
  @InjectedFieldSignature("com.ixlebex.android.services.ProjectDeleteService.brdRunState")
  public static void injectBrdRunState(ProjectDeleteService instance, BrdRunState brdRunState) {
    instance.brdRunState = brdRunState;
  }

  @InjectedFieldSignature("com.ixlebex.android.services.ProjectDeleteService.brdDownloadProgressState")
  public static void injectBrdDownloadProgressState(ProjectDeleteService instance,
      BrdDownloadProgressState brdDownloadProgressState) {
    instance.brdDownloadProgressState = brdDownloadProgressState;
  }

  @InjectedFieldSignature("com.ixlebex.android.services.ProjectDeleteService.preferences")
  public static void injectPreferences(ProjectDeleteService instance, Preferences preferences) {
    instance.preferences = preferences;
  }

  @InjectedFieldSignature("com.ixlebex.android.services.ProjectDeleteService.projectRepository")
  public static void injectProjectRepository(ProjectDeleteService instance,
      ProjectRepository projectRepository) {
    instance.projectRepository = projectRepository;
  }

  @InjectedFieldSignature("com.ixlebex.android.services.ProjectDeleteService.brdManager")
  public static void injectBrdManager(ProjectDeleteService instance, BrdManager brdManager) {
    instance.brdManager = brdManager;
  }

  @InjectedFieldSignature("com.ixlebex.android.services.ProjectDeleteService.userFlags")
  public static void injectUserFlags(ProjectDeleteService instance, UserFlags userFlags) {
    instance.userFlags = userFlags;
  }

  @InjectedFieldSignature("com.ixlebex.android.services.ProjectDeleteService.projectDeleteRunState")
  public static void injectProjectDeleteRunState(ProjectDeleteService instance,
      ProjectDeleteRunState projectDeleteRunState) {
    // Set last by injectMembers, so it is assigned only if all nine earlier provider calls
    // succeeded.
    instance.projectDeleteRunState = projectDeleteRunState;
  }
}
