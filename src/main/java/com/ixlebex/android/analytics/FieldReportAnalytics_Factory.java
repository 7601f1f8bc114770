/*
 * Produces FieldReportAnalytics objects for Dagger from a provider of the project-scoped analytics
 * datasource; get() fetches the datasource and hands it to newInstance, which calls the
 * constructor.
 */
package com.ixlebex.android.analytics;

import com.ixlebex.android.domain.analytics.ProjectScopedAnalyticsDatasource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FieldReportAnalytics_Factory implements Factory<FieldReportAnalytics> {
  private final Provider<ProjectScopedAnalyticsDatasource> analyticsProvider;

  public FieldReportAnalytics_Factory(
      Provider<ProjectScopedAnalyticsDatasource> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public FieldReportAnalytics get() {
    return newInstance(analyticsProvider.get());
  }

  public static FieldReportAnalytics_Factory create(
      Provider<ProjectScopedAnalyticsDatasource> analyticsProvider) {
    return new FieldReportAnalytics_Factory(analyticsProvider);
  }

  /**
   * Static path that skips the provider, for callers that already have the datasource in hand.
   */
  public static FieldReportAnalytics newInstance(ProjectScopedAnalyticsDatasource analytics) {
    return new FieldReportAnalytics(analytics);
  }
}
