/*
 * Fills RecentSheetsDialogFragment's viewModelFactory and sheetIntentBuilderFactory fields from
 * providers given at construction. injectMembers takes one value from each provider on every call
 * and assigns it through the static inject methods, which can also be used on their own with ready
 * values.
 */
package com.ixlebex.android.fragments;

import com.ixlebex.android.components.sheets.SheetIntentBuilderFactory;

import dagger.internal.InjectedFieldSignature;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecentSheetsDialogFragment_MembersInjector implements MembersInjector<RecentSheetsDialogFragment> {
  private final Provider<RecentSheetsViewModel.Factory> viewModelFactoryProvider;

  private final Provider<SheetIntentBuilderFactory> sheetIntentBuilderFactoryProvider;

  public RecentSheetsDialogFragment_MembersInjector(
      Provider<RecentSheetsViewModel.Factory> viewModelFactoryProvider,
      Provider<SheetIntentBuilderFactory> sheetIntentBuilderFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.sheetIntentBuilderFactoryProvider = sheetIntentBuilderFactoryProvider;
  }

  /**
   * Same result as the constructor, returned as the MembersInjector interface.
   */
  public static MembersInjector<RecentSheetsDialogFragment> create(
      Provider<RecentSheetsViewModel.Factory> viewModelFactoryProvider,
      Provider<SheetIntentBuilderFactory> sheetIntentBuilderFactoryProvider) {
    return new RecentSheetsDialogFragment_MembersInjector(viewModelFactoryProvider, sheetIntentBuilderFactoryProvider);
  }

  @Override
  public void injectMembers(RecentSheetsDialogFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectSheetIntentBuilderFactory(instance, sheetIntentBuilderFactoryProvider.get());
  }

  /**
   * Assigns the field directly, so the field must be visible from this package. The annotation
   * names the field being set.
   */
  @InjectedFieldSignature("com.ixlebex.android.fragments.RecentSheetsDialogFragment.viewModelFactory")
  public static void injectViewModelFactory(RecentSheetsDialogFragment instance,
      RecentSheetsViewModel.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @InjectedFieldSignature("com.ixlebex.android.fragments.RecentSheetsDialogFragment.sheetIntentBuilderFactory")
  public static void injectSheetIntentBuilderFactory(RecentSheetsDialogFragment instance,
      SheetIntentBuilderFactory sheetIntentBuilderFactory) {
    instance.sheetIntentBuilderFactory = sheetIntentBuilderFactory;
  }
}
