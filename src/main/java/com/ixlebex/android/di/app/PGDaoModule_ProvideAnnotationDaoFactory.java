/*
 * Obtains an AnnotationDao by taking a DaoFactory from daoFactoryProvider and passing it to
 * PGDaoModule.INSTANCE.provideAnnotationDao. The DAO is derived from the DaoFactory on each get(),
 * so whatever supplies the DaoFactory must be able to produce one by then.
 */
package com.ixlebex.android.di.app;

import com.ixlebex.android.dmodel.dao.AnnotationDao;
import com.ixlebex.android.dmodel.dao.DaoFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PGDaoModule_ProvideAnnotationDaoFactory implements Factory<AnnotationDao> {
  private final Provider<DaoFactory> daoFactoryProvider;

  public PGDaoModule_ProvideAnnotationDaoFactory(Provider<DaoFactory> daoFactoryProvider) {
    this.daoFactoryProvider = daoFactoryProvider;
  }

  @Override
  public AnnotationDao get() {
    return provideAnnotationDao(daoFactoryProvider.get());
  }

  public static PGDaoModule_ProvideAnnotationDaoFactory create(
      Provider<DaoFactory> daoFactoryProvider) {
    return new PGDaoModule_ProvideAnnotationDaoFactory(daoFactoryProvider);
  }

  public static AnnotationDao provideAnnotationDao(DaoFactory daoFactory) {
    // A null DAO from the module makes this throw NullPointerException.
    return Preconditions.checkNotNullFromProvides(PGDaoModule.INSTANCE.provideAnnotationDao(daoFactory));
  }
}
