/*
 * Creates MarketingFormFragment instances through constructor arguments rather than field
 * assignment. The four Providers are stored at construction. Each get() asks every provider for a
 * value, in the order user repository, region environment, preferences, analytics, and passes them
 * to newInstance, which calls the fragment constructor. newInstance can also be called directly
 * with values already in hand.
 */
package com.ixlebex.android.marketing;

import com.ixlebex.android.analytics.MarketingFormAnalytics;
import com.ixlebex.android.io.preferences.Preferences;
import com.ixlebex.pgfoundation.feature.admin.repositories.CurrentUserRepository;
import com.ixlebex.pgfoundation.network.RegionEnvironment;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MarketingFormFragment_Factory implements Factory<MarketingFormFragment> {
  private final Provider<CurrentUserRepository> currentUserRepositoryProvider;

  /**
   * Although the field is named environment, it supplies a RegionEnvironment, which becomes the
   * fragment's second constructor argument.
   */
  private final Provider<RegionEnvironment> environmentProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<MarketingFormAnalytics> marketingFormAnalyticsProvider;

  public MarketingFormFragment_Factory(
      Provider<CurrentUserRepository> currentUserRepositoryProvider,
      Provider<RegionEnvironment> environmentProvider, Provider<Preferences> preferencesProvider,
      Provider<MarketingFormAnalytics> marketingFormAnalyticsProvider) {
    this.currentUserRepositoryProvider = currentUserRepositoryProvider;
    this.environmentProvider = environmentProvider;
    this.preferencesProvider = preferencesProvider;
    this.marketingFormAnalyticsProvider = marketingFormAnalyticsProvider;
  }

  @Override
  public MarketingFormFragment get() {
    // Builds a fresh fragment on every call. All four provider lookups happen before construction,
    // so if any of them throws, no fragment is made.
    return newInstance(currentUserRepositoryProvider.get(), environmentProvider.get(), preferencesProvider.get(), marketingFormAnalyticsProvider.get());
  }

  public static MarketingFormFragment_Factory create(
      Provider<CurrentUserRepository> currentUserRepositoryProvider,
      Provider<RegionEnvironment> environmentProvider, Provider<Preferences> preferencesProvider,
      Provider<MarketingFormAnalytics> marketingFormAnalyticsProvider) {
    return new MarketingFormFragment_Factory(currentUserRepositoryProvider, environmentProvider, preferencesProvider, marketingFormAnalyticsProvider);
  }

  public static MarketingFormFragment newInstance(CurrentUserRepository currentUserRepository,
      RegionEnvironment environment, Preferences preferences,
      MarketingFormAnalytics marketingFormAnalytics) {
    return new MarketingFormFragment(currentUserRepository, environment, preferences, marketingFormAnalytics);
  }
}
