/*
 * Builds SheetAnalytics from two dependencies, a project-scoped analytics datasource and
 * Preferences, each held behind its own provider. get() resolves both providers and passes the
 * results, in constructor order, to newInstance, which creates the object.
 */
package com.ixlebex.android.analytics;

import com.ixlebex.android.domain.analytics.ProjectScopedAnalyticsDatasource;
import com.ixlebex.android.io.preferences.Preferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SheetAnalytics_Factory implements Factory<SheetAnalytics> {
  private final Provider<ProjectScopedAnalyticsDatasource> analyticsProvider;

  private final Provider<Preferences> preferencesProvider;

  public SheetAnalytics_Factory(Provider<ProjectScopedAnalyticsDatasource> analyticsProvider,
      Provider<Preferences> preferencesProvider) {
    this.analyticsProvider = analyticsProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public SheetAnalytics get() {
    // The analytics provider is called before the preferences provider; the argument order must
    // match the SheetAnalytics constructor.
    return newInstance(analyticsProvider.get(), preferencesProvider.get());
  }

  public static SheetAnalytics_Factory create(
      Provider<ProjectScopedAnalyticsDatasource> analyticsProvider,
      Provider<Preferences> preferencesProvider) {
    return new SheetAnalytics_Factory(analyticsProvider, preferencesProvider);
  }

  /**
   * Direct construction path for callers that already hold both dependencies.
   */
  public static SheetAnalytics newInstance(ProjectScopedAnalyticsDatasource analytics,
      Preferences preferences) {
    return new SheetAnalytics(analytics, preferences);
  }
}
