/*
 * Supplies the RecentlySheetSearchRepository for recent sheet searches by wrapping the project's
 * ProjectObjectRepository. The factory only forwards the resolved repository to the module method
 * of the same name. The method name says SheetSearchModel while the returned type is
 * RecentlySheetSearchRepository; bindings are matched by type, so consumers ask for the latter.
 */
package com.ixlebex.android.di.project;

import com.ixlebex.android.domain.sheets.RecentlySheetSearchRepository;
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProjectModule_ProvideRecentlyUsedSheetSearchModelRepositoryFactory implements Factory<RecentlySheetSearchRepository> {
  /**
   * The single input; get() cannot succeed without a bound ProjectObjectRepository.
   */
  private final Provider<ProjectObjectRepository> projectObjectRepositoryProvider;

  public ProjectModule_ProvideRecentlyUsedSheetSearchModelRepositoryFactory(
      Provider<ProjectObjectRepository> projectObjectRepositoryProvider) {
    this.projectObjectRepositoryProvider = projectObjectRepositoryProvider;
  }

  @Override
  public RecentlySheetSearchRepository get() {
    // The provider is queried again on each call, so this class holds no repository of its own.
    return provideRecentlyUsedSheetSearchModelRepository(projectObjectRepositoryProvider.get());
  }

  public static ProjectModule_ProvideRecentlyUsedSheetSearchModelRepositoryFactory create(
      Provider<ProjectObjectRepository> projectObjectRepositoryProvider) {
    return new ProjectModule_ProvideRecentlyUsedSheetSearchModelRepositoryFactory(projectObjectRepositoryProvider);
  }

  public static RecentlySheetSearchRepository provideRecentlyUsedSheetSearchModelRepository(
      ProjectObjectRepository projectObjectRepository) {
    // Throws a NullPointerException when the module yields null, so consumers never receive an
    // empty binding.
    return Preconditions.checkNotNullFromProvides(ProjectModule.INSTANCE.provideRecentlyUsedSheetSearchModelRepository(projectObjectRepository));
  }
}
