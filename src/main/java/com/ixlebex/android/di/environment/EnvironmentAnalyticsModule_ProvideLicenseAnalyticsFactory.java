/*
 * Supplies LicenseAnalytics by passing a resolved AnalyticsFacade to
 * EnvironmentAnalyticsModule.INSTANCE and rejecting a null result.
 */
package com.ixlebex.android.di.environment;

import com.ixlebex.android.analytics.AnalyticsFacade;
import com.ixlebex.android.domain.analytics.LicenseAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EnvironmentAnalyticsModule_ProvideLicenseAnalyticsFactory implements Factory<LicenseAnalytics> {
  private final Provider<AnalyticsFacade> analyticsFacadeProvider;

  public EnvironmentAnalyticsModule_ProvideLicenseAnalyticsFactory(
      Provider<AnalyticsFacade> analyticsFacadeProvider) {
    this.analyticsFacadeProvider = analyticsFacadeProvider;
  }

  @Override
  public LicenseAnalytics get() {
    // The facade is fetched on every call and not cached in this factory, so the provider decides
    // whether the same facade instance is shared.
    return provideLicenseAnalytics(analyticsFacadeProvider.get());
  }

  public static EnvironmentAnalyticsModule_ProvideLicenseAnalyticsFactory create(
      Provider<AnalyticsFacade> analyticsFacadeProvider) {
    return new EnvironmentAnalyticsModule_ProvideLicenseAnalyticsFactory(analyticsFacadeProvider);
  }

  public static LicenseAnalytics provideLicenseAnalytics(AnalyticsFacade analyticsFacade) {
    // checkNotNullFromProvides returns its argument unchanged when it is non-null and throws
    // NullPointerException otherwise.
    return Preconditions.checkNotNullFromProvides(EnvironmentAnalyticsModule.INSTANCE.provideLicenseAnalytics(analyticsFacade));
  }
}
