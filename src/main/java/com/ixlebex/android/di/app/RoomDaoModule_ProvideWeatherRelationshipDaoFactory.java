/*
 * Supplies a WeatherRelationshipDao: get() resolves a PGDatabase through the held provider and
 * passes it to RoomDaoModule.INSTANCE.provideWeatherRelationshipDao, with nothing cached between
 * calls.
 */
package com.ixlebex.android.di.app;

import com.ixlebex.android.room.PGDatabase;
import com.ixlebex.android.room.daos.WeatherRelationshipDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RoomDaoModule_ProvideWeatherRelationshipDaoFactory implements Factory<WeatherRelationshipDao> {
  private final Provider<PGDatabase> pgDatabaseProvider;

  public RoomDaoModule_ProvideWeatherRelationshipDaoFactory(
      Provider<PGDatabase> pgDatabaseProvider) {
    this.pgDatabaseProvider = pgDatabaseProvider;
  }

  @Override
  public WeatherRelationshipDao get() {
    return provideWeatherRelationshipDao(pgDatabaseProvider.get());
  }

  public static RoomDaoModule_ProvideWeatherRelationshipDaoFactory create(
      Provider<PGDatabase> pgDatabaseProvider) {
    return new RoomDaoModule_ProvideWeatherRelationshipDaoFactory(pgDatabaseProvider);
  }

  public static WeatherRelationshipDao provideWeatherRelationshipDao(PGDatabase pgDatabase) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so
    // injection fails at this point instead of later at first use of the DAO.
    return Preconditions.checkNotNullFromProvides(RoomDaoModule.INSTANCE.provideWeatherRelationshipDao(pgDatabase));
  }
}
