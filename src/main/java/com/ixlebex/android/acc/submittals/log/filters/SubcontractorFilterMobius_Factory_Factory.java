/*
 * Provides SubcontractorFilterMobius.Factory objects. Each get reads one SubcontractorProcessor
 * from the stored provider and passes it to the Factory constructor through newInstance. create is
 * the static form of the constructor.
 */
package com.ixlebex.android.acc.submittals.log.filters;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SubcontractorFilterMobius_Factory_Factory implements Factory<SubcontractorFilterMobius.Factory> {
  private final Provider<SubcontractorFilterMobius.SubcontractorProcessor> processorProvider;

  public SubcontractorFilterMobius_Factory_Factory(
      Provider<SubcontractorFilterMobius.SubcontractorProcessor> processorProvider) {
    this.processorProvider = processorProvider;
  }

  /**
   * A new Factory is built on each call; whether processors are shared depends only on
   * processorProvider.
   */
  @Override
  public SubcontractorFilterMobius.Factory get() {
    return newInstance(processorProvider.get());
  }

  public static SubcontractorFilterMobius_Factory_Factory create(
      Provider<SubcontractorFilterMobius.SubcontractorProcessor> processorProvider) {
    return new SubcontractorFilterMobius_Factory_Factory(processorProvider);
  }

  public static SubcontractorFilterMobius.Factory newInstance(SubcontractorFilterMobius.SubcontractorProcessor processor) {
    return new SubcontractorFilterMobius.Factory(processor);
  }
}
