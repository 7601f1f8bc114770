/*
 * Fills the dependency fields of an already created ProjectActivity from 23 providers, which are
 * stored at construction and only resolved inside injectMembers. injectMembers first sets five
 * fields through BaseUserScopedActivity_MembersInjector's static injectors. It then sets eighteen
 * ProjectActivity fields through the static inject methods of this class. Each static inject
 * method writes exactly one field, so it can be reused wherever that single field must be set.
 * Values come from provider.get() on every injection, so sharing across activities follows the
 * providers' scoping.
 */
package com.ixlebex.android.project.home;

import com.ixlebex.android.activities.BaseUserScopedActivity_MembersInjector;
import com.ixlebex.android.analytics.FieldReportAnalytics;
import com.ixlebex.android.analytics.ProjectAnalyticsFacade;
import com.ixlebex.android.analytics.TabNavAnalytics;
import com.ixlebex.android.components.di.DaggerFragmentFactory;
import com.ixlebex.android.components.sync.InProjectSyncErrorBannerPresenter;
import com.ixlebex.android.controllers.project.ProjectViewModel;
import com.ixlebex.android.core.reviews.InAppReviewPresenter;
import com.ixlebex.android.core.util.OpenSyncProjectModule;
import com.ixlebex.android.core.util.TouchEventDispatcher;
import com.ixlebex.android.domain.sync.BrdDownloadProgressState;
import com.ixlebex.android.fieldreports.comments.FormCommentViewModel;
import com.ixlebex.android.helpers.DeprecationCheck;
import com.ixlebex.android.helpers.UserAccountRepository;
import com.ixlebex.android.io.network.NetworkState;
import com.ixlebex.android.io.preferences.Preferences;
import com.ixlebex.android.nettasks.ProjectSyncUtilImpl;
import com.ixlebex.pgfoundation.PGFoundationContext;
import com.ixlebex.pgfoundation.ProjectContext;

import dagger.internal.InjectedFieldSignature;
import dagger.MembersInjector;

import io.reactivex.Scheduler;

import javax.inject.Provider;

/**
 * One instance can inject any number of activities, since it keeps only the providers and holds no
 * reference to an activity after injectMembers returns.
 */
public final class ProjectActivity_MembersInjector implements MembersInjector<ProjectActivity> {
  private final Provider<Preferences> preferencesProvider;

  private final Provider<UserAccountRepository> userAccountRepositoryInstanceProvider;

  /**
   * The I/O and UI schedulers share the type Provider<Scheduler>, so only their parameter position
   * tells them apart. Swapping them in the constructor or create still compiles and gives the
   * activity the wrong scheduler.
   */
  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  private final Provider<PGFoundationContext> pgFoundationContextProvider;

  private final Provider<DaggerFragmentFactory> daggerFragmentFactoryProvider;

  private final Provider<ProjectViewModel.Factory> projectViewModelFactoryProvider;

  private final Provider<TabNavAnalytics> tabNavAnalyticsProvider;

  private final Provider<ProjectAnalyticsFacade> analyticsProvider;

  private final Provider<FieldReportAnalytics> fieldReportAnalyticsProvider;

  private final Provider<ProjectSyncUtilImpl> projectSyncUtilProvider;

  private final Provider<ProjectContext> projectContextProvider;

  private final Provider<DeprecationCheck> deprecationCheckProvider;

  private final Provider<BottomNavMenuPresenter> bottomNavMenuPresenterProvider;

  private final Provider<TouchEventDispatcher> touchEventDispatcherProvider;

  private final Provider<FormCommentViewModel.Factory> commentFactoryProvider;

  private final Provider<ProjectHubNavigation.Factory> projectHubNavigationFactoryProvider;

  private final Provider<InAppReviewPresenter> inAppReviewPresenterProvider;

  private final Provider<ProjectNavigationMenuItemsProvider> menuItemsProvider;

  private final Provider<OpenSyncProjectModule> openSyncProjectModuleProvider;

  private final Provider<NetworkState> networkStateProvider;

  private final Provider<BrdDownloadProgressState> brdDownloadProgressStateProvider;

  private final Provider<InProjectSyncErrorBannerPresenter.Factory> inProjectSyncErrorBannerPresenterFactoryProvider;

