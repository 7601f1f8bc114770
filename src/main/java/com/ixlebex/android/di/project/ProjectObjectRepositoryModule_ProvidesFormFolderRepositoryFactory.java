/*
 * Produces FormFolderRepository instances on demand: get() pulls a ProjectObjectRepository from
 * its provider and the static method passes it to the module, rejecting a null result.
 */
package com.ixlebex.android.di.project;

import com.ixlebex.pgfoundation.feature.forms.repositories.FormFolderRepository;
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProjectObjectRepositoryModule_ProvidesFormFolderRepositoryFactory implements Factory<FormFolderRepository> {
  /**
   * Sole input; read through the provider every time get() runs.
   */
  private final Provider<ProjectObjectRepository> projectObjectRepositoryProvider;

  public ProjectObjectRepositoryModule_ProvidesFormFolderRepositoryFactory(
      Provider<ProjectObjectRepository> projectObjectRepositoryProvider) {
    this.projectObjectRepositoryProvider = projectObjectRepositoryProvider;
  }

  @Override
  public FormFolderRepository get() {
    return providesFormFolderRepository(projectObjectRepositoryProvider.get());
  }

  /**
   * Same as calling the constructor; a static entry point that takes the provider to wire in.
   */
  public static ProjectObjectRepositoryModule_ProvidesFormFolderRepositoryFactory create(
      Provider<ProjectObjectRepository> projectObjectRepositoryProvider) {
    return new ProjectObjectRepositoryModule_ProvidesFormFolderRepositoryFactory(projectObjectRepositoryProvider);
  }

  public static FormFolderRepository providesFormFolderRepository(
      ProjectObjectRepository projectObjectRepository) {
    // A null from providesFormFolderRepository surfaces as a NullPointerException from
    // checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(ProjectObjectRepositoryModule.INSTANCE.providesFormFolderRepository(projectObjectRepository));
  }
}
