/*
 * Writes a CurrentSheetSetViewModel.Factory into the matching field of a SheetLinkPickerFragment
 * that already exists, as a Dagger MembersInjector does. The provider is held from construction
 * and is only asked for a value when injectMembers runs.
 */
package com.ixlebex.android.fragments;

import com.ixlebex.android.components.sheets.CurrentSheetSetViewModel;

import dagger.internal.InjectedFieldSignature;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class SheetLinkPickerFragment_MembersInjector implements MembersInjector<SheetLinkPickerFragment> {
  /**
   * Asked once per injectMembers call, so each injected fragment gets whatever this provider
   * returns at that moment.
   */
  private final Provider<CurrentSheetSetViewModel.Factory> currentSheetSetViewModelFactoryProvider;

  public SheetLinkPickerFragment_MembersInjector(
      Provider<CurrentSheetSetViewModel.Factory> currentSheetSetViewModelFactoryProvider) {
    this.currentSheetSetViewModelFactoryProvider = currentSheetSetViewModelFactoryProvider;
  }

  public static MembersInjector<SheetLinkPickerFragment> create(
      Provider<CurrentSheetSetViewModel.Factory> currentSheetSetViewModelFactoryProvider) {
    return new SheetLinkPickerFragment_MembersInjector(currentSheetSetViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(SheetLinkPickerFragment instance) {
    injectCurrentSheetSetViewModelFactory(instance, currentSheetSetViewModelFactoryProvider.get());
  }

  /**
   * Static, so the same field write can be used with a value obtained elsewhere. The field must
   * not be private, or this direct assignment would not compile.
   */
  @InjectedFieldSignature("com.ixlebex.android.fragments.SheetLinkPickerFragment.currentSheetSetViewModelFactory")
  public static void injectCurrentSheetSetViewModelFactory(SheetLinkPickerFragment instance,
      CurrentSheetSetViewModel.Factory currentSheetSetViewModelFactory) {
    instance.currentSheetSetViewModelFactory = currentSheetSetViewModelFactory;
  }
}
