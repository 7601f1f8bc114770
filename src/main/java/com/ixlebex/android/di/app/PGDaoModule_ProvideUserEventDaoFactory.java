/*
 * Provides a UserEventDao by fetching a DaoFactory from daoFactoryProvider and handing it to
 * PGDaoModule.INSTANCE.provideUserEventDao. The static method takes a DaoFactory directly for
 * callers that already have one.
 */
package com.ixlebex.android.di.app;

import com.ixlebex.android.dmodel.dao.DaoFactory;
import com.ixlebex.android.dmodel.dao.UserEventDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PGDaoModule_ProvideUserEventDaoFactory implements Factory<UserEventDao> {
  private final Provider<DaoFactory> daoFactoryProvider;

  public PGDaoModule_ProvideUserEventDaoFactory(Provider<DaoFactory> daoFactoryProvider) {
    this.daoFactoryProvider = daoFactoryProvider;
  }

  @Override
  public UserEventDao get() {
    // No result is stored, so each get() reaches the provider and the module anew.
    return provideUserEventDao(daoFactoryProvider.get());
  }

  public static PGDaoModule_ProvideUserEventDaoFactory create(
      Provider<DaoFactory> daoFactoryProvider) {
    return new PGDaoModule_ProvideUserEventDaoFactory(daoFactoryProvider);
  }

  public static UserEventDao provideUserEventDao(DaoFactory daoFactory) {
    // A null UserEventDao causes NullPointerException rather than being passed on.
    return Preconditions.checkNotNullFromProvides(PGDaoModule.INSTANCE.provideUserEventDao(daoFactory));
  }
}
