/*
 * Supplies a SharedPreferences binding by asking AppModule.INSTANCE.provideUserPreferences to
 * derive it from the Preferences object.
 */
package com.ixlebex.android.di.app;

import android.content.SharedPreferences;

import com.ixlebex.android.io.preferences.Preferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvideUserPreferencesFactory implements Factory<SharedPreferences> {
  // This is the source of the Preferences object; it is queried on every get() and nothing is
  // cached here.
  private final Provider<Preferences> preferencesProvider;

  public AppModule_ProvideUserPreferencesFactory(Provider<Preferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public SharedPreferences get() {
    return provideUserPreferences(preferencesProvider.get());
  }

  public static AppModule_ProvideUserPreferencesFactory create(
      Provider<Preferences> preferencesProvider) {
    return new AppModule_ProvideUserPreferencesFactory(preferencesProvider);
  }

  public static SharedPreferences provideUserPreferences(Preferences preferences) {
    // Null from the module becomes a NullPointerException, so consumers of this SharedPreferences
    // never get null.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideUserPreferences(preferences));
  }
}
