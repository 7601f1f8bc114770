package com.ixlebex.android.fieldreports.weather;

import com.ixlebex.android.IxleBexApp;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates FieldReportsWeatherRepository around the IxleBexApp instance. The app is resolved only
 * when get() runs, and each call yields a new repository.
 */
public final class FieldReportsWeatherRepository_Factory implements Factory<FieldReportsWeatherRepository> {
  private final Provider<IxleBexApp> appProvider;

  public FieldReportsWeatherRepository_Factory(Provider<IxleBexApp> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public FieldReportsWeatherRepository get() {
    return newInstance(appProvider.get());
  }

  public static FieldReportsWeatherRepository_Factory create(Provider<IxleBexApp> appProvider) {
    return new FieldReportsWeatherRepository_Factory(appProvider);
  }

  public static FieldReportsWeatherRepository newInstance(IxleBexApp app) {
    return new FieldReportsWeatherRepository(app);
  }
}
