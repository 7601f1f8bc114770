/*
 * Supplies ResponseFilterFragment instances to Dagger from the shared submittal filters factory
 * and a ResponseFilterMobius.FactoryFactory. Unlike the other filter fragments, this one receives
 * a factory of factories rather than a ready Mobius factory. The boolean that
 * ResponseFilterMobius.Factory needs is therefore supplied at the later create call, not here.
 */
package com.ixlebex.android.acc.submittals.log.filters;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResponseFilterFragment_Factory implements Factory<ResponseFilterFragment> {
  private final Provider<GGSubmittalFiltersMobius.Factory> submittalFiltersViewModelFactoryProvider;

  /**
   * ResponseFilterMobius_FactoryFactory_Impl.create returns a Provider of this type that holds a
   * single Impl instance.
   */
  private final Provider<ResponseFilterMobius.FactoryFactory> responseFilterMobiusFactoryProvider;

  public ResponseFilterFragment_Factory(
      Provider<GGSubmittalFiltersMobius.Factory> submittalFiltersViewModelFactoryProvider,
      Provider<ResponseFilterMobius.FactoryFactory> responseFilterMobiusFactoryProvider) {
    this.submittalFiltersViewModelFactoryProvider = submittalFiltersViewModelFactoryProvider;
    this.responseFilterMobiusFactoryProvider = responseFilterMobiusFactoryProvider;
  }

  @Override
  public ResponseFilterFragment get() {
    return newInstance(submittalFiltersViewModelFactoryProvider.get(), responseFilterMobiusFactoryProvider.get());
  }

  public static ResponseFilterFragment_Factory create(
      Provider<GGSubmittalFiltersMobius.Factory> submittalFiltersViewModelFactoryProvider,
      Provider<ResponseFilterMobius.FactoryFactory> responseFilterMobiusFactoryProvider) {
    return new ResponseFilterFragment_Factory(submittalFiltersViewModelFactoryProvider, responseFilterMobiusFactoryProvider);
  }

  /**
   * Takes both factories already resolved; get routes through here.
   */
  public static ResponseFilterFragment newInstance(
      GGSubmittalFiltersMobius.Factory submittalFiltersViewModelFactory,
      ResponseFilterMobius.FactoryFactory responseFilterMobiusFactory) {
    return new ResponseFilterFragment(submittalFiltersViewModelFactory, responseFilterMobiusFactory);
  }
}
