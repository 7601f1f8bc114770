/*
 * Dagger factory that builds a FormListMobius.Factory from an updater and a processor. create only
 * stores the two providers. get resolves both and passes them to newInstance, which calls the
 * constructor, so each get makes a new Factory.
 */
package com.ixlebex.android.fieldreports.home.formList;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FormListMobius_Factory_Factory implements Factory<FormListMobius.Factory> {
  private final Provider<FormListMobius.FormListUpdater> updaterProvider;

  private final Provider<FormListMobius.FormListProcessor> processorProvider;

  public FormListMobius_Factory_Factory(
      Provider<FormListMobius.FormListUpdater> updaterProvider,
      Provider<FormListMobius.FormListProcessor> processorProvider) {
    this.updaterProvider = updaterProvider;
    this.processorProvider = processorProvider;
  }

  @Override
  public FormListMobius.Factory get() {
    // The updater is resolved before the processor, and neither provider is queried until this
    // call.
    return newInstance(updaterProvider.get(), processorProvider.get());
  }

  public static FormListMobius_Factory_Factory create(
      Provider<FormListMobius.FormListUpdater> updaterProvider,
      Provider<FormListMobius.FormListProcessor> processorProvider) {
    return new FormListMobius_Factory_Factory(updaterProvider, processorProvider);
  }

  public static FormListMobius.Factory newInstance(FormListMobius.FormListUpdater updater,
      FormListMobius.FormListProcessor processor) {
    return new FormListMobius.Factory(updater, processor);
  }
}
