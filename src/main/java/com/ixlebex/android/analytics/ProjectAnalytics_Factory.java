/*
 * Makes ProjectAnalytics objects for Dagger: get() obtains a remote analytics datasource from the
 * injected provider and passes it through newInstance to the constructor, so a fresh
 * ProjectAnalytics is returned per call.
 */
package com.ixlebex.android.analytics;

import com.ixlebex.android.domain.analytics.RemoteAnalyticsDatasource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProjectAnalytics_Factory implements Factory<ProjectAnalytics> {
  /**
   * Kept as a provider rather than a datasource, so resolution waits until get() runs.
   */
  private final Provider<RemoteAnalyticsDatasource> analyticsProvider;

  public ProjectAnalytics_Factory(Provider<RemoteAnalyticsDatasource> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public ProjectAnalytics get() {
    return newInstance(analyticsProvider.get());
  }

  public static ProjectAnalytics_Factory create(
      Provider<RemoteAnalyticsDatasource> analyticsProvider) {
    return new ProjectAnalytics_Factory(analyticsProvider);
  }

  public static ProjectAnalytics newInstance(RemoteAnalyticsDatasource analytics) {
    return new ProjectAnalytics(analytics);
  }
}
