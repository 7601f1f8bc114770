/*
 * Supplies a CacahueteService by resolving a RegionEnvironment and an OkHttpClient and passing
 * both to EnvironmentNetworkServicesModule's provideCacahueteService. The factory only stores the
 * two providers; create() builds it, and the static provide method is the single place the module
 * is called and its result checked.
 */
package com.ixlebex.android.di.environment;

import com.ixlebex.android.services.retrofit.CacahueteService;
import com.ixlebex.pgfoundation.network.RegionEnvironment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class EnvironmentNetworkServicesModule_ProvideCacahueteServiceFactory implements Factory<CacahueteService> {
  private final Provider<RegionEnvironment> environmentProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public EnvironmentNetworkServicesModule_ProvideCacahueteServiceFactory(
      Provider<RegionEnvironment> environmentProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.environmentProvider = environmentProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public CacahueteService get() {
    // The environment is resolved before the client because arguments are evaluated left to right;
    // neither value is cached between calls.
    return provideCacahueteService(environmentProvider.get(), okHttpClientProvider.get());
  }

  public static EnvironmentNetworkServicesModule_ProvideCacahueteServiceFactory create(
      Provider<RegionEnvironment> environmentProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new EnvironmentNetworkServicesModule_ProvideCacahueteServiceFactory(environmentProvider, okHttpClientProvider);
  }

  public static CacahueteService provideCacahueteService(RegionEnvironment environment,
      OkHttpClient okHttpClient) {
    // A null service from the module throws a NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(EnvironmentNetworkServicesModule.INSTANCE.provideCacahueteService(environment, okHttpClient));
  }
}
