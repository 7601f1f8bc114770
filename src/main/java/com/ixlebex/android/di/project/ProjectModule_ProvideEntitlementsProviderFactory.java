/*
 * Builds an EntitlementsProvider from a ProjectContext and ProjectFlags. The constructor stores
 * providers rather than values, so nothing is resolved until get() runs. Each get() then pulls
 * both dependencies and hands them to ProjectModule.INSTANCE, whose result must not be null.
 */
package com.ixlebex.android.di.project;

import com.ixlebex.android.domain.flags.ProjectFlags;
import com.ixlebex.android.domain.repository.EntitlementsProvider;
import com.ixlebex.pgfoundation.ProjectContext;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProjectModule_ProvideEntitlementsProviderFactory implements Factory<EntitlementsProvider> {
  private final Provider<ProjectContext> projectContextProvider;

  private final Provider<ProjectFlags> projectFlagsProvider;

  public ProjectModule_ProvideEntitlementsProviderFactory(
      Provider<ProjectContext> projectContextProvider,
      Provider<ProjectFlags> projectFlagsProvider) {
    this.projectContextProvider = projectContextProvider;
    this.projectFlagsProvider = projectFlagsProvider;
  }

  @Override
  public EntitlementsProvider get() {
    // Java evaluates arguments left to right, so the context is obtained before the flags. No
    // result is cached here, so every call reaches the module again.
    return provideEntitlementsProvider(projectContextProvider.get(), projectFlagsProvider.get());
  }

  public static ProjectModule_ProvideEntitlementsProviderFactory create(
      Provider<ProjectContext> projectContextProvider,
      Provider<ProjectFlags> projectFlagsProvider) {
    return new ProjectModule_ProvideEntitlementsProviderFactory(projectContextProvider, projectFlagsProvider);
  }

  /**
   * Static entry for callers that already hold both values; it skips the providers entirely.
   */
  public static EntitlementsProvider provideEntitlementsProvider(ProjectContext projectContext,
      ProjectFlags projectFlags) {
    return Preconditions.checkNotNullFromProvides(ProjectModule.INSTANCE.provideEntitlementsProvider(projectContext, projectFlags));
  }
}
