/*
 * Produces a ResourceDownloadDao from a DaoFactory: the DaoFactory comes from daoFactoryProvider
 * on each get() and is handed to PGDaoModule.INSTANCE.provideResourceDownloadDao.
 */
package com.ixlebex.android.di.app;

import com.ixlebex.android.dmodel.dao.DaoFactory;
import com.ixlebex.android.dmodel.dao.ResourceDownloadDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PGDaoModule_ProvideResourceDownloadDaoFactory implements Factory<ResourceDownloadDao> {
  private final Provider<DaoFactory> daoFactoryProvider;

  public PGDaoModule_ProvideResourceDownloadDaoFactory(Provider<DaoFactory> daoFactoryProvider) {
    this.daoFactoryProvider = daoFactoryProvider;
  }

  @Override
  public ResourceDownloadDao get() {
    // Since get() forwards to the static method, both entry points go through the same null check.
    return provideResourceDownloadDao(daoFactoryProvider.get());
  }

  public static PGDaoModule_ProvideResourceDownloadDaoFactory create(
      Provider<DaoFactory> daoFactoryProvider) {
    // Each create() returns a new factory tied to the provider given.
    return new PGDaoModule_ProvideResourceDownloadDaoFactory(daoFactoryProvider);
  }

  public static ResourceDownloadDao provideResourceDownloadDao(DaoFactory daoFactory) {
    // NullPointerException is raised if the module returns null.
    return Preconditions.checkNotNullFromProvides(PGDaoModule.INSTANCE.provideResourceDownloadDao(daoFactory));
  }
}
