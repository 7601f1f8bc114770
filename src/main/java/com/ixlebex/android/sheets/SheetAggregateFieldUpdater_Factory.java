/*
 * Builds a SheetAggregateFieldUpdater from an Android Context and a coroutine dispatcher, both
 * taken from providers. The constructor and create only keep the providers. get asks each provider
 * for a value and hands both to newInstance, which calls the updater's constructor. This factory
 * keeps no built instance, so every get call yields a new updater.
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
public final class SheetAggregateFieldUpdater_Factory implements Factory<SheetAggregateFieldUpdater> {
  private final Provider<Context> contextProvider;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  public SheetAggregateFieldUpdater_Factory(Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    this.contextProvider = contextProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  @Override
  public SheetAggregateFieldUpdater get() {
    // The context is requested before the dispatcher, matching the order of the updater's
    // constructor parameters.
    return newInstance(contextProvider.get(), coroutineDispatcherProvider.get());
  }

  public static SheetAggregateFieldUpdater_Factory create(Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    return new SheetAggregateFieldUpdater_Factory(contextProvider, coroutineDispatcherProvider);
  }

  public static SheetAggregateFieldUpdater newInstance(Context context,
      CoroutineDispatcher coroutineDispatcher) {
    return new SheetAggregateFieldUpdater(context, coroutineDispatcher);
  }
}
