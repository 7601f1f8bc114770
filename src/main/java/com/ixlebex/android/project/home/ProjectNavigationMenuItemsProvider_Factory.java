/*
 * Builds ProjectNavigationMenuItemsProvider objects for Dagger from five providers: project mode,
 * project flags, local flags, user flags and entitlements. The constructor, or the equivalent
 * static create, only stores the providers. Each get call pulls one value from every provider and
 * hands them to newInstance, which calls the target's constructor. Whether repeated calls share
 * the same dependency objects depends on how each Provider is scoped, not on this class.
 */
package com.ixlebex.android.project.home;

import com.ixlebex.android.domain.flags.LocalFlags;
import com.ixlebex.android.domain.flags.ProjectFlags;
import com.ixlebex.android.domain.flags.UserFlags;
import com.ixlebex.android.domain.projects.ProjectMode;
import com.ixlebex.android.domain.repository.EntitlementsProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Holds nothing but the providers, so one factory object can serve any number of get calls.
 */
public final class ProjectNavigationMenuItemsProvider_Factory implements Factory<ProjectNavigationMenuItemsProvider> {
  private final Provider<ProjectMode> projectModeProvider;

  private final Provider<ProjectFlags> projectFlagsProvider;

  private final Provider<LocalFlags> localFlagsProvider;

  private final Provider<UserFlags> userFlagsProvider;

  private final Provider<EntitlementsProvider> entitlementsProvider;

  public ProjectNavigationMenuItemsProvider_Factory(Provider<ProjectMode> projectModeProvider,
      Provider<ProjectFlags> projectFlagsProvider, Provider<LocalFlags> localFlagsProvider,
      Provider<UserFlags> userFlagsProvider, Provider<EntitlementsProvider> entitlementsProvider) {
    this.projectModeProvider = projectModeProvider;
    this.projectFlagsProvider = projectFlagsProvider;
    this.localFlagsProvider = localFlagsProvider;
    this.userFlagsProvider = userFlagsProvider;
    this.entitlementsProvider = entitlementsProvider;
  }

  @Override
  public ProjectNavigationMenuItemsProvider get() {
    // The providers are queried in parameter order on every call. If one throws, construction
    // stops before the constructor runs.
    return newInstance(projectModeProvider.get(), projectFlagsProvider.get(), localFlagsProvider.get(), userFlagsProvider.get(), entitlementsProvider.get());
  }

  /**
   * Gives the same result as calling the constructor directly.
   */
  public static ProjectNavigationMenuItemsProvider_Factory create(
      Provider<ProjectMode> projectModeProvider, Provider<ProjectFlags> projectFlagsProvider,
      Provider<LocalFlags> localFlagsProvider, Provider<UserFlags> userFlagsProvider,
      Provider<EntitlementsProvider> entitlementsProvider) {
    return new ProjectNavigationMenuItemsProvider_Factory(projectModeProvider, projectFlagsProvider, localFlagsProvider, userFlagsProvider, entitlementsProvider);
  }

  /**
   * Builds the target from values the caller already holds and skips the providers entirely.
   */
  public static ProjectNavigationMenuItemsProvider newInstance(ProjectMode projectMode,
      ProjectFlags projectFlags, LocalFlags localFlags, UserFlags userFlags,
      EntitlementsProvider entitlementsProvider) {
    return new ProjectNavigationMenuItemsProvider(projectMode, projectFlags, localFlags, userFlags, entitlementsProvider);
  }
}
