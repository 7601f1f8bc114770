/*
 * Builds StampDefaultsLastUsedUpdater objects for Dagger. The factory keeps a provider for a
 * Context and one for a CoroutineDispatcher, and get pulls a fresh value from each on every call
 * and hands both to newInstance, so each call yields a new updater instead of a cached one.
 */
package com.ixlebex.android.features.stamps;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class StampDefaultsLastUsedUpdater_Factory implements Factory<StampDefaultsLastUsedUpdater> {
  private final Provider<Context> contextProvider;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  public StampDefaultsLastUsedUpdater_Factory(Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    this.contextProvider = contextProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  @Override
  public StampDefaultsLastUsedUpdater get() {
    // Both providers are read only here, at request time, so construction of the factory itself
    // never touches the Context or dispatcher.
    return newInstance(contextProvider.get(), coroutineDispatcherProvider.get());
  }

  public static StampDefaultsLastUsedUpdater_Factory create(Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    return new StampDefaultsLastUsedUpdater_Factory(contextProvider, coroutineDispatcherProvider);
  }

  /**
   * Static so the updater can also be built directly from ready values, without going through the
   * providers.
   */
  public static StampDefaultsLastUsedUpdater newInstance(Context context,
      CoroutineDispatcher coroutineDispatcher) {
    return new StampDefaultsLastUsedUpdater(context, coroutineDispatcher);
  }
}
