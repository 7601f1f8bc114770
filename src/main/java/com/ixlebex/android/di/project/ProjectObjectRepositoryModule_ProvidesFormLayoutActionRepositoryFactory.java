/*
 * Supplies FormLayoutActionRepository to Dagger: get() takes the ProjectObjectRepository from its
 * provider, and the static providesFormLayoutActionRepository asks the module's INSTANCE for the
 * result and checks it is not null.
 */
package com.ixlebex.android.di.project;

import com.ixlebex.pgfoundation.feature.forms.repositories.FormLayoutActionRepository;
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProjectObjectRepositoryModule_ProvidesFormLayoutActionRepositoryFactory implements Factory<FormLayoutActionRepository> {
  /**
   * The only dependency, resolved per get() call rather than captured once.
   */
  private final Provider<ProjectObjectRepository> projectObjectRepositoryProvider;

  public ProjectObjectRepositoryModule_ProvidesFormLayoutActionRepositoryFactory(
      Provider<ProjectObjectRepository> projectObjectRepositoryProvider) {
    this.projectObjectRepositoryProvider = projectObjectRepositoryProvider;
  }

  @Override
  public FormLayoutActionRepository get() {
    // Without caching, repeated get() calls each trigger their own provider lookup and module
    // call.
    return providesFormLayoutActionRepository(projectObjectRepositoryProvider.get());
  }

  public static ProjectObjectRepositoryModule_ProvidesFormLayoutActionRepositoryFactory create(
      Provider<ProjectObjectRepository> projectObjectRepositoryProvider) {
    return new ProjectObjectRepositoryModule_ProvidesFormLayoutActionRepositoryFactory(projectObjectRepositoryProvider);
  }

  public static FormLayoutActionRepository providesFormLayoutActionRepository(
      ProjectObjectRepository projectObjectRepository) {
    // A null module return becomes a NullPointerException at this point, before any consumer sees
    // it.
    return Preconditions.checkNotNullFromProvides(ProjectObjectRepositoryModule.INSTANCE.providesFormLayoutActionRepository(projectObjectRepository));
  }
}
