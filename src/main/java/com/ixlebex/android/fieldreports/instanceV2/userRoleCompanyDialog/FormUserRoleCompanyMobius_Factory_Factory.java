/*
 * Dagger factory for FormUserRoleCompanyMobius.Factory, which combines an updater and a processor.
 * Each get reads both providers and builds a new Mobius factory from the two results. newInstance
 * allows direct construction without providers.
 */
package com.ixlebex.android.fieldreports.instanceV2.userRoleCompanyDialog;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FormUserRoleCompanyMobius_Factory_Factory
    implements Factory<FormUserRoleCompanyMobius.Factory> {
  private final Provider<FormUserRoleCompanyUpdater> updaterProvider;

  private final Provider<FormUserRoleCompanyProcessor> processorProvider;

  public FormUserRoleCompanyMobius_Factory_Factory(
      Provider<FormUserRoleCompanyUpdater> updaterProvider,
      Provider<FormUserRoleCompanyProcessor> processorProvider) {
    this.updaterProvider = updaterProvider;
    this.processorProvider = processorProvider;
  }

  @Override
  public FormUserRoleCompanyMobius.Factory get() {
    // The updater is requested before the processor. Both are fetched on every call, so any
    // scoping must come from the providers themselves.
    return newInstance(updaterProvider.get(), processorProvider.get());
  }

  public static FormUserRoleCompanyMobius_Factory_Factory create(
      Provider<FormUserRoleCompanyUpdater> updaterProvider,
      Provider<FormUserRoleCompanyProcessor> processorProvider) {
    return new FormUserRoleCompanyMobius_Factory_Factory(updaterProvider, processorProvider);
  }

  public static FormUserRoleCompanyMobius.Factory newInstance(FormUserRoleCompanyUpdater updater,
      FormUserRoleCompanyProcessor processor) {
    // No null checks happen here, so any null the providers return passes straight into the
    // constructor.
    return new FormUserRoleCompanyMobius.Factory(updater, processor);
  }
}
