/*
 * Supplies ReviewersFilterFragment instances through Dagger's Factory interface. It holds a
 * provider for the shared submittal-filters factory and one for ReviewersFilterMobius.Factory. get
 * reads both and passes them to newInstance, which calls the fragment constructor. create is the
 * static form of the constructor.
 */
package com.ixlebex.android.acc.submittals.log.filters;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReviewersFilterFragment_Factory implements Factory<ReviewersFilterFragment> {
  private final Provider<GGSubmittalFiltersMobius.Factory> submittalFiltersViewModelFactoryProvider;

  /**
   * The field name says reviewer, but its type is the plural ReviewersFilterMobius.Factory, which
   * is what this fragment receives.
   */
  private final Provider<ReviewersFilterMobius.Factory> reviewerFilterMobiusFactoryProvider;

  public ReviewersFilterFragment_Factory(
      Provider<GGSubmittalFiltersMobius.Factory> submittalFiltersViewModelFactoryProvider,
      Provider<ReviewersFilterMobius.Factory> reviewerFilterMobiusFactoryProvider) {
    this.submittalFiltersViewModelFactoryProvider = submittalFiltersViewModelFactoryProvider;
    this.reviewerFilterMobiusFactoryProvider = reviewerFilterMobiusFactoryProvider;
  }

  /**
   * Each call builds a new fragment; nothing is kept between calls.
   */
  @Override
  public ReviewersFilterFragment get() {
    return newInstance(submittalFiltersViewModelFactoryProvider.get(), reviewerFilterMobiusFactoryProvider.get());
  }

  public static ReviewersFilterFragment_Factory create(
      Provider<GGSubmittalFiltersMobius.Factory> submittalFiltersViewModelFactoryProvider,
      Provider<ReviewersFilterMobius.Factory> reviewerFilterMobiusFactoryProvider) {
    return new ReviewersFilterFragment_Factory(submittalFiltersViewModelFactoryProvider, reviewerFilterMobiusFactoryProvider);
  }

  public static ReviewersFilterFragment newInstance(
      GGSubmittalFiltersMobius.Factory submittalFiltersViewModelFactory,
      ReviewersFilterMobius.Factory reviewerFilterMobiusFactory) {
    return new ReviewersFilterFragment(submittalFiltersViewModelFactory, reviewerFilterMobiusFactory);
  }
}