  /**
   * Stores the 23 providers without calling any of them, so a dependency that cannot be built yet
   * fails only when injectMembers runs.
   */
  public ProjectActivity_MembersInjector(Provider<Preferences> preferencesProvider,
      Provider<UserAccountRepository> userAccountRepositoryInstanceProvider,
      Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider,
      Provider<PGFoundationContext> pgFoundationContextProvider,
      Provider<DaggerFragmentFactory> daggerFragmentFactoryProvider,
      Provider<ProjectViewModel.Factory> projectViewModelFactoryProvider,
      Provider<TabNavAnalytics> tabNavAnalyticsProvider,
      Provider<ProjectAnalyticsFacade> analyticsProvider,
      Provider<FieldReportAnalytics> fieldReportAnalyticsProvider,
      Provider<ProjectSyncUtilImpl> projectSyncUtilProvider,
      Provider<ProjectContext> projectContextProvider,
      Provider<DeprecationCheck> deprecationCheckProvider,
      Provider<BottomNavMenuPresenter> bottomNavMenuPresenterProvider,
      Provider<TouchEventDispatcher> touchEventDispatcherProvider,
      Provider<FormCommentViewModel.Factory> commentFactoryProvider,
      Provider<ProjectHubNavigation.Factory> projectHubNavigationFactoryProvider,
      Provider<InAppReviewPresenter> inAppReviewPresenterProvider,
      Provider<ProjectNavigationMenuItemsProvider> menuItemsProvider,
      Provider<OpenSyncProjectModule> openSyncProjectModuleProvider,
      Provider<NetworkState> networkStateProvider,
      Provider<BrdDownloadProgressState> brdDownloadProgressStateProvider,
      Provider<InProjectSyncErrorBannerPresenter.Factory> inProjectSyncErrorBannerPresenterFactoryProvider) {
    this.preferencesProvider = preferencesProvider;
    this.userAccountRepositoryInstanceProvider = userAccountRepositoryInstanceProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
    this.pgFoundationContextProvider = pgFoundationContextProvider;
    this.daggerFragmentFactoryProvider = daggerFragmentFactoryProvider;
    this.projectViewModelFactoryProvider = projectViewModelFactoryProvider;
    this.tabNavAnalyticsProvider = tabNavAnalyticsProvider;
    this.analyticsProvider = analyticsProvider;
    this.fieldReportAnalyticsProvider = fieldReportAnalyticsProvider;
    this.projectSyncUtilProvider = projectSyncUtilProvider;
    this.projectContextProvider = projectContextProvider;
    this.deprecationCheckProvider = deprecationCheckProvider;
    this.bottomNavMenuPresenterProvider = bottomNavMenuPresenterProvider;
    this.touchEventDispatcherProvider = touchEventDispatcherProvider;
    this.commentFactoryProvider = commentFactoryProvider;
    this.projectHubNavigationFactoryProvider = projectHubNavigationFactoryProvider;
    this.inAppReviewPresenterProvider = inAppReviewPresenterProvider;
    this.menuItemsProvider = menuItemsProvider;
    this.openSyncProjectModuleProvider = openSyncProjectModuleProvider;
    this.networkStateProvider = networkStateProvider;
    this.brdDownloadProgressStateProvider = brdDownloadProgressStateProvider;
    this.inProjectSyncErrorBannerPresenterFactoryProvider = inProjectSyncErrorBannerPresenterFactoryProvider;
  }

