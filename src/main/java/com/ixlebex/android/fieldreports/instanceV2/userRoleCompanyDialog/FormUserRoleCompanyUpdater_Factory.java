/*
 * Dagger factory for FormUserRoleCompanyUpdater, whose only dependency is a
 * FormUserRoleCompanySelectionEvents object. get takes one from the provider and builds a new
 * updater each time. Any sharing of the events object between the updater and other consumers
 * depends on how that provider is scoped.
 */
package com.ixlebex.android.fieldreports.instanceV2.userRoleCompanyDialog;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FormUserRoleCompanyUpdater_Factory
    implements Factory<FormUserRoleCompanyUpdater> {
  private final Provider<FormUserRoleCompanySelectionEvents> formUserRoleCompanySelectionEventsProvider;

  public FormUserRoleCompanyUpdater_Factory(
      Provider<FormUserRoleCompanySelectionEvents> formUserRoleCompanySelectionEventsProvider) {
    this.formUserRoleCompanySelectionEventsProvider = formUserRoleCompanySelectionEventsProvider;
  }

  @Override
  public FormUserRoleCompanyUpdater get() {
    // Unscoped, the provider can return a new events object here, separate from the one handed to
    // other consumers.
    return newInstance(formUserRoleCompanySelectionEventsProvider.get());
  }

  public static FormUserRoleCompanyUpdater_Factory create(
      Provider<FormUserRoleCompanySelectionEvents> formUserRoleCompanySelectionEventsProvider) {
    return new FormUserRoleCompanyUpdater_Factory(formUserRoleCompanySelectionEventsProvider);
  }

  public static FormUserRoleCompanyUpdater newInstance(
      FormUserRoleCompanySelectionEvents formUserRoleCompanySelectionEvents) {
    return new FormUserRoleCompanyUpdater(formUserRoleCompanySelectionEvents);
  }
}
