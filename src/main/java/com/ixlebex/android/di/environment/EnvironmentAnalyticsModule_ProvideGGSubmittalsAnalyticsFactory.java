/*
 * Provides GGSubmittalsAnalytics from an AnalyticsFacade via EnvironmentAnalyticsModule.INSTANCE.
 * The single provider is stored untouched at construction. Each get() resolves it and calls the
 * module again, so repeated calls may yield distinct objects unless the module or the provider
 * reuses one.
 */
package com.ixlebex.android.di.environment;

import com.ixlebex.android.acc.submittals.analytics.GGSubmittalsAnalytics;
import com.ixlebex.android.analytics.AnalyticsFacade;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EnvironmentAnalyticsModule_ProvideGGSubmittalsAnalyticsFactory implements Factory<GGSubmittalsAnalytics> {
  private final Provider<AnalyticsFacade> analyticsFacadeProvider;

  public EnvironmentAnalyticsModule_ProvideGGSubmittalsAnalyticsFactory(
      Provider<AnalyticsFacade> analyticsFacadeProvider) {
    this.analyticsFacadeProvider = analyticsFacadeProvider;
  }

  @Override
  public GGSubmittalsAnalytics get() {
    return provideGGSubmittalsAnalytics(analyticsFacadeProvider.get());
  }

  public static EnvironmentAnalyticsModule_ProvideGGSubmittalsAnalyticsFactory create(
      Provider<AnalyticsFacade> analyticsFacadeProvider) {
    return new EnvironmentAnalyticsModule_ProvideGGSubmittalsAnalyticsFactory(analyticsFacadeProvider);
  }

  public static GGSubmittalsAnalytics provideGGSubmittalsAnalytics(AnalyticsFacade analyticsFacade) {
    // A null from the module becomes a NullPointerException here instead of being handed to the
    // caller.
    return Preconditions.checkNotNullFromProvides(EnvironmentAnalyticsModule.INSTANCE.provideGGSubmittalsAnalytics(analyticsFacade));
  }
}
