/*
 * Implements CollectionListMobius.Factory.DoubleFactory by forwarding create(viewModel, navigation
 * view model) to a CollectionListMobius_Factory_Factory, which builds a new
 * CollectionListMobius.Factory from those two runtime values. The static creators wrap a single
 * Impl in an InstanceFactory, so every get() on the returned provider gives back that same Impl.
 */
package com.ixlebex.android.sheets.collection;

import com.ixlebex.android.sheets.SheetsMasterDetailNavigationViewModel;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class CollectionListMobius_Factory_DoubleFactory_Impl implements CollectionListMobius.Factory.DoubleFactory {
  private final CollectionListMobius_Factory_Factory delegateFactory;

  CollectionListMobius_Factory_DoubleFactory_Impl(
      CollectionListMobius_Factory_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public CollectionListMobius.Factory create(SheetsCollectionViewModel viewModel,
      SheetsMasterDetailNavigationViewModel sheetsMasterDetailNavigationViewModel) {
    return delegateFactory.get(viewModel, sheetsMasterDetailNavigationViewModel);
  }

  public static Provider<CollectionListMobius.Factory.DoubleFactory> create(
      CollectionListMobius_Factory_Factory delegateFactory) {
    return InstanceFactory.create(new CollectionListMobius_Factory_DoubleFactory_Impl(delegateFactory));
  }

  /**
   * Gives the same result as create(); only the declared return type differs,
   * dagger.internal.Provider instead of javax.inject.Provider.
   */
  public static dagger.internal.Provider<CollectionListMobius.Factory.DoubleFactory> createFactoryProvider(
      CollectionListMobius_Factory_Factory delegateFactory) {
    return InstanceFactory.create(new CollectionListMobius_Factory_DoubleFactory_Impl(delegateFactory));
  }
}
