/*
 * Supplies PendoInitializer objects to Dagger, combining an Application, Preferences and AppMode
 * taken from three providers each time get() runs.
 */
package com.ixlebex.android.init;

import android.app.Application;

import com.ixlebex.android.domain.environment.AppMode;
import com.ixlebex.android.io.preferences.Preferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PendoInitializer_Factory implements Factory<PendoInitializer> {
  private final Provider<Application> appProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<AppMode> appModeProvider;

  public PendoInitializer_Factory(Provider<Application> appProvider,
      Provider<Preferences> preferencesProvider, Provider<AppMode> appModeProvider) {
    this.appProvider = appProvider;
    this.preferencesProvider = preferencesProvider;
    this.appModeProvider = appModeProvider;
  }

  @Override
  public PendoInitializer get() {
    // Providers are resolved in argument order: application, then preferences, then app mode; an
    // exception from one stops the later ones from being called, and no initializer is built.
    return newInstance(appProvider.get(), preferencesProvider.get(), appModeProvider.get());
  }

  /**
   * Each call returns a new factory holding the three given providers.
   */
  public static PendoInitializer_Factory create(Provider<Application> appProvider,
      Provider<Preferences> preferencesProvider, Provider<AppMode> appModeProvider) {
    return new PendoInitializer_Factory(appProvider, preferencesProvider, appModeProvider);
  }

  public static PendoInitializer newInstance(Application app, Preferences preferences,
      AppMode appMode) {
    return new PendoInitializer(app, preferences, appMode);
  }
}
