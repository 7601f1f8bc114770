/*
 * Builds AuthAnalytics objects for Dagger: the factory holds a provider of the remote analytics
 * datasource, and each get() call asks that provider for a datasource and passes it to the
 * constructor through newInstance.
 */
package com.ixlebex.android.analytics;

import com.ixlebex.android.domain.analytics.RemoteAnalyticsDatasource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthAnalytics_Factory implements Factory<AuthAnalytics> {
  private final Provider<RemoteAnalyticsDatasource> analyticsProvider;

  public AuthAnalytics_Factory(Provider<RemoteAnalyticsDatasource> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public AuthAnalytics get() {
    // A new AuthAnalytics is constructed on every call.
    return newInstance(analyticsProvider.get());
  }

  public static AuthAnalytics_Factory create(
      Provider<RemoteAnalyticsDatasource> analyticsProvider) {
    return new AuthAnalytics_Factory(analyticsProvider);
  }

  public static AuthAnalytics newInstance(RemoteAnalyticsDatasource analytics) {
    return new AuthAnalytics(analytics);
  }
}
