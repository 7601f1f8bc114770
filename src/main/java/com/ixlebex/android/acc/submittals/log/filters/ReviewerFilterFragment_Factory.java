/*
 * Supplies ReviewerFilterFragment instances through Dagger's Factory interface. The two providers
 * captured at construction are each read once per get(). Their values go to newInstance, which
 * passes the shared submittal-filters factory and the reviewer-filter factory to the fragment
 * constructor. create is the static form of the constructor.
 */
package com.ixlebex.android.acc.submittals.log.filters;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReviewerFilterFragment_Factory implements Factory<ReviewerFilterFragment> {
  private final Provider<GGSubmittalFiltersMobius.Factory> submittalFiltersViewModelFactoryProvider;

  private final Provider<ReviewerFilterMobius.Factory> reviewerFilterMobiusFactoryProvider;

  public ReviewerFilterFragment_Factory(
      Provider<GGSubmittalFiltersMobius.Factory> submittalFiltersViewModelFactoryProvider,
      Provider<ReviewerFilterMobius.Factory> reviewerFilterMobiusFactoryProvider) {
    this.submittalFiltersViewModelFactoryProvider = submittalFiltersViewModelFactoryProvider;
    this.reviewerFilterMobiusFactoryProvider = reviewerFilterMobiusFactoryProvider;
  }

  /**
   * Nothing is cached here, so two calls build two separate fragments, even if the providers
   * return the same factories.
   */
  @Override
  public ReviewerFilterFragment get() {
    return newInstance(submittalFiltersViewModelFactoryProvider.get(), reviewerFilterMobiusFactoryProvider.get());
  }

  public static ReviewerFilterFragment_Factory create(
      Provider<GGSubmittalFiltersMobius.Factory> submittalFiltersViewModelFactoryProvider,
      Provider<ReviewerFilterMobius.Factory> reviewerFilterMobiusFactoryProvider) {
    return new ReviewerFilterFragment_Factory(submittalFiltersViewModelFactoryProvider, reviewerFilterMobiusFactoryProvider);
  }

  /**
   * The argument order matches the fragment constructor: the submittal-filters factory first, the
   * reviewer-filter factory second.
   */
  public static ReviewerFilterFragment newInstance(
      GGSubmittalFiltersMobius.Factory submittalFiltersViewModelFactory,
      ReviewerFilterMobius.Factory reviewerFilterMobiusFactory) {
    return new ReviewerFilterFragment(submittalFiltersViewModelFactory, reviewerFilterMobiusFactory);
  }
}
