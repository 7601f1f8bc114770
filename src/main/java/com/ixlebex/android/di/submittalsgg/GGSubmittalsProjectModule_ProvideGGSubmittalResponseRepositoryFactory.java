/*
 * Resolves a ProjectContext and hands it to
 * GGSubmittalsProjectModule.INSTANCE.provideGGSubmittalResponseRepository so Dagger can inject a
 * GGSubmittalResponseRepository. Nothing is cached between get() calls.
 */
package com.ixlebex.android.di.submittalsgg;

import com.ixlebex.pgfoundation.ProjectContext;
import com.ixlebex.pgfoundation.feature.submittals.repositories.GGSubmittalResponseRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GGSubmittalsProjectModule_ProvideGGSubmittalResponseRepositoryFactory implements Factory<GGSubmittalResponseRepository> {
  private final Provider<ProjectContext> projectContextProvider;

  public GGSubmittalsProjectModule_ProvideGGSubmittalResponseRepositoryFactory(
      Provider<ProjectContext> projectContextProvider) {
    this.projectContextProvider = projectContextProvider;
  }

  @Override
  public GGSubmittalResponseRepository get() {
    return provideGGSubmittalResponseRepository(projectContextProvider.get());
  }

  /**
   * Each call returns a separate factory around the given provider.
   */
  public static GGSubmittalsProjectModule_ProvideGGSubmittalResponseRepositoryFactory create(
      Provider<ProjectContext> projectContextProvider) {
    return new GGSubmittalsProjectModule_ProvideGGSubmittalResponseRepositoryFactory(projectContextProvider);
  }

  /**
   * Callers with a ProjectContext can use this directly; a null from the module surfaces as a
   * NullPointerException instead of a null repository.
   */
  public static GGSubmittalResponseRepository provideGGSubmittalResponseRepository(
      ProjectContext projectContext) {
    return Preconditions.checkNotNullFromProvides(GGSubmittalsProjectModule.INSTANCE.provideGGSubmittalResponseRepository(projectContext));
  }
}
