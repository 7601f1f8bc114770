/*
 * Builds a PhotoService from the current RegionEnvironment and an OkHttpClient through
 * EnvironmentNetworkServicesModule's providePhotoService. get() resolves the two providers and
 * forwards to the static providePhotoService, which can also be called directly with values
 * already in hand.
 */
package com.ixlebex.android.di.environment;

import com.ixlebex.android.services.retrofit.PhotoService;
import com.ixlebex.pgfoundation.network.RegionEnvironment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class EnvironmentNetworkServicesModule_ProvidePhotoServiceFactory implements Factory<PhotoService> {
  private final Provider<RegionEnvironment> environmentProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public EnvironmentNetworkServicesModule_ProvidePhotoServiceFactory(
      Provider<RegionEnvironment> environmentProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.environmentProvider = environmentProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public PhotoService get() {
    // The environment and the client are resolved anew on each call, environment first; no
    // PhotoService is kept between calls.
    return providePhotoService(environmentProvider.get(), okHttpClientProvider.get());
  }

  public static EnvironmentNetworkServicesModule_ProvidePhotoServiceFactory create(
      Provider<RegionEnvironment> environmentProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new EnvironmentNetworkServicesModule_ProvidePhotoServiceFactory(environmentProvider, okHttpClientProvider);
  }

  public static PhotoService providePhotoService(RegionEnvironment environment,
      OkHttpClient okHttpClient) {
    // checkNotNullFromProvides throws a NullPointerException on a null module result, so callers
    // can rely on a non-null service.
    return Preconditions.checkNotNullFromProvides(EnvironmentNetworkServicesModule.INSTANCE.providePhotoService(environment, okHttpClient));
  }
}
