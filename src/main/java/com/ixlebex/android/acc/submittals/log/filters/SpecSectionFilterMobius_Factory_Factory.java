/*
 * Provides SpecSectionFilterMobius.Factory objects. Each get reads one SpecsProcessor from the
 * stored provider and passes it to the Factory constructor through newInstance. create is the
 * static form of the constructor.
 */
package com.ixlebex.android.acc.submittals.log.filters;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SpecSectionFilterMobius_Factory_Factory implements Factory<SpecSectionFilterMobius.Factory> {
  private final Provider<SpecSectionFilterMobius.SpecsProcessor> processorProvider;

  public SpecSectionFilterMobius_Factory_Factory(Provider<SpecSectionFilterMobius.SpecsProcessor> processorProvider) {
    this.processorProvider = processorProvider;
  }

  /**
   * Nothing is cached, so each call yields a new Factory wrapping whatever processor the provider
   * returns.
   */
  @Override
  public SpecSectionFilterMobius.Factory get() {
    return newInstance(processorProvider.get());
  }

  public static SpecSectionFilterMobius_Factory_Factory create(
      Provider<SpecSectionFilterMobius.SpecsProcessor> processorProvider) {
    return new SpecSectionFilterMobius_Factory_Factory(processorProvider);
  }

  public static SpecSectionFilterMobius.Factory newInstance(SpecSectionFilterMobius.SpecsProcessor processor) {
    return new SpecSectionFilterMobius.Factory(processor);
  }
}
