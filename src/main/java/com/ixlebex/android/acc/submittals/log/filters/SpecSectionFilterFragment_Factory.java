/*
 * Supplies SpecSectionFilterFragment instances through Dagger's Factory interface. The constructor
 * stores providers for the shared submittal-filters factory and for
 * SpecSectionFilterMobius.Factory. get reads both and passes them to newInstance, which calls the
 * fragment constructor. create is the static form of the constructor.
 */
package com.ixlebex.android.acc.submittals.log.filters;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SpecSectionFilterFragment_Factory implements Factory<SpecSectionFilterFragment> {
  private final Provider<GGSubmittalFiltersMobius.Factory> submittalFiltersViewModelFactoryProvider;

  private final Provider<SpecSectionFilterMobius.Factory> specSectionFilterMobiusFactoryProvider;

  public SpecSectionFilterFragment_Factory(
      Provider<GGSubmittalFiltersMobius.Factory> submittalFiltersViewModelFactoryProvider,
      Provider<SpecSectionFilterMobius.Factory> specSectionFilterMobiusFactoryProvider) {
    this.submittalFiltersViewModelFactoryProvider = submittalFiltersViewModelFactoryProvider;
    this.specSectionFilterMobiusFactoryProvider = specSectionFilterMobiusFactoryProvider;
  }

  /**
   * Each call makes a new fragment, and both providers are read again every time.
   */
  @Override
  public SpecSectionFilterFragment get() {
    return newInstance(submittalFiltersViewModelFactoryProvider.get(), specSectionFilterMobiusFactoryProvider.get());
  }

  public static SpecSectionFilterFragment_Factory create(
      Provider<GGSubmittalFiltersMobius.Factory> submittalFiltersViewModelFactoryProvider,
      Provider<SpecSectionFilterMobius.Factory> specSectionFilterMobiusFactoryProvider) {
    return new SpecSectionFilterFragment_Factory(submittalFiltersViewModelFactoryProvider, specSectionFilterMobiusFactoryProvider);
  }

  /**
   * The submittal-filters factory is the first constructor argument and the spec-section factory
   * the second; the order must match the fragment constructor.
   */
  public static SpecSectionFilterFragment newInstance(
      GGSubmittalFiltersMobius.Factory submittalFiltersViewModelFactory,
      SpecSectionFilterMobius.Factory specSectionFilterMobiusFactory) {
    return new SpecSectionFilterFragment(submittalFiltersViewModelFactory, specSectionFilterMobiusFactory);
  }
}
