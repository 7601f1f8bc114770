/*
 * Supplies the AppMode that EnvironmentModule.INSTANCE derives from the Preferences resolved on
 * each get call; the result passes a non-null check, so a missing mode fails here rather than
 * later.
 */
package com.ixlebex.android.di.environment;

import com.ixlebex.android.domain.environment.AppMode;
import com.ixlebex.android.io.preferences.Preferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EnvironmentModule_ProvideAppModeFactory implements Factory<AppMode> {
  private final Provider<Preferences> preferencesProvider;

  public EnvironmentModule_ProvideAppModeFactory(Provider<Preferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public AppMode get() {
    return provideAppMode(preferencesProvider.get());
  }

  public static EnvironmentModule_ProvideAppModeFactory create(
      Provider<Preferences> preferencesProvider) {
    return new EnvironmentModule_ProvideAppModeFactory(preferencesProvider);
  }

  /**
   * Touches no provider, so callers may pass a Preferences object directly.
   */
  public static AppMode provideAppMode(Preferences preferences) {
    return Preconditions.checkNotNullFromProvides(EnvironmentModule.INSTANCE.provideAppMode(preferences));
  }
}
