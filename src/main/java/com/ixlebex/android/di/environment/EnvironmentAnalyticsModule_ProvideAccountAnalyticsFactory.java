/*
 * Supplies AccountAnalytics by resolving an AnalyticsFacade and passing it to
 * EnvironmentAnalyticsModule.INSTANCE. The constructor only stores the provider; each get()
 * resolves it and calls the module again.
 */
package com.ixlebex.android.di.environment;

import com.ixlebex.android.analytics.AnalyticsFacade;
import com.ixlebex.android.features.accountexpiration.AccountAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EnvironmentAnalyticsModule_ProvideAccountAnalyticsFactory implements Factory<AccountAnalytics> {
  private final Provider<AnalyticsFacade> analyticsFacadeProvider;

  public EnvironmentAnalyticsModule_ProvideAccountAnalyticsFactory(
      Provider<AnalyticsFacade> analyticsFacadeProvider) {
    this.analyticsFacadeProvider = analyticsFacadeProvider;
  }

  @Override
  public AccountAnalytics get() {
    return provideAccountAnalytics(analyticsFacadeProvider.get());
  }

  public static EnvironmentAnalyticsModule_ProvideAccountAnalyticsFactory create(
      Provider<AnalyticsFacade> analyticsFacadeProvider) {
    return new EnvironmentAnalyticsModule_ProvideAccountAnalyticsFactory(analyticsFacadeProvider);
  }

  public static AccountAnalytics provideAccountAnalytics(AnalyticsFacade analyticsFacade) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so neither
    // this static method nor get() ever hands back a null AccountAnalytics.
    return Preconditions.checkNotNullFromProvides(EnvironmentAnalyticsModule.INSTANCE.provideAccountAnalytics(analyticsFacade));
  }
}
