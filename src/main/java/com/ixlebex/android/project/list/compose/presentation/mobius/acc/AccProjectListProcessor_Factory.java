/*
 * Builds AccProjectListProcessor objects from 27 dependencies, each held behind its own Provider.
 * The constructor and the static create only store those providers in final fields, so building
 * the factory resolves nothing. Each get() resolves every provider once, in constructor-parameter
 * order, and passes the results to newInstance. newInstance forwards them unchanged to the
 * processor's constructor.
 */
package com.ixlebex.android.project.list.compose.presentation.mobius.acc;

import com.ixlebex.android.domain.filesystem.CacheDirectorySwitchRunState;
import com.ixlebex.android.domain.interfaces.MaintenanceModeManager;
import com.ixlebex.android.domain.maintenance.MaintenanceModeRunState;
import com.ixlebex.android.domain.model.ProjectModel;
import com.ixlebex.android.domain.sync.ProjectDeleteRunState;
import com.ixlebex.android.helpers.DeprecationCheck;
import com.ixlebex.android.helpers.UserAccountRepository;
import com.ixlebex.android.io.network.NetworkState;
import com.ixlebex.android.io.preferences.Preferences;
import com.ixlebex.android.project.list.compose.domain.BinaryDownloadOptionsStorage;
import com.ixlebex.android.project.list.compose.domain.DeviceStorageStatusProvider;
import com.ixlebex.android.project.list.compose.domain.FailedTasksObservableProvider;
import com.ixlebex.android.project.list.compose.domain.FiltersCleaner;
import com.ixlebex.android.project.list.compose.domain.LicensingCheckObservableProvider;
import com.ixlebex.android.project.list.compose.domain.MfaCheckObservableProvider;
import com.ixlebex.android.project.list.compose.domain.ProjectComponentsResetter;
import com.ixlebex.android.project.list.compose.domain.ProjectDownloadCanceller;
import com.ixlebex.android.project.list.compose.domain.ProjectLicenseSyncExecutor;
import com.ixlebex.android.project.list.compose.domain.ProjectListAnalyticsDispatcher;
import com.ixlebex.android.project.list.compose.domain.ProjectRemover;
import com.ixlebex.android.project.list.compose.domain.ProjectSyncExecutor;
import com.ixlebex.android.project.list.compose.domain.ProjectsFetcher;
import com.ixlebex.android.project.list.compose.domain.ProjectsObservableProvider;
import com.ixlebex.android.project.list.compose.domain.ProjectsOnDeviceStatesInitializer;
import com.ixlebex.android.project.list.compose.domain.UnusableExternalStorageChecker;
import com.ixlebex.android.project.list.compose.domain.acc.AccProjectData;
import com.ixlebex.pgfoundation.PGFoundationContext;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory, so code holding it as a Provider<AccProjectListProcessor> gets a
 * processor from get(). The class keeps no reference to any processor it has returned, so it holds
 * no state beyond the 27 provider fields.
 */
public final class AccProjectListProcessor_Factory implements Factory<AccProjectListProcessor> {
  /**
   * Every field here is final and assigned once in the constructor. Each get() reads them all but
   * never reassigns them, so one factory always draws from the same set of providers.
   */
  private final Provider<NetworkState> networkStateProvider;

  private final Provider<PGFoundationContext> pgFoundationContextProvider;

  private final Provider<Preferences> preferencesProvider;

  /**
   * The type arguments ProjectModel.Build and AccProjectData choose which
   * ProjectsObservableProvider binding is requested, so a provider with other type arguments
   * cannot be passed in. In this class the name is a javax Provider of that object. In newInstance
   * the same name is the resolved ProjectsObservableProvider itself.
   */
  private final Provider<ProjectsObservableProvider<ProjectModel.Build, AccProjectData>> projectsObservableProvider;

  private final Provider<ProjectsFetcher> projectsFetcherProvider;

  private final Provider<ProjectsOnDeviceStatesInitializer> projectsOnDeviceStatesInitializerProvider;

  /**
   * The fetch, device-state initializer, sync, download-cancel, remove and license-sync
   * dependencies are only held here until get() resolves them. This class calls none of their
   * methods.
   */
  private final Provider<ProjectSyncExecutor> projectSyncExecutorProvider;

  private final Provider<ProjectDownloadCanceller> projectDownloadCancellerProvider;

  private final Provider<ProjectRemover> projectRemoverProvider;

  private final Provider<ProjectDeleteRunState> projectDeleteRunStateProvider;

  private final Provider<ProjectLicenseSyncExecutor> projectLicenseSyncExecutorProvider;

