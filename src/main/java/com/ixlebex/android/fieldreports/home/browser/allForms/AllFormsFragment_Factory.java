/*
 * Builds AllFormsFragment instances for Dagger: get() asks the provider for an
 * AllFormsMobius.Factory on every call and passes it to the fragment constructor through
 * newInstance, while create wraps a provider in a new factory.
 */
package com.ixlebex.android.fieldreports.home.browser.allForms;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AllFormsFragment_Factory implements Factory<AllFormsFragment> {
  private final Provider<AllFormsMobius.Factory> mobiusFactoryProvider;

  public AllFormsFragment_Factory(Provider<AllFormsMobius.Factory> mobiusFactoryProvider) {
    this.mobiusFactoryProvider = mobiusFactoryProvider;
  }

  @Override
  public AllFormsFragment get() {
    // The provider is queried on each call, so whether fragments share one Mobius factory depends
    // on how that provider is bound.
    return newInstance(mobiusFactoryProvider.get());
  }

  public static AllFormsFragment_Factory create(
      Provider<AllFormsMobius.Factory> mobiusFactoryProvider) {
    return new AllFormsFragment_Factory(mobiusFactoryProvider);
  }

  public static AllFormsFragment newInstance(AllFormsMobius.Factory mobiusFactory) {
    return new AllFormsFragment(mobiusFactory);
  }
}
