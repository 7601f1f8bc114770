/*
 * Assembles the factory for the project list processor from fifteen dependencies: network state,
 * preferences, the project repository, fetch, sync, remove and leave actions, download option
 * storage, account access, device storage status, maintenance mode state and two schedulers.
 * create() takes the fifteen Providers. Each later get() unwraps all of them in constructor order
 * and passes the values to newInstance(). Callers that already hold the instances can call
 * newInstance() directly. The only state is the stored Providers, which are final and set once in
 * the constructor.
 */
package com.ixlebex.android.project.list.compose.presentation.mobius.ixlebex;

import com.ixlebex.android.domain.maintenance.MaintenanceModeRunState;
import com.ixlebex.android.domain.model.ProjectModel;
import com.ixlebex.android.domain.repository.ProjectRepository;
import com.ixlebex.android.helpers.UserAccountRepository;
import com.ixlebex.android.io.network.NetworkState;
import com.ixlebex.android.io.preferences.Preferences;
import com.ixlebex.android.nettasks.UserAccountDownloader;
import com.ixlebex.android.project.list.compose.domain.BinaryDownloadOptionsStorage;
import com.ixlebex.android.project.list.compose.domain.DeviceStorageStatusProvider;
import com.ixlebex.android.project.list.compose.domain.ProjectRemover;
import com.ixlebex.android.project.list.compose.domain.ProjectSyncExecutor;
import com.ixlebex.android.project.list.compose.domain.ProjectsFetcher;
import com.ixlebex.android.project.list.compose.domain.ProjectsObservableProvider;
import com.ixlebex.android.project.list.compose.domain.ixlebex.IxlebexProjectData;
import com.ixlebex.android.project.list.compose.domain.ixlebex.ProjectLeaveExecutor;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

/**
 * Supplies IxlebexProjectListProcessor.Factory. Each of the fifteen dependencies stays behind a
 * Provider until get() runs.
 */
public final class IxlebexProjectListProcessor_Factory_Factory implements Factory<IxlebexProjectListProcessor.Factory> {
  private final Provider<NetworkState> networkStateProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<ProjectRepository> projectRepositoryProvider;

  private final Provider<ProjectsFetcher> projectsFetcherProvider;

  /**
   * The outer Provider is what the graph supplies. Its get() yields a ProjectsObservableProvider
   * typed to ProjectModel.IxleBex models and IxlebexProjectData, and that inner object, not the
   * Provider, is what reaches the processor factory.
   */
  private final Provider<ProjectsObservableProvider<ProjectModel.IxleBex, IxlebexProjectData>> projectsObservableProvider;

  /**
   * ProjectSyncExecutor, ProjectRemover and ProjectLeaveExecutor are distinct types, so mixing
   * them up fails to compile, unlike the scheduler pair.
   */
  private final Provider<ProjectSyncExecutor> projectSyncExecutorProvider;

  private final Provider<ProjectRemover> projectRemoverProvider;

  private final Provider<ProjectLeaveExecutor> projectLeaveExecutorProvider;

  private final Provider<BinaryDownloadOptionsStorage> binaryDownloadOptionsStorageProvider;

  private final Provider<UserAccountRepository> userAccountRepositoryProvider;

  private final Provider<UserAccountDownloader> userAccountDownloaderProvider;

  /**
   * This field is named like the dependency it wraps, but it holds a Provider of
   * DeviceStorageStatusProvider. get() calls its get() once to obtain the actual
   * DeviceStorageStatusProvider.
   */
  private final Provider<DeviceStorageStatusProvider> deviceStorageStatusProvider;

  private final Provider<MaintenanceModeRunState> maintenanceModeRunStateProvider;

  /**
   * ioSchedulerProvider and dbSchedulerProvider have the same type, so the compiler cannot catch
   * them being swapped. Keep them last and in this order, matching the ioScheduler and dbScheduler
   * parameters of newInstance().
   */
  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<Scheduler> dbSchedulerProvider;

  /**
   * Stores each Provider without calling it, so building this object never triggers creation of
   * any dependency. A null Provider is not rejected here; it only shows up as a
   * NullPointerException once get() dereferences it.
   */
  public IxlebexProjectListProcessor_Factory_Factory(
      Provider<NetworkState> networkStateProvider,
      Provider<Preferences> preferencesProvider,
      Provider<ProjectRepository> projectRepositoryProvider,
      Provider<ProjectsFetcher> projectsFetcherProvider,
      Provider<ProjectsObservableProvider<ProjectModel.IxleBex, IxlebexProjectData>> projectsObservableProvider,
      Provider<ProjectSyncExecutor> projectSyncExecutorProvider,
      Provider<ProjectRemover> projectRemoverProvider,
      Provider<ProjectLeaveExecutor> projectLeaveExecutorProvider,
      Provider<BinaryDownloadOptionsStorage> binaryDownloadOptionsStorageProvider,
      Provider<UserAccountRepository> userAccountRepositoryProvider,
      Provider<UserAccountDownloader> userAccountDownloaderProvider,
      Provider<DeviceStorageStatusProvider> deviceStorageStatusProvider,
      Provider<MaintenanceModeRunState> maintenanceModeRunStateProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> dbSchedulerProvider) {
    // These are plain assignments, and their order has no effect because nothing is resolved until
    // get().
    this.networkStateProvider = networkStateProvider;
    this.preferencesProvider = preferencesProvider;
    this.projectRepositoryProvider = projectRepositoryProvider;
    this.projectsFetcherProvider = projectsFetcherProvider;
    this.projectsObservableProvider = projectsObservableProvider;
    this.projectSyncExecutorProvider = projectSyncExecutorProvider;
    this.projectRemoverProvider = projectRemoverProvider;
    this.projectLeaveExecutorProvider = projectLeaveExecutorProvider;
    this.binaryDownloadOptionsStorageProvider = binaryDownloadOptionsStorageProvider;
    this.userAccountRepositoryProvider = userAccountRepositoryProvider;
    this.userAccountDownloaderProvider = userAccountDownloaderProvider;
    this.deviceStorageStatusProvider = deviceStorageStatusProvider;
    this.maintenanceModeRunStateProvider = maintenanceModeRunStateProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.dbSchedulerProvider = dbSchedulerProvider;
  }

