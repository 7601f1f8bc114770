/*
 * Dagger factory for SheetsBottomSheetDialog: get() resolves the Mobius factory from its provider,
 * and newInstance wraps it in a new dialog; create() only forwards to the constructor.
 */
package com.ixlebex.android.sheets.bottomdialog;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SheetsBottomSheetDialog_Factory implements Factory<SheetsBottomSheetDialog> {
  private final Provider<SheetsBottomSheetDialogMobius.Factory> mobiusFactoryProvider;

  public SheetsBottomSheetDialog_Factory(
      Provider<SheetsBottomSheetDialogMobius.Factory> mobiusFactoryProvider) {
    this.mobiusFactoryProvider = mobiusFactoryProvider;
  }

  @Override
  public SheetsBottomSheetDialog get() {
    return newInstance(mobiusFactoryProvider.get());
  }

  public static SheetsBottomSheetDialog_Factory create(
      Provider<SheetsBottomSheetDialogMobius.Factory> mobiusFactoryProvider) {
    return new SheetsBottomSheetDialog_Factory(mobiusFactoryProvider);
  }

  public static SheetsBottomSheetDialog newInstance(
      SheetsBottomSheetDialogMobius.Factory mobiusFactory) {
    // Each call yields a fresh dialog, so callers share no dialog between them.
    return new SheetsBottomSheetDialog(mobiusFactory);
  }
}
