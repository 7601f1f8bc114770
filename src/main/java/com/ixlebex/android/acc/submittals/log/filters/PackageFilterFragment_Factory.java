/*
 * Supplies PackageFilterFragment instances to Dagger, combining the shared submittal filters
 * factory with a PackageFilterMobius.Factory. Each get call queries both providers, filters
 * factory first, and builds a new fragment through newInstance.
 */
package com.ixlebex.android.acc.submittals.log.filters;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PackageFilterFragment_Factory implements Factory<PackageFilterFragment> {
  private final Provider<GGSubmittalFiltersMobius.Factory> submittalFiltersViewModelFactoryProvider;

  /**
   * PackageFilterMobius_Factory_Factory in this package is a Factory of this type, and it builds
   * the value from a PackageProcessor.
   */
  private final Provider<PackageFilterMobius.Factory> packageFilterMobiusFactoryProvider;

  public PackageFilterFragment_Factory(
      Provider<GGSubmittalFiltersMobius.Factory> submittalFiltersViewModelFactoryProvider,
      Provider<PackageFilterMobius.Factory> packageFilterMobiusFactoryProvider) {
    this.submittalFiltersViewModelFactoryProvider = submittalFiltersViewModelFactoryProvider;
    this.packageFilterMobiusFactoryProvider = packageFilterMobiusFactoryProvider;
  }

  @Override
  public PackageFilterFragment get() {
    return newInstance(submittalFiltersViewModelFactoryProvider.get(), packageFilterMobiusFactoryProvider.get());
  }

  public static PackageFilterFragment_Factory create(
      Provider<GGSubmittalFiltersMobius.Factory> submittalFiltersViewModelFactoryProvider,
      Provider<PackageFilterMobius.Factory> packageFilterMobiusFactoryProvider) {
    return new PackageFilterFragment_Factory(submittalFiltersViewModelFactoryProvider, packageFilterMobiusFactoryProvider);
  }

  /**
   * This is the direct construction path for callers that already hold both factories; get also
   * routes through here.
   */
  public static PackageFilterFragment newInstance(
      GGSubmittalFiltersMobius.Factory submittalFiltersViewModelFactory,
      PackageFilterMobius.Factory packageFilterMobiusFactory) {
    return new PackageFilterFragment(submittalFiltersViewModelFactory, packageFilterMobiusFactory);
  }
}
