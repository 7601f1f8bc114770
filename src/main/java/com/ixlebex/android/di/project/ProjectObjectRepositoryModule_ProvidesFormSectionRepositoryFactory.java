/*
 * Supplies a FormSectionRepository by reading the ProjectObjectRepository from a provider in get()
 * and handing it to the module's providesFormSectionRepository, with the result checked for null.
 */
package com.ixlebex.android.di.project;

import com.ixlebex.pgfoundation.feature.forms.repositories.FormSectionRepository;
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProjectObjectRepositoryModule_ProvidesFormSectionRepositoryFactory implements Factory<FormSectionRepository> {
  /**
   * Kept as a provider so the value is looked up per request rather than fixed when the factory is
   * created.
   */
  private final Provider<ProjectObjectRepository> projectObjectRepositoryProvider;

  public ProjectObjectRepositoryModule_ProvidesFormSectionRepositoryFactory(
      Provider<ProjectObjectRepository> projectObjectRepositoryProvider) {
    this.projectObjectRepositoryProvider = projectObjectRepositoryProvider;
  }

  @Override
  public FormSectionRepository get() {
    // Repeats the lookup and the module call each time; nothing is kept between calls.
    return providesFormSectionRepository(projectObjectRepositoryProvider.get());
  }

  public static ProjectObjectRepositoryModule_ProvidesFormSectionRepositoryFactory create(
      Provider<ProjectObjectRepository> projectObjectRepositoryProvider) {
    return new ProjectObjectRepositoryModule_ProvidesFormSectionRepositoryFactory(projectObjectRepositoryProvider);
  }

  public static FormSectionRepository providesFormSectionRepository(
      ProjectObjectRepository projectObjectRepository) {
    // A null return from the module is turned into a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(ProjectObjectRepositoryModule.INSTANCE.providesFormSectionRepository(projectObjectRepository));
  }
}
