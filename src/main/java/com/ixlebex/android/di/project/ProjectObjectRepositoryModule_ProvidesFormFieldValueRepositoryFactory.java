/*
 * Provides FormFieldValueRepository objects by fetching the project object repository from a
 * provider and passing it to the module's providesFormFieldValueRepository, with a null check on
 * the result.
 */
package com.ixlebex.android.di.project;

import com.ixlebex.pgfoundation.feature.forms.repositories.FormFieldValueRepository;
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProjectObjectRepositoryModule_ProvidesFormFieldValueRepositoryFactory implements Factory<FormFieldValueRepository> {
  /**
   * Kept as a provider so the ProjectObjectRepository is obtained at request time, not at factory
   * creation.
   */
  private final Provider<ProjectObjectRepository> projectObjectRepositoryProvider;

  public ProjectObjectRepositoryModule_ProvidesFormFieldValueRepositoryFactory(
      Provider<ProjectObjectRepository> projectObjectRepositoryProvider) {
    this.projectObjectRepositoryProvider = projectObjectRepositoryProvider;
  }

  @Override
  public FormFieldValueRepository get() {
    // No result is stored, so two get() calls each consult the provider and the module.
    return providesFormFieldValueRepository(projectObjectRepositoryProvider.get());
  }

  public static ProjectObjectRepositoryModule_ProvidesFormFieldValueRepositoryFactory create(
      Provider<ProjectObjectRepository> projectObjectRepositoryProvider) {
    return new ProjectObjectRepositoryModule_ProvidesFormFieldValueRepositoryFactory(projectObjectRepositoryProvider);
  }

  /**
   * Callable without a factory instance when the argument is already at hand; a null module result
   * raises NullPointerException.
   */
  public static FormFieldValueRepository providesFormFieldValueRepository(
      ProjectObjectRepository projectObjectRepository) {
    return Preconditions.checkNotNullFromProvides(ProjectObjectRepositoryModule.INSTANCE.providesFormFieldValueRepository(projectObjectRepository));
  }
}
