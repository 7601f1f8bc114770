/*
 * Builds SheetDetailDialogFragment instances for Dagger injection. get() pulls a
 * SheetDetailMobius.Factory.DoubleFactory from the held provider and hands it to newInstance,
 * which calls the fragment constructor. create() is the static way to wire a provider in, and
 * newInstance lets a caller pass a DoubleFactory directly without any provider.
 */
package com.ixlebex.android.sheets.detail;

import com.ixlebex.android.sheets.detail.mobius.SheetDetailMobius;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SheetDetailDialogFragment_Factory implements Factory<SheetDetailDialogFragment> {
  private final Provider<SheetDetailMobius.Factory.DoubleFactory>
          sheetDetailMobiusFactoryProvider;

  public SheetDetailDialogFragment_Factory(
      Provider<SheetDetailMobius.Factory.DoubleFactory> sheetDetailMobiusFactoryProvider) {
    this.sheetDetailMobiusFactoryProvider = sheetDetailMobiusFactoryProvider;
  }

  @Override
  public SheetDetailDialogFragment get() {
    // The provider is asked again on each call, so every get() returns a new fragment.
    return newInstance(sheetDetailMobiusFactoryProvider.get());
  }

  public static SheetDetailDialogFragment_Factory create(
      Provider<SheetDetailMobius.Factory.DoubleFactory> sheetDetailMobiusFactoryProvider) {
    return new SheetDetailDialogFragment_Factory(sheetDetailMobiusFactoryProvider);
  }

  public static SheetDetailDialogFragment newInstance(
      SheetDetailMobius.Factory.DoubleFactory sheetDetailMobiusFactory) {
    return new SheetDetailDialogFragment(sheetDetailMobiusFactory);
  }
}
