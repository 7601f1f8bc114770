/*
 * Dagger factory for SheetsBottomSheetDialogMobius.Factory: get() takes Preferences from its
 * provider and passes them to newInstance, which constructs the Factory.
 */
package com.ixlebex.android.sheets.bottomdialog;

import com.ixlebex.android.io.preferences.Preferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SheetsBottomSheetDialogMobius_Factory_Factory implements Factory<SheetsBottomSheetDialogMobius.Factory> {
  private final Provider<Preferences> preferencesProvider;

  public SheetsBottomSheetDialogMobius_Factory_Factory(
      Provider<Preferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public SheetsBottomSheetDialogMobius.Factory get() {
    // Preferences are resolved on each call and a new Factory is built each time, so two get()
    // calls never return the same object.
    return newInstance(preferencesProvider.get());
  }

  public static SheetsBottomSheetDialogMobius_Factory_Factory create(
      Provider<Preferences> preferencesProvider) {
    return new SheetsBottomSheetDialogMobius_Factory_Factory(preferencesProvider);
  }

  public static SheetsBottomSheetDialogMobius.Factory newInstance(Preferences preferences) {
    return new SheetsBottomSheetDialogMobius.Factory(preferences);
  }
}
