/*
 * Supplies SheetSearchAnalytics to Dagger from a remote analytics datasource and Preferences. Both
 * dependencies sit behind providers that are read only in get(), which builds one new object per
 * call via newInstance; create and the constructor just store the providers.
 */
package com.ixlebex.android.analytics;

import com.ixlebex.android.domain.analytics.RemoteAnalyticsDatasource;
import com.ixlebex.android.io.preferences.Preferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SheetSearchAnalytics_Factory implements Factory<SheetSearchAnalytics> {
  private final Provider<RemoteAnalyticsDatasource> analyticsProvider;

  private final Provider<Preferences> preferencesProvider;

  public SheetSearchAnalytics_Factory(Provider<RemoteAnalyticsDatasource> analyticsProvider,
      Provider<Preferences> preferencesProvider) {
    this.analyticsProvider = analyticsProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public SheetSearchAnalytics get() {
    // Java evaluates arguments left to right, so the datasource is fetched first, then the
    // preferences.
    return newInstance(analyticsProvider.get(), preferencesProvider.get());
  }

  public static SheetSearchAnalytics_Factory create(
      Provider<RemoteAnalyticsDatasource> analyticsProvider,
      Provider<Preferences> preferencesProvider) {
    return new SheetSearchAnalytics_Factory(analyticsProvider, preferencesProvider);
  }

  public static SheetSearchAnalytics newInstance(RemoteAnalyticsDatasource analytics,
      Preferences preferences) {
    return new SheetSearchAnalytics(analytics, preferences);
  }
}
