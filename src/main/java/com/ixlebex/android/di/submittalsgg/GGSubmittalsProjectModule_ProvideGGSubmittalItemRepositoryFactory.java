/*
 * Turns the ProjectContext from its provider into a GGSubmittalItemRepository through
 * GGSubmittalsProjectModule.INSTANCE.provideGGSubmittalItemRepository, resolving the context again
 * on each get().
 */
package com.ixlebex.android.di.submittalsgg;

import com.ixlebex.pgfoundation.ProjectContext;
import com.ixlebex.pgfoundation.feature.submittals.repositories.GGSubmittalItemRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GGSubmittalsProjectModule_ProvideGGSubmittalItemRepositoryFactory implements Factory<GGSubmittalItemRepository> {
  private final Provider<ProjectContext> projectContextProvider;

  public GGSubmittalsProjectModule_ProvideGGSubmittalItemRepositoryFactory(
      Provider<ProjectContext> projectContextProvider) {
    this.projectContextProvider = projectContextProvider;
  }

  @Override
  public GGSubmittalItemRepository get() {
    // Any exception from the ProjectContext provider propagates, and the module method is not
    // reached.
    return provideGGSubmittalItemRepository(projectContextProvider.get());
  }

  public static GGSubmittalsProjectModule_ProvideGGSubmittalItemRepositoryFactory create(
      Provider<ProjectContext> projectContextProvider) {
    return new GGSubmittalsProjectModule_ProvideGGSubmittalItemRepositoryFactory(projectContextProvider);
  }

  /**
   * A null result from the module is raised as a NullPointerException, so fields injected through
   * this path never hold null.
   */
  public static GGSubmittalItemRepository provideGGSubmittalItemRepository(
      ProjectContext projectContext) {
    return Preconditions.checkNotNullFromProvides(GGSubmittalsProjectModule.INSTANCE.provideGGSubmittalItemRepository(projectContext));
  }
}
