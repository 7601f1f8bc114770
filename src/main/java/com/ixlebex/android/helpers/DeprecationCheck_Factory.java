/*
 * Implements Dagger's Factory for DeprecationCheck: get() takes the CacahueteService and
 * Preferences from their providers and passes them, in that order, to the constructor through
 * newInstance.
 */
package com.ixlebex.android.helpers;

import com.ixlebex.android.io.preferences.Preferences;
import com.ixlebex.android.services.retrofit.CacahueteService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeprecationCheck_Factory implements Factory<DeprecationCheck> {
  private final Provider cacahueteServiceProvider;

  private final Provider preferencesProvider;

  public DeprecationCheck_Factory(Provider cacahueteServiceProvider,
      Provider preferencesProvider) {
    this.cacahueteServiceProvider = cacahueteServiceProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public DeprecationCheck get() {
    // Casts are needed because both providers are untyped.
    return newInstance((CacahueteService) cacahueteServiceProvider.get(), (Preferences) preferencesProvider.get());
  }

  public static DeprecationCheck_Factory create(Provider cacahueteServiceProvider,
      Provider preferencesProvider) {
    return new DeprecationCheck_Factory(cacahueteServiceProvider, preferencesProvider);
  }

  public static DeprecationCheck newInstance(CacahueteService cacahueteService,
      Preferences preferences) {
    return new DeprecationCheck(cacahueteService, preferences);
  }
}
