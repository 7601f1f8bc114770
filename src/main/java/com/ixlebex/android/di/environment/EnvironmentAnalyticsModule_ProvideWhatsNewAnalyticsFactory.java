/*
 * Provides WhatsNewAnalytics by resolving an AnalyticsFacade and handing it to
 * EnvironmentAnalyticsModule.INSTANCE.
 */
package com.ixlebex.android.di.environment;

import com.ixlebex.android.analytics.AnalyticsFacade;
import com.ixlebex.android.features.whatsnew.WhatsNewAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EnvironmentAnalyticsModule_ProvideWhatsNewAnalyticsFactory implements Factory<WhatsNewAnalytics> {
  // Stored as given and never resolved at construction, so a facade that cannot be built only
  // fails once get() is called.
  private final Provider<AnalyticsFacade> analyticsFacadeProvider;

  public EnvironmentAnalyticsModule_ProvideWhatsNewAnalyticsFactory(
      Provider<AnalyticsFacade> analyticsFacadeProvider) {
    this.analyticsFacadeProvider = analyticsFacadeProvider;
  }

  @Override
  public WhatsNewAnalytics get() {
    return provideWhatsNewAnalytics(analyticsFacadeProvider.get());
  }

  public static EnvironmentAnalyticsModule_ProvideWhatsNewAnalyticsFactory create(
      Provider<AnalyticsFacade> analyticsFacadeProvider) {
    return new EnvironmentAnalyticsModule_ProvideWhatsNewAnalyticsFactory(analyticsFacadeProvider);
  }

  public static WhatsNewAnalytics provideWhatsNewAnalytics(AnalyticsFacade analyticsFacade) {
    // The static form lets a caller that already holds a facade get WhatsNewAnalytics without any
    // provider, still with NullPointerException on a null result.
    return Preconditions.checkNotNullFromProvides(EnvironmentAnalyticsModule.INSTANCE.provideWhatsNewAnalytics(analyticsFacade));
  }
}
