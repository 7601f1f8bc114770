/*
 * Supplies PriorityFilterFragment instances to Dagger. The fragment takes only the shared
 * submittal filters factory, which is resolved from its provider on every get call.
 */
package com.ixlebex.android.acc.submittals.log.filters;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PriorityFilterFragment_Factory implements Factory<PriorityFilterFragment> {
  private final Provider<GGSubmittalFiltersMobius.Factory> submittalFiltersViewModelFactoryProvider;

  public PriorityFilterFragment_Factory(
      Provider<GGSubmittalFiltersMobius.Factory> submittalFiltersViewModelFactoryProvider) {
    this.submittalFiltersViewModelFactoryProvider = submittalFiltersViewModelFactoryProvider;
  }

  @Override
  public PriorityFilterFragment get() {
    // Each call returns a new fragment; whether the filters factory behind it is shared depends on
    // how its provider is bound.
    return newInstance(submittalFiltersViewModelFactoryProvider.get());
  }

  public static PriorityFilterFragment_Factory create(
      Provider<GGSubmittalFiltersMobius.Factory> submittalFiltersViewModelFactoryProvider) {
    return new PriorityFilterFragment_Factory(submittalFiltersViewModelFactoryProvider);
  }

  /**
   * Builds the fragment from a filters factory already in hand.
   */
  public static PriorityFilterFragment newInstance(
      GGSubmittalFiltersMobius.Factory submittalFiltersViewModelFactory) {
    return new PriorityFilterFragment(submittalFiltersViewModelFactory);
  }
}
