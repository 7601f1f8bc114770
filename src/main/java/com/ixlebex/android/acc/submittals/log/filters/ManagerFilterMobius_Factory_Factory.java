/*
 * Supplies ManagerFilterMobius.Factory objects to Dagger. On each get call it resolves a
 * ManagerProcessor and wraps it in a new Factory.
 */
package com.ixlebex.android.acc.submittals.log.filters;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ManagerFilterMobius_Factory_Factory implements Factory<ManagerFilterMobius.Factory> {
  private final Provider<ManagerFilterMobius.ManagerProcessor> processorProvider;

  public ManagerFilterMobius_Factory_Factory(
      Provider<ManagerFilterMobius.ManagerProcessor> processorProvider) {
    this.processorProvider = processorProvider;
  }

  @Override
  public ManagerFilterMobius.Factory get() {
    return newInstance(processorProvider.get());
  }

  public static ManagerFilterMobius_Factory_Factory create(
      Provider<ManagerFilterMobius.ManagerProcessor> processorProvider) {
    return new ManagerFilterMobius_Factory_Factory(processorProvider);
  }

  /**
   * The processor is the Factory's only dependency. ManagerFilterMobius_ManagerProcessor_Factory
   * is the Factory in this package that can supply it.
   */
  public static ManagerFilterMobius.Factory newInstance(
      ManagerFilterMobius.ManagerProcessor processor) {
    return new ManagerFilterMobius.Factory(processor);
  }
}
