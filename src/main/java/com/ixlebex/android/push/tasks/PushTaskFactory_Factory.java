/*
 * Supplies PushTaskFactory instances to dependency injection. Seven Provider fields, one per
 * constructor argument, are captured at construction and resolved only inside get(). create()
 * builds this factory from the same seven providers. newInstance() is the single place that calls
 * the PushTaskFactory constructor: get() uses it, and callers that already hold the dependencies
 * can call it directly.
 */
package com.ixlebex.android.push.tasks;

import android.content.Context;

import com.ixlebex.android.IxleBexApp;
import com.ixlebex.android.fieldreports.weather.FieldReportsWeatherRepository;
import com.ixlebex.android.services.retrofit.CApiService;
import com.ixlebex.android.services.retrofit.CacahueteService;
import com.ixlebex.android.services.retrofit.IxleBexAssetApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class PushTaskFactory_Factory implements Factory<PushTaskFactory> {
  private final Provider<Context> contextProvider;

  private final Provider<IxleBexApp> appProvider;

  private final Provider<CacahueteService> cacahueteProvider;

  private final Provider<CApiService> capiProvider;

  private final Provider<IxleBexAssetApiService> assetApiServiceProvider;

  private final Provider<FieldReportsWeatherRepository> weatherRepositoryProvider;

  private final Provider<OkHttpClient> clientProvider;

  public PushTaskFactory_Factory(Provider<Context> contextProvider,
      Provider<IxleBexApp> appProvider, Provider<CacahueteService> cacahueteProvider,
      Provider<CApiService> capiProvider,
      Provider<IxleBexAssetApiService> assetApiServiceProvider,
      Provider<FieldReportsWeatherRepository> weatherRepositoryProvider,
      Provider<OkHttpClient> clientProvider) {
    this.contextProvider = contextProvider;
    this.appProvider = appProvider;
    this.cacahueteProvider = cacahueteProvider;
    this.capiProvider = capiProvider;
    this.assetApiServiceProvider = assetApiServiceProvider;
    this.weatherRepositoryProvider = weatherRepositoryProvider;
    this.clientProvider = clientProvider;
  }

  /**
   * Resolves the providers in constructor order, from the Context to the OkHttpClient, and builds
   * a new PushTaskFactory on every call. Nothing is cached in this class.
   */
  @Override
  public PushTaskFactory get() {
    return newInstance(contextProvider.get(), appProvider.get(), cacahueteProvider.get(),
        capiProvider.get(), assetApiServiceProvider.get(), weatherRepositoryProvider.get(),
        clientProvider.get());
  }

  /**
   * Stores the providers unresolved, so no dependency is created until get() runs on the returned
   * factory.
   */
  public static PushTaskFactory_Factory create(Provider<Context> contextProvider,
      Provider<IxleBexApp> appProvider, Provider<CacahueteService> cacahueteProvider,
      Provider<CApiService> capiProvider,
      Provider<IxleBexAssetApiService> assetApiServiceProvider,
      Provider<FieldReportsWeatherRepository> weatherRepositoryProvider,
      Provider<OkHttpClient> clientProvider) {
    return new PushTaskFactory_Factory(contextProvider, appProvider, cacahueteProvider, capiProvider, assetApiServiceProvider, weatherRepositoryProvider, clientProvider);
  }

  /**
   * Parameter order mirrors get() and the PushTaskFactory constructor. Adding a dependency
   * therefore means changing the fields, both constructors, create(), get() and this method
   * together.
   */
  public static PushTaskFactory newInstance(Context context, IxleBexApp app,
      CacahueteService cacahueteService, CApiService capiService,
      IxleBexAssetApiService assetApiService,
      FieldReportsWeatherRepository weatherRepository, OkHttpClient client) {
    return new PushTaskFactory(context, app, cacahueteService, capiService, assetApiService, weatherRepository, client);
  }
}
