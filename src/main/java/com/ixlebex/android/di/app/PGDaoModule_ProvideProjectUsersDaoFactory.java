/*
 * Provides a ProjectUsersDao derived from the DaoFactory that daoFactoryProvider returns, by way
 * of PGDaoModule.INSTANCE.provideProjectUsersDao.
 */
package com.ixlebex.android.di.app;

import com.ixlebex.android.dmodel.dao.DaoFactory;
import com.ixlebex.android.dmodel.dao.ProjectUsersDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PGDaoModule_ProvideProjectUsersDaoFactory implements Factory<ProjectUsersDao> {
  private final Provider<DaoFactory> daoFactoryProvider;

  public PGDaoModule_ProvideProjectUsersDaoFactory(Provider<DaoFactory> daoFactoryProvider) {
    this.daoFactoryProvider = daoFactoryProvider;
  }

  @Override
  public ProjectUsersDao get() {
    // Nothing is cached, so each get() asks the provider and the module again.
    return provideProjectUsersDao(daoFactoryProvider.get());
  }

  public static PGDaoModule_ProvideProjectUsersDaoFactory create(
      Provider<DaoFactory> daoFactoryProvider) {
    // A new factory object is made on each create() call, bound to the given provider.
    return new PGDaoModule_ProvideProjectUsersDaoFactory(daoFactoryProvider);
  }

  public static ProjectUsersDao provideProjectUsersDao(DaoFactory daoFactory) {
    // A null from the module leads to NullPointerException.
    return Preconditions.checkNotNullFromProvides(PGDaoModule.INSTANCE.provideProjectUsersDao(daoFactory));
  }
}
