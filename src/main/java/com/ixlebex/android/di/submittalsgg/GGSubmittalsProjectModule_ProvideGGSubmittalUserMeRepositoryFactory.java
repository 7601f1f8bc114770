/*
 * Supplies a GGSubmittalUserMeRepository to the Dagger graph for one project. On every get() the
 * factory pulls a ProjectContext from its provider and forwards it through the static provide
 * method to the shared GGSubmittalsProjectModule.INSTANCE. No repository is stored in the factory,
 * so repeated calls reach the module each time.
 */
package com.ixlebex.android.di.submittalsgg;

import com.ixlebex.pgfoundation.ProjectContext;
import com.ixlebex.pgfoundation.feature.submittals.repositories.GGSubmittalUserMeRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GGSubmittalsProjectModule_ProvideGGSubmittalUserMeRepositoryFactory implements Factory<GGSubmittalUserMeRepository> {
  private final Provider<ProjectContext> projectContextProvider;

  public GGSubmittalsProjectModule_ProvideGGSubmittalUserMeRepositoryFactory(
      Provider<ProjectContext> projectContextProvider) {
    this.projectContextProvider = projectContextProvider;
  }

  @Override
  public GGSubmittalUserMeRepository get() {
    return provideGGSubmittalUserMeRepository(projectContextProvider.get());
  }

  public static GGSubmittalsProjectModule_ProvideGGSubmittalUserMeRepositoryFactory create(
      Provider<ProjectContext> projectContextProvider) {
    return new GGSubmittalsProjectModule_ProvideGGSubmittalUserMeRepositoryFactory(projectContextProvider);
  }

  public static GGSubmittalUserMeRepository provideGGSubmittalUserMeRepository(
      ProjectContext projectContext) {
    // If the module method yields null, checkNotNullFromProvides throws a NullPointerException
    // rather than passing null into the graph.
    return Preconditions.checkNotNullFromProvides(GGSubmittalsProjectModule.INSTANCE.provideGGSubmittalUserMeRepository(projectContext));
  }
}
