/*
 * Supplies FormFieldPresetSelectorMobius.Factory objects for Dagger by pairing an updater with a
 * processor. create() wraps the two providers, and get() asks each provider for one instance,
 * updater first and then processor. It passes both to newInstance, which calls the Factory
 * constructor with the arguments in the same order.
 */
package com.ixlebex.android.fieldreports.pgfV2.formFieldPresetSelector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FormFieldPresetSelectorMobius_Factory_Factory implements Factory<FormFieldPresetSelectorMobius.Factory> {
  private final Provider<FormFieldPresetSelectorMobius.FormFieldItemSelectorUpdater> updaterProvider;

  private final Provider<FormFieldPresetSelectorMobius.FormFieldItemSelectorProcessor> processorProvider;

  public FormFieldPresetSelectorMobius_Factory_Factory(
      Provider<FormFieldPresetSelectorMobius.FormFieldItemSelectorUpdater> updaterProvider,
      Provider<FormFieldPresetSelectorMobius.FormFieldItemSelectorProcessor> processorProvider) {
    this.updaterProvider = updaterProvider;
    this.processorProvider = processorProvider;
  }

  @Override
  public FormFieldPresetSelectorMobius.Factory get() {
    // Each call queries both providers again and returns a new Factory, because nothing is cached
    // here.
    return newInstance(updaterProvider.get(), processorProvider.get());
  }

  public static FormFieldPresetSelectorMobius_Factory_Factory create(
      Provider<FormFieldPresetSelectorMobius.FormFieldItemSelectorUpdater> updaterProvider,
      Provider<FormFieldPresetSelectorMobius.FormFieldItemSelectorProcessor> processorProvider) {
    return new FormFieldPresetSelectorMobius_Factory_Factory(updaterProvider, processorProvider);
  }

  /**
   * Lets callers build a Factory straight from instances they already hold, bypassing the
   * providers.
   */
  public static FormFieldPresetSelectorMobius.Factory newInstance(
      FormFieldPresetSelectorMobius.FormFieldItemSelectorUpdater updater,
      FormFieldPresetSelectorMobius.FormFieldItemSelectorProcessor processor) {
    return new FormFieldPresetSelectorMobius.Factory(updater, processor);
  }
}
