/*
 * Supplies a DailyWeatherDao by taking a PGDatabase from the held provider and passing it to
 * RoomDaoModule.INSTANCE.provideDailyWeatherDao. Nothing is cached, so every get() repeats both
 * calls.
 */
package com.ixlebex.android.di.app;

import com.ixlebex.android.room.PGDatabase;
import com.ixlebex.android.room.daos.DailyWeatherDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RoomDaoModule_ProvideDailyWeatherDaoFactory implements Factory<DailyWeatherDao> {
  private final Provider<PGDatabase> pgDatabaseProvider;

  public RoomDaoModule_ProvideDailyWeatherDaoFactory(Provider<PGDatabase> pgDatabaseProvider) {
    this.pgDatabaseProvider = pgDatabaseProvider;
  }

  @Override
  public DailyWeatherDao get() {
    return provideDailyWeatherDao(pgDatabaseProvider.get());
  }

  public static RoomDaoModule_ProvideDailyWeatherDaoFactory create(
      Provider<PGDatabase> pgDatabaseProvider) {
    return new RoomDaoModule_ProvideDailyWeatherDaoFactory(pgDatabaseProvider);
  }

  /**
   * This can be called without a factory instance when a database is already at hand. If the
   * module method returns null, checkNotNullFromProvides throws NullPointerException instead of
   * handing back null.
   */
  public static DailyWeatherDao provideDailyWeatherDao(PGDatabase pgDatabase) {
    return Preconditions.checkNotNullFromProvides(RoomDaoModule.INSTANCE.provideDailyWeatherDao(pgDatabase));
  }
}
