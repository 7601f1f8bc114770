/*
 * Supplies FormFieldItemSelectorProcessor objects for Dagger; the processor needs no dependencies,
 * so this factory holds no providers.
 */
package com.ixlebex.android.fieldreports.pgfV2.formFieldPresetSelector;

import dagger.internal.Factory;

public final class FormFieldPresetSelectorMobius_FormFieldItemSelectorProcessor_Factory implements Factory<FormFieldPresetSelectorMobius.FormFieldItemSelectorProcessor> {
  @Override
  public FormFieldPresetSelectorMobius.FormFieldItemSelectorProcessor get() {
    return newInstance();
  }

  public static FormFieldPresetSelectorMobius_FormFieldItemSelectorProcessor_Factory create() {
    // Always returns the single shared factory, but each get() still builds a new processor.
    return InstanceHolder.INSTANCE;
  }

  public static FormFieldPresetSelectorMobius.FormFieldItemSelectorProcessor newInstance() {
    return new FormFieldPresetSelectorMobius.FormFieldItemSelectorProcessor();
  }

  /**
   * The JVM initialises this holder only when INSTANCE is first read, so the factory is created
   * lazily and without locking.
   */
  private static final class InstanceHolder {
    private static final FormFieldPresetSelectorMobius_FormFieldItemSelectorProcessor_Factory INSTANCE = new FormFieldPresetSelectorMobius_FormFieldItemSelectorProcessor_Factory();
  }
}
