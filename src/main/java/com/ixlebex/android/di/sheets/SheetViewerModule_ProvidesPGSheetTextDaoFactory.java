/*
 * Hands Dagger a PGSheetTextDao made by SheetViewerModule.INSTANCE.providesPGSheetTextDao from a
 * DaoFactory. The DaoFactory is looked up from the provider on each get(), and nothing is cached
 * here.
 */
package com.ixlebex.android.di.sheets;

import com.ixlebex.android.dmodel.dao.DaoFactory;
import com.ixlebex.android.domain.sheets.PGSheetTextDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SheetViewerModule_ProvidesPGSheetTextDaoFactory implements Factory<PGSheetTextDao> {
  private final Provider<DaoFactory> daoFactoryProvider;

  public SheetViewerModule_ProvidesPGSheetTextDaoFactory(Provider<DaoFactory> daoFactoryProvider) {
    this.daoFactoryProvider = daoFactoryProvider;
  }

  @Override
  public PGSheetTextDao get() {
    return providesPGSheetTextDao(daoFactoryProvider.get());
  }

  public static SheetViewerModule_ProvidesPGSheetTextDaoFactory create(
      Provider<DaoFactory> daoFactoryProvider) {
    return new SheetViewerModule_ProvidesPGSheetTextDaoFactory(daoFactoryProvider);
  }

  /**
   * Follows the same path as get() but skips the provider lookup; a null result from the module
   * becomes a NullPointerException.
   */
  public static PGSheetTextDao providesPGSheetTextDao(DaoFactory daoFactory) {
    return Preconditions.checkNotNullFromProvides(SheetViewerModule.INSTANCE.providesPGSheetTextDao(daoFactory));
  }
}
