/*
 * Supplies a ProjectDao: get() asks the held provider for a PGDatabase and delegates to
 * RoomDaoModule.INSTANCE.provideProjectDao, repeating both calls each time.
 */
package com.ixlebex.android.di.app;

import com.ixlebex.android.room.PGDatabase;
import com.ixlebex.android.room.daos.ProjectDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RoomDaoModule_ProvideProjectDaoFactory implements Factory<ProjectDao> {
  private final Provider<PGDatabase> pgDatabaseProvider;

  public RoomDaoModule_ProvideProjectDaoFactory(Provider<PGDatabase> pgDatabaseProvider) {
    this.pgDatabaseProvider = pgDatabaseProvider;
  }

  @Override
  public ProjectDao get() {
    return provideProjectDao(pgDatabaseProvider.get());
  }

  public static RoomDaoModule_ProvideProjectDaoFactory create(
      Provider<PGDatabase> pgDatabaseProvider) {
    return new RoomDaoModule_ProvideProjectDaoFactory(pgDatabaseProvider);
  }

  public static ProjectDao provideProjectDao(PGDatabase pgDatabase) {
    // If the module method returns null, checkNotNullFromProvides throws NullPointerException, so
    // no null ProjectDao leaves this method.
    return Preconditions.checkNotNullFromProvides(RoomDaoModule.INSTANCE.provideProjectDao(pgDatabase));
  }
}
