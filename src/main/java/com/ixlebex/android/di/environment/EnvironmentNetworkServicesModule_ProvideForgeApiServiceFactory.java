/*
 * Supplies a ForgeApiService by resolving a RegionEnvironment and an OkHttpClient and passing
 * them, in that order, to EnvironmentNetworkServicesModule's provideForgeApiService. create()
 * stores the two providers without resolving them, and the static provide method is where the
 * module is called and its result checked for null.
 */
package com.ixlebex.android.di.environment;

import com.ixlebex.android.io.forge.api.ForgeApiService;
import com.ixlebex.pgfoundation.network.RegionEnvironment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class EnvironmentNetworkServicesModule_ProvideForgeApiServiceFactory implements Factory<ForgeApiService> {
  private final Provider<RegionEnvironment> environmentProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public EnvironmentNetworkServicesModule_ProvideForgeApiServiceFactory(
      Provider<RegionEnvironment> environmentProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.environmentProvider = environmentProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public ForgeApiService get() {
    // Every get() resolves both dependencies again and calls the module again; nothing is cached
    // here.
    return provideForgeApiService(environmentProvider.get(), okHttpClientProvider.get());
  }

  public static EnvironmentNetworkServicesModule_ProvideForgeApiServiceFactory create(
      Provider<RegionEnvironment> environmentProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new EnvironmentNetworkServicesModule_ProvideForgeApiServiceFactory(environmentProvider, okHttpClientProvider);
  }

  public static ForgeApiService provideForgeApiService(RegionEnvironment environment,
      OkHttpClient okHttpClient) {
    // A null from the module method is turned into a NullPointerException instead of being
    // returned.
    return Preconditions.checkNotNullFromProvides(EnvironmentNetworkServicesModule.INSTANCE.provideForgeApiService(environment, okHttpClient));
  }
}