  /**
   * Returns the MembersInjector interface rather than the concrete class, so callers can only call
   * injectMembers. The arguments are forwarded to the constructor in the same order.
   */
  public static MembersInjector<ProjectActivity> create(
      Provider<Preferences> preferencesProvider,
      Provider<UserAccountRepository> userAccountRepositoryInstanceProvider,
      Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider,
      Provider<PGFoundationContext> pgFoundationContextProvider,
      Provider<DaggerFragmentFactory> daggerFragmentFactoryProvider,
      Provider<ProjectViewModel.Factory> projectViewModelFactoryProvider,
      Provider<TabNavAnalytics> tabNavAnalyticsProvider,
      Provider<ProjectAnalyticsFacade> analyticsProvider,
      Provider<FieldReportAnalytics> fieldReportAnalyticsProvider,
      Provider<ProjectSyncUtilImpl> projectSyncUtilProvider,
      Provider<ProjectContext> projectContextProvider,
      Provider<DeprecationCheck> deprecationCheckProvider,
      Provider<BottomNavMenuPresenter> bottomNavMenuPresenterProvider,
      Provider<TouchEventDispatcher> touchEventDispatcherProvider,
      Provider<FormCommentViewModel.Factory> commentFactoryProvider,
      Provider<ProjectHubNavigation.Factory> projectHubNavigationFactoryProvider,
      Provider<InAppReviewPresenter> inAppReviewPresenterProvider,
      Provider<ProjectNavigationMenuItemsProvider> menuItemsProvider,
      Provider<OpenSyncProjectModule> openSyncProjectModuleProvider,
      Provider<NetworkState> networkStateProvider,
      Provider<BrdDownloadProgressState> brdDownloadProgressStateProvider,
      Provider<InProjectSyncErrorBannerPresenter.Factory> inProjectSyncErrorBannerPresenterFactoryProvider) {
    return new ProjectActivity_MembersInjector(preferencesProvider, userAccountRepositoryInstanceProvider, ioSchedulerProvider, uiSchedulerProvider, pgFoundationContextProvider, daggerFragmentFactoryProvider, projectViewModelFactoryProvider, tabNavAnalyticsProvider, analyticsProvider, fieldReportAnalyticsProvider, projectSyncUtilProvider, projectContextProvider, deprecationCheckProvider, bottomNavMenuPresenterProvider, touchEventDispatcherProvider, commentFactoryProvider, projectHubNavigationFactoryProvider, inAppReviewPresenterProvider, menuItemsProvider, openSyncProjectModuleProvider, networkStateProvider, brdDownloadProgressStateProvider, inProjectSyncErrorBannerPresenterFactoryProvider);
  }

