/*
 * Supplies the SheetCollectionFavoriteItemRepository, which needs the project's
 * ProjectObjectRepository and the IxleBexApp application object. create() wraps the two providers
 * in a new factory. get() resolves both on each call and forwards them to the module singleton,
 * and the static provide method checks the result for null. The class holds only the two
 * providers, so nothing is cached between calls.
 */
package com.ixlebex.android.di.project;

import com.ixlebex.android.IxleBexApp;
import com.ixlebex.android.domain.sheets.SheetCollectionFavoriteItemRepository;
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Needs both ProjectObjectRepository and IxleBexApp. Both providers are resolved on each get(),
 * the repository first, so an exception from it means the app provider is never called.
 */
public final class ProjectModule_ProvideSheetCollectionFavoriteItemReposityFactory implements Factory<SheetCollectionFavoriteItemRepository> {
  /**
   * Resolved on every get(), so a rebound ProjectObjectRepository is picked up without a new
   * factory.
   */
  private final Provider<ProjectObjectRepository> projectObjectRepositoryProvider;

  /**
   * Supplies the application instance; the module receives it alongside the repository.
   */
  private final Provider<IxleBexApp> appProvider;

  public ProjectModule_ProvideSheetCollectionFavoriteItemReposityFactory(
      Provider<ProjectObjectRepository> projectObjectRepositoryProvider,
      Provider<IxleBexApp> appProvider) {
    this.projectObjectRepositoryProvider = projectObjectRepositoryProvider;
    this.appProvider = appProvider;
  }

  @Override
  public SheetCollectionFavoriteItemRepository get() {
    return provideSheetCollectionFavoriteItemReposity(projectObjectRepositoryProvider.get(), appProvider.get());
  }

  public static ProjectModule_ProvideSheetCollectionFavoriteItemReposityFactory create(
      Provider<ProjectObjectRepository> projectObjectRepositoryProvider,
      Provider<IxleBexApp> appProvider) {
    // Builds a new factory on each call; the argument order must match the constructor, repository
    // first and then the app.
    return new ProjectModule_ProvideSheetCollectionFavoriteItemReposityFactory(projectObjectRepositoryProvider, appProvider);
  }

  public static SheetCollectionFavoriteItemRepository provideSheetCollectionFavoriteItemReposity(
      ProjectObjectRepository projectObjectRepository, IxleBexApp app) {
    // Throws a NullPointerException if the module returns null, so injection fails at once rather
    // than handing a consumer a null repository.
    return Preconditions.checkNotNullFromProvides(ProjectModule.INSTANCE.provideSheetCollectionFavoriteItemReposity(projectObjectRepository, app));
  }
}
