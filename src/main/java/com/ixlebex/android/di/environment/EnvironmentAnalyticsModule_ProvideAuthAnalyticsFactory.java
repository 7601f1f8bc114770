/*
 * Provides AuthAnalytics by resolving an AnalyticsFacade and handing it to
 * EnvironmentAnalyticsModule.INSTANCE, then rejecting a null result with NullPointerException.
 */
package com.ixlebex.android.di.environment;

import com.ixlebex.android.analytics.AnalyticsFacade;
import com.ixlebex.android.analytics.AuthAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EnvironmentAnalyticsModule_ProvideAuthAnalyticsFactory implements Factory<AuthAnalytics> {
  private final Provider<AnalyticsFacade> analyticsFacadeProvider;

  public EnvironmentAnalyticsModule_ProvideAuthAnalyticsFactory(
      Provider<AnalyticsFacade> analyticsFacadeProvider) {
    this.analyticsFacadeProvider = analyticsFacadeProvider;
  }

  @Override
  public AuthAnalytics get() {
    return provideAuthAnalytics(analyticsFacadeProvider.get());
  }

  public static EnvironmentAnalyticsModule_ProvideAuthAnalyticsFactory create(
      Provider<AnalyticsFacade> analyticsFacadeProvider) {
    // Only wraps the provider. Nothing is resolved until get(), so creating the factory early
    // costs no facade lookup.
    return new EnvironmentAnalyticsModule_ProvideAuthAnalyticsFactory(analyticsFacadeProvider);
  }

  public static AuthAnalytics provideAuthAnalytics(AnalyticsFacade analyticsFacade) {
    // Can be called directly with an already-resolved facade, skipping the provider, and still
    // enforces the non-null result.
    return Preconditions.checkNotNullFromProvides(EnvironmentAnalyticsModule.INSTANCE.provideAuthAnalytics(analyticsFacade));
  }
}
