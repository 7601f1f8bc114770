/*
 * Provides a Coil ImageLoader built by EnvironmentModule.INSTANCE from a Context and an
 * OkHttpClient. The loader uses whichever OkHttpClient binding the graph supplies through
 * clientProvider. get resolves both inputs on every call, and a null result is rejected.
 */
package com.ixlebex.android.di.environment;

import android.content.Context;

import coil.ImageLoader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class EnvironmentModule_ProvideCoilLoaderFactory implements Factory<ImageLoader> {
  private final Provider<Context> contextProvider;

  private final Provider<OkHttpClient> clientProvider;

  public EnvironmentModule_ProvideCoilLoaderFactory(Provider<Context> contextProvider,
      Provider<OkHttpClient> clientProvider) {
    this.contextProvider = contextProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public ImageLoader get() {
    return provideCoilLoader(contextProvider.get(), clientProvider.get());
  }

  public static EnvironmentModule_ProvideCoilLoaderFactory create(Provider<Context> contextProvider,
      Provider<OkHttpClient> clientProvider) {
    return new EnvironmentModule_ProvideCoilLoaderFactory(contextProvider, clientProvider);
  }

  /**
   * Static form for callers that already hold a context and a client, with the same null check on
   * the result.
   */
  public static ImageLoader provideCoilLoader(Context context, OkHttpClient client) {
    return Preconditions.checkNotNullFromProvides(EnvironmentModule.INSTANCE.provideCoilLoader(context, client));
  }
}
