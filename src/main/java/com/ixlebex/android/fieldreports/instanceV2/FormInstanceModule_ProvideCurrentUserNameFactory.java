/*
 * Supplies the current user's name as a String binding by resolving Preferences and handing it to
 * FormInstanceModule.provideCurrentUserName.
 */
package com.ixlebex.android.fieldreports.instanceV2;

import com.ixlebex.android.io.preferences.Preferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FormInstanceModule_ProvideCurrentUserNameFactory implements Factory<String> {
  private final Provider<Preferences> preferencesProvider;

  public FormInstanceModule_ProvideCurrentUserNameFactory(
      Provider<Preferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public String get() {
    // The result is not cached. Each call asks the Preferences provider again and calls the module
    // again, so later calls can see a changed name.
    return provideCurrentUserName(preferencesProvider.get());
  }

  public static FormInstanceModule_ProvideCurrentUserNameFactory create(
      Provider<Preferences> preferencesProvider) {
    return new FormInstanceModule_ProvideCurrentUserNameFactory(preferencesProvider);
  }

  public static String provideCurrentUserName(Preferences preferences) {
    // Delegates to the INSTANCE singleton of FormInstanceModule. No null check is applied to the
    // returned String.
    return FormInstanceModule.INSTANCE.provideCurrentUserName(preferences);
  }
}