  /**
   * The failed-task, licensing-check and Mfa-check fields follow the same naming pattern as
   * projectsObservableProvider: here each is a Provider wrapping an object whose own type ends in
   * ObservableProvider. This class resolves only that outer object and subscribes to nothing.
   */
  private final Provider<FailedTasksObservableProvider> failedTasksObservableProvider;

  private final Provider<BinaryDownloadOptionsStorage> binaryDownloadOptionsStorageProvider;

  private final Provider<LicensingCheckObservableProvider> licensingCheckObservableProvider;

  private final Provider<UserAccountRepository> userAccountRepositoryProvider;

  private final Provider<MfaCheckObservableProvider> mfaCheckObservableProvider;

  private final Provider<MaintenanceModeRunState> maintenanceModeRunStateProvider;

  private final Provider<MaintenanceModeManager> maintenanceModeManagerProvider;

  private final Provider<DeprecationCheck> deprecationCheckProvider;

  private final Provider<FiltersCleaner> filtersCleanerProvider;

  /**
   * Named deviceStorageStatusProvider although it is a Provider of DeviceStorageStatusProvider, so
   * get() calls deviceStorageStatusProvider.get() to obtain the storage-status object. In
   * newInstance the same name holds that object directly.
   */
  private final Provider<DeviceStorageStatusProvider> deviceStorageStatusProvider;

  private final Provider<UnusableExternalStorageChecker> unusableExternalStorageCheckerProvider;

  private final Provider<CacheDirectorySwitchRunState> cacheDirectorySwitchRunStateProvider;

  private final Provider<ProjectComponentsResetter> projectComponentsResetterProvider;

  /**
   * Named after its role as analyticsDispatcherProvider rather than after its type
   * ProjectListAnalyticsDispatcher. The parameter in newInstance is analyticsDispatcher, so a
   * search by type name alone will not find these uses.
   */
  private final Provider<ProjectListAnalyticsDispatcher> analyticsDispatcherProvider;

  /**
   * The io and db schedulers share the type Provider<Scheduler> and are told apart only by
   * position: second to last and last in every parameter list. Swapping them still compiles but
   * hands the processor the db scheduler for io work and the reverse.
   */
  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<Scheduler> dbSchedulerProvider;

  /**
   * Stores all 27 providers without calling get() on any of them, so building this factory creates
   * no dependency. A dependency that would fail to build does not fail here. No provider is
   * checked for null; a null one surfaces only as a NullPointerException when get() dereferences
   * it.
   */
  public AccProjectListProcessor_Factory(Provider<NetworkState> networkStateProvider,
      Provider<PGFoundationContext> pgFoundationContextProvider,
      Provider<Preferences> preferencesProvider,
      Provider<ProjectsObservableProvider<ProjectModel.Build, AccProjectData>> projectsObservableProvider,
      Provider<ProjectsFetcher> projectsFetcherProvider,
      Provider<ProjectsOnDeviceStatesInitializer> projectsOnDeviceStatesInitializerProvider,
      Provider<ProjectSyncExecutor> projectSyncExecutorProvider,
      Provider<ProjectDownloadCanceller> projectDownloadCancellerProvider,
      Provider<ProjectRemover> projectRemoverProvider,
      Provider<ProjectDeleteRunState> projectDeleteRunStateProvider,
      Provider<ProjectLicenseSyncExecutor> projectLicenseSyncExecutorProvider,
      Provider<FailedTasksObservableProvider> failedTasksObservableProvider,
      Provider<BinaryDownloadOptionsStorage> binaryDownloadOptionsStorageProvider,
      Provider<LicensingCheckObservableProvider> licensingCheckObservableProvider,
      Provider<UserAccountRepository> userAccountRepositoryProvider,
      Provider<MfaCheckObservableProvider> mfaCheckObservableProvider,
      Provider<MaintenanceModeRunState> maintenanceModeRunStateProvider,
      Provider<MaintenanceModeManager> maintenanceModeManagerProvider,
      Provider<DeprecationCheck> deprecationCheckProvider,
      Provider<FiltersCleaner> filtersCleanerProvider,
      Provider<DeviceStorageStatusProvider> deviceStorageStatusProvider,
      Provider<UnusableExternalStorageChecker> unusableExternalStorageCheckerProvider,
      Provider<CacheDirectorySwitchRunState> cacheDirectorySwitchRunStateProvider,
      Provider<ProjectComponentsResetter> projectComponentsResetterProvider,
      Provider<ProjectListAnalyticsDispatcher> analyticsDispatcherProvider,
      Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> dbSchedulerProvider) {
    this.networkStateProvider = networkStateProvider;
    this.pgFoundationContextProvider = pgFoundationContextProvider;
    this.preferencesProvider = preferencesProvider;
    this.projectsObservableProvider = projectsObservableProvider;
    this.projectsFetcherProvider = projectsFetcherProvider;
    this.projectsOnDeviceStatesInitializerProvider = projectsOnDeviceStatesInitializerProvider;
    this.projectSyncExecutorProvider = projectSyncExecutorProvider;
    this.projectDownloadCancellerProvider = projectDownloadCancellerProvider;
    this.projectRemoverProvider = projectRemoverProvider;
    this.projectDeleteRunStateProvider = projectDeleteRunStateProvider;
    this.projectLicenseSyncExecutorProvider = projectLicenseSyncExecutorProvider;
    this.failedTasksObservableProvider = failedTasksObservableProvider;
    this.binaryDownloadOptionsStorageProvider = binaryDownloadOptionsStorageProvider;
    this.licensingCheckObservableProvider = licensingCheckObservableProvider;
    this.userAccountRepositoryProvider = userAccountRepositoryProvider;
    this.mfaCheckObservableProvider = mfaCheckObservableProvider;
    this.maintenanceModeRunStateProvider = maintenanceModeRunStateProvider;
    this.maintenanceModeManagerProvider = maintenanceModeManagerProvider;
    this.deprecationCheckProvider = deprecationCheckProvider;
    this.filtersCleanerProvider = filtersCleanerProvider;
    this.deviceStorageStatusProvider = deviceStorageStatusProvider;
    this.unusableExternalStorageCheckerProvider = unusableExternalStorageCheckerProvider;
    this.cacheDirectorySwitchRunStateProvider = cacheDirectorySwitchRunStateProvider;
    this.projectComponentsResetterProvider = projectComponentsResetterProvider;
    this.analyticsDispatcherProvider = analyticsDispatcherProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.dbSchedulerProvider = dbSchedulerProvider;
  }

