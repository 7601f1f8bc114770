/*
 * Hands out a SheetDao by taking a PGDatabase from the held provider and delegating to
 * RoomDaoModule.INSTANCE.provideSheetDao. Each get() repeats both calls.
 */
package com.ixlebex.android.di.app;

import com.ixlebex.android.room.PGDatabase;
import com.ixlebex.android.room.daos.SheetDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RoomDaoModule_ProvideSheetDaoFactory implements Factory<SheetDao> {
  private final Provider<PGDatabase> pgDatabaseProvider;

  public RoomDaoModule_ProvideSheetDaoFactory(Provider<PGDatabase> pgDatabaseProvider) {
    this.pgDatabaseProvider = pgDatabaseProvider;
  }

  @Override
  public SheetDao get() {
    return provideSheetDao(pgDatabaseProvider.get());
  }

  public static RoomDaoModule_ProvideSheetDaoFactory create(
      Provider<PGDatabase> pgDatabaseProvider) {
    return new RoomDaoModule_ProvideSheetDaoFactory(pgDatabaseProvider);
  }

  public static SheetDao provideSheetDao(PGDatabase pgDatabase) {
    // This can be called directly with an already obtained database. A null module result becomes
    // a NullPointerException.
    return Preconditions.checkNotNullFromProvides(RoomDaoModule.INSTANCE.provideSheetDao(pgDatabase));
  }
}
