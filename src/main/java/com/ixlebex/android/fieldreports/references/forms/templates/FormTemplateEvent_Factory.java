/*
 * Supplies FormTemplateEvent instances to Dagger: create() hands back one shared factory held
 * lazily by InstanceHolder, and each get() or newInstance() call builds a fresh FormTemplateEvent
 * with no arguments.
 */
package com.ixlebex.android.fieldreports.references.forms.templates;

import dagger.internal.Factory;

public final class FormTemplateEvent_Factory implements Factory<FormTemplateEvent> {
  @Override
  public FormTemplateEvent get() {
    return newInstance();
  }

  public static FormTemplateEvent_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FormTemplateEvent newInstance() {
    return new FormTemplateEvent();
  }

  private static final class InstanceHolder {
    private static final FormTemplateEvent_Factory INSTANCE = new FormTemplateEvent_Factory();
  }
}
