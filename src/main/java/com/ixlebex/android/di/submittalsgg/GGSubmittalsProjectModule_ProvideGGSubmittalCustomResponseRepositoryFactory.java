/*
 * Resolves a ProjectContext and passes it to
 * GGSubmittalsProjectModule.INSTANCE.provideGGSubmittalCustomResponseRepository to give Dagger a
 * GGSubmittalCustomResponseRepository. The provider is the only state and is read again on every
 * get().
 */
package com.ixlebex.android.di.submittalsgg;

import com.ixlebex.pgfoundation.ProjectContext;
import com.ixlebex.pgfoundation.feature.submittals.repositories.GGSubmittalCustomResponseRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GGSubmittalsProjectModule_ProvideGGSubmittalCustomResponseRepositoryFactory implements Factory<GGSubmittalCustomResponseRepository> {
  private final Provider<ProjectContext> projectContextProvider;

  public GGSubmittalsProjectModule_ProvideGGSubmittalCustomResponseRepositoryFactory(
      Provider<ProjectContext> projectContextProvider) {
    this.projectContextProvider = projectContextProvider;
  }

  @Override
  public GGSubmittalCustomResponseRepository get() {
    return provideGGSubmittalCustomResponseRepository(projectContextProvider.get());
  }

  /**
   * Each call wraps the given provider in a new factory. Two factories built from the same
   * provider still share no results, because neither caches.
   */
  public static GGSubmittalsProjectModule_ProvideGGSubmittalCustomResponseRepositoryFactory create(
      Provider<ProjectContext> projectContextProvider) {
    return new GGSubmittalsProjectModule_ProvideGGSubmittalCustomResponseRepositoryFactory(projectContextProvider);
  }

  /**
   * Can be used directly with an existing ProjectContext; a null result from the module is raised
   * as a NullPointerException.
   */
  public static GGSubmittalCustomResponseRepository provideGGSubmittalCustomResponseRepository(
      ProjectContext projectContext) {
    return Preconditions.checkNotNullFromProvides(GGSubmittalsProjectModule.INSTANCE.provideGGSubmittalCustomResponseRepository(projectContext));
  }
}
