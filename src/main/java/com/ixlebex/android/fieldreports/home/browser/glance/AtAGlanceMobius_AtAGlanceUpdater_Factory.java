/*
 * Builds AtAGlanceMobius.AtAGlanceUpdater from a project id and a FormsBrowserEvents value. get
 * reads both providers and hands them to newInstance, which calls the updater constructor; create
 * only wraps the providers. The updater is the other part combined by
 * AtAGlanceMobius_Factory_Factory.
 */
package com.ixlebex.android.fieldreports.home.browser.glance;

import com.ixlebex.android.fieldreports.home.browser.FormsBrowserEvents;
import com.ixlebex.pgfoundation.ProjectUid;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AtAGlanceMobius_AtAGlanceUpdater_Factory implements Factory<AtAGlanceMobius.AtAGlanceUpdater> {
  private final Provider<ProjectUid> projectUidProvider;

  private final Provider<FormsBrowserEvents> formsBrowserEventsProvider;

  public AtAGlanceMobius_AtAGlanceUpdater_Factory(Provider<ProjectUid> projectUidProvider,
      Provider<FormsBrowserEvents> formsBrowserEventsProvider) {
    this.projectUidProvider = projectUidProvider;
    this.formsBrowserEventsProvider = formsBrowserEventsProvider;
  }

  @Override
  public AtAGlanceMobius.AtAGlanceUpdater get() {
    // A new updater is made on every call; nothing is cached in this class.
    return newInstance(projectUidProvider.get(), formsBrowserEventsProvider.get());
  }

  public static AtAGlanceMobius_AtAGlanceUpdater_Factory create(
      Provider<ProjectUid> projectUidProvider,
      Provider<FormsBrowserEvents> formsBrowserEventsProvider) {
    return new AtAGlanceMobius_AtAGlanceUpdater_Factory(projectUidProvider, formsBrowserEventsProvider);
  }

  public static AtAGlanceMobius.AtAGlanceUpdater newInstance(ProjectUid projectUid,
      FormsBrowserEvents formsBrowserEvents) {
    // Project id comes first, matching the updater constructor.
    return new AtAGlanceMobius.AtAGlanceUpdater(projectUid, formsBrowserEvents);
  }
}
