/*
 * Supplies a PushItemDao from the push package, built like the other DAOs here: get() resolves a
 * PGDatabase from the held provider and passes it to RoomDaoModule.INSTANCE.providePushItemDao.
 */
package com.ixlebex.android.di.app;

import com.ixlebex.android.push.PushItemDao;
import com.ixlebex.android.room.PGDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RoomDaoModule_ProvidePushItemDaoFactory implements Factory<PushItemDao> {
  private final Provider<PGDatabase> pgDatabaseProvider;

  public RoomDaoModule_ProvidePushItemDaoFactory(Provider<PGDatabase> pgDatabaseProvider) {
    this.pgDatabaseProvider = pgDatabaseProvider;
  }

  @Override
  public PushItemDao get() {
    return providePushItemDao(pgDatabaseProvider.get());
  }

  public static RoomDaoModule_ProvidePushItemDaoFactory create(
      Provider<PGDatabase> pgDatabaseProvider) {
    return new RoomDaoModule_ProvidePushItemDaoFactory(pgDatabaseProvider);
  }

  public static PushItemDao providePushItemDao(PGDatabase pgDatabase) {
    // A null from the module method makes checkNotNullFromProvides throw NullPointerException
    // rather than return null.
    return Preconditions.checkNotNullFromProvides(RoomDaoModule.INSTANCE.providePushItemDao(pgDatabase));
  }
}
