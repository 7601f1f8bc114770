/*
 * Builds ViewableSyncAnalyticsImpl with a lazily resolved analytics dependency: the stored raw
 * Provider is wrapped by DoubleCheck.lazy, so nothing is fetched when the object is created.
 */
package com.ixlebex.android.analytics;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ViewableSyncAnalyticsImpl_Factory implements Factory<ViewableSyncAnalyticsImpl> {
  private final Provider analyticsProvider;

  public ViewableSyncAnalyticsImpl_Factory(
      Provider analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public ViewableSyncAnalyticsImpl get() {
    // DoubleCheck's Lazy calls the provider at most once, on its first get(), and caches the
    // result; each new instance gets its own Lazy.
    return newInstance(DoubleCheck.lazy(analyticsProvider));
  }

  public static ViewableSyncAnalyticsImpl_Factory create(
      Provider analyticsProvider) {
    return new ViewableSyncAnalyticsImpl_Factory(analyticsProvider);
  }

  public static ViewableSyncAnalyticsImpl newInstance(Lazy analyticsLazy) {
    return new ViewableSyncAnalyticsImpl(analyticsLazy);
  }
}
