/*
 * Dagger factory for FormUserRoleCompanySelectionEvents, which has no dependencies. The factory
 * itself is one shared instance, but get still builds a new events object on every call.
 */
package com.ixlebex.android.fieldreports.instanceV2.userRoleCompanyDialog;

import dagger.internal.Factory;

public final class FormUserRoleCompanySelectionEvents_Factory
    implements Factory<FormUserRoleCompanySelectionEvents> {
  @Override
  public FormUserRoleCompanySelectionEvents get() {
    return newInstance();
  }

  public static FormUserRoleCompanySelectionEvents_Factory create() {
    // Returns the shared factory, which is created only when InstanceHolder is first loaded.
    return InstanceHolder.INSTANCE;
  }

  public static FormUserRoleCompanySelectionEvents newInstance() {
    return new FormUserRoleCompanySelectionEvents();
  }

  private static final class InstanceHolder {
    private static final FormUserRoleCompanySelectionEvents_Factory INSTANCE = new FormUserRoleCompanySelectionEvents_Factory();
  }
}
