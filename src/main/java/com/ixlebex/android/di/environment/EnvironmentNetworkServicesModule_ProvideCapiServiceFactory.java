/*
 * Produces a CApiService from a RegionEnvironment and an OkHttpClient by forwarding both to
 * EnvironmentNetworkServicesModule's provideCapiService. get() resolves the two providers on each
 * call, and the static provideCapiService lets code that already holds both values skip the
 * factory instance.
 */
package com.ixlebex.android.di.environment;

import com.ixlebex.android.services.retrofit.CApiService;
import com.ixlebex.pgfoundation.network.RegionEnvironment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class EnvironmentNetworkServicesModule_ProvideCapiServiceFactory implements Factory<CApiService> {
  private final Provider<RegionEnvironment> environmentProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public EnvironmentNetworkServicesModule_ProvideCapiServiceFactory(
      Provider<RegionEnvironment> environmentProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.environmentProvider = environmentProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public CApiService get() {
    // Both providers are asked on every call, environment first; this factory keeps no service
    // between calls.
    return provideCapiService(environmentProvider.get(), okHttpClientProvider.get());
  }

  public static EnvironmentNetworkServicesModule_ProvideCapiServiceFactory create(
      Provider<RegionEnvironment> environmentProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new EnvironmentNetworkServicesModule_ProvideCapiServiceFactory(environmentProvider, okHttpClientProvider);
  }

  public static CApiService provideCapiService(RegionEnvironment environment,
      OkHttpClient okHttpClient) {
    // Throws a NullPointerException if the module hands back null, so a null CApiService never
    // leaves this method.
    return Preconditions.checkNotNullFromProvides(EnvironmentNetworkServicesModule.INSTANCE.provideCapiService(environment, okHttpClient));
  }
}
