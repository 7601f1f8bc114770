/*
 * Builds ProjectListUpdater objects from Preferences and LocalFlags providers, resolving both on
 * each get and passing them to newInstance, which calls the constructor. It produces the updater
 * itself. ProjectListUpdater_Factory_Factory in this package takes the same two dependencies but
 * produces a ProjectListUpdater.Factory.
 */
package com.ixlebex.android.project.list.mobius;

import com.ixlebex.android.domain.flags.LocalFlags;
import com.ixlebex.android.io.preferences.Preferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProjectListUpdater_Factory implements Factory<ProjectListUpdater> {
  private final Provider<Preferences> preferencesProvider;

  private final Provider<LocalFlags> localFlagsProvider;

  public ProjectListUpdater_Factory(Provider<Preferences> preferencesProvider,
      Provider<LocalFlags> localFlagsProvider) {
    this.preferencesProvider = preferencesProvider;
    this.localFlagsProvider = localFlagsProvider;
  }

  /**
   * Preferences is resolved before LocalFlags, and a new updater is returned on every call.
   */
  @Override
  public ProjectListUpdater get() {
    return newInstance(preferencesProvider.get(), localFlagsProvider.get());
  }

  public static ProjectListUpdater_Factory create(Provider<Preferences> preferencesProvider,
      Provider<LocalFlags> localFlagsProvider) {
    return new ProjectListUpdater_Factory(preferencesProvider, localFlagsProvider);
  }

  public static ProjectListUpdater newInstance(Preferences preferences, LocalFlags localFlags) {
    return new ProjectListUpdater(preferences, localFlags);
  }
}
