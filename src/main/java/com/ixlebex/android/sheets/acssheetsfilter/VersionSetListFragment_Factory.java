/*
 * Builds VersionSetListFragment objects for Dagger injection. Two providers are held from
 * construction. get takes one value from each and hands them to newInstance, which calls the
 * fragment's constructor with the view-model factory first and the SheetFilterMobius factory
 * second.
 */
package com.ixlebex.android.sheets.acssheetsfilter;

import com.ixlebex.android.sheets.ACSSheetsViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VersionSetListFragment_Factory implements Factory<VersionSetListFragment> {
  private final Provider<ACSSheetsViewModel.Factory> acsSheetsViewModelFactoryProvider;

  private final Provider<SheetFilterMobius.Factory.DoubleFactory> sheetFilterMobiusFactoryProvider;

  public VersionSetListFragment_Factory(
      Provider<ACSSheetsViewModel.Factory> acsSheetsViewModelFactoryProvider,
      Provider<SheetFilterMobius.Factory.DoubleFactory> sheetFilterMobiusFactoryProvider) {
    this.acsSheetsViewModelFactoryProvider = acsSheetsViewModelFactoryProvider;
    this.sheetFilterMobiusFactoryProvider = sheetFilterMobiusFactoryProvider;
  }

  /**
   * Both providers are queried on each call, so whether two fragments share the same factories
   * depends on what the providers return.
   */
  @Override
  public VersionSetListFragment get() {
    return newInstance(acsSheetsViewModelFactoryProvider.get(), sheetFilterMobiusFactoryProvider.get());
  }

  public static VersionSetListFragment_Factory create(
      Provider<ACSSheetsViewModel.Factory> acsSheetsViewModelFactoryProvider,
      Provider<SheetFilterMobius.Factory.DoubleFactory> sheetFilterMobiusFactoryProvider) {
    return new VersionSetListFragment_Factory(acsSheetsViewModelFactoryProvider, sheetFilterMobiusFactoryProvider);
  }

  /**
   * Builds the fragment from factories that are already resolved, bypassing the providers
   * entirely.
   */
  public static VersionSetListFragment newInstance(
      ACSSheetsViewModel.Factory acsSheetsViewModelFactory,
      SheetFilterMobius.Factory.DoubleFactory sheetFilterMobiusFactory) {
    return new VersionSetListFragment(acsSheetsViewModelFactory, sheetFilterMobiusFactory);
  }
}
