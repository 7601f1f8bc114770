/*
 * Provides a Picasso instance made by EnvironmentModule.INSTANCE from a Context and an
 * OkHttpClient, in the same shape as the Coil loader factory. get resolves both inputs on each
 * call and passes them to the static providePicasso, whose null check turns a missing result into
 * an exception.
 */
package com.ixlebex.android.di.environment;

import android.content.Context;

import com.squareup.picasso.Picasso;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class EnvironmentModule_ProvidePicassoFactory implements Factory<Picasso> {
  private final Provider<Context> contextProvider;

  private final Provider<OkHttpClient> clientProvider;

  public EnvironmentModule_ProvidePicassoFactory(Provider<Context> contextProvider,
      Provider<OkHttpClient> clientProvider) {
    this.contextProvider = contextProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public Picasso get() {
    return providePicasso(contextProvider.get(), clientProvider.get());
  }

  public static EnvironmentModule_ProvidePicassoFactory create(Provider<Context> contextProvider,
      Provider<OkHttpClient> clientProvider) {
    return new EnvironmentModule_ProvidePicassoFactory(contextProvider, clientProvider);
  }

  /**
   * Skips the providers; the given client is forwarded as is to the module.
   */
  public static Picasso providePicasso(Context context, OkHttpClient client) {
    return Preconditions.checkNotNullFromProvides(EnvironmentModule.INSTANCE.providePicasso(context, client));
  }
}
