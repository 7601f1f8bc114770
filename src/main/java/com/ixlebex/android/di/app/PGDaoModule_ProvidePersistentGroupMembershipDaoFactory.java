/*
 * Yields a PersistentGroupMembershipDao by reading a DaoFactory from daoFactoryProvider and
 * handing it to PGDaoModule.INSTANCE.providePersistentGroupMembershipDao. The static method can
 * also be called directly by a caller that already holds a DaoFactory, skipping the provider.
 */
package com.ixlebex.android.di.app;

import com.ixlebex.android.dmodel.dao.DaoFactory;
import com.ixlebex.android.dmodel.dao.PersistentGroupMembershipDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PGDaoModule_ProvidePersistentGroupMembershipDaoFactory implements Factory<PersistentGroupMembershipDao> {
  private final Provider<DaoFactory> daoFactoryProvider;

  public PGDaoModule_ProvidePersistentGroupMembershipDaoFactory(
      Provider<DaoFactory> daoFactoryProvider) {
    // The constructor only stores the provider; no DaoFactory is requested until get() runs.
    this.daoFactoryProvider = daoFactoryProvider;
  }

  @Override
  public PersistentGroupMembershipDao get() {
    return providePersistentGroupMembershipDao(daoFactoryProvider.get());
  }

  public static PGDaoModule_ProvidePersistentGroupMembershipDaoFactory create(
      Provider<DaoFactory> daoFactoryProvider) {
    return new PGDaoModule_ProvidePersistentGroupMembershipDaoFactory(daoFactoryProvider);
  }

  public static PersistentGroupMembershipDao providePersistentGroupMembershipDao(
      DaoFactory daoFactory) {
    // If the module returns null, NullPointerException is thrown rather than a null DAO being
    // returned.
    return Preconditions.checkNotNullFromProvides(PGDaoModule.INSTANCE.providePersistentGroupMembershipDao(daoFactory));
  }
}
