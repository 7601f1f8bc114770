/*
 * Supplies BottomNavMenuPresenter instances to Dagger from eight providers: the navigation menu
 * items, BrdDownloadProgressState, the project UID and context, network state, the sync status
 * view-model factory, and user and project flags. The constructor and create only keep the
 * providers. get() resolves all eight at call time and hands the values to newInstance, which
 * calls the presenter constructor in the same order. The factory holds no other state, so one
 * instance can serve many get() calls.
 */
package com.ixlebex.android.project.home;

import com.ixlebex.android.domain.flags.ProjectFlags;
import com.ixlebex.android.domain.flags.UserFlags;
import com.ixlebex.android.domain.sync.BrdDownloadProgressState;
import com.ixlebex.android.io.network.NetworkState;
import com.ixlebex.android.syncStatus.viewmodels.SyncStatusMobiusViewModel;
import com.ixlebex.pgfoundation.ProjectContext;
import com.ixlebex.pgfoundation.ProjectUid;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BottomNavMenuPresenter_Factory implements Factory<BottomNavMenuPresenter> {
  /**
   * Holds a provider of a ProjectNavigationMenuItemsProvider object, and get() passes the resolved
   * object to the presenter, not this Provider.
   */
  private final Provider<ProjectNavigationMenuItemsProvider> menuItemsProvider;

  private final Provider<BrdDownloadProgressState> brdDownloadProgressStateProvider;

  private final Provider<ProjectUid> projectUidProvider;

  private final Provider<NetworkState> networkStateProvider;

  private final Provider<SyncStatusMobiusViewModel.Factory> mobiusFactoryProvider;

  private final Provider<UserFlags> userFlagsProvider;

  private final Provider<ProjectFlags> projectFlagsProvider;

  private final Provider<ProjectContext> projectContextProvider;

  /**
   * Keeps references only, and no provider is resolved here.
   */
  public BottomNavMenuPresenter_Factory(
      Provider<ProjectNavigationMenuItemsProvider> menuItemsProvider,
      Provider<BrdDownloadProgressState> brdDownloadProgressStateProvider,
      Provider<ProjectUid> projectUidProvider, Provider<NetworkState> networkStateProvider,
      Provider<SyncStatusMobiusViewModel.Factory> mobiusFactoryProvider,
      Provider<UserFlags> userFlagsProvider, Provider<ProjectFlags> projectFlagsProvider,
      Provider<ProjectContext> projectContextProvider) {
    this.menuItemsProvider = menuItemsProvider;
    this.brdDownloadProgressStateProvider = brdDownloadProgressStateProvider;
    this.projectUidProvider = projectUidProvider;
    this.networkStateProvider = networkStateProvider;
    this.mobiusFactoryProvider = mobiusFactoryProvider;
    this.userFlagsProvider = userFlagsProvider;
    this.projectFlagsProvider = projectFlagsProvider;
    this.projectContextProvider = projectContextProvider;
  }

  @Override
  public BottomNavMenuPresenter get() {
    // Each call resolves all eight providers afresh and returns a new presenter, so whether two
    // presenters share, say, one ProjectContext depends only on how that provider is scoped.
    return newInstance(menuItemsProvider.get(), brdDownloadProgressStateProvider.get(), projectUidProvider.get(), networkStateProvider.get(), mobiusFactoryProvider.get(), userFlagsProvider.get(), projectFlagsProvider.get(), projectContextProvider.get());
  }

  /**
   * Same as the constructor and returns a new factory holding the given providers.
   */
  public static BottomNavMenuPresenter_Factory create(
      Provider<ProjectNavigationMenuItemsProvider> menuItemsProvider,
      Provider<BrdDownloadProgressState> brdDownloadProgressStateProvider,
      Provider<ProjectUid> projectUidProvider, Provider<NetworkState> networkStateProvider,
      Provider<SyncStatusMobiusViewModel.Factory> mobiusFactoryProvider,
      Provider<UserFlags> userFlagsProvider, Provider<ProjectFlags> projectFlagsProvider,
      Provider<ProjectContext> projectContextProvider) {
    return new BottomNavMenuPresenter_Factory(menuItemsProvider, brdDownloadProgressStateProvider, projectUidProvider, networkStateProvider, mobiusFactoryProvider, userFlagsProvider, projectFlagsProvider, projectContextProvider);
  }

  /**
   * Lets code that already holds resolved values build a presenter directly without any providers,
   * and the arguments reach the constructor unchanged and in order.
   */
  public static BottomNavMenuPresenter newInstance(
      ProjectNavigationMenuItemsProvider menuItemsProvider,
      BrdDownloadProgressState brdDownloadProgressState, ProjectUid projectUid,
      NetworkState networkState, SyncStatusMobiusViewModel.Factory mobiusFactory,
      UserFlags userFlags, ProjectFlags projectFlags, ProjectContext projectContext) {
    return new BottomNavMenuPresenter(menuItemsProvider, brdDownloadProgressState, projectUid, networkState, mobiusFactory, userFlags, projectFlags, projectContext);
  }
}