  /**
   * Resolves each provider once per call, in the order listed, and writes the result into the
   * activity. A provider that throws stops injection midway, leaving the earlier fields set and
   * the later ones untouched. Calling this twice on one activity overwrites every field with
   * freshly resolved values.
   */
  @Override
  public void injectMembers(ProjectActivity instance) {
    // The five fields handled by BaseUserScopedActivity_MembersInjector are set first, so they
    // already hold values when the fields below are assigned.
    BaseUserScopedActivity_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    BaseUserScopedActivity_MembersInjector.injectUserAccountRepositoryInstance(instance, userAccountRepositoryInstanceProvider.get());
    BaseUserScopedActivity_MembersInjector.injectIoScheduler(instance, ioSchedulerProvider.get());
    BaseUserScopedActivity_MembersInjector.injectUiScheduler(instance, uiSchedulerProvider.get());
    BaseUserScopedActivity_MembersInjector.injectPgFoundationContext(instance, pgFoundationContextProvider.get());
    // From here on, each call writes one field declared on ProjectActivity, using the static
    // methods of this class.
    injectDaggerFragmentFactory(instance, daggerFragmentFactoryProvider.get());
    injectProjectViewModelFactory(instance, projectViewModelFactoryProvider.get());
    injectTabNavAnalytics(instance, tabNavAnalyticsProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectFieldReportAnalytics(instance, fieldReportAnalyticsProvider.get());
    injectProjectSyncUtil(instance, projectSyncUtilProvider.get());
    injectProjectContext(instance, projectContextProvider.get());
    injectDeprecationCheck(instance, deprecationCheckProvider.get());
    // When BottomNavMenuPresenter_Factory builds the presenter, the presenter receives its own
    // menu items, network state and download progress objects. The activity's menuItemsProvider,
    // networkState and brdDownloadProgressState fields below are resolved separately, so they are
    // the same objects only if those providers are scoped.
    injectBottomNavMenuPresenter(instance, bottomNavMenuPresenterProvider.get());
    injectTouchEventDispatcher(instance, touchEventDispatcherProvider.get());
    injectCommentFactory(instance, commentFactoryProvider.get());
    // This line and its neighbours inject factories, not built objects, and
    // ProjectHubNavigation.Factory takes a NavController source as an argument to its create
    // method.
    injectProjectHubNavigationFactory(instance, projectHubNavigationFactoryProvider.get());
    injectInAppReviewPresenter(instance, inAppReviewPresenterProvider.get());
    injectMenuItemsProvider(instance, menuItemsProvider.get());
    injectOpenSyncProjectModule(instance, openSyncProjectModuleProvider.get());
    injectNetworkState(instance, networkStateProvider.get());
    injectBrdDownloadProgressState(instance, brdDownloadProgressStateProvider.get());
    injectInProjectSyncErrorBannerPresenterFactory(instance, inProjectSyncErrorBannerPresenterFactoryProvider.get());
  }

  /**
   * Writes the field directly with no null check, so the ProjectActivity field cannot be private.
   * The annotation string must match the field's declaring class and name.
   */
  @InjectedFieldSignature("com.ixlebex.android.project.home.ProjectActivity.daggerFragmentFactory")
  public static void injectDaggerFragmentFactory(ProjectActivity instance,
      DaggerFragmentFactory daggerFragmentFactory) {
    instance.daggerFragmentFactory = daggerFragmentFactory;
  }

  /**
   * A null argument is stored as it is, so a missing view model factory shows up only when the
   * activity uses it.
   */
  @InjectedFieldSignature("com.ixlebex.android.project.home.ProjectActivity.projectViewModelFactory")
  public static void injectProjectViewModelFactory(ProjectActivity instance,
      ProjectViewModel.Factory projectViewModelFactory) {
    instance.projectViewModelFactory = projectViewModelFactory;
  }

  /**
   * This field is separate from the analytics field set next. Their types, TabNavAnalytics and
   * ProjectAnalyticsFacade, differ, so the two cannot be swapped by mistake.
   */
  @InjectedFieldSignature("com.ixlebex.android.project.home.ProjectActivity.tabNavAnalytics")
  public static void injectTabNavAnalytics(ProjectActivity instance,
      TabNavAnalytics tabNavAnalytics) {
    instance.tabNavAnalytics = tabNavAnalytics;
  }

  /**
   * The field named analytics takes a ProjectAnalyticsFacade, not the AnalyticsFacade used by the
   * fragment factory in these files, so its provider must yield the project-level type.
   */
  @InjectedFieldSignature("com.ixlebex.android.project.home.ProjectActivity.analytics")
  public static void injectAnalytics(ProjectActivity instance, ProjectAnalyticsFacade analytics) {
    instance.analytics = analytics;
  }

  /**
   * A third analytics-related field, and like the others it is overwritten on each injectMembers
   * call.
   */
  @InjectedFieldSignature("com.ixlebex.android.project.home.ProjectActivity.fieldReportAnalytics")
  public static void injectFieldReportAnalytics(ProjectActivity instance,
      FieldReportAnalytics fieldReportAnalytics) {
    instance.fieldReportAnalytics = fieldReportAnalytics;
  }

  /**
   * Typed as the concrete ProjectSyncUtilImpl, so whatever provides it must supply that class and
   * not some other implementation.
   */
  @InjectedFieldSignature("com.ixlebex.android.project.home.ProjectActivity.projectSyncUtil")
  public static void injectProjectSyncUtil(ProjectActivity instance,
      ProjectSyncUtilImpl projectSyncUtil) {
    instance.projectSyncUtil = projectSyncUtil;
  }

  /**
   * BottomNavMenuPresenter_Factory also hands a ProjectContext to the presenter, and the two see
   * one object only when the provider is scoped to return it.
   */
  @InjectedFieldSignature("com.ixlebex.android.project.home.ProjectActivity.projectContext")
  public static void injectProjectContext(ProjectActivity instance,
      ProjectContext projectContext) {
    instance.projectContext = projectContext;
  }

  /**
   * Static and public, so it can set this one field on any ProjectActivity without building the
   * whole injector.
   */
  @InjectedFieldSignature("com.ixlebex.android.project.home.ProjectActivity.deprecationCheck")
  public static void injectDeprecationCheck(ProjectActivity instance,
      DeprecationCheck deprecationCheck) {
    instance.deprecationCheck = deprecationCheck;
  }

  /**
   * Receives a built presenter, not its factory. The presenter's own dependencies were resolved
   * when its provider ran during injectMembers.
   */
  @InjectedFieldSignature("com.ixlebex.android.project.home.ProjectActivity.bottomNavMenuPresenter")
  public static void injectBottomNavMenuPresenter(ProjectActivity instance,
      BottomNavMenuPresenter bottomNavMenuPresenter) {
    instance.bottomNavMenuPresenter = bottomNavMenuPresenter;
  }

  /**
   * Stores the dispatcher object only, and this method registers nothing with it.
   */
  @InjectedFieldSignature("com.ixlebex.android.project.home.ProjectActivity.touchEventDispatcher")
  public static void injectTouchEventDispatcher(ProjectActivity instance,
      TouchEventDispatcher touchEventDispatcher) {
    instance.touchEventDispatcher = touchEventDispatcher;
  }

  /**
   * Stores FormCommentViewModel.Factory, the factory rather than a view model, so no view model
   * exists just from injection.
   */
  @InjectedFieldSignature("com.ixlebex.android.project.home.ProjectActivity.commentFactory")
  public static void injectCommentFactory(ProjectActivity instance,
      FormCommentViewModel.Factory commentFactory) {
    instance.commentFactory = commentFactory;
  }

  /**
   * When wired through ProjectHubNavigation_Factory_Impl, each create call on this factory builds
   * a new navigation from the NavController source passed in.
   */
  @InjectedFieldSignature("com.ixlebex.android.project.home.ProjectActivity.projectHubNavigationFactory")
  public static void injectProjectHubNavigationFactory(ProjectActivity instance,
      ProjectHubNavigation.Factory projectHubNavigationFactory) {
    instance.projectHubNavigationFactory = projectHubNavigationFactory;
  }

  /**
   * Overwrites any presenter already in the field, and this method keeps no reference to the
   * previous one.
   */
  @InjectedFieldSignature("com.ixlebex.android.project.home.ProjectActivity.inAppReviewPresenter")
  public static void injectInAppReviewPresenter(ProjectActivity instance,
      InAppReviewPresenter inAppReviewPresenter) {
    instance.inAppReviewPresenter = inAppReviewPresenter;
  }

  /**
   * The field and parameter are both named menuItemsProvider, but the value is a
   * ProjectNavigationMenuItemsProvider object, not a javax.inject Provider.
   */
  @InjectedFieldSignature("com.ixlebex.android.project.home.ProjectActivity.menuItemsProvider")
  public static void injectMenuItemsProvider(ProjectActivity instance,
      ProjectNavigationMenuItemsProvider menuItemsProvider) {
    instance.menuItemsProvider = menuItemsProvider;
  }

  /**
   * Holds the object as delivered, and no method is called on it here.
   */
  @InjectedFieldSignature("com.ixlebex.android.project.home.ProjectActivity.openSyncProjectModule")
  public static void injectOpenSyncProjectModule(ProjectActivity instance,
      OpenSyncProjectModule openSyncProjectModule) {
    instance.openSyncProjectModule = openSyncProjectModule;
  }

  /**
   * NetworkState is also one of the presenter's inputs, but this field is filled from its own
   * provider call, independent of that one.
   */
  @InjectedFieldSignature("com.ixlebex.android.project.home.ProjectActivity.networkState")
  public static void injectNetworkState(ProjectActivity instance, NetworkState networkState) {
    instance.networkState = networkState;
  }

  /**
   * As with the network state, the activity and the presenter get separately resolved
   * BrdDownloadProgressState values.
   */
  @InjectedFieldSignature("com.ixlebex.android.project.home.ProjectActivity.brdDownloadProgressState")
  public static void injectBrdDownloadProgressState(ProjectActivity instance,
      BrdDownloadProgressState brdDownloadProgressState) {
    instance.brdDownloadProgressState = brdDownloadProgressState;
  }

  /**
   * Written last by injectMembers, so a provider that throws earlier leaves this field unset.
   */
  @InjectedFieldSignature("com.ixlebex.android.project.home.ProjectActivity.inProjectSyncErrorBannerPresenterFactory")
  public static void injectInProjectSyncErrorBannerPresenterFactory(ProjectActivity instance,
      InProjectSyncErrorBannerPresenter.Factory inProjectSyncErrorBannerPresenterFactory) {
    instance.inProjectSyncErrorBannerPresenterFactory = inProjectSyncErrorBannerPresenterFactory;
  }
}
