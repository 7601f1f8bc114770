/*
 * Turns an OkHttpClient into an IxleBexAssetApiService through the
 * EnvironmentNetworkServicesModule singleton; get() resolves the client and forwards to the static
 * provideAssetApiService, which can also be called directly with a client in hand.
 */
package com.ixlebex.android.di.environment;

import com.ixlebex.android.services.retrofit.IxleBexAssetApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Supplies IxleBexAssetApiService from the OkHttpClient alone; unlike the other services here, it
 * takes no RegionEnvironment. Each get() calls the module method again.
 */
public final class EnvironmentNetworkServicesModule_ProvideAssetApiServiceFactory implements Factory<IxleBexAssetApiService> {
  /**
   * The only dependency; it is resolved only when get() runs, never at construction.
   */
  private final Provider<OkHttpClient> okHttpClientProvider;

  public EnvironmentNetworkServicesModule_ProvideAssetApiServiceFactory(
      Provider<OkHttpClient> okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public IxleBexAssetApiService get() {
    return provideAssetApiService(okHttpClientProvider.get());
  }

  public static EnvironmentNetworkServicesModule_ProvideAssetApiServiceFactory create(
      Provider<OkHttpClient> okHttpClientProvider) {
    return new EnvironmentNetworkServicesModule_ProvideAssetApiServiceFactory(okHttpClientProvider);
  }

  public static IxleBexAssetApiService provideAssetApiService(OkHttpClient okHttpClient) {
    // checkNotNullFromProvides rejects a null module result with a NullPointerException, so get()
    // never returns null.
    return Preconditions.checkNotNullFromProvides(EnvironmentNetworkServicesModule.INSTANCE.provideAssetApiService(okHttpClient));
  }
}
