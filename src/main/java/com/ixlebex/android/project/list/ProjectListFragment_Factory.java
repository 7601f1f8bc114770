/*
 * Supplies the dependency wiring for the project list screen: a Dagger Factory that keeps one
 * provider per constructor argument and turns them into a fully built ProjectListFragment. Data
 * moves one way. The providers passed to create() or the constructor are kept in final fields,
 * get() resolves them, and newInstance() is the single place that calls the fragment constructor.
 * The elephant context is the one dependency not resolved in get(); it travels as a Lazy so its
 * provider runs only when the fragment first asks for it. Arguments are matched by position
 * throughout, so the four parameter lists and the fragment constructor must stay in step.
 */
package com.ixlebex.android.project.list;

import com.ixlebex.android.analytics.AnalyticsFacade;
import com.ixlebex.android.components.dialogs.TextDialogFragment;
import com.ixlebex.android.domain.environment.AppMode;
import com.ixlebex.android.domain.flags.LocalFlags;
import com.ixlebex.android.domain.flags.UserFlags;
import com.ixlebex.android.domain.helpers.IDeprecationCheck;
import com.ixlebex.android.domain.interfaces.MaintenanceModeManager;
import com.ixlebex.android.domain.model.BinaryDownloadOptionsFactory;
import com.ixlebex.android.domain.sync.BrdRunState;
import com.ixlebex.android.domain.sync.DownloadTaskStatusState;
import com.ixlebex.android.domain.sync.GlobalSyncStatusState;
import com.ixlebex.android.domain.sync.ProjectSyncStatusState;
import com.ixlebex.android.domain.sync.SyncOptionState;
import com.ixlebex.android.domain.sync.SyncStateStorage;
import com.ixlebex.android.helpers.UserAccountRepository;
import com.ixlebex.android.io.filesystem.FileSystem;
import com.ixlebex.android.io.network.NetworkState;
import com.ixlebex.android.io.preferences.Preferences;
import com.ixlebex.android.nettasks.UserAccountDownloader;
import com.ixlebex.android.project.list.mobius.ProjectListMobius;
import com.ixlebex.android.services.retrofit.CacahueteService;
import com.ixlebex.pgfoundation.PGFoundationContext;
import com.ixlebex.pgfoundation.UserUid;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

/**
 * Builds a ProjectListFragment from twenty-eight providers. Each call to get() asks every provider
 * again and returns a new fragment, so whether collaborators are shared depends on how those
 * providers are bound.
 */
public final class ProjectListFragment_Factory implements Factory<ProjectListFragment> {
  private final Provider<Preferences> preferencesProvider;

  private final Provider<LocalFlags> localFlagsProvider;

  private final Provider<CacahueteService> cacahueteServiceProvider;

  private final Provider<IDeprecationCheck> deprecationCheckProvider;

  private final Provider<AnalyticsFacade> analyticsProvider;

  private final Provider<MaintenanceModeManager> maintenanceModeManagerProvider;

  /**
   * Supplies the ProjectListMobius.Factory, which is a different type from the
   * ProjectListController.Factory held further down; they fill the seventh and nineteenth
   * constructor slots respectively.
   */
  private final Provider<ProjectListMobius.Factory> factoryProvider;

  private final Provider<FileSystem> fileSystemProvider;

  private final Provider<NetworkState> networkStateProvider;

  /**
   * PGFoundationContext is also requested by several other factories in this package; whether they
   * all share one instance depends on how that type is scoped in its binding, not on this class.
   */
  private final Provider<PGFoundationContext> pgFoundationContextProvider;

  private final Provider<AppMode> appModeProvider;

  private final Provider<UserUid> userIdProvider;

  private final Provider<UserAccountDownloader> userAccountDownloaderProvider;

  private final Provider<UserAccountRepository> userAccountRepositoryProvider;

  private final Provider<UserFlags> userFlagsProvider;

  /**
   * Held as a raw Provider, so the compiler checks neither what it yields nor which constructor
   * slot receives it; get() passes it on wrapped in a Lazy instead of resolving it.
   */
  private final Provider elephantContextProvider;

  /**
   * The I/O and UI schedulers share the Scheduler type, so only their position tells them apart;
   * swapping the two anywhere in this class would still compile.
   */
  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  private final Provider<ProjectListController.Factory> projectListControllerFactoryProvider;

  private final Provider<TextDialogFragment.TextInputEvents> textDialogEventsProvider;

  private final Provider<DownloadOptionsEvents> downloadOptionsEventsProvider;

  private final Provider<SyncOptionState> syncOptionStateProvider;

  private final Provider<SyncStateStorage> syncStateStorageProvider;

  private final Provider<DownloadTaskStatusState> downloadTaskStateProvider;

  private final Provider<BrdRunState> brdRunStateProvider;

  private final Provider<GlobalSyncStatusState> globalSyncStatusStateProvider;

  private final Provider<ProjectSyncStatusState> projectSyncStatusStateProvider;

  private final Provider<BinaryDownloadOptionsFactory> binaryDownloadOptionsFactoryProvider;

