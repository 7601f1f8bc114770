/*
 * Builds a PGSearchFilterSheetRepository for Dagger from the DaoFactory its provider yields,
 * through SheetViewerModule.INSTANCE.providesPGSearchFilterSheetRepository. Each get() asks the
 * provider again and returns whatever the module produces.
 */
package com.ixlebex.android.di.sheets;

import com.ixlebex.android.dmodel.dao.DaoFactory;
import com.ixlebex.android.domain.sheets.PGSearchFilterSheetRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SheetViewerModule_ProvidesPGSearchFilterSheetRepositoryFactory implements Factory<PGSearchFilterSheetRepository> {
  private final Provider<DaoFactory> daoFactoryProvider;

  public SheetViewerModule_ProvidesPGSearchFilterSheetRepositoryFactory(
      Provider<DaoFactory> daoFactoryProvider) {
    this.daoFactoryProvider = daoFactoryProvider;
  }

  @Override
  public PGSearchFilterSheetRepository get() {
    return providesPGSearchFilterSheetRepository(daoFactoryProvider.get());
  }

  /**
   * Returns a new factory on every call; instances are not shared.
   */
  public static SheetViewerModule_ProvidesPGSearchFilterSheetRepositoryFactory create(
      Provider<DaoFactory> daoFactoryProvider) {
    return new SheetViewerModule_ProvidesPGSearchFilterSheetRepositoryFactory(daoFactoryProvider);
  }

  /**
   * Throws NullPointerException through checkNotNullFromProvides if the module method returns
   * null, so callers never receive a null repository.
   */
  public static PGSearchFilterSheetRepository providesPGSearchFilterSheetRepository(
      DaoFactory daoFactory) {
    return Preconditions.checkNotNullFromProvides(SheetViewerModule.INSTANCE.providesPGSearchFilterSheetRepository(daoFactory));
  }
}
