/*
 * Creates FormLayoutRepository values for injection from a single ProjectObjectRepository,
 * delegating construction to the module's providesFormLayoutRepository and null-checking what
 * comes back.
 */
package com.ixlebex.android.di.project;

import com.ixlebex.pgfoundation.feature.forms.repositories.FormLayoutRepository;
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProjectObjectRepositoryModule_ProvidesFormLayoutRepositoryFactory implements Factory<FormLayoutRepository> {
  /**
   * Stored provider; the repository it yields is obtained only inside get().
   */
  private final Provider<ProjectObjectRepository> projectObjectRepositoryProvider;

  public ProjectObjectRepositoryModule_ProvidesFormLayoutRepositoryFactory(
      Provider<ProjectObjectRepository> projectObjectRepositoryProvider) {
    this.projectObjectRepositoryProvider = projectObjectRepositoryProvider;
  }

  @Override
  public FormLayoutRepository get() {
    // Nothing is remembered between calls.
    return providesFormLayoutRepository(projectObjectRepositoryProvider.get());
  }

  /**
   * Static shortcut for the constructor, taking the same provider.
   */
  public static ProjectObjectRepositoryModule_ProvidesFormLayoutRepositoryFactory create(
      Provider<ProjectObjectRepository> projectObjectRepositoryProvider) {
    return new ProjectObjectRepositoryModule_ProvidesFormLayoutRepositoryFactory(projectObjectRepositoryProvider);
  }

  public static FormLayoutRepository providesFormLayoutRepository(
      ProjectObjectRepository projectObjectRepository) {
    // Also usable directly with an existing ProjectObjectRepository; checkNotNullFromProvides
    // throws NullPointerException if the module gives null.
    return Preconditions.checkNotNullFromProvides(ProjectObjectRepositoryModule.INSTANCE.providesFormLayoutRepository(projectObjectRepository));
  }
}
