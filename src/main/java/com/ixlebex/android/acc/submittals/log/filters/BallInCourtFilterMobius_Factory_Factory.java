/*
 * Supplies BallInCourtFilterMobius.Factory objects to Dagger. On each get call it resolves a
 * BallInCourtProcessor from its provider and wraps it in a new Factory, so the Mobius factory
 * depends only on the processor.
 */
package com.ixlebex.android.acc.submittals.log.filters;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BallInCourtFilterMobius_Factory_Factory implements Factory<BallInCourtFilterMobius.Factory> {
  private final Provider<BallInCourtFilterMobius.BallInCourtProcessor> processorProvider;

  public BallInCourtFilterMobius_Factory_Factory(
      Provider<BallInCourtFilterMobius.BallInCourtProcessor> processorProvider) {
    this.processorProvider = processorProvider;
  }

  @Override
  public BallInCourtFilterMobius.Factory get() {
    return newInstance(processorProvider.get());
  }

  public static BallInCourtFilterMobius_Factory_Factory create(
      Provider<BallInCourtFilterMobius.BallInCourtProcessor> processorProvider) {
    return new BallInCourtFilterMobius_Factory_Factory(processorProvider);
  }

  /**
   * Constructs the Factory straight from a processor already in hand, bypassing any provider.
   */
  public static BallInCourtFilterMobius.Factory newInstance(
      BallInCourtFilterMobius.BallInCourtProcessor processor) {
    return new BallInCourtFilterMobius.Factory(processor);
  }
}
