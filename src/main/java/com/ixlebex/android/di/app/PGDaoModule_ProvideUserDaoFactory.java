/*
 * Provides a UserDao derived from the DaoFactory held behind daoFactoryProvider, passing it to
 * PGDaoModule.INSTANCE.provideUserDao on each get().
 */
package com.ixlebex.android.di.app;

import com.ixlebex.android.dmodel.dao.DaoFactory;
import com.ixlebex.android.dmodel.dao.UserDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PGDaoModule_ProvideUserDaoFactory implements Factory<UserDao> {
  private final Provider<DaoFactory> daoFactoryProvider;

  public PGDaoModule_ProvideUserDaoFactory(Provider<DaoFactory> daoFactoryProvider) {
    this.daoFactoryProvider = daoFactoryProvider;
  }

  @Override
  public UserDao get() {
    return provideUserDao(daoFactoryProvider.get());
  }

  public static PGDaoModule_ProvideUserDaoFactory create(Provider<DaoFactory> daoFactoryProvider) {
    // Makes a new factory per call, unlike the input-free factories in this package that share one
    // instance.
    return new PGDaoModule_ProvideUserDaoFactory(daoFactoryProvider);
  }

  public static UserDao provideUserDao(DaoFactory daoFactory) {
    // Throws NullPointerException if the module yields no UserDao.
    return Preconditions.checkNotNullFromProvides(PGDaoModule.INSTANCE.provideUserDao(daoFactory));
  }
}
