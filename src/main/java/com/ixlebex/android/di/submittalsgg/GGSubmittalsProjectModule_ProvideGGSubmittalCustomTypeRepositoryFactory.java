/*
 * Gives Dagger a GGSubmittalCustomTypeRepository by resolving a ProjectContext on each get() and
 * handing it to GGSubmittalsProjectModule.INSTANCE.provideGGSubmittalCustomTypeRepository, without
 * keeping the result.
 */
package com.ixlebex.android.di.submittalsgg;

import com.ixlebex.pgfoundation.ProjectContext;
import com.ixlebex.pgfoundation.feature.submittals.repositories.GGSubmittalCustomTypeRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GGSubmittalsProjectModule_ProvideGGSubmittalCustomTypeRepositoryFactory implements Factory<GGSubmittalCustomTypeRepository> {
  private final Provider<ProjectContext> projectContextProvider;

  public GGSubmittalsProjectModule_ProvideGGSubmittalCustomTypeRepositoryFactory(
      Provider<ProjectContext> projectContextProvider) {
    this.projectContextProvider = projectContextProvider;
  }

  @Override
  public GGSubmittalCustomTypeRepository get() {
    // The ProjectContext provider and the module decide whether repeated calls share one
    // repository; this class does not.
    return provideGGSubmittalCustomTypeRepository(projectContextProvider.get());
  }

  public static GGSubmittalsProjectModule_ProvideGGSubmittalCustomTypeRepositoryFactory create(
      Provider<ProjectContext> projectContextProvider) {
    return new GGSubmittalsProjectModule_ProvideGGSubmittalCustomTypeRepositoryFactory(projectContextProvider);
  }

  /**
   * Rejects a null from the module with a NullPointerException through checkNotNullFromProvides.
   */
  public static GGSubmittalCustomTypeRepository provideGGSubmittalCustomTypeRepository(
      ProjectContext projectContext) {
    return Preconditions.checkNotNullFromProvides(GGSubmittalsProjectModule.INSTANCE.provideGGSubmittalCustomTypeRepository(projectContext));
  }
}
