/*
 * Supplies a SheetCompareViewModelFactoryProvider built from the application object, the current
 * ProjectUid and a SheetViewableRepository. get() resolves the three providers and passes them
 * through the static helper to SheetCompareModule.INSTANCE, which must not return null. The class
 * caches nothing, so each get() queries every provider again.
 */
package com.ixlebex.android.di.sheets;

import com.ixlebex.android.IxleBexApp;
import com.ixlebex.android.domain.sheets.SheetViewableRepository;
import com.ixlebex.pgfoundation.ProjectUid;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SheetCompareModule_ProvidesSheetCompareViewModelFactoryProviderFactory implements Factory<SheetCompareViewModelFactoryProvider> {
  private final Provider<IxleBexApp> appProvider;

  /**
   * Resolved on each get(), so the project id given to the module is whatever this provider
   * returns at that moment, not at factory construction.
   */
  private final Provider<ProjectUid> projectUidProvider;

  private final Provider<SheetViewableRepository> sheetViewableRepositoryProvider;

  public SheetCompareModule_ProvidesSheetCompareViewModelFactoryProviderFactory(
      Provider<IxleBexApp> appProvider, Provider<ProjectUid> projectUidProvider,
      Provider<SheetViewableRepository> sheetViewableRepositoryProvider) {
    this.appProvider = appProvider;
    this.projectUidProvider = projectUidProvider;
    this.sheetViewableRepositoryProvider = sheetViewableRepositoryProvider;
  }

  @Override
  public SheetCompareViewModelFactoryProvider get() {
    // The app is resolved first, then the project id, then the repository, following Java's
    // left-to-right argument evaluation.
    return providesSheetCompareViewModelFactoryProvider(appProvider.get(), projectUidProvider.get(), sheetViewableRepositoryProvider.get());
  }

  public static SheetCompareModule_ProvidesSheetCompareViewModelFactoryProviderFactory create(
      Provider<IxleBexApp> appProvider, Provider<ProjectUid> projectUidProvider,
      Provider<SheetViewableRepository> sheetViewableRepositoryProvider) {
    return new SheetCompareModule_ProvidesSheetCompareViewModelFactoryProviderFactory(appProvider, projectUidProvider, sheetViewableRepositoryProvider);
  }

  public static SheetCompareViewModelFactoryProvider providesSheetCompareViewModelFactoryProvider(
      IxleBexApp app, ProjectUid projectUid, SheetViewableRepository sheetViewableRepository) {
    return Preconditions.checkNotNullFromProvides(SheetCompareModule.INSTANCE.providesSheetCompareViewModelFactoryProvider(app, projectUid, sheetViewableRepository));
  }
}
