/*
 * Supplies BuildProjectNavAnalytics instances to Dagger, built from the project-scoped analytics
 * datasource. The stored provider is read only inside get(), so the datasource is looked up anew
 * for every object produced, while newInstance lets callers build one directly from a datasource
 * they already hold.
 */
package com.ixlebex.android.analytics;

import com.ixlebex.android.domain.analytics.ProjectScopedAnalyticsDatasource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BuildProjectNavAnalytics_Factory implements Factory<BuildProjectNavAnalytics> {
  private final Provider<ProjectScopedAnalyticsDatasource> projectScopedAnalyticsProvider;

  public BuildProjectNavAnalytics_Factory(
      Provider<ProjectScopedAnalyticsDatasource> projectScopedAnalyticsProvider) {
    this.projectScopedAnalyticsProvider = projectScopedAnalyticsProvider;
  }

  @Override
  public BuildProjectNavAnalytics get() {
    // Constructs a fresh instance per call.
    return newInstance(projectScopedAnalyticsProvider.get());
  }

  public static BuildProjectNavAnalytics_Factory create(
      Provider<ProjectScopedAnalyticsDatasource> projectScopedAnalyticsProvider) {
    return new BuildProjectNavAnalytics_Factory(projectScopedAnalyticsProvider);
  }

  public static BuildProjectNavAnalytics newInstance(
      ProjectScopedAnalyticsDatasource projectScopedAnalytics) {
    return new BuildProjectNavAnalytics(projectScopedAnalytics);
  }
}
