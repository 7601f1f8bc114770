/*
 * Provides ReviewerFilterMobius.Factory objects. Each get reads one ReviewerProcessor from the
 * stored provider and hands it to the Factory constructor through newInstance. create is the
 * static form of the constructor.
 */
package com.ixlebex.android.acc.submittals.log.filters;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReviewerFilterMobius_Factory_Factory implements Factory<ReviewerFilterMobius.Factory> {
  private final Provider<ReviewerFilterMobius.ReviewerProcessor> processorProvider;

  public ReviewerFilterMobius_Factory_Factory(Provider<ReviewerFilterMobius.ReviewerProcessor> processorProvider) {
    this.processorProvider = processorProvider;
  }

  /**
   * Every call makes a new Factory; whether it shares a processor with earlier ones depends only
   * on what processorProvider returns.
   */
  @Override
  public ReviewerFilterMobius.Factory get() {
    return newInstance(processorProvider.get());
  }

  public static ReviewerFilterMobius_Factory_Factory create(
      Provider<ReviewerFilterMobius.ReviewerProcessor> processorProvider) {
    return new ReviewerFilterMobius_Factory_Factory(processorProvider);
  }

  public static ReviewerFilterMobius.Factory newInstance(ReviewerFilterMobius.ReviewerProcessor processor) {
    return new ReviewerFilterMobius.Factory(processor);
  }
}