  @Override
  public AccProjectListProcessor get() {
    // Java evaluates these 27 arguments left to right, so networkStateProvider is asked first and
    // dbSchedulerProvider last. If one get() throws, the providers after it are never asked and no
    // processor is returned. Every call repeats all 27 lookups, so whether two processors share a
    // dependency depends only on how that provider is bound.
    return newInstance(networkStateProvider.get(), pgFoundationContextProvider.get(), preferencesProvider.get(), projectsObservableProvider.get(), projectsFetcherProvider.get(), projectsOnDeviceStatesInitializerProvider.get(), projectSyncExecutorProvider.get(), projectDownloadCancellerProvider.get(), projectRemoverProvider.get(), projectDeleteRunStateProvider.get(), projectLicenseSyncExecutorProvider.get(), failedTasksObservableProvider.get(), binaryDownloadOptionsStorageProvider.get(), licensingCheckObservableProvider.get(), userAccountRepositoryProvider.get(), mfaCheckObservableProvider.get(), maintenanceModeRunStateProvider.get(), maintenanceModeManagerProvider.get(), deprecationCheckProvider.get(), filtersCleanerProvider.get(), deviceStorageStatusProvider.get(), unusableExternalStorageCheckerProvider.get(), cacheDirectorySwitchRunStateProvider.get(), projectComponentsResetterProvider.get(), analyticsDispatcherProvider.get(), ioSchedulerProvider.get(), dbSchedulerProvider.get());
  }

