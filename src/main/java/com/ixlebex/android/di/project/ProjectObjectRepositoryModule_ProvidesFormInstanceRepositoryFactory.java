/*
 * Hands out a FormInstanceRepository by resolving the ProjectObjectRepository provider and
 * forwarding the value to the module's providesFormInstanceRepository through a null-checking
 * static method.
 */
package com.ixlebex.android.di.project;

import com.ixlebex.pgfoundation.feature.forms.repositories.FormInstanceRepository;
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProjectObjectRepositoryModule_ProvidesFormInstanceRepositoryFactory implements Factory<FormInstanceRepository> {
  /**
   * Only stored by the constructor; its get() is first called when this factory's get() runs.
   */
  private final Provider<ProjectObjectRepository> projectObjectRepositoryProvider;

  public ProjectObjectRepositoryModule_ProvidesFormInstanceRepositoryFactory(
      Provider<ProjectObjectRepository> projectObjectRepositoryProvider) {
    this.projectObjectRepositoryProvider = projectObjectRepositoryProvider;
  }

  @Override
  public FormInstanceRepository get() {
    // Every call repeats the provider lookup and the module call, keeping no state besides the
    // provider.
    return providesFormInstanceRepository(projectObjectRepositoryProvider.get());
  }

  public static ProjectObjectRepositoryModule_ProvidesFormInstanceRepositoryFactory create(
      Provider<ProjectObjectRepository> projectObjectRepositoryProvider) {
    return new ProjectObjectRepositoryModule_ProvidesFormInstanceRepositoryFactory(projectObjectRepositoryProvider);
  }

  public static FormInstanceRepository providesFormInstanceRepository(
      ProjectObjectRepository projectObjectRepository) {
    // Guarantees a non-null FormInstanceRepository or throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(ProjectObjectRepositoryModule.INSTANCE.providesFormInstanceRepository(projectObjectRepository));
  }
}
