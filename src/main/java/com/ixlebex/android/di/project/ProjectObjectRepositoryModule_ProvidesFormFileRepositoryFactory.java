/*
 * Yields a FormFileRepository for injection; the static providesFormFileRepository does the work
 * and get() only feeds it the ProjectObjectRepository taken from the provider.
 */
package com.ixlebex.android.di.project;

import com.ixlebex.pgfoundation.feature.forms.repositories.FormFileRepository;
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProjectObjectRepositoryModule_ProvidesFormFileRepositoryFactory implements Factory<FormFileRepository> {
  /**
   * The provider is stored, not its value, so each lookup happens inside get().
   */
  private final Provider<ProjectObjectRepository> projectObjectRepositoryProvider;

  public ProjectObjectRepositoryModule_ProvidesFormFileRepositoryFactory(
      Provider<ProjectObjectRepository> projectObjectRepositoryProvider) {
    this.projectObjectRepositoryProvider = projectObjectRepositoryProvider;
  }

  @Override
  public FormFileRepository get() {
    // Resolves the dependency and calls the module anew on each call; nothing is cached.
    return providesFormFileRepository(projectObjectRepositoryProvider.get());
  }

  public static ProjectObjectRepositoryModule_ProvidesFormFileRepositoryFactory create(
      Provider<ProjectObjectRepository> projectObjectRepositoryProvider) {
    return new ProjectObjectRepositoryModule_ProvidesFormFileRepositoryFactory(projectObjectRepositoryProvider);
  }

  public static FormFileRepository providesFormFileRepository(
      ProjectObjectRepository projectObjectRepository) {
    // The module's return value must be non-null; otherwise checkNotNullFromProvides throws
    // NullPointerException here.
    return Preconditions.checkNotNullFromProvides(ProjectObjectRepositoryModule.INSTANCE.providesFormFileRepository(projectObjectRepository));
  }
}
