/*
 * Supplies ManagerFilterFragment instances to Dagger, pairing the shared submittal filters factory
 * with a ManagerFilterMobius.Factory. On each get call both providers are queried, filters factory
 * first, and the values go through newInstance to the fragment constructor.
 */
package com.ixlebex.android.acc.submittals.log.filters;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ManagerFilterFragment_Factory implements Factory<ManagerFilterFragment> {
  private final Provider<GGSubmittalFiltersMobius.Factory> submittalFiltersViewModelFactoryProvider;

  /**
   * ManagerFilterMobius_Factory_Factory in this package is a Factory of this same type, and it
   * builds the value from a ManagerProcessor.
   */
  private final Provider<ManagerFilterMobius.Factory> managerFilterMobiusFactoryProvider;

  public ManagerFilterFragment_Factory(
      Provider<GGSubmittalFiltersMobius.Factory> submittalFiltersViewModelFactoryProvider,
      Provider<ManagerFilterMobius.Factory> managerFilterMobiusFactoryProvider) {
    this.submittalFiltersViewModelFactoryProvider = submittalFiltersViewModelFactoryProvider;
    this.managerFilterMobiusFactoryProvider = managerFilterMobiusFactoryProvider;
  }

  @Override
  public ManagerFilterFragment get() {
    return newInstance(submittalFiltersViewModelFactoryProvider.get(), managerFilterMobiusFactoryProvider.get());
  }

  public static ManagerFilterFragment_Factory create(
      Provider<GGSubmittalFiltersMobius.Factory> submittalFiltersViewModelFactoryProvider,
      Provider<ManagerFilterMobius.Factory> managerFilterMobiusFactoryProvider) {
    return new ManagerFilterFragment_Factory(submittalFiltersViewModelFactoryProvider, managerFilterMobiusFactoryProvider);
  }

  /**
   * Builds the fragment directly when both factories are already resolved.
   */
  public static ManagerFilterFragment newInstance(
      GGSubmittalFiltersMobius.Factory submittalFiltersViewModelFactory,
      ManagerFilterMobius.Factory managerFilterMobiusFactory) {
    return new ManagerFilterFragment(submittalFiltersViewModelFactory, managerFilterMobiusFactory);
  }
}
