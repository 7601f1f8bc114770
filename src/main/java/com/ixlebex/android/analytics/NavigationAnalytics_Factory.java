/*
 * Creates NavigationAnalytics objects on demand: Dagger wires in a provider of the remote
 * analytics datasource, and every get() pulls one datasource from it and constructs a new
 * NavigationAnalytics around it.
 */
package com.ixlebex.android.analytics;

import com.ixlebex.android.domain.analytics.RemoteAnalyticsDatasource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NavigationAnalytics_Factory implements Factory<NavigationAnalytics> {
  private final Provider<RemoteAnalyticsDatasource> analyticsProvider;

  public NavigationAnalytics_Factory(Provider<RemoteAnalyticsDatasource> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public NavigationAnalytics get() {
    return newInstance(analyticsProvider.get());
  }

  /**
   * Static equivalent of the constructor; it only wraps the given provider and does not call it
   * yet.
   */
  public static NavigationAnalytics_Factory create(
      Provider<RemoteAnalyticsDatasource> analyticsProvider) {
    return new NavigationAnalytics_Factory(analyticsProvider);
  }

  public static NavigationAnalytics newInstance(RemoteAnalyticsDatasource analytics) {
    return new NavigationAnalytics(analytics);
  }
}
