/*
 * Supplies FormFieldItemSelectorUpdater objects for Dagger; the updater takes no dependencies, so
 * no providers are stored.
 */
package com.ixlebex.android.fieldreports.pgfV2.formFieldPresetSelector;

import dagger.internal.Factory;

public final class FormFieldPresetSelectorMobius_FormFieldItemSelectorUpdater_Factory implements Factory<FormFieldPresetSelectorMobius.FormFieldItemSelectorUpdater> {
  @Override
  public FormFieldPresetSelectorMobius.FormFieldItemSelectorUpdater get() {
    return newInstance();
  }

  public static FormFieldPresetSelectorMobius_FormFieldItemSelectorUpdater_Factory create() {
    // Every caller gets the same factory object, yet get() returns a fresh updater each time.
    return InstanceHolder.INSTANCE;
  }

  public static FormFieldPresetSelectorMobius.FormFieldItemSelectorUpdater newInstance() {
    return new FormFieldPresetSelectorMobius.FormFieldItemSelectorUpdater();
  }

  /**
   * The holder class defers creating INSTANCE until it is first read, and JVM class initialisation
   * makes that thread-safe.
   */
  private static final class InstanceHolder {
    private static final FormFieldPresetSelectorMobius_FormFieldItemSelectorUpdater_Factory INSTANCE = new FormFieldPresetSelectorMobius_FormFieldItemSelectorUpdater_Factory();
  }
}
