/*
 * Supplies NightModeUpdater objects for dependency injection. create stores two providers, and
 * each get call reads the current boolean and Preferences from them and passes both to
 * newInstance, which calls the constructor directly.
 */
package com.ixlebex.android.app;

import com.ixlebex.android.io.preferences.Preferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NightModeUpdater_Factory implements Factory<NightModeUpdater> {
  private final Provider<Boolean> nightModeIsEnabledProvider;

  private final Provider<Preferences> preferencesProvider;

  public NightModeUpdater_Factory(
      Provider<Boolean> nightModeIsEnabledProvider,
      Provider<Preferences> preferencesProvider) {
    this.nightModeIsEnabledProvider = nightModeIsEnabledProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public NightModeUpdater get() {
    // Both providers are read again on every call and a new NightModeUpdater is built each time;
    // nothing is cached here.
    return newInstance(nightModeIsEnabledProvider.get(), preferencesProvider.get());
  }

  public static NightModeUpdater_Factory create(
      Provider<Boolean> nightModeIsEnabledProvider,
      Provider<Preferences> preferencesProvider) {
    return new NightModeUpdater_Factory(nightModeIsEnabledProvider, preferencesProvider);
  }

  public static NightModeUpdater newInstance(boolean nightModeIsEnabled, Preferences preferences) {
    return new NightModeUpdater(nightModeIsEnabled, preferences);
  }
}
