/*
 * Provides a PgfValuesRowDao by resolving a PGDatabase from the held provider and handing it to
 * RoomDaoModule.INSTANCE.providePgfValuesRowDao. A null result is rejected.
 */
package com.ixlebex.android.di.app;

import com.ixlebex.android.room.PGDatabase;
import com.ixlebex.android.room.daos.PgfValuesRowDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RoomDaoModule_ProvidePgfValuesRowDaoFactory implements Factory<PgfValuesRowDao> {
  private final Provider<PGDatabase> pgDatabaseProvider;

  public RoomDaoModule_ProvidePgfValuesRowDaoFactory(Provider<PGDatabase> pgDatabaseProvider) {
    this.pgDatabaseProvider = pgDatabaseProvider;
  }

  @Override
  public PgfValuesRowDao get() {
    // The database provider is called before the module method. Any exception from obtaining the
    // database therefore propagates out of get() before the module is reached.
    return providePgfValuesRowDao(pgDatabaseProvider.get());
  }

  public static RoomDaoModule_ProvidePgfValuesRowDaoFactory create(
      Provider<PGDatabase> pgDatabaseProvider) {
    return new RoomDaoModule_ProvidePgfValuesRowDaoFactory(pgDatabaseProvider);
  }

  public static PgfValuesRowDao providePgfValuesRowDao(PGDatabase pgDatabase) {
    return Preconditions.checkNotNullFromProvides(RoomDaoModule.INSTANCE.providePgfValuesRowDao(pgDatabase));
  }
}
