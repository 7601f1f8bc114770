/*
 * Supplies a GGSubmittalStepRepository to the Dagger graph for one project. get() takes a fresh
 * ProjectContext from its provider on each call and routes it through the static provide method to
 * GGSubmittalsProjectModule.INSTANCE. Nothing is cached here, so repeated get() calls go back to
 * the module.
 */
package com.ixlebex.android.di.submittalsgg;

import com.ixlebex.pgfoundation.ProjectContext;
import com.ixlebex.pgfoundation.feature.submittals.repositories.GGSubmittalStepRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GGSubmittalsProjectModule_ProvideGGSubmittalStepRepositoryFactory implements Factory<GGSubmittalStepRepository> {
  private final Provider<ProjectContext> projectContextProvider;

  public GGSubmittalsProjectModule_ProvideGGSubmittalStepRepositoryFactory(
      Provider<ProjectContext> projectContextProvider) {
    this.projectContextProvider = projectContextProvider;
  }

  @Override
  public GGSubmittalStepRepository get() {
    return provideGGSubmittalStepRepository(projectContextProvider.get());
  }

  public static GGSubmittalsProjectModule_ProvideGGSubmittalStepRepositoryFactory create(
      Provider<ProjectContext> projectContextProvider) {
    return new GGSubmittalsProjectModule_ProvideGGSubmittalStepRepositoryFactory(projectContextProvider);
  }

  public static GGSubmittalStepRepository provideGGSubmittalStepRepository(
      ProjectContext projectContext) {
    // A null result from the module method becomes a NullPointerException here instead of being
    // handed to the caller.
    return Preconditions.checkNotNullFromProvides(GGSubmittalsProjectModule.INSTANCE.provideGGSubmittalStepRepository(projectContext));
  }
}
