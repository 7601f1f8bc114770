/*
 * Builds MoreFragment objects for injection from fourteen dependencies. They include the project
 * uid and mode, three flag sets, analytics, network state, and sync and presenter factories. The
 * constructor and create only capture providers; get resolves all fourteen in declaration order
 * and passes them by position to newInstance. MoreMobius_Factory_Factory is a provider of
 * MoreMobius.Factory, so it can fill moreMobiusFactoryProvider, and it in turn takes a
 * MoreProcessor provider. That lets this factory head a chain reaching down to
 * MoreProcessor_Factory.
 */
package com.ixlebex.android.features.more;

import com.ixlebex.android.analytics.AnalyticsFacade;
import com.ixlebex.android.analytics.BuildProjectNavAnalytics;
import com.ixlebex.android.components.sync.InProjectSyncMenuIconPresenter;
import com.ixlebex.android.domain.flags.LocalFlags;
import com.ixlebex.android.domain.flags.ProjectFlags;
import com.ixlebex.android.domain.flags.UserFlags;
import com.ixlebex.android.domain.projects.ProjectMode;
import com.ixlebex.android.domain.sync.BrdDownloadProgressState;
import com.ixlebex.android.io.network.NetworkState;
import com.ixlebex.android.project.home.ProjectNavigationMenuItemsProvider;
import com.ixlebex.android.syncStatus.viewmodels.SyncStatusMobiusViewModel;
import com.ixlebex.pgfoundation.ProjectContext;
import com.ixlebex.pgfoundation.ProjectUid;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MoreFragment_Factory implements Factory<MoreFragment> {
  /**
   * Supplies the ProjectUid passed as the fragment's first constructor argument. Like every
   * provider here, it is read again on each get call.
   */
  private final Provider<ProjectUid> projectUidArgProvider;

  private final Provider<ProjectMode> projectModeProvider;

  private final Provider<LocalFlags> localFlagsProvider;

  private final Provider<MoreMobius.Factory> moreMobiusFactoryProvider;

  /**
   * This field's type is itself named a provider, so get passes a
   * ProjectNavigationMenuItemsProvider object to the fragment rather than menu items.
   */
  private final Provider<ProjectNavigationMenuItemsProvider> projectNavigationMenuItemsProvider;

  private final Provider<AnalyticsFacade> analyticsProvider;

  private final Provider<BuildProjectNavAnalytics> buildNavAnalyticsProvider;

  /**
   * Resolved on every get, so each new fragment receives whatever download progress state the
   * provider yields at that moment.
   */
  private final Provider<BrdDownloadProgressState> brdDownloadProgressStateProvider;

  private final Provider<ProjectContext> projectContextProvider;

  private final Provider<UserFlags> userFlagsProvider;

  private final Provider<ProjectFlags> projectFlagsProvider;

  /**
   * Separate from moreMobiusFactoryProvider: this one yields SyncStatusMobiusViewModel.Factory, so
   * the fragment receives two different Mobius-related factories.
   */
  private final Provider<SyncStatusMobiusViewModel.Factory> mobiusFactoryProvider;

  private final Provider<NetworkState> networkStateProvider;

  /**
   * MeetingLogFragment_Factory takes a provider of this same type as well.
   */
  private final Provider<InProjectSyncMenuIconPresenter.Factory> inProjectSyncMenuIconPresenterFactoryProvider;

  public MoreFragment_Factory(Provider<ProjectUid> projectUidArgProvider,
      Provider<ProjectMode> projectModeProvider, Provider<LocalFlags> localFlagsProvider,
      Provider<MoreMobius.Factory> moreMobiusFactoryProvider,
      Provider<ProjectNavigationMenuItemsProvider> projectNavigationMenuItemsProvider,
      Provider<AnalyticsFacade> analyticsProvider,
      Provider<BuildProjectNavAnalytics> buildNavAnalyticsProvider,
      Provider<BrdDownloadProgressState> brdDownloadProgressStateProvider,
      Provider<ProjectContext> projectContextProvider, Provider<UserFlags> userFlagsProvider,
      Provider<ProjectFlags> projectFlagsProvider,
      Provider<SyncStatusMobiusViewModel.Factory> mobiusFactoryProvider,
      Provider<NetworkState> networkStateProvider,
      Provider<InProjectSyncMenuIconPresenter.Factory> inProjectSyncMenuIconPresenterFactoryProvider) {
    this.projectUidArgProvider = projectUidArgProvider;
    this.projectModeProvider = projectModeProvider;
    this.localFlagsProvider = localFlagsProvider;
    this.moreMobiusFactoryProvider = moreMobiusFactoryProvider;
    this.projectNavigationMenuItemsProvider = projectNavigationMenuItemsProvider;
    this.analyticsProvider = analyticsProvider;
    this.buildNavAnalyticsProvider = buildNavAnalyticsProvider;
    this.brdDownloadProgressStateProvider = brdDownloadProgressStateProvider;
    this.projectContextProvider = projectContextProvider;
    this.userFlagsProvider = userFlagsProvider;
    this.projectFlagsProvider = projectFlagsProvider;
    this.mobiusFactoryProvider = mobiusFactoryProvider;
    this.networkStateProvider = networkStateProvider;
    this.inProjectSyncMenuIconPresenterFactoryProvider = inProjectSyncMenuIconPresenterFactoryProvider;
  }

  @Override
  public MoreFragment get() {
    // Fourteen provider calls run left to right in one expression. If one throws, the later ones
    // are skipped and no fragment is built, and nulls are forwarded without checks. Adding a
    // dependency means updating the field, the constructor, create, this call and newInstance, all
    // in matching positions.
    return newInstance(projectUidArgProvider.get(), projectModeProvider.get(), localFlagsProvider.get(), moreMobiusFactoryProvider.get(), projectNavigationMenuItemsProvider.get(), analyticsProvider.get(), buildNavAnalyticsProvider.get(), brdDownloadProgressStateProvider.get(), projectContextProvider.get(), userFlagsProvider.get(), projectFlagsProvider.get(), mobiusFactoryProvider.get(), networkStateProvider.get(), inProjectSyncMenuIconPresenterFactoryProvider.get());
  }

  public static MoreFragment_Factory create(Provider<ProjectUid> projectUidArgProvider,
      Provider<ProjectMode> projectModeProvider, Provider<LocalFlags> localFlagsProvider,
      Provider<MoreMobius.Factory> moreMobiusFactoryProvider,
      Provider<ProjectNavigationMenuItemsProvider> projectNavigationMenuItemsProvider,
      Provider<AnalyticsFacade> analyticsProvider,
      Provider<BuildProjectNavAnalytics> buildNavAnalyticsProvider,
      Provider<BrdDownloadProgressState> brdDownloadProgressStateProvider,
      Provider<ProjectContext> projectContextProvider, Provider<UserFlags> userFlagsProvider,
      Provider<ProjectFlags> projectFlagsProvider,
      Provider<SyncStatusMobiusViewModel.Factory> mobiusFactoryProvider,
      Provider<NetworkState> networkStateProvider,
      Provider<InProjectSyncMenuIconPresenter.Factory> inProjectSyncMenuIconPresenterFactoryProvider) {
    // Static entry point that matches the constructor parameter for parameter. It returns a fresh
    // factory each time, never a shared one.
    return new MoreFragment_Factory(projectUidArgProvider, projectModeProvider, localFlagsProvider, moreMobiusFactoryProvider, projectNavigationMenuItemsProvider, analyticsProvider, buildNavAnalyticsProvider, brdDownloadProgressStateProvider, projectContextProvider, userFlagsProvider, projectFlagsProvider, mobiusFactoryProvider, networkStateProvider, inProjectSyncMenuIconPresenterFactoryProvider);
  }

  /**
   * Builds the fragment directly from values that are already resolved. No two of the fourteen
   * parameters share a type, so swapping arguments between get and this signature fails to compile
   * instead of silently mixing them up.
   */
  public static MoreFragment newInstance(ProjectUid projectUidArg, ProjectMode projectMode,
      LocalFlags localFlags, MoreMobius.Factory moreMobiusFactory,
      ProjectNavigationMenuItemsProvider projectNavigationMenuItemsProvider,
      AnalyticsFacade analytics, BuildProjectNavAnalytics buildNavAnalytics,
      BrdDownloadProgressState brdDownloadProgressState, ProjectContext projectContext,
      UserFlags userFlags, ProjectFlags projectFlags,
      SyncStatusMobiusViewModel.Factory mobiusFactory, NetworkState networkState,
      InProjectSyncMenuIconPresenter.Factory inProjectSyncMenuIconPresenterFactory) {
    return new MoreFragment(projectUidArg, projectMode, localFlags, moreMobiusFactory, projectNavigationMenuItemsProvider, analytics, buildNavAnalytics, brdDownloadProgressState, projectContext, userFlags, projectFlags, mobiusFactory, networkState, inProjectSyncMenuIconPresenterFactory);
  }
}
