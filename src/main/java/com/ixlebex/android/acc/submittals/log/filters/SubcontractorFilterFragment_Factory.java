/*
 * Supplies SubcontractorFilterFragment instances through Dagger's Factory interface. The
 * constructor stores providers for the shared submittal-filters factory and for
 * SubcontractorFilterMobius.Factory. get reads both and passes them to newInstance, which calls
 * the fragment constructor. create is the static form of the constructor.
 */
package com.ixlebex.android.acc.submittals.log.filters;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SubcontractorFilterFragment_Factory implements Factory<SubcontractorFilterFragment> {
  private final Provider<GGSubmittalFiltersMobius.Factory> submittalFiltersViewModelFactoryProvider;

  private final Provider<SubcontractorFilterMobius.Factory> subcontractorFilterMobiusFactoryProvider;

  public SubcontractorFilterFragment_Factory(
      Provider<GGSubmittalFiltersMobius.Factory> submittalFiltersViewModelFactoryProvider,
      Provider<SubcontractorFilterMobius.Factory> subcontractorFilterMobiusFactoryProvider) {
    this.submittalFiltersViewModelFactoryProvider = submittalFiltersViewModelFactoryProvider;
    this.subcontractorFilterMobiusFactoryProvider = subcontractorFilterMobiusFactoryProvider;
  }

  /**
   * Nothing is cached, so every call builds a new fragment from fresh provider reads.
   */
  @Override
  public SubcontractorFilterFragment get() {
    return newInstance(submittalFiltersViewModelFactoryProvider.get(), subcontractorFilterMobiusFactoryProvider.get());
  }

  public static SubcontractorFilterFragment_Factory create(
      Provider<GGSubmittalFiltersMobius.Factory> submittalFiltersViewModelFactoryProvider,
      Provider<SubcontractorFilterMobius.Factory> subcontractorFilterMobiusFactoryProvider) {
    return new SubcontractorFilterFragment_Factory(submittalFiltersViewModelFactoryProvider, subcontractorFilterMobiusFactoryProvider);
  }

  /**
   * The submittal-filters factory comes first and the subcontractor factory second, matching the
   * fragment constructor.
   */
  public static SubcontractorFilterFragment newInstance(
      GGSubmittalFiltersMobius.Factory submittalFiltersViewModelFactory,
      SubcontractorFilterMobius.Factory subcontractorFilterMobiusFactory) {
    return new SubcontractorFilterFragment(submittalFiltersViewModelFactory, subcontractorFilterMobiusFactory);
  }
}
