/*
 * Supplies NightModeInitializer objects through Dagger's Factory contract, taking a
 * NightModeUpdater from the stored provider each time one is built.
 */
package com.ixlebex.android.init;

import com.ixlebex.android.app.NightModeUpdater;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NightModeInitializer_Factory implements Factory<NightModeInitializer> {
  private final Provider<NightModeUpdater> nightModeUpdaterProvider;

  public NightModeInitializer_Factory(Provider<NightModeUpdater> nightModeUpdaterProvider) {
    this.nightModeUpdaterProvider = nightModeUpdaterProvider;
  }

  @Override
  public NightModeInitializer get() {
    // Each call asks the provider again and constructs a new initializer, so whether updaters are
    // shared depends only on how that provider is bound.
    return newInstance(nightModeUpdaterProvider.get());
  }

  public static NightModeInitializer_Factory create(
      Provider<NightModeUpdater> nightModeUpdaterProvider) {
    return new NightModeInitializer_Factory(nightModeUpdaterProvider);
  }

  public static NightModeInitializer newInstance(NightModeUpdater nightModeUpdater) {
    return new NightModeInitializer(nightModeUpdater);
  }
}
