/*
 * Builds FormFieldPresetSelectorFragment instances for Dagger: get() takes a
 * FormFieldPresetSelectorMobius.Factory from the stored provider and passes it to newInstance,
 * which calls the fragment constructor.
 */
package com.ixlebex.android.fieldreports.pgfV2.formFieldPresetSelector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FormFieldPresetSelectorFragment_Factory implements Factory<FormFieldPresetSelectorFragment> {
  private final Provider<FormFieldPresetSelectorMobius.Factory> mobiusFactoryProvider;

  public FormFieldPresetSelectorFragment_Factory(
      Provider<FormFieldPresetSelectorMobius.Factory> mobiusFactoryProvider) {
    this.mobiusFactoryProvider = mobiusFactoryProvider;
  }

  @Override
  public FormFieldPresetSelectorFragment get() {
    // The provider is asked again on every call, so whether fragments share one Mobius factory
    // depends on that provider's scope.
    return newInstance(mobiusFactoryProvider.get());
  }

  public static FormFieldPresetSelectorFragment_Factory create(
      Provider<FormFieldPresetSelectorMobius.Factory> mobiusFactoryProvider) {
    return new FormFieldPresetSelectorFragment_Factory(mobiusFactoryProvider);
  }

  public static FormFieldPresetSelectorFragment newInstance(
      FormFieldPresetSelectorMobius.Factory mobiusFactory) {
    return new FormFieldPresetSelectorFragment(mobiusFactory);
  }
}
