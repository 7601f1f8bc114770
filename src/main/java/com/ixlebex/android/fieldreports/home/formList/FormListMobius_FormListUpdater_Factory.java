/*
 * Dagger factory that builds FormListMobius.FormListUpdater from the project id alone. get
 * resolves the provider and newInstance calls the constructor, giving a new updater on each get.
 */
package com.ixlebex.android.fieldreports.home.formList;

import com.ixlebex.pgfoundation.ProjectUid;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FormListMobius_FormListUpdater_Factory implements Factory<FormListMobius.FormListUpdater> {
  private final Provider<ProjectUid> projectUidProvider;

  public FormListMobius_FormListUpdater_Factory(Provider<ProjectUid> projectUidProvider) {
    this.projectUidProvider = projectUidProvider;
  }

  @Override
  public FormListMobius.FormListUpdater get() {
    // The project id is read on each get, not when the factory is created.
    return newInstance(projectUidProvider.get());
  }

  public static FormListMobius_FormListUpdater_Factory create(
      Provider<ProjectUid> projectUidProvider) {
    return new FormListMobius_FormListUpdater_Factory(projectUidProvider);
  }

  public static FormListMobius.FormListUpdater newInstance(ProjectUid projectUid) {
    return new FormListMobius.FormListUpdater(projectUid);
  }
}
