/*
 * Produces a FieldReportInstanceDao on demand by resolving a PGDatabase through the held provider
 * and delegating to RoomDaoModule.INSTANCE.provideFieldReportInstanceDao. Each get() resolves the
 * database again and calls the module method again.
 */
package com.ixlebex.android.di.app;

import com.ixlebex.android.room.PGDatabase;
import com.ixlebex.android.room.daos.FieldReportInstanceDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RoomDaoModule_ProvideFieldReportInstanceDaoFactory implements Factory<FieldReportInstanceDao> {
  private final Provider<PGDatabase> pgDatabaseProvider;

  public RoomDaoModule_ProvideFieldReportInstanceDaoFactory(
      Provider<PGDatabase> pgDatabaseProvider) {
    this.pgDatabaseProvider = pgDatabaseProvider;
  }

  @Override
  public FieldReportInstanceDao get() {
    return provideFieldReportInstanceDao(pgDatabaseProvider.get());
  }

  public static RoomDaoModule_ProvideFieldReportInstanceDaoFactory create(
      Provider<PGDatabase> pgDatabaseProvider) {
    return new RoomDaoModule_ProvideFieldReportInstanceDaoFactory(pgDatabaseProvider);
  }

  public static FieldReportInstanceDao provideFieldReportInstanceDao(PGDatabase pgDatabase) {
    // If the module method returns null, checkNotNullFromProvides throws NullPointerException, so
    // callers never receive a null DAO.
    return Preconditions.checkNotNullFromProvides(RoomDaoModule.INSTANCE.provideFieldReportInstanceDao(pgDatabase));
  }
}
