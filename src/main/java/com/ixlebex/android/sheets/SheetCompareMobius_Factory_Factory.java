/*
 * Supplies a SheetCompareMobius.Factory built around a SheetCompareProcessor.Factory taken from a
 * provider. get fetches the processor factory and passes it to newInstance, which calls the nested
 * Factory's constructor. Nothing is cached here, so each get builds a new
 * SheetCompareMobius.Factory.
 */
package com.ixlebex.android.sheets;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SheetCompareMobius_Factory_Factory implements Factory<SheetCompareMobius.Factory> {
  private final Provider<SheetCompareProcessor.Factory> processorFactoryProvider;

  public SheetCompareMobius_Factory_Factory(
      Provider<SheetCompareProcessor.Factory> processorFactoryProvider) {
    this.processorFactoryProvider = processorFactoryProvider;
  }

  @Override
  public SheetCompareMobius.Factory get() {
    return newInstance(processorFactoryProvider.get());
  }

  public static SheetCompareMobius_Factory_Factory create(
      Provider<SheetCompareProcessor.Factory> processorFactoryProvider) {
    return new SheetCompareMobius_Factory_Factory(processorFactoryProvider);
  }

  // Builds the factory directly from a processor factory the caller already holds, without going
  // through a provider.
  public static SheetCompareMobius.Factory newInstance(
      SheetCompareProcessor.Factory processorFactory) {
    return new SheetCompareMobius.Factory(processorFactory);
  }
}
