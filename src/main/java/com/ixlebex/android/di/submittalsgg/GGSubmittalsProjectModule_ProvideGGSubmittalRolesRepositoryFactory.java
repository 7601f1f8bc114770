/*
 * Provides a GGSubmittalRolesRepository by reading a ProjectContext from its provider and passing
 * it to GGSubmittalsProjectModule.INSTANCE.provideGGSubmittalRolesRepository. This happens once
 * per get(), and no result is kept.
 */
package com.ixlebex.android.di.submittalsgg;

import com.ixlebex.pgfoundation.ProjectContext;
import com.ixlebex.pgfoundation.feature.submittals.repositories.GGSubmittalRolesRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GGSubmittalsProjectModule_ProvideGGSubmittalRolesRepositoryFactory implements Factory<GGSubmittalRolesRepository> {
  private final Provider<ProjectContext> projectContextProvider;

  public GGSubmittalsProjectModule_ProvideGGSubmittalRolesRepositoryFactory(
      Provider<ProjectContext> projectContextProvider) {
    this.projectContextProvider = projectContextProvider;
  }

  @Override
  public GGSubmittalRolesRepository get() {
    // The context is looked up at call time, so if the provider changes its answer, the new
    // repository gets the new context.
    return provideGGSubmittalRolesRepository(projectContextProvider.get());
  }

  public static GGSubmittalsProjectModule_ProvideGGSubmittalRolesRepositoryFactory create(
      Provider<ProjectContext> projectContextProvider) {
    return new GGSubmittalsProjectModule_ProvideGGSubmittalRolesRepositoryFactory(projectContextProvider);
  }

  /**
   * A null from the module is rejected with a NullPointerException through
   * checkNotNullFromProvides.
   */
  public static GGSubmittalRolesRepository provideGGSubmittalRolesRepository(
      ProjectContext projectContext) {
    return Preconditions.checkNotNullFromProvides(GGSubmittalsProjectModule.INSTANCE.provideGGSubmittalRolesRepository(projectContext));
  }
}
