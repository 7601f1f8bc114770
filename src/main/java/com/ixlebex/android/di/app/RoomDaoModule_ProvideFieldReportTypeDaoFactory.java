/*
 * Supplies a FieldReportTypeDao: get() obtains a PGDatabase from the held provider, then the
 * static method routes it through RoomDaoModule.INSTANCE.provideFieldReportTypeDao and rejects a
 * null result.
 */
package com.ixlebex.android.di.app;

import com.ixlebex.android.room.PGDatabase;
import com.ixlebex.android.room.daos.FieldReportTypeDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RoomDaoModule_ProvideFieldReportTypeDaoFactory implements Factory<FieldReportTypeDao> {
  private final Provider<PGDatabase> pgDatabaseProvider;

  public RoomDaoModule_ProvideFieldReportTypeDaoFactory(Provider<PGDatabase> pgDatabaseProvider) {
    // The provider is stored unresolved and only called when get() runs, so building this factory
    // does not obtain a database.
    this.pgDatabaseProvider = pgDatabaseProvider;
  }

  @Override
  public FieldReportTypeDao get() {
    return provideFieldReportTypeDao(pgDatabaseProvider.get());
  }

  public static RoomDaoModule_ProvideFieldReportTypeDaoFactory create(
      Provider<PGDatabase> pgDatabaseProvider) {
    return new RoomDaoModule_ProvideFieldReportTypeDaoFactory(pgDatabaseProvider);
  }

  public static FieldReportTypeDao provideFieldReportTypeDao(PGDatabase pgDatabase) {
    return Preconditions.checkNotNullFromProvides(RoomDaoModule.INSTANCE.provideFieldReportTypeDao(pgDatabase));
  }
}
