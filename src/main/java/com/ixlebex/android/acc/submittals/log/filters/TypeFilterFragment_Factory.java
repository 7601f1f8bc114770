/*
 * Supplies TypeFilterFragment instances through Dagger by constructor injection. get() pulls one
 * factory from each of the two providers and hands them to newInstance, which calls the fragment
 * constructor, so every call yields a new fragment.
 */
package com.ixlebex.android.acc.submittals.log.filters;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TypeFilterFragment_Factory implements Factory<TypeFilterFragment> {
  /**
   * Holds the provider for the shared submittal filters factory, passed to the fragment alongside
   * the type filter's own factory.
   */
  private final Provider<GGSubmittalFiltersMobius.Factory> submittalFiltersViewModelFactoryProvider;

  private final Provider<TypeFilterMobius.Factory> typeFilterMobiusFactoryProvider;

  public TypeFilterFragment_Factory(
      Provider<GGSubmittalFiltersMobius.Factory> submittalFiltersViewModelFactoryProvider,
      Provider<TypeFilterMobius.Factory> typeFilterMobiusFactoryProvider) {
    this.submittalFiltersViewModelFactoryProvider = submittalFiltersViewModelFactoryProvider;
    this.typeFilterMobiusFactoryProvider = typeFilterMobiusFactoryProvider;
  }

  @Override
  public TypeFilterFragment get() {
    // The submittal filters factory comes first and the type filter factory second, matching the
    // TypeFilterFragment constructor.
    return newInstance(submittalFiltersViewModelFactoryProvider.get(), typeFilterMobiusFactoryProvider.get());
  }

  public static TypeFilterFragment_Factory create(
      Provider<GGSubmittalFiltersMobius.Factory> submittalFiltersViewModelFactoryProvider,
      Provider<TypeFilterMobius.Factory> typeFilterMobiusFactoryProvider) {
    return new TypeFilterFragment_Factory(submittalFiltersViewModelFactoryProvider, typeFilterMobiusFactoryProvider);
  }

  public static TypeFilterFragment newInstance(
      GGSubmittalFiltersMobius.Factory submittalFiltersViewModelFactory,
      TypeFilterMobius.Factory typeFilterMobiusFactory) {
    return new TypeFilterFragment(submittalFiltersViewModelFactory, typeFilterMobiusFactory);
  }
}
