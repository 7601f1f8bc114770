/*
 * Supplies BackgroundServicesInitializerImpl, whose only dependency is Preferences. get() resolves
 * the Provider and constructs a new initializer on each call.
 */
package com.ixlebex.android.project.list.compose.presentation.model;

import com.ixlebex.android.io.preferences.Preferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BackgroundServicesInitializerImpl_Factory implements Factory<BackgroundServicesInitializerImpl> {
  private final Provider<Preferences> preferencesProvider;

  public BackgroundServicesInitializerImpl_Factory(Provider<Preferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public BackgroundServicesInitializerImpl get() {
    // Nothing is cached here, so repeated get() calls give separate initializers, each built with
    // whatever Preferences the Provider returns at that moment.
    return newInstance(preferencesProvider.get());
  }

  public static BackgroundServicesInitializerImpl_Factory create(
      Provider<Preferences> preferencesProvider) {
    return new BackgroundServicesInitializerImpl_Factory(preferencesProvider);
  }

  public static BackgroundServicesInitializerImpl newInstance(Preferences preferences) {
    return new BackgroundServicesInitializerImpl(preferences);
  }
}
