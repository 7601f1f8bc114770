/*
 * Builds ResourceFetcher objects from a Context provider: get pulls a Context on each call and
 * passes it to newInstance, so every get returns a new ResourceFetcher.
 */
package com.ixlebex.android;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResourceFetcher_Factory implements Factory<ResourceFetcher> {
  private final Provider<Context> contextProvider;

  public ResourceFetcher_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ResourceFetcher get() {
    return newInstance(contextProvider.get());
  }

  public static ResourceFetcher_Factory create(Provider<Context> contextProvider) {
    return new ResourceFetcher_Factory(contextProvider);
  }

  public static ResourceFetcher newInstance(Context context) {
    return new ResourceFetcher(context);
  }
}
