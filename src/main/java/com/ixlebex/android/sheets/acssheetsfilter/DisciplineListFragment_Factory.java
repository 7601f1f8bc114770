/*
 * Supplies DisciplineListFragment instances to Dagger from two providers, one for the
 * ACSSheetsViewModel factory and one for the double factory that yields SheetFilterMobius.Factory.
 * The constructor and create only store the providers. Each get() call resolves both at that
 * moment and hands the results to newInstance, so every call makes a new fragment.
 */
package com.ixlebex.android.sheets.acssheetsfilter;

import com.ixlebex.android.sheets.ACSSheetsViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DisciplineListFragment_Factory implements Factory<DisciplineListFragment> {
  private final Provider<ACSSheetsViewModel.Factory> acsSheetsViewModelFactoryProvider;

  private final Provider<SheetFilterMobius.Factory.DoubleFactory> sheetFilterMobiusFactoryProvider;

  public DisciplineListFragment_Factory(
      Provider<ACSSheetsViewModel.Factory> acsSheetsViewModelFactoryProvider,
      Provider<SheetFilterMobius.Factory.DoubleFactory> sheetFilterMobiusFactoryProvider) {
    this.acsSheetsViewModelFactoryProvider = acsSheetsViewModelFactoryProvider;
    this.sheetFilterMobiusFactoryProvider = sheetFilterMobiusFactoryProvider;
  }

  @Override
  public DisciplineListFragment get() {
    // Providers are read here rather than in the constructor, so their own scoping decides whether
    // the two dependencies are shared between fragments.
    return newInstance(acsSheetsViewModelFactoryProvider.get(),
        sheetFilterMobiusFactoryProvider.get());
  }

  public static DisciplineListFragment_Factory create(
      Provider<ACSSheetsViewModel.Factory> acsSheetsViewModelFactoryProvider,
      Provider<SheetFilterMobius.Factory.DoubleFactory> sheetFilterMobiusFactoryProvider) {
    return new DisciplineListFragment_Factory(acsSheetsViewModelFactoryProvider, sheetFilterMobiusFactoryProvider);
  }

  public static DisciplineListFragment newInstance(
      ACSSheetsViewModel.Factory acsSheetsViewModelFactory,
      SheetFilterMobius.Factory.DoubleFactory sheetFilterMobiusFactory) {
    // Public static path for callers that already hold both resolved values and want no provider
    // lookups.
    return new DisciplineListFragment(acsSheetsViewModelFactory, sheetFilterMobiusFactory);
  }
}
