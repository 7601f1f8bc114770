/*
 * Supplies a CompanyRepository to Dagger by taking the ProjectObjectRepository from its provider
 * and handing it to the module's providesCompanyRepository.
 */
package com.ixlebex.android.di.project;

import com.ixlebex.pgfoundation.feature.admin.repositories.CompanyRepository;
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProjectObjectRepositoryModule_ProvidesCompanyRepositoryFactory implements Factory<CompanyRepository> {
  /**
   * Held unresolved; the repository is fetched from it only when get() runs, not at construction.
   */
  private final Provider<ProjectObjectRepository> projectObjectRepositoryProvider;

  public ProjectObjectRepositoryModule_ProvidesCompanyRepositoryFactory(Provider<ProjectObjectRepository> projectObjectRepositoryProvider) {
    this.projectObjectRepositoryProvider = projectObjectRepositoryProvider;
  }

  @Override
  public CompanyRepository get() {
    // Nothing is cached here, so every get() asks the provider and the module again.
    return providesCompanyRepository(projectObjectRepositoryProvider.get());
  }

  public static ProjectObjectRepositoryModule_ProvidesCompanyRepositoryFactory create(
      Provider<ProjectObjectRepository> projectObjectRepositoryProvider) {
    return new ProjectObjectRepositoryModule_ProvidesCompanyRepositoryFactory(projectObjectRepositoryProvider);
  }

  public static CompanyRepository providesCompanyRepository(
      ProjectObjectRepository projectObjectRepository) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
    // callers never receive null.
    return Preconditions.checkNotNullFromProvides(ProjectObjectRepositoryModule.INSTANCE.providesCompanyRepository(projectObjectRepository));
  }
}
