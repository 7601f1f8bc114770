/*
 * Provides SyncStatusAnalytics by resolving an AnalyticsFacade on every get() and passing it to
 * EnvironmentAnalyticsModule.INSTANCE, which builds the result.
 */
package com.ixlebex.android.di.environment;

import com.ixlebex.android.analytics.AnalyticsFacade;
import com.ixlebex.android.analytics.SyncStatusAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EnvironmentAnalyticsModule_ProvideSyncStatusAnalyticsFactory implements Factory<SyncStatusAnalytics> {
  private final Provider<AnalyticsFacade> analyticsFacadeProvider;

  public EnvironmentAnalyticsModule_ProvideSyncStatusAnalyticsFactory(
      Provider<AnalyticsFacade> analyticsFacadeProvider) {
    this.analyticsFacadeProvider = analyticsFacadeProvider;
  }

  @Override
  public SyncStatusAnalytics get() {
    return provideSyncStatusAnalytics(analyticsFacadeProvider.get());
  }

  public static EnvironmentAnalyticsModule_ProvideSyncStatusAnalyticsFactory create(
      Provider<AnalyticsFacade> analyticsFacadeProvider) {
    // Each call builds a new factory around the given provider. Unlike the coroutine-scope and
    // disposables factories, there is no shared instance, because each factory keeps its own
    // provider.
    return new EnvironmentAnalyticsModule_ProvideSyncStatusAnalyticsFactory(analyticsFacadeProvider);
  }

  public static SyncStatusAnalytics provideSyncStatusAnalytics(AnalyticsFacade analyticsFacade) {
    // A null from the module throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(EnvironmentAnalyticsModule.INSTANCE.provideSyncStatusAnalytics(analyticsFacade));
  }
}
