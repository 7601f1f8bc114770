/*
 * Builds AvatarSubmission objects for dependency injection. It holds one Provider per constructor
 * argument and resolves all four only when get() is called. create() wraps existing providers
 * without resolving them. newInstance() takes ready objects and passes them straight to the
 * constructor, and get() also goes through it, so every path ends at the same constructor call.
 */
package com.ixlebex.android.push.tasks;

import android.content.ContentResolver;

import com.ixlebex.android.io.preferences.Preferences;
import com.ixlebex.android.services.retrofit.CacahueteService;
import com.ixlebex.android.services.retrofit.IxleBexAssetApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AvatarSubmission_Factory implements Factory<AvatarSubmission> {
  private final Provider<CacahueteService> cacaServiceProvider;

  private final Provider<IxleBexAssetApiService> assetServiceProvider;

  private final Provider<ContentResolver> contentResolverProvider;

  private final Provider<Preferences> preferencesProvider;

  public AvatarSubmission_Factory(Provider<CacahueteService> cacaServiceProvider,
      Provider<IxleBexAssetApiService> assetServiceProvider,
      Provider<ContentResolver> contentResolverProvider,
      Provider<Preferences> preferencesProvider) {
    this.cacaServiceProvider = cacaServiceProvider;
    this.assetServiceProvider = assetServiceProvider;
    this.contentResolverProvider = contentResolverProvider;
    this.preferencesProvider = preferencesProvider;
  }

  /**
   * Each call asks every provider again and builds a fresh AvatarSubmission. Whether the four
   * dependencies themselves are shared depends on what the providers return.
   */
  @Override
  public AvatarSubmission get() {
    return newInstance(cacaServiceProvider.get(), assetServiceProvider.get(),
        contentResolverProvider.get(), preferencesProvider.get());
  }

  public static AvatarSubmission_Factory create(
      Provider<CacahueteService> cacaServiceProvider,
      Provider<IxleBexAssetApiService> assetServiceProvider,
      Provider<ContentResolver> contentResolverProvider,
      Provider<Preferences> preferencesProvider) {
    return new AvatarSubmission_Factory(cacaServiceProvider, assetServiceProvider,
        contentResolverProvider, preferencesProvider);
  }

  /**
   * Arguments are passed positionally, so their order must match the AvatarSubmission constructor.
   */
  public static AvatarSubmission newInstance(CacahueteService cacaService,
      IxleBexAssetApiService assetService, ContentResolver contentResolver,
      Preferences preferences) {
    return new AvatarSubmission(cacaService, assetService, contentResolver, preferences);
  }
}
