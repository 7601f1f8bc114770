/*
 * Builds a BallInCourtFilterFragment for Dagger from two providers: one for the shared submittal
 * filters factory and one for the ball-in-court filter factory. Each get call pulls a value from
 * both providers and passes them through newInstance to the fragment constructor, so every call
 * yields a new fragment.
 */
package com.ixlebex.android.acc.submittals.log.filters;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BallInCourtFilterFragment_Factory implements Factory<BallInCourtFilterFragment> {
  private final Provider<GGSubmittalFiltersMobius.Factory> submittalFiltersViewModelFactoryProvider;

  private final Provider<BallInCourtFilterMobius.Factory> ballInCourtFilterMobiusFactoryProvider;

  public BallInCourtFilterFragment_Factory(
      Provider<GGSubmittalFiltersMobius.Factory> submittalFiltersViewModelFactoryProvider,
      Provider<BallInCourtFilterMobius.Factory> ballInCourtFilterMobiusFactoryProvider) {
    this.submittalFiltersViewModelFactoryProvider = submittalFiltersViewModelFactoryProvider;
    this.ballInCourtFilterMobiusFactoryProvider = ballInCourtFilterMobiusFactoryProvider;
  }

  @Override
  public BallInCourtFilterFragment get() {
    // Java evaluates arguments left to right, so the filters factory provider is queried before
    // the ball-in-court provider.
    return newInstance(submittalFiltersViewModelFactoryProvider.get(), ballInCourtFilterMobiusFactoryProvider.get());
  }

  public static BallInCourtFilterFragment_Factory create(
      Provider<GGSubmittalFiltersMobius.Factory> submittalFiltersViewModelFactoryProvider,
      Provider<BallInCourtFilterMobius.Factory> ballInCourtFilterMobiusFactoryProvider) {
    return new BallInCourtFilterFragment_Factory(submittalFiltersViewModelFactoryProvider, ballInCourtFilterMobiusFactoryProvider);
  }

  /**
   * Lets callers build the fragment directly from factories they already hold, without going
   * through providers.
   */
  public static BallInCourtFilterFragment newInstance(
      GGSubmittalFiltersMobius.Factory submittalFiltersViewModelFactory,
      BallInCourtFilterMobius.Factory ballInCourtFilterMobiusFactory) {
    return new BallInCourtFilterFragment(submittalFiltersViewModelFactory, ballInCourtFilterMobiusFactory);
  }
}
