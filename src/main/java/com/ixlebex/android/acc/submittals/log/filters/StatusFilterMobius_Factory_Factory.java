/*
 * Provides StatusFilterMobius.Factory objects. Unlike the other filter factories, it takes a
 * StatusProcessor.Factory rather than a ready-made processor. Each get reads that processor
 * factory from the provider and passes it to the Factory constructor through newInstance.
 */
package com.ixlebex.android.acc.submittals.log.filters;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StatusFilterMobius_Factory_Factory implements Factory<StatusFilterMobius.Factory> {
  /**
   * This holds a factory of processors, so building processors is left to
   * StatusFilterMobius.Factory instead of happening here.
   */
  private final Provider<StatusFilterMobius.StatusProcessor.Factory> processorFactoryProvider;

  public StatusFilterMobius_Factory_Factory(
      Provider<StatusFilterMobius.StatusProcessor.Factory> processorFactoryProvider) {
    this.processorFactoryProvider = processorFactoryProvider;
  }

  @Override
  public StatusFilterMobius.Factory get() {
    return newInstance(processorFactoryProvider.get());
  }

  public static StatusFilterMobius_Factory_Factory create(
      Provider<StatusFilterMobius.StatusProcessor.Factory> processorFactoryProvider) {
    return new StatusFilterMobius_Factory_Factory(processorFactoryProvider);
  }

  public static StatusFilterMobius.Factory newInstance(StatusFilterMobius.StatusProcessor.Factory processorFactory) {
    return new StatusFilterMobius.Factory(processorFactory);
  }
}
