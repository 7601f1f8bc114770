/*
 * Builds RecentlyViewedSheetsRepository from five dependencies: ProjectMode, PGFoundationContext,
 * ProjectObjectRepository, SheetLastViewedUpdater and Preferences. Each is kept as a provider, so
 * building the factory resolves nothing. get() resolves them in that order and passes them to
 * SheetViewerModule.INSTANCE.provideRecentlyViewedSheetsRepository. The module's result goes
 * through Preconditions.checkNotNullFromProvides before it is returned.
 */
package com.ixlebex.android.di.sheets;

import com.ixlebex.android.domain.projects.ProjectMode;
import com.ixlebex.android.domain.sheets.RecentlyViewedSheetsRepository;
import com.ixlebex.android.io.preferences.Preferences;
import com.ixlebex.android.sheets.SheetLastViewedUpdater;
import com.ixlebex.pgfoundation.PGFoundationContext;
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SheetViewerModule_ProvideRecentlyViewedSheetsRepositoryFactory implements Factory<RecentlyViewedSheetsRepository> {
  private final Provider<ProjectMode> projectModeProvider;

  /**
   * Unlike the other sheet viewer repository factories, this one receives a PGFoundationContext
   * and no ProjectUid.
   */
  private final Provider<PGFoundationContext> pgFoundationContextProvider;

  private final Provider<ProjectObjectRepository> projectObjectRepositoryProvider;

  private final Provider<SheetLastViewedUpdater> sheetLastViewedUpdaterProvider;

  /**
   * Preferences is resolved last, after the updater, on every get() call.
   */
  private final Provider<Preferences> preferencesProvider;

  public SheetViewerModule_ProvideRecentlyViewedSheetsRepositoryFactory(
      Provider<ProjectMode> projectModeProvider,
      Provider<PGFoundationContext> pgFoundationContextProvider,
      Provider<ProjectObjectRepository> projectObjectRepositoryProvider,
      Provider<SheetLastViewedUpdater> sheetLastViewedUpdaterProvider,
      Provider<Preferences> preferencesProvider) {
    this.projectModeProvider = projectModeProvider;
    this.pgFoundationContextProvider = pgFoundationContextProvider;
    this.projectObjectRepositoryProvider = projectObjectRepositoryProvider;
    this.sheetLastViewedUpdaterProvider = sheetLastViewedUpdaterProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public RecentlyViewedSheetsRepository get() {
    // All five providers are queried each time. If any of them throws, the module method is never
    // reached and no partly built repository exists.
    return provideRecentlyViewedSheetsRepository(projectModeProvider.get(), pgFoundationContextProvider.get(), projectObjectRepositoryProvider.get(), sheetLastViewedUpdaterProvider.get(), preferencesProvider.get());
  }

  /**
   * Same parameter order as the constructor. Every parameter has a distinct Provider type, so a
   * caller that mixes up the order fails to compile.
   */
  public static SheetViewerModule_ProvideRecentlyViewedSheetsRepositoryFactory create(
      Provider<ProjectMode> projectModeProvider,
      Provider<PGFoundationContext> pgFoundationContextProvider,
      Provider<ProjectObjectRepository> projectObjectRepositoryProvider,
      Provider<SheetLastViewedUpdater> sheetLastViewedUpdaterProvider,
      Provider<Preferences> preferencesProvider) {
    return new SheetViewerModule_ProvideRecentlyViewedSheetsRepositoryFactory(projectModeProvider, pgFoundationContextProvider, projectObjectRepositoryProvider, sheetLastViewedUpdaterProvider, preferencesProvider);
  }

  public static RecentlyViewedSheetsRepository provideRecentlyViewedSheetsRepository(
      ProjectMode projectMode, PGFoundationContext pgFoundationContext,
      ProjectObjectRepository projectObjectRepository,
      SheetLastViewedUpdater sheetLastViewedUpdater, Preferences preferences) {
    return Preconditions.checkNotNullFromProvides(SheetViewerModule.INSTANCE.provideRecentlyViewedSheetsRepository(projectMode, pgFoundationContext, projectObjectRepository, sheetLastViewedUpdater, preferences));
  }
}
