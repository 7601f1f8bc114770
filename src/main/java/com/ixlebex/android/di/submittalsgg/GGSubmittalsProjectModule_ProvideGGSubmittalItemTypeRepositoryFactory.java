/*
 * Gives Dagger a GGSubmittalItemTypeRepository built by
 * GGSubmittalsProjectModule.INSTANCE.provideGGSubmittalItemTypeRepository from a ProjectContext.
 * get() resolves the context from its provider on every call.
 */
package com.ixlebex.android.di.submittalsgg;

import com.ixlebex.pgfoundation.ProjectContext;
import com.ixlebex.pgfoundation.feature.submittals.repositories.GGSubmittalItemTypeRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GGSubmittalsProjectModule_ProvideGGSubmittalItemTypeRepositoryFactory implements Factory<GGSubmittalItemTypeRepository> {
  /**
   * The only state, set at construction and never replaced.
   */
  private final Provider<ProjectContext> projectContextProvider;

  public GGSubmittalsProjectModule_ProvideGGSubmittalItemTypeRepositoryFactory(
      Provider<ProjectContext> projectContextProvider) {
    this.projectContextProvider = projectContextProvider;
  }

  @Override
  public GGSubmittalItemTypeRepository get() {
    return provideGGSubmittalItemTypeRepository(projectContextProvider.get());
  }

  public static GGSubmittalsProjectModule_ProvideGGSubmittalItemTypeRepositoryFactory create(
      Provider<ProjectContext> projectContextProvider) {
    return new GGSubmittalsProjectModule_ProvideGGSubmittalItemTypeRepositoryFactory(projectContextProvider);
  }

  /**
   * Does the same work as get() with a context supplied by the caller; checkNotNullFromProvides
   * raises a NullPointerException if the module returns null.
   */
  public static GGSubmittalItemTypeRepository provideGGSubmittalItemTypeRepository(
      ProjectContext projectContext) {
    return Preconditions.checkNotNullFromProvides(GGSubmittalsProjectModule.INSTANCE.provideGGSubmittalItemTypeRepository(projectContext));
  }
}
