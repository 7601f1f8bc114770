package com.ixlebex.android.acc.submittals.details;

import com.ixlebex.pgfoundation.ProjectUid;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds an ActivityLogUpdater for Dagger, giving it the ProjectUid taken from the provider on
 * each get().
 */
public final class GGSubmittalsActivityLogMobius_ActivityLogUpdater_Factory implements Factory<GGSubmittalsActivityLogMobius.ActivityLogUpdater> {
  private final Provider<ProjectUid> projectUidProvider;

  public GGSubmittalsActivityLogMobius_ActivityLogUpdater_Factory(
      Provider<ProjectUid> projectUidProvider) {
    this.projectUidProvider = projectUidProvider;
  }

  @Override
  public GGSubmittalsActivityLogMobius.ActivityLogUpdater get() {
    // A new updater is made on every call, and the project uid provider is asked again each time.
    return newInstance(projectUidProvider.get());
  }

  public static GGSubmittalsActivityLogMobius_ActivityLogUpdater_Factory create(
      Provider<ProjectUid> projectUidProvider) {
    return new GGSubmittalsActivityLogMobius_ActivityLogUpdater_Factory(projectUidProvider);
  }

  /**
   * Lets code outside Dagger build an updater directly from a ProjectUid it already holds.
   */
  public static GGSubmittalsActivityLogMobius.ActivityLogUpdater newInstance(ProjectUid projectUid) {
    return new GGSubmittalsActivityLogMobius.ActivityLogUpdater(projectUid);
  }
}
