/*
 * Builds ACSRecentSheetsDialogFragment instances for Dagger from five providers: the view-model
 * factory, the analytics facade, the event holder, the region environment and the resource
 * fetcher. create only stores the providers. get pulls one value from each provider on every call
 * and passes them to newInstance, which hands them to the fragment constructor in the same order.
 */
package com.ixlebex.android.sheets.recentSheets;

import com.ixlebex.android.ResourceFetcher;
import com.ixlebex.android.analytics.ProjectAnalyticsFacade;
import com.ixlebex.android.fragments.RecentSheetsViewModel;
import com.ixlebex.pgfoundation.network.RegionEnvironment;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ACSRecentSheetsDialogFragment_Factory
    implements Factory<ACSRecentSheetsDialogFragment> {
  private final Provider<RecentSheetsViewModel.Factory> viewModelFactoryProvider;

  private final Provider<ProjectAnalyticsFacade> projectAnalyticsProvider;

  private final Provider<ACSRecentSheetsDialogFragment.RecentSheetEvents> eventsProvider;

  private final Provider<RegionEnvironment> environmentProvider;

  private final Provider<ResourceFetcher> resourceFetcherProvider;

  /**
   * Only keeps the providers and invokes none of them, so dependency lookup waits until get.
   */
  public ACSRecentSheetsDialogFragment_Factory(Provider<RecentSheetsViewModel.Factory> viewModelFactoryProvider, Provider<ProjectAnalyticsFacade> projectAnalyticsProvider, Provider<ACSRecentSheetsDialogFragment.RecentSheetEvents> eventsProvider, Provider<RegionEnvironment> environmentProvider, Provider<ResourceFetcher> resourceFetcherProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.projectAnalyticsProvider = projectAnalyticsProvider;
    this.eventsProvider = eventsProvider;
    this.environmentProvider = environmentProvider;
    this.resourceFetcherProvider = resourceFetcherProvider;
  }

  @Override
  public ACSRecentSheetsDialogFragment get() {
    // Each call asks every provider again and constructs a new fragment. Whether those
    // dependencies are shared between fragments depends on how each provider is scoped.
    return newInstance(viewModelFactoryProvider.get(), projectAnalyticsProvider.get(), eventsProvider.get(), environmentProvider.get(), resourceFetcherProvider.get());
  }

  public static ACSRecentSheetsDialogFragment_Factory create(Provider<RecentSheetsViewModel.Factory> viewModelFactoryProvider, Provider<ProjectAnalyticsFacade> projectAnalyticsProvider, Provider<ACSRecentSheetsDialogFragment.RecentSheetEvents> eventsProvider, Provider<RegionEnvironment> environmentProvider, Provider<ResourceFetcher> resourceFetcherProvider) {
    return new ACSRecentSheetsDialogFragment_Factory(viewModelFactoryProvider, projectAnalyticsProvider, eventsProvider, environmentProvider, resourceFetcherProvider);
  }

  public static ACSRecentSheetsDialogFragment newInstance(
      RecentSheetsViewModel.Factory viewModelFactory, ProjectAnalyticsFacade projectAnalytics,
      ACSRecentSheetsDialogFragment.RecentSheetEvents events, RegionEnvironment environment,
      ResourceFetcher resourceFetcher) {
    // Skips the providers entirely, so a caller that already holds the five dependencies can build
    // the fragment directly.
    return new ACSRecentSheetsDialogFragment(viewModelFactory, projectAnalytics, events, environment, resourceFetcher);
  }
}
