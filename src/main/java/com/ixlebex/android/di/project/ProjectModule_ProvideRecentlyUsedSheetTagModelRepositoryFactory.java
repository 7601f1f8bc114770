/*
 * Supplies the RecentlySheetTagRepository for recently used sheet tags, backed by the project's
 * ProjectObjectRepository. It mirrors the sheet search factory: one provider in, one module call
 * out, and a null check on the way back. The module method name mentions SheetTagModel, but
 * consumers ask for the returned type.
 */
package com.ixlebex.android.di.project;

import com.ixlebex.android.domain.sheets.RecentlySheetTagRepository;
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProjectModule_ProvideRecentlyUsedSheetTagModelRepositoryFactory implements Factory<RecentlySheetTagRepository> {
  /**
   * The only dependency; the component must bind ProjectObjectRepository before this factory can
   * serve a value.
   */
  private final Provider<ProjectObjectRepository> projectObjectRepositoryProvider;

  public ProjectModule_ProvideRecentlyUsedSheetTagModelRepositoryFactory(
      Provider<ProjectObjectRepository> projectObjectRepositoryProvider) {
    this.projectObjectRepositoryProvider = projectObjectRepositoryProvider;
  }

  @Override
  public RecentlySheetTagRepository get() {
    // Resolving per call keeps the factory stateless, so reusing it across calls never caches a
    // stale repository.
    return provideRecentlyUsedSheetTagModelRepository(projectObjectRepositoryProvider.get());
  }

  public static ProjectModule_ProvideRecentlyUsedSheetTagModelRepositoryFactory create(
      Provider<ProjectObjectRepository> projectObjectRepositoryProvider) {
    return new ProjectModule_ProvideRecentlyUsedSheetTagModelRepositoryFactory(projectObjectRepositoryProvider);
  }

  public static RecentlySheetTagRepository provideRecentlyUsedSheetTagModelRepository(
      ProjectObjectRepository projectObjectRepository) {
    // Null from the module is reported here as a NullPointerException.
    return Preconditions.checkNotNullFromProvides(ProjectModule.INSTANCE.provideRecentlyUsedSheetTagModelRepository(projectObjectRepository));
  }
}
