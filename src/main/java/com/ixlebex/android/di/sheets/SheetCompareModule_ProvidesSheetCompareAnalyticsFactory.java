/*
 * Turns an AnalyticsFacade into SheetCompareAnalytics. get() resolves the facade and calls the
 * static providesSheetCompareAnalytics, which asks SheetCompareModule.INSTANCE and rejects a null
 * result.
 */
package com.ixlebex.android.di.sheets;

import com.ixlebex.android.analytics.AnalyticsFacade;
import com.ixlebex.android.analytics.SheetCompareAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SheetCompareModule_ProvidesSheetCompareAnalyticsFactory implements Factory<SheetCompareAnalytics> {
  /**
   * The general AnalyticsFacade, not the ProjectAnalyticsFacade used by the project analytics
   * factories.
   */
  private final Provider<AnalyticsFacade> analyticsProvider;

  public SheetCompareModule_ProvidesSheetCompareAnalyticsFactory(
      Provider<AnalyticsFacade> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public SheetCompareAnalytics get() {
    return providesSheetCompareAnalytics(analyticsProvider.get());
  }

  public static SheetCompareModule_ProvidesSheetCompareAnalyticsFactory create(
      Provider<AnalyticsFacade> analyticsProvider) {
    return new SheetCompareModule_ProvidesSheetCompareAnalyticsFactory(analyticsProvider);
  }

  public static SheetCompareAnalytics providesSheetCompareAnalytics(
      AnalyticsFacade analytics) {
    // Throws NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(SheetCompareModule.INSTANCE.providesSheetCompareAnalytics(analytics));
  }
}
