/*
 * Dagger factory that builds a new ApiStatusGateway from a provider of CacahueteService. create
 * wraps a provider into a factory, and newInstance builds a gateway directly from a service.
 */
package com.ixlebex.android.gateway;

import com.ixlebex.android.services.retrofit.CacahueteService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiStatusGateway_Factory implements Factory<ApiStatusGateway> {
  private final Provider<CacahueteService> serviceProvider;

  public ApiStatusGateway_Factory(Provider<CacahueteService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public ApiStatusGateway get() {
    // Resolves the provider on each call, so each get returns a new gateway.
    return newInstance(serviceProvider.get());
  }

  public static ApiStatusGateway_Factory create(Provider<CacahueteService> serviceProvider) {
    return new ApiStatusGateway_Factory(serviceProvider);
  }

  /**
   * Builds a gateway from a service the caller already holds, without going through a provider.
   */
  public static ApiStatusGateway newInstance(CacahueteService service) {
    return new ApiStatusGateway(service);
  }
}