  /**
   * Takes the same parameters in the same order as the constructor and returns a new factory on
   * every call. Two calls with the same providers give two distinct factories holding the same
   * provider references.
   */
  public static AccProjectListProcessor_Factory create(Provider<NetworkState> networkStateProvider,
      Provider<PGFoundationContext> pgFoundationContextProvider,
      Provider<Preferences> preferencesProvider,
      Provider<ProjectsObservableProvider<ProjectModel.Build, AccProjectData>> projectsObservableProvider,
      Provider<ProjectsFetcher> projectsFetcherProvider,
      Provider<ProjectsOnDeviceStatesInitializer> projectsOnDeviceStatesInitializerProvider,
      Provider<ProjectSyncExecutor> projectSyncExecutorProvider,
      Provider<ProjectDownloadCanceller> projectDownloadCancellerProvider,
      Provider<ProjectRemover> projectRemoverProvider,
      Provider<ProjectDeleteRunState> projectDeleteRunStateProvider,
      Provider<ProjectLicenseSyncExecutor> projectLicenseSyncExecutorProvider,
      Provider<FailedTasksObservableProvider> failedTasksObservableProvider,
      Provider<BinaryDownloadOptionsStorage> binaryDownloadOptionsStorageProvider,
      Provider<LicensingCheckObservableProvider> licensingCheckObservableProvider,
      Provider<UserAccountRepository> userAccountRepositoryProvider,
      Provider<MfaCheckObservableProvider> mfaCheckObservableProvider,
      Provider<MaintenanceModeRunState> maintenanceModeRunStateProvider,
      Provider<MaintenanceModeManager> maintenanceModeManagerProvider,
      Provider<DeprecationCheck> deprecationCheckProvider,
      Provider<FiltersCleaner> filtersCleanerProvider,
      Provider<DeviceStorageStatusProvider> deviceStorageStatusProvider,
      Provider<UnusableExternalStorageChecker> unusableExternalStorageCheckerProvider,
      Provider<CacheDirectorySwitchRunState> cacheDirectorySwitchRunStateProvider,
      Provider<ProjectComponentsResetter> projectComponentsResetterProvider,
      Provider<ProjectListAnalyticsDispatcher> analyticsDispatcherProvider,
      Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> dbSchedulerProvider) {
    return new AccProjectListProcessor_Factory(networkStateProvider, pgFoundationContextProvider, preferencesProvider, projectsObservableProvider, projectsFetcherProvider, projectsOnDeviceStatesInitializerProvider, projectSyncExecutorProvider, projectDownloadCancellerProvider, projectRemoverProvider, projectDeleteRunStateProvider, projectLicenseSyncExecutorProvider, failedTasksObservableProvider, binaryDownloadOptionsStorageProvider, licensingCheckObservableProvider, userAccountRepositoryProvider, mfaCheckObservableProvider, maintenanceModeRunStateProvider, maintenanceModeManagerProvider, deprecationCheckProvider, filtersCleanerProvider, deviceStorageStatusProvider, unusableExternalStorageCheckerProvider, cacheDirectorySwitchRunStateProvider, projectComponentsResetterProvider, analyticsDispatcherProvider, ioSchedulerProvider, dbSchedulerProvider);
  }

  /**
   * Builds a processor straight from already resolved values and skips the providers. A caller
   * that holds all 27 objects can therefore create a processor without any Provider. The arguments
   * must follow the processor constructor's order, and the two Scheduler values again depend on
   * position alone.
   */
  public static AccProjectListProcessor newInstance(NetworkState networkState,
      PGFoundationContext pgFoundationContext, Preferences preferences,
      ProjectsObservableProvider<ProjectModel.Build, AccProjectData> projectsObservableProvider,
      ProjectsFetcher projectsFetcher,
      ProjectsOnDeviceStatesInitializer projectsOnDeviceStatesInitializer,
      ProjectSyncExecutor projectSyncExecutor, ProjectDownloadCanceller projectDownloadCanceller,
      ProjectRemover projectRemover, ProjectDeleteRunState projectDeleteRunState,
      ProjectLicenseSyncExecutor projectLicenseSyncExecutor,
      FailedTasksObservableProvider failedTasksObservableProvider,
      BinaryDownloadOptionsStorage binaryDownloadOptionsStorage,
      LicensingCheckObservableProvider licensingCheckObservableProvider,
      UserAccountRepository userAccountRepository,
      MfaCheckObservableProvider mfaCheckObservableProvider,
      MaintenanceModeRunState maintenanceModeRunState,
      MaintenanceModeManager maintenanceModeManager, DeprecationCheck deprecationCheck,
      FiltersCleaner filtersCleaner, DeviceStorageStatusProvider deviceStorageStatusProvider,
      UnusableExternalStorageChecker unusableExternalStorageChecker,
      CacheDirectorySwitchRunState cacheDirectorySwitchRunState,
      ProjectComponentsResetter projectComponentsResetter,
      ProjectListAnalyticsDispatcher analyticsDispatcher, Scheduler ioScheduler,
      Scheduler dbScheduler) {
    // No argument is inspected, copied or transformed on the way through. Any null check or
    // validation belongs to the processor's constructor.
    return new AccProjectListProcessor(networkState, pgFoundationContext, preferences, projectsObservableProvider, projectsFetcher, projectsOnDeviceStatesInitializer, projectSyncExecutor, projectDownloadCanceller, projectRemover, projectDeleteRunState, projectLicenseSyncExecutor, failedTasksObservableProvider, binaryDownloadOptionsStorage, licensingCheckObservableProvider, userAccountRepository, mfaCheckObservableProvider, maintenanceModeRunState, maintenanceModeManager, deprecationCheck, filtersCleaner, deviceStorageStatusProvider, unusableExternalStorageChecker, cacheDirectorySwitchRunState, projectComponentsResetter, analyticsDispatcher, ioScheduler, dbScheduler);
  }
}
