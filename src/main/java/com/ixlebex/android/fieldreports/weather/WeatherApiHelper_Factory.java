/*
 * Builds WeatherApiHelper instances for Dagger from providers of CacahueteService,
 * FieldReportsWeatherRepository and NetworkState. get() resolves all three and hands them to
 * newInstance(), which calls the helper's constructor.
 */
package com.ixlebex.android.fieldreports.weather;

import com.ixlebex.android.io.network.NetworkState;
import com.ixlebex.android.services.retrofit.CacahueteService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WeatherApiHelper_Factory implements Factory<WeatherApiHelper> {
  private final Provider<CacahueteService> cacahueteServiceProvider;

  /**
   * The repository also comes through a provider. If it is bound to
   * FieldReportsWeatherRepository_Factory, each resolution builds a new repository around the app
   * instance.
   */
  private final Provider<FieldReportsWeatherRepository> fieldReportsWeatherRepositoryProvider;

  private final Provider<NetworkState> networkStateProvider;

  public WeatherApiHelper_Factory(Provider<CacahueteService> cacahueteServiceProvider,
      Provider<FieldReportsWeatherRepository> fieldReportsWeatherRepositoryProvider,
      Provider<NetworkState> networkStateProvider) {
    this.cacahueteServiceProvider = cacahueteServiceProvider;
    this.fieldReportsWeatherRepositoryProvider = fieldReportsWeatherRepositoryProvider;
    this.networkStateProvider = networkStateProvider;
  }

  @Override
  public WeatherApiHelper get() {
    // The arguments evaluate left to right: the service first, then the repository, then the
    // network state. Each call returns a new helper.
    return newInstance(cacahueteServiceProvider.get(), fieldReportsWeatherRepositoryProvider.get(), networkStateProvider.get());
  }

  public static WeatherApiHelper_Factory create(
      Provider<CacahueteService> cacahueteServiceProvider,
      Provider<FieldReportsWeatherRepository> fieldReportsWeatherRepositoryProvider,
      Provider<NetworkState> networkStateProvider) {
    return new WeatherApiHelper_Factory(cacahueteServiceProvider, fieldReportsWeatherRepositoryProvider, networkStateProvider);
  }

  public static WeatherApiHelper newInstance(CacahueteService cacahueteService,
      FieldReportsWeatherRepository fieldReportsWeatherRepository, NetworkState networkState) {
    return new WeatherApiHelper(cacahueteService, fieldReportsWeatherRepository, networkState);
  }
}
