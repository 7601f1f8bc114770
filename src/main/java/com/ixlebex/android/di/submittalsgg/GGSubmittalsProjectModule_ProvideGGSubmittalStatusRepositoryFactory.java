/*
 * Supplies a GGSubmittalStatusRepository to the Dagger graph for one project. Each get() call
 * resolves a ProjectContext from the provider and passes it to the static provide method. That
 * method delegates to the shared GGSubmittalsProjectModule.INSTANCE. The factory keeps no
 * repository of its own, so every get() asks the module again.
 */
package com.ixlebex.android.di.submittalsgg;

import com.ixlebex.pgfoundation.ProjectContext;
import com.ixlebex.pgfoundation.feature.submittals.repositories.GGSubmittalStatusRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GGSubmittalsProjectModule_ProvideGGSubmittalStatusRepositoryFactory implements Factory<GGSubmittalStatusRepository> {
  private final Provider<ProjectContext> projectContextProvider;

  public GGSubmittalsProjectModule_ProvideGGSubmittalStatusRepositoryFactory(
      Provider<ProjectContext> projectContextProvider) {
    this.projectContextProvider = projectContextProvider;
  }

  @Override
  public GGSubmittalStatusRepository get() {
    return provideGGSubmittalStatusRepository(projectContextProvider.get());
  }

  public static GGSubmittalsProjectModule_ProvideGGSubmittalStatusRepositoryFactory create(
      Provider<ProjectContext> projectContextProvider) {
    return new GGSubmittalsProjectModule_ProvideGGSubmittalStatusRepositoryFactory(projectContextProvider);
  }

  public static GGSubmittalStatusRepository provideGGSubmittalStatusRepository(
      ProjectContext projectContext) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so a
    // caller never receives a null repository.
    return Preconditions.checkNotNullFromProvides(GGSubmittalsProjectModule.INSTANCE.provideGGSubmittalStatusRepository(projectContext));
  }
}
