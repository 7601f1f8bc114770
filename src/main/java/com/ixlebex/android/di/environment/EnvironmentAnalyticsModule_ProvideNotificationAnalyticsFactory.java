/*
 * Produces NotificationAnalytics from an AnalyticsFacade by delegating to
 * EnvironmentAnalyticsModule.INSTANCE. Building the factory through create() or the constructor
 * only keeps the provider. The facade is looked up on each get(), and then the module's result is
 * checked for null.
 */
package com.ixlebex.android.di.environment;

import com.ixlebex.android.analytics.AnalyticsFacade;
import com.ixlebex.android.analytics.NotificationAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EnvironmentAnalyticsModule_ProvideNotificationAnalyticsFactory implements Factory<NotificationAnalytics> {
  private final Provider<AnalyticsFacade> analyticsFacadeProvider;

  public EnvironmentAnalyticsModule_ProvideNotificationAnalyticsFactory(
      Provider<AnalyticsFacade> analyticsFacadeProvider) {
    this.analyticsFacadeProvider = analyticsFacadeProvider;
  }

  @Override
  public NotificationAnalytics get() {
    // Any exception raised by the facade provider propagates unchanged, since nothing here catches
    // it.
    return provideNotificationAnalytics(analyticsFacadeProvider.get());
  }

  public static EnvironmentAnalyticsModule_ProvideNotificationAnalyticsFactory create(
      Provider<AnalyticsFacade> analyticsFacadeProvider) {
    return new EnvironmentAnalyticsModule_ProvideNotificationAnalyticsFactory(analyticsFacadeProvider);
  }

  public static NotificationAnalytics provideNotificationAnalytics(AnalyticsFacade analyticsFacade) {
    // A null result throws NullPointerException instead of reaching the caller.
    return Preconditions.checkNotNullFromProvides(EnvironmentAnalyticsModule.INSTANCE.provideNotificationAnalytics(analyticsFacade));
  }
}
