/*
 * Supplies FormUserFilterFragment with two factories: a FormUserFilterMobius.Factory, and the
 * FormFiltersMobius.Factory that the other filter fragment factories in this document also take.
 */
package com.ixlebex.android.fieldreports.home.filter.destinations.users;

import com.ixlebex.android.fieldreports.home.filter.FormFiltersMobius;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FormUserFilterFragment_Factory implements Factory<FormUserFilterFragment> {
  private final Provider<FormUserFilterMobius.Factory> mobiusFactoryProvider;

  private final Provider<FormFiltersMobius.Factory> filterFactoryProvider;

  public FormUserFilterFragment_Factory(
      Provider<FormUserFilterMobius.Factory> mobiusFactoryProvider,
      Provider<FormFiltersMobius.Factory> filterFactoryProvider) {
    this.mobiusFactoryProvider = mobiusFactoryProvider;
    this.filterFactoryProvider = filterFactoryProvider;
  }

  @Override
  public FormUserFilterFragment get() {
    // The user-filter factory is resolved before the shared filter factory. Both are fetched
    // afresh and a new fragment is built on every call.
    return newInstance(mobiusFactoryProvider.get(), filterFactoryProvider.get());
  }

  public static FormUserFilterFragment_Factory create(
      Provider<FormUserFilterMobius.Factory> mobiusFactoryProvider,
      Provider<FormFiltersMobius.Factory> filterFactoryProvider) {
    return new FormUserFilterFragment_Factory(mobiusFactoryProvider, filterFactoryProvider);
  }

  /**
   * Argument order mirrors the fragment's constructor.
   */
  public static FormUserFilterFragment newInstance(FormUserFilterMobius.Factory mobiusFactory,
      FormFiltersMobius.Factory filterFactory) {
    return new FormUserFilterFragment(mobiusFactory, filterFactory);
  }
}
