/*
 * Supplies a ProjectObjectRepository built from the current ProjectContext. get() resolves the
 * context provider and passes the result straight to ProjectModule.INSTANCE. Several factories in
 * this package take this repository as their only input, so the object produced here feeds the
 * recently used and sheet repositories.
 */
package com.ixlebex.android.di.project;

import com.ixlebex.pgfoundation.ProjectContext;
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProjectModule_ProvideProjectObjectRepositoryFactory implements Factory<ProjectObjectRepository> {
  /**
   * Held rather than its value so that each get() reads whatever ProjectContext the provider
   * yields at that moment.
   */
  private final Provider<ProjectContext> projectContextProvider;

  public ProjectModule_ProvideProjectObjectRepositoryFactory(
      Provider<ProjectContext> projectContextProvider) {
    this.projectContextProvider = projectContextProvider;
  }

  @Override
  public ProjectObjectRepository get() {
    return provideProjectObjectRepository(projectContextProvider.get());
  }

  public static ProjectModule_ProvideProjectObjectRepositoryFactory create(
      Provider<ProjectContext> projectContextProvider) {
    return new ProjectModule_ProvideProjectObjectRepositoryFactory(projectContextProvider);
  }

  public static ProjectObjectRepository provideProjectObjectRepository(
      ProjectContext projectContext) {
    // A null from the module is turned into a NullPointerException here rather than being
    // injected.
    return Preconditions.checkNotNullFromProvides(ProjectModule.INSTANCE.provideProjectObjectRepository(projectContext));
  }
}
