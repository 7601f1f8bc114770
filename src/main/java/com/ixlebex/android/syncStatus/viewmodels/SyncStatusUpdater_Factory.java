/*
 * Supplies SyncStatusUpdater to Dagger by resolving the analytics provider inside get() and
 * passing the result to newInstance. A new updater is returned on every call.
 */
package com.ixlebex.android.syncStatus.viewmodels;

import com.ixlebex.android.analytics.SyncStatusAnalytics;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SyncStatusUpdater_Factory implements Factory<SyncStatusUpdater> {
  private final Provider<SyncStatusAnalytics> analyticsProvider;

  public SyncStatusUpdater_Factory(Provider<SyncStatusAnalytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public SyncStatusUpdater get() {
    // The analytics provider is resolved again on each call, so whether updaters share one
    // analytics object depends on that binding.
    return newInstance(analyticsProvider.get());
  }

  public static SyncStatusUpdater_Factory create(
      Provider<SyncStatusAnalytics> analyticsProvider) {
    return new SyncStatusUpdater_Factory(analyticsProvider);
  }

  public static SyncStatusUpdater newInstance(SyncStatusAnalytics analytics) {
    return new SyncStatusUpdater(analytics);
  }
}
