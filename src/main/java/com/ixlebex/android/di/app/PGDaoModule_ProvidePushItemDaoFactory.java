/*
 * Provides a PushItemDao: get() takes a DaoFactory from its provider and passes it to
 * PGDaoModule.INSTANCE.providePushItemDao, and the static providePushItemDao accepts a DaoFactory
 * directly.
 */
package com.ixlebex.android.di.app;

import com.ixlebex.android.dmodel.dao.DaoFactory;
import com.ixlebex.android.dmodel.dao.PushItemDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PGDaoModule_ProvidePushItemDaoFactory implements Factory<PushItemDao> {
  private final Provider<DaoFactory> daoFactoryProvider;

  public PGDaoModule_ProvidePushItemDaoFactory(Provider<DaoFactory> daoFactoryProvider) {
    this.daoFactoryProvider = daoFactoryProvider;
  }

  @Override
  public PushItemDao get() {
    // The DaoFactory is fetched on every call, never at construction.
    return providePushItemDao(daoFactoryProvider.get());
  }

  public static PGDaoModule_ProvidePushItemDaoFactory create(
      Provider<DaoFactory> daoFactoryProvider) {
    return new PGDaoModule_ProvidePushItemDaoFactory(daoFactoryProvider);
  }

  public static PushItemDao providePushItemDao(DaoFactory daoFactory) {
    // A null PushItemDao from the module causes NullPointerException here.
    return Preconditions.checkNotNullFromProvides(PGDaoModule.INSTANCE.providePushItemDao(daoFactory));
  }
}
