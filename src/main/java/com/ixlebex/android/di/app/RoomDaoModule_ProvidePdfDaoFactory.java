/*
 * Supplies a FieldReportPdfDao through RoomDaoModule.INSTANCE.providePdfDao. Each get() call feeds
 * that method the PGDatabase it takes from the held provider at that moment.
 */
package com.ixlebex.android.di.app;

import com.ixlebex.android.room.PGDatabase;
import com.ixlebex.android.room.daos.FieldReportPdfDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RoomDaoModule_ProvidePdfDaoFactory implements Factory<FieldReportPdfDao> {
  private final Provider<PGDatabase> pgDatabaseProvider;

  public RoomDaoModule_ProvidePdfDaoFactory(Provider<PGDatabase> pgDatabaseProvider) {
    this.pgDatabaseProvider = pgDatabaseProvider;
  }

  @Override
  public FieldReportPdfDao get() {
    return providePdfDao(pgDatabaseProvider.get());
  }

  public static RoomDaoModule_ProvidePdfDaoFactory create(
      Provider<PGDatabase> pgDatabaseProvider) {
    return new RoomDaoModule_ProvidePdfDaoFactory(pgDatabaseProvider);
  }

  public static FieldReportPdfDao providePdfDao(PGDatabase pgDatabase) {
    // checkNotNullFromProvides turns a null return from the module into a NullPointerException
    // when the DAO is requested, instead of letting null be injected.
    return Preconditions.checkNotNullFromProvides(RoomDaoModule.INSTANCE.providePdfDao(pgDatabase));
  }
}
