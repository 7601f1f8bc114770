/*
 * Provides a SheetDao by reading a DaoFactory from its provider and passing it to
 * PGDaoModule.INSTANCE.provideSheetDao, with nothing cached in between.
 */
package com.ixlebex.android.di.app;

import com.ixlebex.android.dmodel.dao.DaoFactory;
import com.ixlebex.android.dmodel.dao.SheetDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PGDaoModule_ProvideSheetDaoFactory implements Factory<SheetDao> {
  private final Provider<DaoFactory> daoFactoryProvider;

  public PGDaoModule_ProvideSheetDaoFactory(Provider<DaoFactory> daoFactoryProvider) {
    this.daoFactoryProvider = daoFactoryProvider;
  }

  @Override
  public SheetDao get() {
    // Each call asks the provider for the DaoFactory again before reaching the module.
    return provideSheetDao(daoFactoryProvider.get());
  }

  public static PGDaoModule_ProvideSheetDaoFactory create(Provider<DaoFactory> daoFactoryProvider) {
    return new PGDaoModule_ProvideSheetDaoFactory(daoFactoryProvider);
  }

  public static SheetDao provideSheetDao(DaoFactory daoFactory) {
    // A null SheetDao from the module throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(PGDaoModule.INSTANCE.provideSheetDao(daoFactory));
  }
}
