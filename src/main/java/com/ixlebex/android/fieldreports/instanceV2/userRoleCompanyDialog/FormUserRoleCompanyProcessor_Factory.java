/*
 * Dagger factory for FormUserRoleCompanyProcessor, which needs the current user's id and the form
 * repository. get takes one value from each provider and builds a new processor. create wraps the
 * providers, and newInstance takes the values directly.
 */
package com.ixlebex.android.fieldreports.instanceV2.userRoleCompanyDialog;

import com.ixlebex.android.fieldreports.FormRepository;
import com.ixlebex.pgfoundation.UserUid;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FormUserRoleCompanyProcessor_Factory
    implements Factory<FormUserRoleCompanyProcessor> {
  private final Provider<UserUid> userUidProvider;

  private final Provider<FormRepository> formRepositoryProvider;

  public FormUserRoleCompanyProcessor_Factory(Provider<UserUid> userUidProvider,
      Provider<FormRepository> formRepositoryProvider) {
    this.userUidProvider = userUidProvider;
    this.formRepositoryProvider = formRepositoryProvider;
  }

  @Override
  public FormUserRoleCompanyProcessor get() {
    // The user id is read fresh on every call. A processor keeps whichever UserUid the provider
    // returned at the time it was built.
    return newInstance(userUidProvider.get(), formRepositoryProvider.get());
  }

  public static FormUserRoleCompanyProcessor_Factory create(Provider<UserUid> userUidProvider,
      Provider<FormRepository> formRepositoryProvider) {
    return new FormUserRoleCompanyProcessor_Factory(userUidProvider, formRepositoryProvider);
  }

  /**
   * Static entry point that skips the providers, so callers can pass ready values directly.
   */
  public static FormUserRoleCompanyProcessor newInstance(UserUid userUid,
      FormRepository formRepository) {
    return new FormUserRoleCompanyProcessor(userUid, formRepository);
  }
}
