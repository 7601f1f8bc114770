/*
 * Produces SyncStatusAnalytics for Dagger: a provider of the remote analytics datasource is stored
 * at construction, and each get() resolves it and constructs a new SyncStatusAnalytics through
 * newInstance.
 */
package com.ixlebex.android.analytics;

import com.ixlebex.android.domain.analytics.RemoteAnalyticsDatasource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SyncStatusAnalytics_Factory implements Factory<SyncStatusAnalytics> {
  private final Provider<RemoteAnalyticsDatasource> analyticsProvider;

  public SyncStatusAnalytics_Factory(Provider<RemoteAnalyticsDatasource> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public SyncStatusAnalytics get() {
    // If the provider's get() throws, no instance is built and the exception passes to the caller.
    return newInstance(analyticsProvider.get());
  }

  public static SyncStatusAnalytics_Factory create(
      Provider<RemoteAnalyticsDatasource> analyticsProvider) {
    return new SyncStatusAnalytics_Factory(analyticsProvider);
  }

  public static SyncStatusAnalytics newInstance(RemoteAnalyticsDatasource analytics) {
    return new SyncStatusAnalytics(analytics);
  }
}
