/*
 * Supplies PackageFilterMobius.Factory objects to Dagger. On each get call it resolves a
 * PackageProcessor and wraps it in a new Factory.
 */
package com.ixlebex.android.acc.submittals.log.filters;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PackageFilterMobius_Factory_Factory implements Factory<PackageFilterMobius.Factory> {
  private final Provider<PackageFilterMobius.PackageProcessor> processorProvider;

  public PackageFilterMobius_Factory_Factory(
      Provider<PackageFilterMobius.PackageProcessor> processorProvider) {
    this.processorProvider = processorProvider;
  }

  @Override
  public PackageFilterMobius.Factory get() {
    return newInstance(processorProvider.get());
  }

  public static PackageFilterMobius_Factory_Factory create(
      Provider<PackageFilterMobius.PackageProcessor> processorProvider) {
    return new PackageFilterMobius_Factory_Factory(processorProvider);
  }

  /**
   * The processor is the Factory's only dependency. PackageFilterMobius_PackageProcessor_Factory
   * is the Factory in this package that can supply it.
   */
  public static PackageFilterMobius.Factory newInstance(
      PackageFilterMobius.PackageProcessor processor) {
    return new PackageFilterMobius.Factory(processor);
  }
}
