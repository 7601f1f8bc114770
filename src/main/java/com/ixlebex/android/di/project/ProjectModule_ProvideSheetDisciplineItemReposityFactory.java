/*
 * Supplies the SheetDisciplineItemRepository by passing the project's ProjectObjectRepository to
 * the module singleton. It follows the single-input pattern of the other sheet factories: the
 * provider is stored at construction, resolved on each get(), and the result is null-checked
 * before it is returned.
 */
package com.ixlebex.android.di.project;

import com.ixlebex.android.domain.sheets.SheetDisciplineItemRepository;
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProjectModule_ProvideSheetDisciplineItemReposityFactory implements Factory<SheetDisciplineItemRepository> {
  /**
   * The only dependency; this factory cannot produce a value unless ProjectObjectRepository is
   * bound in the same component.
   */
  private final Provider<ProjectObjectRepository> projectObjectRepositoryProvider;

  public ProjectModule_ProvideSheetDisciplineItemReposityFactory(
      Provider<ProjectObjectRepository> projectObjectRepositoryProvider) {
    this.projectObjectRepositoryProvider = projectObjectRepositoryProvider;
  }

  @Override
  public SheetDisciplineItemRepository get() {
    // Asks the provider each time instead of caching, so this factory adds no scoping of its own.
    return provideSheetDisciplineItemReposity(projectObjectRepositoryProvider.get());
  }

  public static ProjectModule_ProvideSheetDisciplineItemReposityFactory create(
      Provider<ProjectObjectRepository> projectObjectRepositoryProvider) {
    return new ProjectModule_ProvideSheetDisciplineItemReposityFactory(projectObjectRepositoryProvider);
  }

  public static SheetDisciplineItemRepository provideSheetDisciplineItemReposity(
      ProjectObjectRepository projectObjectRepository) {
    // If the module returns null, a NullPointerException is thrown here instead of injecting null.
    return Preconditions.checkNotNullFromProvides(ProjectModule.INSTANCE.provideSheetDisciplineItemReposity(projectObjectRepository));
  }
}