  @Override
  public IxlebexProjectListProcessor.Factory get() {
    // Resolves all fifteen Providers in argument order during a single call. If any Provider's
    // get() throws, the call aborts before the processor factory is built, leaving no partial
    // result. Each successful call constructs a new IxlebexProjectListProcessor.Factory.
    return newInstance(networkStateProvider.get(), preferencesProvider.get(), projectRepositoryProvider.get(), projectsFetcherProvider.get(), projectsObservableProvider.get(), projectSyncExecutorProvider.get(), projectRemoverProvider.get(), projectLeaveExecutorProvider.get(), binaryDownloadOptionsStorageProvider.get(), userAccountRepositoryProvider.get(), userAccountDownloaderProvider.get(), deviceStorageStatusProvider.get(), maintenanceModeRunStateProvider.get(), ioSchedulerProvider.get(), dbSchedulerProvider.get());
  }

  /**
   * Static entry point used in place of the public constructor. It adds no checks or caching, so
   * two calls with the same Providers give two separate factory objects.
   */
  public static IxlebexProjectListProcessor_Factory_Factory create(
      Provider<NetworkState> networkStateProvider, Provider<Preferences> preferencesProvider,
      Provider<ProjectRepository> projectRepositoryProvider,
      Provider<ProjectsFetcher> projectsFetcherProvider,
      Provider<ProjectsObservableProvider<ProjectModel.IxleBex, IxlebexProjectData>> projectsObservableProvider,
      Provider<ProjectSyncExecutor> projectSyncExecutorProvider,
      Provider<ProjectRemover> projectRemoverProvider,
      Provider<ProjectLeaveExecutor> projectLeaveExecutorProvider,
      Provider<BinaryDownloadOptionsStorage> binaryDownloadOptionsStorageProvider,
      Provider<UserAccountRepository> userAccountRepositoryProvider,
      Provider<UserAccountDownloader> userAccountDownloaderProvider,
      Provider<DeviceStorageStatusProvider> deviceStorageStatusProvider,
      Provider<MaintenanceModeRunState> maintenanceModeRunStateProvider,
      Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> dbSchedulerProvider) {
    return new IxlebexProjectListProcessor_Factory_Factory(networkStateProvider, preferencesProvider, projectRepositoryProvider, projectsFetcherProvider, projectsObservableProvider, projectSyncExecutorProvider, projectRemoverProvider, projectLeaveExecutorProvider, binaryDownloadOptionsStorageProvider, userAccountRepositoryProvider, userAccountDownloaderProvider, deviceStorageStatusProvider, maintenanceModeRunStateProvider, ioSchedulerProvider, dbSchedulerProvider);
  }

  /**
   * Direct construction path without Providers. The argument list mirrors the
   * IxlebexProjectListProcessor.Factory constructor one-for-one, so adding or reordering a
   * parameter there needs the same change here, in get() and in create().
   */
  public static IxlebexProjectListProcessor.Factory newInstance(NetworkState networkState,
      Preferences preferences, ProjectRepository projectRepository, ProjectsFetcher projectsFetcher,
      ProjectsObservableProvider<ProjectModel.IxleBex, IxlebexProjectData> projectsObservableProvider,
      ProjectSyncExecutor projectSyncExecutor, ProjectRemover projectRemover,
      ProjectLeaveExecutor projectLeaveExecutor,
      BinaryDownloadOptionsStorage binaryDownloadOptionsStorage,
      UserAccountRepository userAccountRepository, UserAccountDownloader userAccountDownloader,
      DeviceStorageStatusProvider deviceStorageStatusProvider,
      MaintenanceModeRunState maintenanceModeRunState, Scheduler ioScheduler,
      Scheduler dbScheduler) {
    // Arguments pass straight through in parameter order. For example, the thirteenth,
    // maintenanceModeRunState, stays thirteenth, and the two schedulers close the list.
    return new IxlebexProjectListProcessor.Factory(networkState, preferences, projectRepository, projectsFetcher, projectsObservableProvider, projectSyncExecutor, projectRemover, projectLeaveExecutor, binaryDownloadOptionsStorage, userAccountRepository, userAccountDownloader, deviceStorageStatusProvider, maintenanceModeRunState, ioScheduler, dbScheduler);
  }
}
