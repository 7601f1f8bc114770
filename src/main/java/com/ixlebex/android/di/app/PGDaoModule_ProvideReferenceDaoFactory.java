/*
 * Turns a DaoFactory into a ReferenceDao by way of PGDaoModule.INSTANCE.provideReferenceDao,
 * reading the DaoFactory from the stored provider each time get() runs.
 */
package com.ixlebex.android.di.app;

import com.ixlebex.android.dmodel.dao.DaoFactory;
import com.ixlebex.android.dmodel.dao.ReferenceDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PGDaoModule_ProvideReferenceDaoFactory implements Factory<ReferenceDao> {
  /**
   * This is the only state; it is set once in the constructor and never replaced.
   */
  private final Provider<DaoFactory> daoFactoryProvider;

  public PGDaoModule_ProvideReferenceDaoFactory(Provider<DaoFactory> daoFactoryProvider) {
    this.daoFactoryProvider = daoFactoryProvider;
  }

  @Override
  public ReferenceDao get() {
    return provideReferenceDao(daoFactoryProvider.get());
  }

  public static PGDaoModule_ProvideReferenceDaoFactory create(
      Provider<DaoFactory> daoFactoryProvider) {
    return new PGDaoModule_ProvideReferenceDaoFactory(daoFactoryProvider);
  }

  public static ReferenceDao provideReferenceDao(DaoFactory daoFactory) {
    // Rejects a null ReferenceDao with NullPointerException.
    return Preconditions.checkNotNullFromProvides(PGDaoModule.INSTANCE.provideReferenceDao(daoFactory));
  }
}
