/*
 * Builds a RecentlyUsedDocumentRepository on top of the project's ProjectObjectRepository. The
 * chain is ProjectContext to ProjectObjectRepository to this repository, each link resolved
 * through its own provider. get() pulls the object repository and hands it to
 * ProjectModule.INSTANCE, then rejects a null result.
 */
package com.ixlebex.android.di.project;

import com.ixlebex.android.domain.documents.RecentlyUsedDocumentRepository;
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProjectModule_ProvideRecentlyUsedDocumentRepositoryFactory implements Factory<RecentlyUsedDocumentRepository> {
  /**
   * Its value comes from whatever binding supplies ProjectObjectRepository, typically the project
   * object factory in this package.
   */
  private final Provider<ProjectObjectRepository> projectObjectRepositoryProvider;

  public ProjectModule_ProvideRecentlyUsedDocumentRepositoryFactory(
      Provider<ProjectObjectRepository> projectObjectRepositoryProvider) {
    this.projectObjectRepositoryProvider = projectObjectRepositoryProvider;
  }

  @Override
  public RecentlyUsedDocumentRepository get() {
    // Resolving here on every call means a rebound object repository is picked up without
    // rebuilding this factory.
    return provideRecentlyUsedDocumentRepository(projectObjectRepositoryProvider.get());
  }

  public static ProjectModule_ProvideRecentlyUsedDocumentRepositoryFactory create(
      Provider<ProjectObjectRepository> projectObjectRepositoryProvider) {
    return new ProjectModule_ProvideRecentlyUsedDocumentRepositoryFactory(projectObjectRepositoryProvider);
  }

  public static RecentlyUsedDocumentRepository provideRecentlyUsedDocumentRepository(
      ProjectObjectRepository projectObjectRepository) {
    // A null from the module becomes a NullPointerException at the injection site.
    return Preconditions.checkNotNullFromProvides(ProjectModule.INSTANCE.provideRecentlyUsedDocumentRepository(projectObjectRepository));
  }
}
