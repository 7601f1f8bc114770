/*
 * Injects the single Preferences field of HomeActivity. injectMembers takes one value from the
 * provider and writes it through the public static injectPreferences.
 */
package com.ixlebex.android.activities;

import com.ixlebex.android.io.preferences.Preferences;

import dagger.internal.InjectedFieldSignature;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeActivity_MembersInjector implements MembersInjector<HomeActivity> {
  private final Provider<Preferences> preferencesProvider;

  public HomeActivity_MembersInjector(Provider<Preferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<HomeActivity> create(Provider<Preferences> preferencesProvider) {
    return new HomeActivity_MembersInjector(preferencesProvider);
  }

  @Override
  public void injectMembers(HomeActivity instance) {
    // The provider is queried on every injection, so each new activity instance gets whatever the
    // binding supplies at that moment.
    injectPreferences(instance, preferencesProvider.get());
  }

  @InjectedFieldSignature("com.ixlebex.android.activities.HomeActivity.preferences")
  public static void injectPreferences(HomeActivity instance, Preferences preferences) {
    instance.preferences = preferences;
  }
}
