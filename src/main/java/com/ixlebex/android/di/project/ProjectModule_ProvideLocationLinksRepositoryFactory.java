/*
 * Derives a LocationLinksRepository from a ProjectObjectRepository. The factory holds only the
 * provider for that repository and resolves it on each get(). It passes the repository to
 * ProjectModule.INSTANCE, whose result must be non-null or an exception is thrown.
 */
package com.ixlebex.android.di.project;

import com.ixlebex.pgfoundation.repositories.LocationLinksRepository;
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProjectModule_ProvideLocationLinksRepositoryFactory implements Factory<LocationLinksRepository> {
  private final Provider<ProjectObjectRepository> projectObjectRepositoryProvider;

  public ProjectModule_ProvideLocationLinksRepositoryFactory(
      Provider<ProjectObjectRepository> projectObjectRepositoryProvider) {
    this.projectObjectRepositoryProvider = projectObjectRepositoryProvider;
  }

  @Override
  public LocationLinksRepository get() {
    // The object repository is requested on every call, and each call goes through the module
    // again. Any sharing of instances must come from the provider or the module.
    return provideLocationLinksRepository(projectObjectRepositoryProvider.get());
  }

  public static ProjectModule_ProvideLocationLinksRepositoryFactory create(
      Provider<ProjectObjectRepository> projectObjectRepositoryProvider) {
    return new ProjectModule_ProvideLocationLinksRepositoryFactory(projectObjectRepositoryProvider);
  }

  public static LocationLinksRepository provideLocationLinksRepository(
      ProjectObjectRepository projectObjectRepository) {
    return Preconditions.checkNotNullFromProvides(ProjectModule.INSTANCE.provideLocationLinksRepository(projectObjectRepository));
  }
}
