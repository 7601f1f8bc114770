/*
 * Builds a SheetLastViewedUpdater from a Context and a CoroutineDispatcher. Both providers are
 * kept at construction and asked for a value only when get runs. newInstance then passes the two
 * values to the updater's constructor. No instance is held, so each get returns a new updater.
 */
package com.ixlebex.android.sheets;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SheetLastViewedUpdater_Factory implements Factory<SheetLastViewedUpdater> {
  private final Provider<Context> contextProvider;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  public SheetLastViewedUpdater_Factory(Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    this.contextProvider = contextProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  @Override
  public SheetLastViewedUpdater get() {
    // If the context provider throws, the dispatcher provider is never asked and no updater is
    // built.
    return newInstance(contextProvider.get(), coroutineDispatcherProvider.get());
  }

  public static SheetLastViewedUpdater_Factory create(Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    return new SheetLastViewedUpdater_Factory(contextProvider, coroutineDispatcherProvider);
  }

  public static SheetLastViewedUpdater newInstance(Context context,
      CoroutineDispatcher coroutineDispatcher) {
    return new SheetLastViewedUpdater(context, coroutineDispatcher);
  }
}
