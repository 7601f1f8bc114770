/*
 * Supplies TagListFragment instances for Dagger. The constructor stores two providers, and each
 * get call takes a value from both and passes them to newInstance, which calls the fragment
 * constructor directly.
 */
package com.ixlebex.android.sheets.acssheetsfilter;

import com.ixlebex.android.sheets.ACSSheetsViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TagListFragment_Factory implements Factory<TagListFragment> {
  private final Provider<ACSSheetsViewModel.Factory> acsSheetsViewModelFactoryProvider;

  private final Provider<SheetFilterMobius.Factory.DoubleFactory> sheetFilterMobiusFactoryProvider;

  public TagListFragment_Factory(
      Provider<ACSSheetsViewModel.Factory> acsSheetsViewModelFactoryProvider,
      Provider<SheetFilterMobius.Factory.DoubleFactory> sheetFilterMobiusFactoryProvider) {
    this.acsSheetsViewModelFactoryProvider = acsSheetsViewModelFactoryProvider;
    this.sheetFilterMobiusFactoryProvider = sheetFilterMobiusFactoryProvider;
  }

  /**
   * The providers are read on every get call rather than cached, so each fragment receives
   * whatever the providers return at that moment.
   */
  @Override
  public TagListFragment get() {
    return newInstance(acsSheetsViewModelFactoryProvider.get(), sheetFilterMobiusFactoryProvider.get());
  }

  /**
   * Static entry point that does the same as the constructor; it keeps no state shared between
   * factories.
   */
  public static TagListFragment_Factory create(
      Provider<ACSSheetsViewModel.Factory> acsSheetsViewModelFactoryProvider,
      Provider<SheetFilterMobius.Factory.DoubleFactory> sheetFilterMobiusFactoryProvider) {
    return new TagListFragment_Factory(acsSheetsViewModelFactoryProvider, sheetFilterMobiusFactoryProvider);
  }

  public static TagListFragment newInstance(
      ACSSheetsViewModel.Factory acsSheetsViewModelFactory,
      SheetFilterMobius.Factory.DoubleFactory sheetFilterMobiusFactory) {
    return new TagListFragment(acsSheetsViewModelFactory, sheetFilterMobiusFactory);
  }
}
