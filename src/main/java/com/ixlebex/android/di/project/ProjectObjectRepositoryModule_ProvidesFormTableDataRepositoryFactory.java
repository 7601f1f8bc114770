/*
 * Creates the FormTableDataRepository used for injection: get() resolves the
 * ProjectObjectRepository and the static providesFormTableDataRepository forwards it to the
 * module's INSTANCE, refusing a null result.
 */
package com.ixlebex.android.di.project;

import com.ixlebex.pgfoundation.feature.forms.repositories.FormTableDataRepository;
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProjectObjectRepositoryModule_ProvidesFormTableDataRepositoryFactory implements Factory<FormTableDataRepository> {
  /**
   * The one input; the constructor stores it without calling it.
   */
  private final Provider<ProjectObjectRepository> projectObjectRepositoryProvider;

  public ProjectObjectRepositoryModule_ProvidesFormTableDataRepositoryFactory(
      Provider<ProjectObjectRepository> projectObjectRepositoryProvider) {
    this.projectObjectRepositoryProvider = projectObjectRepositoryProvider;
  }

  @Override
  public FormTableDataRepository get() {
    // Each call reaches the provider and the module again, since the factory holds no result.
    return providesFormTableDataRepository(projectObjectRepositoryProvider.get());
  }

  /**
   * Static equivalent of the constructor with the same provider.
   */
  public static ProjectObjectRepositoryModule_ProvidesFormTableDataRepositoryFactory create(
      Provider<ProjectObjectRepository> projectObjectRepositoryProvider) {
    return new ProjectObjectRepositoryModule_ProvidesFormTableDataRepositoryFactory(projectObjectRepositoryProvider);
  }

  public static FormTableDataRepository providesFormTableDataRepository(
      ProjectObjectRepository projectObjectRepository) {
    // checkNotNullFromProvides throws NullPointerException on null and otherwise returns the
    // module's object unchanged.
    return Preconditions.checkNotNullFromProvides(ProjectObjectRepositoryModule.INSTANCE.providesFormTableDataRepository(projectObjectRepository));
  }
}
