/*
 * Supplies a FilteredSetNavRepository to Dagger by taking a ProjectMode, a ProjectObjectRepository
 * and a SheetListItemRepository from their providers and passing them to
 * SheetViewerModule.INSTANCE.provideVersionSetNavRepository. The three providers are fixed at
 * construction. get() resolves them on every call and keeps no result, so any reuse of the
 * repository depends on the providers and the module, not on this class.
 */
package com.ixlebex.android.di.sheets;

import com.ixlebex.android.domain.projects.ProjectMode;
import com.ixlebex.android.domain.sheets.FilteredSetNavRepository;
import com.ixlebex.android.domain.sheets.SheetListItemRepository;
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SheetViewerModule_ProvideVersionSetNavRepositoryFactory implements Factory<FilteredSetNavRepository> {
  /**
   * Resolved first in get(), because Java evaluates call arguments left to right; the other two
   * providers follow in field order.
   */
  private final Provider<ProjectMode> projectModeProvider;

  private final Provider<ProjectObjectRepository> projectObjectRepositoryProvider;

  private final Provider<SheetListItemRepository> sheetListItemRepositoryProvider;

  public SheetViewerModule_ProvideVersionSetNavRepositoryFactory(
      Provider<ProjectMode> projectModeProvider,
      Provider<ProjectObjectRepository> projectObjectRepositoryProvider,
      Provider<SheetListItemRepository> sheetListItemRepositoryProvider) {
    this.projectModeProvider = projectModeProvider;
    this.projectObjectRepositoryProvider = projectObjectRepositoryProvider;
    this.sheetListItemRepositoryProvider = sheetListItemRepositoryProvider;
  }

  @Override
  public FilteredSetNavRepository get() {
    // If any provider throws, the later providers are not asked and the module method is never
    // called.
    return provideVersionSetNavRepository(projectModeProvider.get(), projectObjectRepositoryProvider.get(), sheetListItemRepositoryProvider.get());
  }

  public static SheetViewerModule_ProvideVersionSetNavRepositoryFactory create(
      Provider<ProjectMode> projectModeProvider,
      Provider<ProjectObjectRepository> projectObjectRepositoryProvider,
      Provider<SheetListItemRepository> sheetListItemRepositoryProvider) {
    return new SheetViewerModule_ProvideVersionSetNavRepositoryFactory(projectModeProvider, projectObjectRepositoryProvider, sheetListItemRepositoryProvider);
  }

  /**
   * Can be called without a factory instance when the arguments are already in hand.
   * checkNotNullFromProvides turns a null return from the module into a NullPointerException
   * instead of handing it to the caller.
   */
  public static FilteredSetNavRepository provideVersionSetNavRepository(
      ProjectMode projectMode, ProjectObjectRepository projectObjectRepository,
      SheetListItemRepository sheetListItemRepository) {
    return Preconditions.checkNotNullFromProvides(SheetViewerModule.INSTANCE.provideVersionSetNavRepository(projectMode, projectObjectRepository, sheetListItemRepository));
  }
}