  /**
   * Only stores the providers and calls none of them, so no dependency is built and no binding
   * problem surfaces until get() runs. Nothing here checks for null; a null provider fails later,
   * inside get(), with a NullPointerException.
   */
  public ProjectListFragment_Factory(Provider<Preferences> preferencesProvider,
      Provider<LocalFlags> localFlagsProvider,
      Provider<CacahueteService> cacahueteServiceProvider,
      Provider<IDeprecationCheck> deprecationCheckProvider,
      Provider<AnalyticsFacade> analyticsProvider,
      Provider<MaintenanceModeManager> maintenanceModeManagerProvider,
      Provider<ProjectListMobius.Factory> factoryProvider,
      Provider<FileSystem> fileSystemProvider, Provider<NetworkState> networkStateProvider,
      Provider<PGFoundationContext> pgFoundationContextProvider, Provider<AppMode> appModeProvider,
      Provider<UserUid> userIdProvider,
      Provider<UserAccountDownloader> userAccountDownloaderProvider,
      Provider<UserAccountRepository> userAccountRepositoryProvider,
      Provider<UserFlags> userFlagsProvider,
      Provider elephantContextProvider,
      Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider,
      Provider<ProjectListController.Factory> projectListControllerFactoryProvider,
      Provider<TextDialogFragment.TextInputEvents> textDialogEventsProvider,
      Provider<DownloadOptionsEvents> downloadOptionsEventsProvider,
      Provider<SyncOptionState> syncOptionStateProvider,
      Provider<SyncStateStorage> syncStateStorageProvider,
      Provider<DownloadTaskStatusState> downloadTaskStateProvider,
      Provider<BrdRunState> brdRunStateProvider,
      Provider<GlobalSyncStatusState> globalSyncStatusStateProvider,
      Provider<ProjectSyncStatusState> projectSyncStatusStateProvider,
      Provider<BinaryDownloadOptionsFactory> binaryDownloadOptionsFactoryProvider) {
    // The field assignments mirror the parameter list one to one. A new dependency needs a field,
    // a parameter here, a slot in create(), a call in get() and a parameter in newInstance().
    this.preferencesProvider = preferencesProvider;
    this.localFlagsProvider = localFlagsProvider;
    this.cacahueteServiceProvider = cacahueteServiceProvider;
    this.deprecationCheckProvider = deprecationCheckProvider;
    this.analyticsProvider = analyticsProvider;
    this.maintenanceModeManagerProvider = maintenanceModeManagerProvider;
    this.factoryProvider = factoryProvider;
    this.fileSystemProvider = fileSystemProvider;
    this.networkStateProvider = networkStateProvider;
    this.pgFoundationContextProvider = pgFoundationContextProvider;
    this.appModeProvider = appModeProvider;
    this.userIdProvider = userIdProvider;
    this.userAccountDownloaderProvider = userAccountDownloaderProvider;
    this.userAccountRepositoryProvider = userAccountRepositoryProvider;
    this.userFlagsProvider = userFlagsProvider;
    this.elephantContextProvider = elephantContextProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
    this.projectListControllerFactoryProvider = projectListControllerFactoryProvider;
    this.textDialogEventsProvider = textDialogEventsProvider;
    this.downloadOptionsEventsProvider = downloadOptionsEventsProvider;
    this.syncOptionStateProvider = syncOptionStateProvider;
    this.syncStateStorageProvider = syncStateStorageProvider;
    this.downloadTaskStateProvider = downloadTaskStateProvider;
    this.brdRunStateProvider = brdRunStateProvider;
    this.globalSyncStatusStateProvider = globalSyncStatusStateProvider;
    this.projectSyncStatusStateProvider = projectSyncStatusStateProvider;
    this.binaryDownloadOptionsFactoryProvider = binaryDownloadOptionsFactoryProvider;
  }

  /**
   * Each call builds one new fragment. Java evaluates the arguments left to right, so
   * preferencesProvider runs first and binaryDownloadOptionsFactoryProvider last. If, say, the
   * fifth provider (analytics) throws, the first four have already been called and the rest have
   * not, and no fragment is returned.
   */
  @Override
  public ProjectListFragment get() {
    // The sixteenth argument is the only one not resolved here. DoubleCheck.lazy wraps
    // elephantContextProvider in a Lazy that calls it on the first get() and then keeps returning
    // that same value. If the fragment never asks for the context, the provider never runs.
    return newInstance(preferencesProvider.get(), localFlagsProvider.get(), cacahueteServiceProvider.get(), deprecationCheckProvider.get(), analyticsProvider.get(), maintenanceModeManagerProvider.get(), factoryProvider.get(), fileSystemProvider.get(), networkStateProvider.get(), pgFoundationContextProvider.get(), appModeProvider.get(), userIdProvider.get(), userAccountDownloaderProvider.get(), userAccountRepositoryProvider.get(), userFlagsProvider.get(), DoubleCheck.lazy(elephantContextProvider), ioSchedulerProvider.get(), uiSchedulerProvider.get(), projectListControllerFactoryProvider.get(), textDialogEventsProvider.get(), downloadOptionsEventsProvider.get(), syncOptionStateProvider.get(), syncStateStorageProvider.get(), downloadTaskStateProvider.get(), brdRunStateProvider.get(), globalSyncStatusStateProvider.get(), projectSyncStatusStateProvider.get(), binaryDownloadOptionsFactoryProvider.get());
  }

