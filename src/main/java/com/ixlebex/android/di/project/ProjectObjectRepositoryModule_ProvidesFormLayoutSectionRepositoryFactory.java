/*
 * Turns a ProjectObjectRepository into a FormLayoutSectionRepository for injection, with the
 * module's providesFormLayoutSectionRepository doing the construction and a null check on its
 * result.
 */
package com.ixlebex.android.di.project;

import com.ixlebex.pgfoundation.feature.forms.repositories.FormLayoutSectionRepository;
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProjectObjectRepositoryModule_ProvidesFormLayoutSectionRepositoryFactory implements Factory<FormLayoutSectionRepository> {
  /**
   * Read on demand: the provider's get() is called once per call to this factory's get().
   */
  private final Provider<ProjectObjectRepository> projectObjectRepositoryProvider;

  public ProjectObjectRepositoryModule_ProvidesFormLayoutSectionRepositoryFactory(
      Provider<ProjectObjectRepository> projectObjectRepositoryProvider) {
    this.projectObjectRepositoryProvider = projectObjectRepositoryProvider;
  }

  @Override
  public FormLayoutSectionRepository get() {
    // Stateless apart from the provider, so repeated calls each reach the module.
    return providesFormLayoutSectionRepository(projectObjectRepositoryProvider.get());
  }

  /**
   * Equivalent to the constructor; takes the provider unchanged.
   */
  public static ProjectObjectRepositoryModule_ProvidesFormLayoutSectionRepositoryFactory create(
      Provider<ProjectObjectRepository> projectObjectRepositoryProvider) {
    return new ProjectObjectRepositoryModule_ProvidesFormLayoutSectionRepositoryFactory(projectObjectRepositoryProvider);
  }

  public static FormLayoutSectionRepository providesFormLayoutSectionRepository(
      ProjectObjectRepository projectObjectRepository) {
    // A null module result triggers a NullPointerException from checkNotNullFromProvides rather
    // than propagating.
    return Preconditions.checkNotNullFromProvides(ProjectObjectRepositoryModule.INSTANCE.providesFormLayoutSectionRepository(projectObjectRepository));
  }
}
