/*
 * Supplies a FormsPlaceholderDao through the method named provideFormsDao: get() resolves a
 * PGDatabase from the held provider and passes it to RoomDaoModule.INSTANCE.provideFormsDao.
 */
package com.ixlebex.android.di.app;

import com.ixlebex.android.room.PGDatabase;
import com.ixlebex.android.room.daos.FormsPlaceholderDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RoomDaoModule_ProvideFormsDaoFactory implements Factory<FormsPlaceholderDao> {
  private final Provider<PGDatabase> pgDatabaseProvider;

  public RoomDaoModule_ProvideFormsDaoFactory(Provider<PGDatabase> pgDatabaseProvider) {
    this.pgDatabaseProvider = pgDatabaseProvider;
  }

  @Override
  public FormsPlaceholderDao get() {
    // No value is kept between calls, so each get() resolves the database and invokes the module
    // method afresh.
    return provideFormsDao(pgDatabaseProvider.get());
  }

  public static RoomDaoModule_ProvideFormsDaoFactory create(
      Provider<PGDatabase> pgDatabaseProvider) {
    return new RoomDaoModule_ProvideFormsDaoFactory(pgDatabaseProvider);
  }

  public static FormsPlaceholderDao provideFormsDao(PGDatabase pgDatabase) {
    return Preconditions.checkNotNullFromProvides(RoomDaoModule.INSTANCE.provideFormsDao(pgDatabase));
  }
}
