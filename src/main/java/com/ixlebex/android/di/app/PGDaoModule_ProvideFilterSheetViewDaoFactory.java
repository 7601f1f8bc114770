/*
 * Obtains a FilterSheetViewDao from a DaoFactory: get() pulls the DaoFactory from its provider and
 * passes it to PGDaoModule.INSTANCE.provideFilterSheetViewDao, keeping nothing between calls.
 */
package com.ixlebex.android.di.app;

import com.ixlebex.android.dmodel.dao.DaoFactory;
import com.ixlebex.android.dmodel.dao.FilterSheetViewDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PGDaoModule_ProvideFilterSheetViewDaoFactory implements Factory<FilterSheetViewDao> {
  private final Provider<DaoFactory> daoFactoryProvider;

  public PGDaoModule_ProvideFilterSheetViewDaoFactory(Provider<DaoFactory> daoFactoryProvider) {
    this.daoFactoryProvider = daoFactoryProvider;
  }

  @Override
  public FilterSheetViewDao get() {
    // Each call fetches the DaoFactory anew; whether it is the same object each time depends on
    // the provider passed to create().
    return provideFilterSheetViewDao(daoFactoryProvider.get());
  }

  public static PGDaoModule_ProvideFilterSheetViewDaoFactory create(
      Provider<DaoFactory> daoFactoryProvider) {
    return new PGDaoModule_ProvideFilterSheetViewDaoFactory(daoFactoryProvider);
  }

  public static FilterSheetViewDao provideFilterSheetViewDao(DaoFactory daoFactory) {
    // checkNotNullFromProvides stops a null DAO with NullPointerException.
    return Preconditions.checkNotNullFromProvides(PGDaoModule.INSTANCE.provideFilterSheetViewDao(daoFactory));
  }
}
