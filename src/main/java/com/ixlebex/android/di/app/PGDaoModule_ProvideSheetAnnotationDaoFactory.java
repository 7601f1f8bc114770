/*
 * Supplies a SheetAnnotationDao built from a DaoFactory, calling
 * PGDaoModule.INSTANCE.provideSheetAnnotationDao with the DaoFactory read from daoFactoryProvider
 * when get() runs. No DAO or DaoFactory is stored between calls.
 */
package com.ixlebex.android.di.app;

import com.ixlebex.android.dmodel.dao.DaoFactory;
import com.ixlebex.android.dmodel.dao.SheetAnnotationDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PGDaoModule_ProvideSheetAnnotationDaoFactory implements Factory<SheetAnnotationDao> {
  private final Provider<DaoFactory> daoFactoryProvider;

  public PGDaoModule_ProvideSheetAnnotationDaoFactory(Provider<DaoFactory> daoFactoryProvider) {
    this.daoFactoryProvider = daoFactoryProvider;
  }

  @Override
  public SheetAnnotationDao get() {
    // The provider is consulted here, so a failure in it surfaces on get(), not when the factory
    // is created.
    return provideSheetAnnotationDao(daoFactoryProvider.get());
  }

  public static PGDaoModule_ProvideSheetAnnotationDaoFactory create(
      Provider<DaoFactory> daoFactoryProvider) {
    return new PGDaoModule_ProvideSheetAnnotationDaoFactory(daoFactoryProvider);
  }

  public static SheetAnnotationDao provideSheetAnnotationDao(DaoFactory daoFactory) {
    // A null from the module becomes NullPointerException.
    return Preconditions.checkNotNullFromProvides(PGDaoModule.INSTANCE.provideSheetAnnotationDao(daoFactory));
  }
}
