/*
 * Supplies DueDateFilterFragment instances to Dagger. The fragment needs only the shared submittal
 * filters factory, which is pulled from its provider on every get call, so each call returns a new
 * fragment.
 */
package com.ixlebex.android.acc.submittals.log.filters;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DueDateFilterFragment_Factory implements Factory<DueDateFilterFragment> {
  private final Provider<GGSubmittalFiltersMobius.Factory> submittalFiltersViewModelFactoryProvider;

  public DueDateFilterFragment_Factory(
      Provider<GGSubmittalFiltersMobius.Factory> submittalFiltersViewModelFactoryProvider) {
    this.submittalFiltersViewModelFactoryProvider = submittalFiltersViewModelFactoryProvider;
  }

  @Override
  public DueDateFilterFragment get() {
    return newInstance(submittalFiltersViewModelFactoryProvider.get());
  }

  public static DueDateFilterFragment_Factory create(
      Provider<GGSubmittalFiltersMobius.Factory> submittalFiltersViewModelFactoryProvider) {
    return new DueDateFilterFragment_Factory(submittalFiltersViewModelFactoryProvider);
  }

  /**
   * This is the construction path that get uses, and it can also be called directly when the
   * filters factory is already resolved.
   */
  public static DueDateFilterFragment newInstance(
      GGSubmittalFiltersMobius.Factory submittalFiltersViewModelFactory) {
    return new DueDateFilterFragment(submittalFiltersViewModelFactory);
  }
}
