/*
 * Supplies a GGSubmittalItemActivityLogRepository by resolving a ProjectContext and passing it to
 * GGSubmittalsProjectModule.INSTANCE.provideGGSubmittalItemActivityLogRepository. Each get()
 * repeats both steps and caches nothing.
 */
package com.ixlebex.android.di.submittalsgg;

import com.ixlebex.pgfoundation.ProjectContext;
import com.ixlebex.pgfoundation.feature.submittals.repositories.GGSubmittalItemActivityLogRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GGSubmittalsProjectModule_ProvideGGSubmittalItemActivityLogRepositoryFactory implements Factory<GGSubmittalItemActivityLogRepository> {
  private final Provider<ProjectContext> projectContextProvider;

  public GGSubmittalsProjectModule_ProvideGGSubmittalItemActivityLogRepositoryFactory(
      Provider<ProjectContext> projectContextProvider) {
    this.projectContextProvider = projectContextProvider;
  }

  @Override
  public GGSubmittalItemActivityLogRepository get() {
    return provideGGSubmittalItemActivityLogRepository(projectContextProvider.get());
  }

  /**
   * Returns a new factory each time, holding the given provider unchanged.
   */
  public static GGSubmittalsProjectModule_ProvideGGSubmittalItemActivityLogRepositoryFactory create(
      Provider<ProjectContext> projectContextProvider) {
    return new GGSubmittalsProjectModule_ProvideGGSubmittalItemActivityLogRepositoryFactory(projectContextProvider);
  }

  /**
   * Lets callers that already have a ProjectContext skip the provider. A null from the module is
   * turned into a NullPointerException before it can be returned.
   */
  public static GGSubmittalItemActivityLogRepository provideGGSubmittalItemActivityLogRepository(
      ProjectContext projectContext) {
    return Preconditions.checkNotNullFromProvides(GGSubmittalsProjectModule.INSTANCE.provideGGSubmittalItemActivityLogRepository(projectContext));
  }
}
