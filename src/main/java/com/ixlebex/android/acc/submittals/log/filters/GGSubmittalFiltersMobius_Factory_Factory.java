/*
 * Supplies GGSubmittalFiltersMobius.Factory, the filters factory that the filter fragments in this
 * package take as a constructor argument. It combines a filter holder, a submittals analytics
 * object and preferences. get resolves all three providers in that order and passes them to
 * newInstance, which calls the Factory constructor, so each get yields a new Factory object.
 */
package com.ixlebex.android.acc.submittals.log.filters;

import com.ixlebex.android.acc.submittals.analytics.GGSubmittalsAnalytics;
import com.ixlebex.android.io.preferences.Preferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GGSubmittalFiltersMobius_Factory_Factory implements Factory<GGSubmittalFiltersMobius.Factory> {
  /**
   * The filter holder is only forwarded here; whether one holder is shared across factories
   * depends on how its provider is scoped.
   */
  private final Provider<GGSubmittalFilterHolder> filterHolderProvider;

  private final Provider<GGSubmittalsAnalytics> ggSubmittalAnalyticsProvider;

  private final Provider<Preferences> preferencesProvider;

  public GGSubmittalFiltersMobius_Factory_Factory(
      Provider<GGSubmittalFilterHolder> filterHolderProvider,
      Provider<GGSubmittalsAnalytics> ggSubmittalAnalyticsProvider,
      Provider<Preferences> preferencesProvider) {
    this.filterHolderProvider = filterHolderProvider;
    this.ggSubmittalAnalyticsProvider = ggSubmittalAnalyticsProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public GGSubmittalFiltersMobius.Factory get() {
    return newInstance(filterHolderProvider.get(), ggSubmittalAnalyticsProvider.get(), preferencesProvider.get());
  }

  public static GGSubmittalFiltersMobius_Factory_Factory create(
      Provider<GGSubmittalFilterHolder> filterHolderProvider,
      Provider<GGSubmittalsAnalytics> ggSubmittalAnalyticsProvider,
      Provider<Preferences> preferencesProvider) {
    return new GGSubmittalFiltersMobius_Factory_Factory(filterHolderProvider, ggSubmittalAnalyticsProvider, preferencesProvider);
  }

  /**
   * The argument order matches the Factory constructor: holder, then analytics, then preferences.
   */
  public static GGSubmittalFiltersMobius.Factory newInstance(GGSubmittalFilterHolder filterHolder,
      GGSubmittalsAnalytics ggSubmittalAnalytics, Preferences preferences) {
    return new GGSubmittalFiltersMobius.Factory(filterHolder, ggSubmittalAnalytics, preferences);
  }
}
