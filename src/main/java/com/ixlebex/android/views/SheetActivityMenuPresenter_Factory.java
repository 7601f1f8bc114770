/*
 * Builds SheetActivityMenuPresenter instances for Dagger from six providers, one per constructor
 * argument. create and the constructor only store the providers. Each get() pulls a value from
 * every provider in constructor order and hands them to newInstance, which calls the presenter's
 * constructor directly. Whether those values are shared or new on each call depends on how the
 * providers are bound.
 */
package com.ixlebex.android.views;

import com.ixlebex.android.domain.assets.AssetsPermissionsManager;
import com.ixlebex.android.domain.flags.LocalFlags;
import com.ixlebex.android.domain.flags.ProjectFlags;
import com.ixlebex.android.domain.flags.UserFlags;
import com.ixlebex.android.domain.projects.ProjectMode;
import com.ixlebex.android.domain.repository.EntitlementsProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SheetActivityMenuPresenter_Factory implements Factory<SheetActivityMenuPresenter> {
  private final Provider<ProjectMode> projectModeProvider;

  private final Provider<UserFlags> userFlagsProvider;

  private final Provider<ProjectFlags> projectFlagsProvider;

  private final Provider<LocalFlags> localFlagsProvider;

  private final Provider<AssetsPermissionsManager> assetsPermissionsManagerProvider;

  private final Provider<EntitlementsProvider> entitlementsProvider;

  public SheetActivityMenuPresenter_Factory(
      Provider<ProjectMode> projectModeProvider,
      Provider<UserFlags> userFlagsProvider,
      Provider<ProjectFlags> projectFlagsProvider,
      Provider<LocalFlags> localFlagsProvider,
      Provider<AssetsPermissionsManager> assetsPermissionsManagerProvider,
      Provider<EntitlementsProvider> entitlementsProvider) {
    this.projectModeProvider = projectModeProvider;
    this.userFlagsProvider = userFlagsProvider;
    this.projectFlagsProvider = projectFlagsProvider;
    this.localFlagsProvider = localFlagsProvider;
    this.assetsPermissionsManagerProvider = assetsPermissionsManagerProvider;
    this.entitlementsProvider = entitlementsProvider;
  }

  /**
   * Providers are queried here rather than at construction, so each presenter gets whatever the
   * providers return at that moment.
   */
  @Override
  public SheetActivityMenuPresenter get() {
    return newInstance(
        projectModeProvider.get(),
        userFlagsProvider.get(),
        projectFlagsProvider.get(),
        localFlagsProvider.get(),
        assetsPermissionsManagerProvider.get(),
        entitlementsProvider.get());
  }

  /**
   * Static entry point with the same arguments as the constructor; the order must line up with the
   * fields.
   */
  public static SheetActivityMenuPresenter_Factory create(
      Provider<ProjectMode> projectModeProvider,
      Provider<UserFlags> userFlagsProvider,
      Provider<ProjectFlags> projectFlagsProvider,
      Provider<LocalFlags> localFlagsProvider,
      Provider<AssetsPermissionsManager> assetsPermissionsManagerProvider,
      Provider<EntitlementsProvider> entitlementsProvider) {
    return new SheetActivityMenuPresenter_Factory(projectModeProvider, userFlagsProvider, projectFlagsProvider, localFlagsProvider, assetsPermissionsManagerProvider, entitlementsProvider);
  }

  /**
   * Builds a presenter from ready values without providers. The argument order must match the
   * presenter's constructor.
   */
  public static SheetActivityMenuPresenter newInstance(ProjectMode projectMode,
      UserFlags userFlags, ProjectFlags projectFlags, LocalFlags localFlags,
      AssetsPermissionsManager assetsPermissionsManager, EntitlementsProvider entitlementsProvider) {
    return new SheetActivityMenuPresenter(projectMode, userFlags, projectFlags, localFlags, assetsPermissionsManager, entitlementsProvider);
  }
}
