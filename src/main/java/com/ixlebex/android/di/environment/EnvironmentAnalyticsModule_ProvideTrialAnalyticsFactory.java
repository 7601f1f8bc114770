/*
 * Supplies TrialAnalytics by passing a resolved AnalyticsFacade to
 * EnvironmentAnalyticsModule.INSTANCE. The provider is kept as given and resolved only inside
 * get(), once per call. This factory therefore caches neither the facade nor the TrialAnalytics.
 */
package com.ixlebex.android.di.environment;

import com.ixlebex.android.analytics.AnalyticsFacade;
import com.ixlebex.android.features.accountexpiration.TrialAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EnvironmentAnalyticsModule_ProvideTrialAnalyticsFactory implements Factory<TrialAnalytics> {
  private final Provider<AnalyticsFacade> analyticsFacadeProvider;

  public EnvironmentAnalyticsModule_ProvideTrialAnalyticsFactory(
      Provider<AnalyticsFacade> analyticsFacadeProvider) {
    this.analyticsFacadeProvider = analyticsFacadeProvider;
  }

  @Override
  public TrialAnalytics get() {
    // get() and the static method share this one path, so both apply the same null check.
    return provideTrialAnalytics(analyticsFacadeProvider.get());
  }

  public static EnvironmentAnalyticsModule_ProvideTrialAnalyticsFactory create(
      Provider<AnalyticsFacade> analyticsFacadeProvider) {
    return new EnvironmentAnalyticsModule_ProvideTrialAnalyticsFactory(analyticsFacadeProvider);
  }

  public static TrialAnalytics provideTrialAnalytics(AnalyticsFacade analyticsFacade) {
    // The module's result passes through unchanged when it is non-null; a null raises
    // NullPointerException instead.
    return Preconditions.checkNotNullFromProvides(EnvironmentAnalyticsModule.INSTANCE.provideTrialAnalytics(analyticsFacade));
  }
}
