/*
 * Builds ResponseFilterMobius.Factory objects from a processor factory and a boolean given at call
 * time. Because its get takes that boolean, it cannot serve as a Dagger Factory, whose get takes
 * no arguments. ResponseFilterMobius_FactoryFactory_Impl exposes it through the FactoryFactory
 * interface instead.
 */
package com.ixlebex.android.acc.submittals.log.filters;

import javax.inject.Provider;

public final class ResponseFilterMobius_Factory_Factory {
  private final Provider<ResponseFilterMobius.ResponseProcessor.Factory> processorFactoryProvider;

  public ResponseFilterMobius_Factory_Factory(
      Provider<ResponseFilterMobius.ResponseProcessor.Factory> processorFactoryProvider) {
    this.processorFactoryProvider = processorFactoryProvider;
  }

  /**
   * The processor factory is resolved afresh on each call, and includeLinkedItems is passed
   * through unchanged.
   */
  public ResponseFilterMobius.Factory get(boolean includeLinkedItems) {
    return newInstance(processorFactoryProvider.get(), includeLinkedItems);
  }

  public static ResponseFilterMobius_Factory_Factory create(
      Provider<ResponseFilterMobius.ResponseProcessor.Factory> processorFactoryProvider) {
    return new ResponseFilterMobius_Factory_Factory(processorFactoryProvider);
  }

  public static ResponseFilterMobius.Factory newInstance(
      ResponseFilterMobius.ResponseProcessor.Factory processorFactory,
      boolean includeLinkedItems) {
    return new ResponseFilterMobius.Factory(processorFactory, includeLinkedItems);
  }
}
