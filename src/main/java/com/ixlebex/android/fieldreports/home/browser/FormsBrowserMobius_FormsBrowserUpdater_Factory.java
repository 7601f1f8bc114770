/*
 * Makes FormsBrowserMobius.FormsBrowserUpdater instances from a single ProjectUid provider,
 * reading it on every get() so that each updater is newly constructed. The updater is one of the
 * three inputs FormsBrowserMobius_Factory_Factory combines, and newInstance accepts a ProjectUid
 * directly when no provider is at hand.
 */
package com.ixlebex.android.fieldreports.home.browser;

import com.ixlebex.pgfoundation.ProjectUid;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FormsBrowserMobius_FormsBrowserUpdater_Factory implements Factory<FormsBrowserMobius.FormsBrowserUpdater> {
  private final Provider<ProjectUid> projectUidProvider;

  public FormsBrowserMobius_FormsBrowserUpdater_Factory(Provider<ProjectUid> projectUidProvider) {
    this.projectUidProvider = projectUidProvider;
  }

  @Override
  public FormsBrowserMobius.FormsBrowserUpdater get() {
    return newInstance(projectUidProvider.get());
  }

  public static FormsBrowserMobius_FormsBrowserUpdater_Factory create(
      Provider<ProjectUid> projectUidProvider) {
    return new FormsBrowserMobius_FormsBrowserUpdater_Factory(projectUidProvider);
  }

  public static FormsBrowserMobius.FormsBrowserUpdater newInstance(ProjectUid projectUid) {
    return new FormsBrowserMobius.FormsBrowserUpdater(projectUid);
  }
}