  /**
   * Static counterpart of the constructor with an identical parameter list. It adds no checks and
   * resolves nothing; it only forwards all 28 providers in the same order.
   */
  public static ProjectListFragment_Factory create(
      Provider<Preferences> preferencesProvider, Provider<LocalFlags> localFlagsProvider,
      Provider<CacahueteService> cacahueteServiceProvider,
      Provider<IDeprecationCheck> deprecationCheckProvider,
      Provider<AnalyticsFacade> analyticsProvider,
      Provider<MaintenanceModeManager> maintenanceModeManagerProvider,
      Provider<ProjectListMobius.Factory> factoryProvider,
      Provider<FileSystem> fileSystemProvider, Provider<NetworkState> networkStateProvider,
      Provider<PGFoundationContext> pgFoundationContextProvider, Provider<AppMode> appModeProvider,
      Provider<UserUid> userIdProvider,
      Provider<UserAccountDownloader> userAccountDownloaderProvider,
      Provider<UserAccountRepository> userAccountRepositoryProvider,
      Provider<UserFlags> userFlagsProvider,
      Provider elephantContextProvider,
      Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider,
      Provider<ProjectListController.Factory> projectListControllerFactoryProvider,
      Provider<TextDialogFragment.TextInputEvents> textDialogEventsProvider,
      Provider<DownloadOptionsEvents> downloadOptionsEventsProvider,
      Provider<SyncOptionState> syncOptionStateProvider,
      Provider<SyncStateStorage> syncStateStorageProvider,
      Provider<DownloadTaskStatusState> downloadTaskStateProvider,
      Provider<BrdRunState> brdRunStateProvider,
      Provider<GlobalSyncStatusState> globalSyncStatusStateProvider,
      Provider<ProjectSyncStatusState> projectSyncStatusStateProvider,
      Provider<BinaryDownloadOptionsFactory> binaryDownloadOptionsFactoryProvider) {
    return new ProjectListFragment_Factory(preferencesProvider, localFlagsProvider, cacahueteServiceProvider, deprecationCheckProvider, analyticsProvider, maintenanceModeManagerProvider, factoryProvider, fileSystemProvider, networkStateProvider, pgFoundationContextProvider, appModeProvider, userIdProvider, userAccountDownloaderProvider, userAccountRepositoryProvider, userFlagsProvider, elephantContextProvider, ioSchedulerProvider, uiSchedulerProvider, projectListControllerFactoryProvider, textDialogEventsProvider, downloadOptionsEventsProvider, syncOptionStateProvider, syncStateStorageProvider, downloadTaskStateProvider, brdRunStateProvider, globalSyncStatusStateProvider, projectSyncStatusStateProvider, binaryDownloadOptionsFactoryProvider);
  }

  /**
   * Builds the fragment from values that are already resolved, bypassing the providers, so the
   * caller chooses every instance passed in. Every argument reaches the fragment constructor by
   * position: ioScheduler is the 17th and uiScheduler the 18th. Because those two share a type and
   * the elephant context is an untyped Lazy, reordering the fragment constructor means changing
   * get(), newInstance() and the constructor lists together.
   */
  public static ProjectListFragment newInstance(Preferences preferences, LocalFlags localFlags,
      CacahueteService cacahueteService, IDeprecationCheck deprecationCheck,
      AnalyticsFacade analytics, MaintenanceModeManager maintenanceModeManager,
      ProjectListMobius.Factory factory, FileSystem fileSystem, NetworkState networkState,
      PGFoundationContext pgFoundationContext, AppMode appMode, UserUid userId,
      UserAccountDownloader userAccountDownloader, UserAccountRepository userAccountRepository,
      UserFlags userFlags, Lazy elephantContext, Scheduler ioScheduler,
      Scheduler uiScheduler, ProjectListController.Factory projectListControllerFactory,
      TextDialogFragment.TextInputEvents textDialogEvents,
      DownloadOptionsEvents downloadOptionsEvents, SyncOptionState syncOptionState,
      SyncStateStorage syncStateStorage, DownloadTaskStatusState downloadTaskState,
      BrdRunState brdRunState, GlobalSyncStatusState globalSyncStatusState,
      ProjectSyncStatusState projectSyncStatusState,
      BinaryDownloadOptionsFactory binaryDownloadOptionsFactory) {
    // elephantContext is handed on still unresolved, so whether and when its provider runs is left
    // to the fragment.
    return new ProjectListFragment(preferences, localFlags, cacahueteService, deprecationCheck, analytics, maintenanceModeManager, factory, fileSystem, networkState, pgFoundationContext, appMode, userId, userAccountDownloader, userAccountRepository, userFlags, elephantContext, ioScheduler, uiScheduler, projectListControllerFactory, textDialogEvents, downloadOptionsEvents, syncOptionState, syncStateStorage, downloadTaskState, brdRunState, globalSyncStatusState, projectSyncStatusState, binaryDownloadOptionsFactory);
  }
}
