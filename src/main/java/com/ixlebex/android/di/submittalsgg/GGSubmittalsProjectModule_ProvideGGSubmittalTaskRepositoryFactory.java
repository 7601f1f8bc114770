/*
 * Supplies a GGSubmittalTaskRepository to the Dagger graph for one project. get() obtains the
 * ProjectContext from its provider and hands it to the static provide method, which calls the
 * singleton GGSubmittalsProjectModule.INSTANCE. The factory itself holds no repository, so each
 * get() produces whatever the module returns at that moment.
 */
package com.ixlebex.android.di.submittalsgg;

import com.ixlebex.pgfoundation.ProjectContext;
import com.ixlebex.pgfoundation.feature.submittals.repositories.GGSubmittalTaskRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GGSubmittalsProjectModule_ProvideGGSubmittalTaskRepositoryFactory implements Factory<GGSubmittalTaskRepository> {
  private final Provider<ProjectContext> projectContextProvider;

  public GGSubmittalsProjectModule_ProvideGGSubmittalTaskRepositoryFactory(
      Provider<ProjectContext> projectContextProvider) {
    this.projectContextProvider = projectContextProvider;
  }

  @Override
  public GGSubmittalTaskRepository get() {
    return provideGGSubmittalTaskRepository(projectContextProvider.get());
  }

  public static GGSubmittalsProjectModule_ProvideGGSubmittalTaskRepositoryFactory create(
      Provider<ProjectContext> projectContextProvider) {
    return new GGSubmittalsProjectModule_ProvideGGSubmittalTaskRepositoryFactory(projectContextProvider);
  }

  public static GGSubmittalTaskRepository provideGGSubmittalTaskRepository(
      ProjectContext projectContext) {
    // checkNotNullFromProvides fails fast with a NullPointerException when the module method
    // returns null.
    return Preconditions.checkNotNullFromProvides(GGSubmittalsProjectModule.INSTANCE.provideGGSubmittalTaskRepository(projectContext));
  }
}
