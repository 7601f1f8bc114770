/*
 * Dagger factory for ProfileHubFieldReportsHelperImpl that keeps four providers, one for each
 * constructor argument. Each get() asks all four for a value and passes the values to newInstance,
 * which calls the constructor. create() wraps the providers, and newInstance serves callers that
 * already hold the values.
 */
package com.ixlebex.android.dmodel.repository;

import com.ixlebex.android.fieldreports.FormRepository;
import com.ixlebex.pgfoundation.ProjectUid;
import com.ixlebex.pgfoundation.UserUid;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileHubFieldReportsHelperImpl_Factory implements Factory<ProfileHubFieldReportsHelperImpl> {
  private final Provider<ProjectUid> projectUidProvider;

  private final Provider<FieldReportsRepository> fieldReportsRepositoryProvider;

  private final Provider<FormRepository> formRepositoryProvider;

  private final Provider<UserUid> userUidProvider;

  public ProfileHubFieldReportsHelperImpl_Factory(Provider<ProjectUid> projectUidProvider,
      Provider<FieldReportsRepository> fieldReportsRepositoryProvider,
      Provider<FormRepository> formRepositoryProvider, Provider<UserUid> userUidProvider) {
    this.projectUidProvider = projectUidProvider;
    this.fieldReportsRepositoryProvider = fieldReportsRepositoryProvider;
    this.formRepositoryProvider = formRepositoryProvider;
    this.userUidProvider = userUidProvider;
  }

  @Override
  public ProfileHubFieldReportsHelperImpl get() {
    // Asks the providers for values in constructor order on every call; the providers' scopes, not
    // this factory, decide whether two calls share objects.
    return newInstance(projectUidProvider.get(), fieldReportsRepositoryProvider.get(), formRepositoryProvider.get(), userUidProvider.get());
  }

  public static ProfileHubFieldReportsHelperImpl_Factory create(
      Provider<ProjectUid> projectUidProvider,
      Provider<FieldReportsRepository> fieldReportsRepositoryProvider,
      Provider<FormRepository> formRepositoryProvider, Provider<UserUid> userUidProvider) {
    return new ProfileHubFieldReportsHelperImpl_Factory(projectUidProvider, fieldReportsRepositoryProvider, formRepositoryProvider, userUidProvider);
  }

  public static ProfileHubFieldReportsHelperImpl newInstance(ProjectUid projectUid,
      FieldReportsRepository fieldReportsRepository, FormRepository formRepository,
      UserUid userUid) {
    // The argument order must match the ProfileHubFieldReportsHelperImpl constructor; ProjectUid
    // and UserUid are separate types, so swapping them would fail to compile.
    return new ProfileHubFieldReportsHelperImpl(projectUid, fieldReportsRepository, formRepository, userUid);
  }
}
