/*
 * Yields PGFormAnalytics instances for Dagger, each built around one remote analytics datasource
 * obtained from the stored provider at the moment get() runs; newInstance holds the single
 * construction step shared by get() and direct callers.
 */
package com.ixlebex.android.analytics;

import com.ixlebex.android.domain.analytics.RemoteAnalyticsDatasource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PGFormAnalytics_Factory implements Factory<PGFormAnalytics> {
  private final Provider<RemoteAnalyticsDatasource> analyticsProvider;

  public PGFormAnalytics_Factory(Provider<RemoteAnalyticsDatasource> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public PGFormAnalytics get() {
    // The provider is consulted here, not when the factory is created.
    return newInstance(analyticsProvider.get());
  }

  public static PGFormAnalytics_Factory create(
      Provider<RemoteAnalyticsDatasource> analyticsProvider) {
    return new PGFormAnalytics_Factory(analyticsProvider);
  }

  public static PGFormAnalytics newInstance(RemoteAnalyticsDatasource analytics) {
    return new PGFormAnalytics(analytics);
  }
}
