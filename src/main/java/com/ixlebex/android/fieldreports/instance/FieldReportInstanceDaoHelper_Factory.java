/*
 * Dagger factory that builds a FieldReportInstanceDaoHelper from a Context and three Room DAOs.
 * create() wraps the four providers, get() asks each provider for a value on every call and passes
 * the values to newInstance(), and newInstance() builds the helper directly from ready values.
 */
package com.ixlebex.android.fieldreports.instance;

import android.content.Context;

import com.ixlebex.android.room.daos.DailyWeatherDao;
import com.ixlebex.android.room.daos.PgfValuesRowDao;
import com.ixlebex.android.room.daos.WeatherRelationshipDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FieldReportInstanceDaoHelper_Factory implements Factory<FieldReportInstanceDaoHelper> {
  /**
   * Providers are kept instead of values so that each get() resolves dependencies at call time.
   * Their order matches the helper's constructor.
   */
  private final Provider<Context> contextProvider;

  private final Provider<WeatherRelationshipDao> weatherRelationshipDaoProvider;

  private final Provider<DailyWeatherDao> dailyWeatherDaoProvider;

  private final Provider<PgfValuesRowDao> pgfValuesRowDaoProvider;

  public FieldReportInstanceDaoHelper_Factory(Provider<Context> contextProvider,
      Provider<WeatherRelationshipDao> weatherRelationshipDaoProvider,
      Provider<DailyWeatherDao> dailyWeatherDaoProvider, Provider<PgfValuesRowDao> pgfValuesRowDaoProvider) {
    this.contextProvider = contextProvider;
    this.weatherRelationshipDaoProvider = weatherRelationshipDaoProvider;
    this.dailyWeatherDaoProvider = dailyWeatherDaoProvider;
    this.pgfValuesRowDaoProvider = pgfValuesRowDaoProvider;
  }

  @Override
  public FieldReportInstanceDaoHelper get() {
    // Reads the providers in argument order and returns a new helper on every call; this factory
    // caches nothing.
    return newInstance(contextProvider.get(), weatherRelationshipDaoProvider.get(), dailyWeatherDaoProvider.get(), pgfValuesRowDaoProvider.get());
  }

  public static FieldReportInstanceDaoHelper_Factory create(Provider<Context> contextProvider,
      Provider<WeatherRelationshipDao> weatherRelationshipDaoProvider,
      Provider<DailyWeatherDao> dailyWeatherDaoProvider, Provider<PgfValuesRowDao> pgfValuesRowDaoProvider) {
    return new FieldReportInstanceDaoHelper_Factory(contextProvider, weatherRelationshipDaoProvider, dailyWeatherDaoProvider, pgfValuesRowDaoProvider);
  }

  public static FieldReportInstanceDaoHelper newInstance(Context context,
      WeatherRelationshipDao weatherRelationshipDao, DailyWeatherDao dailyWeatherDao,
      PgfValuesRowDao pgfValuesRowDao) {
    return new FieldReportInstanceDaoHelper(context, weatherRelationshipDao, dailyWeatherDao, pgfValuesRowDao);
  }
}
