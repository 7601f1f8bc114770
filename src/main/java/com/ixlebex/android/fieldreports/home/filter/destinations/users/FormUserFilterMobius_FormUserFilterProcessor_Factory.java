/*
 * Supplies FormUserFilterMobius.FormUserFilterProcessor by combining a ProjectUid with a
 * FormRepository, the same repository type FormFiltersProcessor_Factory takes. get() reads the
 * project uid provider first, then the repository provider, and passes both to newInstance.
 */
package com.ixlebex.android.fieldreports.home.filter.destinations.users;

import com.ixlebex.android.fieldreports.FormRepository;
import com.ixlebex.pgfoundation.ProjectUid;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FormUserFilterMobius_FormUserFilterProcessor_Factory implements Factory<FormUserFilterMobius.FormUserFilterProcessor> {
  private final Provider<ProjectUid> projectUidProvider;

  private final Provider<FormRepository> formRepositoryProvider;

  public FormUserFilterMobius_FormUserFilterProcessor_Factory(
      Provider<ProjectUid> projectUidProvider,
      Provider<FormRepository> formRepositoryProvider) {
    this.projectUidProvider = projectUidProvider;
    this.formRepositoryProvider = formRepositoryProvider;
  }

  @Override
  public FormUserFilterMobius.FormUserFilterProcessor get() {
    // The ProjectUid is fetched once per call, at the time get() runs, and passed to the new
    // processor directly rather than as a provider.
    return newInstance(projectUidProvider.get(), formRepositoryProvider.get());
  }

  public static FormUserFilterMobius_FormUserFilterProcessor_Factory create(
      Provider<ProjectUid> projectUidProvider, Provider<FormRepository> formRepositoryProvider) {
    return new FormUserFilterMobius_FormUserFilterProcessor_Factory(projectUidProvider, formRepositoryProvider);
  }

  public static FormUserFilterMobius.FormUserFilterProcessor newInstance(ProjectUid projectUid,
      FormRepository formRepository) {
    return new FormUserFilterMobius.FormUserFilterProcessor(projectUid, formRepository);
  }
}
