/*
 * Supplies AcsRfiMasterDetailFragment instances to a Dagger dependency graph, keeping one Provider
 * for each of the fragment's six constructor arguments. The providers are stored unresolved;
 * nothing is fetched until get runs. get then resolves all six providers and hands the values to
 * newInstance, which calls the fragment constructor. create is a static way to build the factory
 * from providers, while newInstance builds a fragment directly from values already in hand.
 */
package com.ixlebex.android.ggrfi.master;

import com.ixlebex.android.components.acsRfis.flags.AcsRfiFlagBearer;
import com.ixlebex.android.components.acsRfis.navigation.AcsRfiNavigationViewModel;
import com.ixlebex.android.components.comments.AcsCommentsFragment;
import com.ixlebex.android.core.acsRfi.analytics.AcsRfiAnalytics;
import com.ixlebex.android.ggrfi.data.AcsRfiFilterViewModel;
import com.ixlebex.android.ggrfi.log.AcsRfiMasterDetailViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AcsRfiMasterDetailFragment_Factory implements Factory<AcsRfiMasterDetailFragment> {
  private final Provider<AcsRfiNavigationViewModel.AcsRfiNavigationViewModelFactory> navigationViewModelFactoryProvider;

  private final Provider<AcsRfiFilterViewModel.Factory> filtersViewModelFactoryProvider;

  private final Provider<AcsRfiMasterDetailViewModel> masterDetailViewModelProvider;

  private final Provider<AcsRfiAnalytics> analyticsProvider;

  private final Provider<AcsRfiFlagBearer> flagBearerProvider;

  private final Provider<AcsCommentsFragment.AnalyticsExternalEvents> commentEventsProvider;

  public AcsRfiMasterDetailFragment_Factory(
      Provider<AcsRfiNavigationViewModel.AcsRfiNavigationViewModelFactory> navigationViewModelFactoryProvider,
      Provider<AcsRfiFilterViewModel.Factory> filtersViewModelFactoryProvider,
      Provider<AcsRfiMasterDetailViewModel> masterDetailViewModelProvider,
      Provider<AcsRfiAnalytics> analyticsProvider, Provider<AcsRfiFlagBearer> flagBearerProvider,
      Provider<AcsCommentsFragment.AnalyticsExternalEvents> commentEventsProvider) {
    this.navigationViewModelFactoryProvider = navigationViewModelFactoryProvider;
    this.filtersViewModelFactoryProvider = filtersViewModelFactoryProvider;
    this.masterDetailViewModelProvider = masterDetailViewModelProvider;
    this.analyticsProvider = analyticsProvider;
    this.flagBearerProvider = flagBearerProvider;
    this.commentEventsProvider = commentEventsProvider;
  }

  /**
   * Each call asks every provider again, so an unscoped binding gives each new fragment its own
   * dependency instance, while a scoped one hands back a shared instance.
   */
  @Override
  public AcsRfiMasterDetailFragment get() {
    // The providers are resolved left to right, in the same order as the fragment's constructor
    // parameters, and any exception a provider throws propagates out of get.
    return newInstance(navigationViewModelFactoryProvider.get(), filtersViewModelFactoryProvider.get(), masterDetailViewModelProvider.get(), analyticsProvider.get(), flagBearerProvider.get(), commentEventsProvider.get());
  }

  /**
   * Static counterpart of the constructor, taking the same six providers in the same order.
   */
  public static AcsRfiMasterDetailFragment_Factory create(
      Provider<AcsRfiNavigationViewModel.AcsRfiNavigationViewModelFactory> navigationViewModelFactoryProvider,
      Provider<AcsRfiFilterViewModel.Factory> filtersViewModelFactoryProvider,
      Provider<AcsRfiMasterDetailViewModel> masterDetailViewModelProvider,
      Provider<AcsRfiAnalytics> analyticsProvider, Provider<AcsRfiFlagBearer> flagBearerProvider,
      Provider<AcsCommentsFragment.AnalyticsExternalEvents> commentEventsProvider) {
    return new AcsRfiMasterDetailFragment_Factory(navigationViewModelFactoryProvider, filtersViewModelFactoryProvider, masterDetailViewModelProvider, analyticsProvider, flagBearerProvider, commentEventsProvider);
  }

  /**
   * Builds the fragment from already resolved values without touching any provider; the argument
   * order must match the fragment's constructor.
   */
  public static AcsRfiMasterDetailFragment newInstance(
      AcsRfiNavigationViewModel.AcsRfiNavigationViewModelFactory navigationViewModelFactory,
      AcsRfiFilterViewModel.Factory filtersViewModelFactory,
      AcsRfiMasterDetailViewModel masterDetailViewModel, AcsRfiAnalytics analytics,
      AcsRfiFlagBearer flagBearer, AcsCommentsFragment.AnalyticsExternalEvents commentEvents) {
    return new AcsRfiMasterDetailFragment(navigationViewModelFactory, filtersViewModelFactory, masterDetailViewModel, analytics, flagBearer, commentEvents);
  }
}
