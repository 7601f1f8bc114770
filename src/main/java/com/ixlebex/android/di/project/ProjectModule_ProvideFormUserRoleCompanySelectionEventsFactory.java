/*
 * Supplies FormUserRoleCompanySelectionEvents without dependencies. Both get() and the static
 * provide method go to ProjectModule.INSTANCE, and a null result becomes an exception.
 */
package com.ixlebex.android.di.project;

import com.ixlebex.android.fieldreports.instanceV2.userRoleCompanyDialog.FormUserRoleCompanySelectionEvents;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProjectModule_ProvideFormUserRoleCompanySelectionEventsFactory implements Factory<FormUserRoleCompanySelectionEvents> {
  @Override
  public FormUserRoleCompanySelectionEvents get() {
    return provideFormUserRoleCompanySelectionEvents();
  }

  /**
   * Returns the same factory object held by InstanceHolder on every call. The factory has no
   * fields, so sharing it carries no state between callers.
   */
  public static ProjectModule_ProvideFormUserRoleCompanySelectionEventsFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static FormUserRoleCompanySelectionEvents provideFormUserRoleCompanySelectionEvents(
      ) {
    return Preconditions.checkNotNullFromProvides(ProjectModule.INSTANCE.provideFormUserRoleCompanySelectionEvents());
  }

  private static final class InstanceHolder {
    private static final ProjectModule_ProvideFormUserRoleCompanySelectionEventsFactory INSTANCE = new ProjectModule_ProvideFormUserRoleCompanySelectionEventsFactory();
  }
}
