/*
 * Dagger factory for ACSCollectionListFragment that keeps four providers and, on get(), resolves
 * each once and hands the results to the fragment's constructor through newInstance. Nothing is
 * resolved in the constructor or in create(), which only forwards to the constructor, so a
 * dependency is looked up only when a fragment is requested. newInstance is static, so code that
 * already holds the four dependencies can build the fragment without providers.
 */
package com.ixlebex.android.sheets.collection;

import com.ixlebex.android.analytics.ProjectAnalyticsFacade;
import com.ixlebex.android.domain.flags.LocalFlags;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ACSCollectionListFragment_Factory implements Factory<ACSCollectionListFragment> {
  private final Provider<SheetsCollectionViewModel.Factory> sheetsCollectionVMFactoryProvider;

  private final Provider<ProjectAnalyticsFacade> analyticsProvider;

  private final Provider<LocalFlags> localFlagsProvider;

  /**
   * Supplies the DoubleFactory, whose create() takes a SheetsCollectionViewModel and a
   * SheetsMasterDetailNavigationViewModel and returns a CollectionListMobius.Factory.
   */
  private final Provider<CollectionListMobius.Factory.DoubleFactory> collectionListMobiusFactoryDoubleFactoryProvider;

  public ACSCollectionListFragment_Factory(
      Provider<SheetsCollectionViewModel.Factory> sheetsCollectionVMFactoryProvider,
      Provider<ProjectAnalyticsFacade> analyticsProvider,
      Provider<LocalFlags> localFlagsProvider,
      Provider<CollectionListMobius.Factory.DoubleFactory> collectionListMobiusFactoryDoubleFactoryProvider) {
    this.sheetsCollectionVMFactoryProvider = sheetsCollectionVMFactoryProvider;
    this.analyticsProvider = analyticsProvider;
    this.localFlagsProvider = localFlagsProvider;
    this.collectionListMobiusFactoryDoubleFactoryProvider = collectionListMobiusFactoryDoubleFactoryProvider;
  }

  @Override
  public ACSCollectionListFragment get() {
    // Java evaluates the provider calls left to right, view-model factory first and DoubleFactory
    // last, and a new fragment is built on every call.
    return newInstance(sheetsCollectionVMFactoryProvider.get(), analyticsProvider.get(), localFlagsProvider.get(), collectionListMobiusFactoryDoubleFactoryProvider.get());
  }

  public static ACSCollectionListFragment_Factory create(
      javax.inject.Provider<SheetsCollectionViewModel.Factory> sheetsCollectionVMFactoryProvider,
      javax.inject.Provider<ProjectAnalyticsFacade> analyticsProvider,
      javax.inject.Provider<LocalFlags> localFlagsProvider,
      javax.inject.Provider<CollectionListMobius.Factory.DoubleFactory> collectionListMobiusFactoryDoubleFactoryProvider) {
    return new ACSCollectionListFragment_Factory(sheetsCollectionVMFactoryProvider, analyticsProvider, localFlagsProvider, collectionListMobiusFactoryDoubleFactoryProvider);
  }

  public static ACSCollectionListFragment newInstance(
      SheetsCollectionViewModel.Factory sheetsCollectionVMFactory, ProjectAnalyticsFacade analytics,
      LocalFlags localFlags,
      CollectionListMobius.Factory.DoubleFactory collectionListMobiusFactoryDoubleFactory) {
    return new ACSCollectionListFragment(sheetsCollectionVMFactory, analytics, localFlags, collectionListMobiusFactoryDoubleFactory);
  }
}
