/*
 * Supplies StatusFilterFragment instances through Dagger's Factory interface. The constructor
 * stores providers for the shared submittal-filters factory and for StatusFilterMobius.Factory.
 * get reads both and passes them to newInstance, which calls the fragment constructor. create is
 * the static form of the constructor.
 */
package com.ixlebex.android.acc.submittals.log.filters;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StatusFilterFragment_Factory implements Factory<StatusFilterFragment> {
  private final Provider<GGSubmittalFiltersMobius.Factory> submittalFiltersViewModelFactoryProvider;

  private final Provider<StatusFilterMobius.Factory> statusFilterMobiusFactoryProvider;

  public StatusFilterFragment_Factory(
      Provider<GGSubmittalFiltersMobius.Factory> submittalFiltersViewModelFactoryProvider,
      Provider<StatusFilterMobius.Factory> statusFilterMobiusFactoryProvider) {
    this.submittalFiltersViewModelFactoryProvider = submittalFiltersViewModelFactoryProvider;
    this.statusFilterMobiusFactoryProvider = statusFilterMobiusFactoryProvider;
  }

  /**
   * Each call makes a new fragment, reading both providers again.
   */
  @Override
  public StatusFilterFragment get() {
    return newInstance(submittalFiltersViewModelFactoryProvider.get(), statusFilterMobiusFactoryProvider.get());
  }

  public static StatusFilterFragment_Factory create(
      Provider<GGSubmittalFiltersMobius.Factory> submittalFiltersViewModelFactoryProvider,
      Provider<StatusFilterMobius.Factory> statusFilterMobiusFactoryProvider) {
    return new StatusFilterFragment_Factory(submittalFiltersViewModelFactoryProvider, statusFilterMobiusFactoryProvider);
  }

  /**
   * The argument order matches the fragment constructor, with the submittal-filters factory first.
   */
  public static StatusFilterFragment newInstance(
      GGSubmittalFiltersMobius.Factory submittalFiltersViewModelFactory,
      StatusFilterMobius.Factory statusFilterMobiusFactory) {
    return new StatusFilterFragment(submittalFiltersViewModelFactory, statusFilterMobiusFactory);
  }
}
