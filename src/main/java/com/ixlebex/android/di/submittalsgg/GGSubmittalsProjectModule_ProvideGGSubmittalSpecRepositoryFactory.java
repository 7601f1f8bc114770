/*
 * Builds a GGSubmittalSpecRepository for Dagger by resolving a ProjectContext and handing it to
 * GGSubmittalsProjectModule.INSTANCE.provideGGSubmittalSpecRepository. The provider is the only
 * state and is read again on every get().
 */
package com.ixlebex.android.di.submittalsgg;

import com.ixlebex.pgfoundation.ProjectContext;
import com.ixlebex.pgfoundation.feature.submittals.repositories.GGSubmittalSpecRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GGSubmittalsProjectModule_ProvideGGSubmittalSpecRepositoryFactory implements Factory<GGSubmittalSpecRepository> {
  private final Provider<ProjectContext> projectContextProvider;

  public GGSubmittalsProjectModule_ProvideGGSubmittalSpecRepositoryFactory(
      Provider<ProjectContext> projectContextProvider) {
    this.projectContextProvider = projectContextProvider;
  }

  @Override
  public GGSubmittalSpecRepository get() {
    // Nothing is cached here, so two get() calls make two module calls.
    return provideGGSubmittalSpecRepository(projectContextProvider.get());
  }

  public static GGSubmittalsProjectModule_ProvideGGSubmittalSpecRepositoryFactory create(
      Provider<ProjectContext> projectContextProvider) {
    return new GGSubmittalsProjectModule_ProvideGGSubmittalSpecRepositoryFactory(projectContextProvider);
  }

  /**
   * Checks the module's return value with checkNotNullFromProvides, which throws
   * NullPointerException on null.
   */
  public static GGSubmittalSpecRepository provideGGSubmittalSpecRepository(
      ProjectContext projectContext) {
    return Preconditions.checkNotNullFromProvides(GGSubmittalsProjectModule.INSTANCE.provideGGSubmittalSpecRepository(projectContext));
  }
}
