/*
 * Builds ProjectListUpdater.Factory objects from Preferences and LocalFlags providers; get
 * resolves both on each call, and newInstance passes them to the ProjectListUpdater.Factory
 * constructor. ProjectListUpdater_Factory takes the same two dependencies but returns a
 * ProjectListUpdater. ProjectListMobius_Factory_Factory accepts a ProjectListUpdater.Factory as
 * its updater factory argument.
 */
package com.ixlebex.android.project.list.mobius;

import com.ixlebex.android.domain.flags.LocalFlags;
import com.ixlebex.android.io.preferences.Preferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProjectListUpdater_Factory_Factory implements Factory<ProjectListUpdater.Factory> {
  private final Provider<Preferences> preferencesProvider;

  private final Provider<LocalFlags> localFlagsProvider;

  public ProjectListUpdater_Factory_Factory(Provider<Preferences> preferencesProvider,
      Provider<LocalFlags> localFlagsProvider) {
    this.preferencesProvider = preferencesProvider;
    this.localFlagsProvider = localFlagsProvider;
  }

  /**
   * Every call returns a new ProjectListUpdater.Factory; none is cached between calls.
   */
  @Override
  public ProjectListUpdater.Factory get() {
    return newInstance(preferencesProvider.get(), localFlagsProvider.get());
  }

  public static ProjectListUpdater_Factory_Factory create(
      Provider<Preferences> preferencesProvider, Provider<LocalFlags> localFlagsProvider) {
    return new ProjectListUpdater_Factory_Factory(preferencesProvider, localFlagsProvider);
  }

  public static ProjectListUpdater.Factory newInstance(Preferences preferences,
      LocalFlags localFlags) {
    return new ProjectListUpdater.Factory(preferences, localFlags);
  }
}
