/*
 * Supplies a UserSessionService from a RegionEnvironment and an OkHttpClient via
 * EnvironmentNetworkServicesModule's provideUserSessionService. UserSessionService is also the
 * second dependency that EnvironmentModule_ProvideUserSessionGatewayFactory takes, so this output
 * can feed that gateway's construction.
 */
package com.ixlebex.android.di.environment;

import com.ixlebex.android.io.auth.UserSessionService;
import com.ixlebex.pgfoundation.network.RegionEnvironment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class EnvironmentNetworkServicesModule_ProvideUserSessionServiceFactory implements Factory<UserSessionService> {
  private final Provider<RegionEnvironment> environmentProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public EnvironmentNetworkServicesModule_ProvideUserSessionServiceFactory(
      Provider<RegionEnvironment> environmentProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.environmentProvider = environmentProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public UserSessionService get() {
    // Resolves the environment, then the client, on every call; no service is cached, so each
    // get() calls the module again.
    return provideUserSessionService(environmentProvider.get(), okHttpClientProvider.get());
  }

  public static EnvironmentNetworkServicesModule_ProvideUserSessionServiceFactory create(
      Provider<RegionEnvironment> environmentProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new EnvironmentNetworkServicesModule_ProvideUserSessionServiceFactory(environmentProvider, okHttpClientProvider);
  }

  public static UserSessionService provideUserSessionService(RegionEnvironment environment,
      OkHttpClient okHttpClient) {
    // A null from the module becomes a NullPointerException here, never a null result.
    return Preconditions.checkNotNullFromProvides(EnvironmentNetworkServicesModule.INSTANCE.provideUserSessionService(environment, okHttpClient));
  }
}
