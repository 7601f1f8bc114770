/*
 * Produces a ProjectUserDao by resolving a PGDatabase from the held provider and passing it to
 * RoomDaoModule.INSTANCE.provideProjectUserDao, with no caching between get() calls.
 */
package com.ixlebex.android.di.app;

import com.ixlebex.android.room.PGDatabase;
import com.ixlebex.android.room.daos.ProjectUserDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RoomDaoModule_ProvideProjectUserDaoFactory implements Factory<ProjectUserDao> {
  private final Provider<PGDatabase> pgDatabaseProvider;

  public RoomDaoModule_ProvideProjectUserDaoFactory(Provider<PGDatabase> pgDatabaseProvider) {
    this.pgDatabaseProvider = pgDatabaseProvider;
  }

  @Override
  public ProjectUserDao get() {
    return provideProjectUserDao(pgDatabaseProvider.get());
  }

  public static RoomDaoModule_ProvideProjectUserDaoFactory create(
      Provider<PGDatabase> pgDatabaseProvider) {
    // Each call returns a new factory wrapping the given provider. The database is not resolved
    // until get() is invoked.
    return new RoomDaoModule_ProvideProjectUserDaoFactory(pgDatabaseProvider);
  }

  public static ProjectUserDao provideProjectUserDao(PGDatabase pgDatabase) {
    return Preconditions.checkNotNullFromProvides(RoomDaoModule.INSTANCE.provideProjectUserDao(pgDatabase));
  }
}
