/*
 * Provides ReviewersFilterMobius.Factory objects. Each get reads one ReviewersProcessor from the
 * stored provider and passes it to the Factory constructor through newInstance. create is the
 * static form of the constructor.
 */
package com.ixlebex.android.acc.submittals.log.filters;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReviewersFilterMobius_Factory_Factory implements Factory<ReviewersFilterMobius.Factory> {
  private final Provider<ReviewersFilterMobius.ReviewersProcessor> processorProvider;

  public ReviewersFilterMobius_Factory_Factory(Provider<ReviewersFilterMobius.ReviewersProcessor> processorProvider) {
    this.processorProvider = processorProvider;
  }

  /**
   * A new Factory is built on each call; whether processors are shared across calls depends solely
   * on processorProvider.
   */
  @Override
  public ReviewersFilterMobius.Factory get() {
    return newInstance(processorProvider.get());
  }

  public static ReviewersFilterMobius_Factory_Factory create(
      Provider<ReviewersFilterMobius.ReviewersProcessor> processorProvider) {
    return new ReviewersFilterMobius_Factory_Factory(processorProvider);
  }

  public static ReviewersFilterMobius.Factory newInstance(ReviewersFilterMobius.ReviewersProcessor processor) {
    return new ReviewersFilterMobius.Factory(processor);
  }
}
