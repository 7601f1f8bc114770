/*
 * Provides FormLayoutTableColumnRepository objects: the ProjectObjectRepository comes from a
 * stored provider in get(), and the static method passes it to the module's INSTANCE and insists
 * the answer is non-null.
 */
package com.ixlebex.android.di.project;

import com.ixlebex.pgfoundation.feature.forms.repositories.FormLayoutTableColumnRepository;
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProjectObjectRepositoryModule_ProvidesFormLayoutTableColumnRepositoryFactory implements Factory<FormLayoutTableColumnRepository> {
  /**
   * The sole dependency, fetched lazily at each get() instead of once at construction.
   */
  private final Provider<ProjectObjectRepository> projectObjectRepositoryProvider;

  public ProjectObjectRepositoryModule_ProvidesFormLayoutTableColumnRepositoryFactory(
      Provider<ProjectObjectRepository> projectObjectRepositoryProvider) {
    this.projectObjectRepositoryProvider = projectObjectRepositoryProvider;
  }

  @Override
  public FormLayoutTableColumnRepository get() {
    // No caching: two calls mean two provider lookups and two module calls.
    return providesFormLayoutTableColumnRepository(projectObjectRepositoryProvider.get());
  }

  public static ProjectObjectRepositoryModule_ProvidesFormLayoutTableColumnRepositoryFactory create(
      Provider<ProjectObjectRepository> projectObjectRepositoryProvider) {
    return new ProjectObjectRepositoryModule_ProvidesFormLayoutTableColumnRepositoryFactory(projectObjectRepositoryProvider);
  }

  public static FormLayoutTableColumnRepository providesFormLayoutTableColumnRepository(
      ProjectObjectRepository projectObjectRepository) {
    // checkNotNullFromProvides throws NullPointerException when the module yields null; otherwise
    // the module's object is returned as is.
    return Preconditions.checkNotNullFromProvides(ProjectObjectRepositoryModule.INSTANCE.providesFormLayoutTableColumnRepository(projectObjectRepository));
  }
}
