/*
 * Supplies SubscriptionMapper instances for Dagger: each get() call pulls a fresh Context from the
 * injected provider and passes it to newInstance, so every call yields a new mapper.
 */
package com.ixlebex.android.features.subscription.mappers;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SubscriptionMapper_Factory implements Factory<SubscriptionMapper> {
  private final Provider<Context> contextProvider;

  public SubscriptionMapper_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SubscriptionMapper get() {
    return newInstance(contextProvider.get());
  }

  public static SubscriptionMapper_Factory create(Provider<Context> contextProvider) {
    return new SubscriptionMapper_Factory(contextProvider);
  }

  /**
   * Builds the mapper directly from a Context the caller already holds, bypassing the provider.
   */
  public static SubscriptionMapper newInstance(Context context) {
    return new SubscriptionMapper(context);
  }
}
