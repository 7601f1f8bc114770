/*
 * Supplies DeepLinkNavigator instances through Dagger's Factory interface, built from a
 * RegionEnvironment provider. Each get() asks the provider for an environment and constructs a new
 * navigator, so this factory keeps no navigator of its own.
 */
package com.ixlebex.android.navigation;

import com.ixlebex.pgfoundation.network.RegionEnvironment;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class DeepLinkNavigator_Factory implements Factory<DeepLinkNavigator> {
  private final Provider<RegionEnvironment> environmentProvider;

  public DeepLinkNavigator_Factory(Provider<RegionEnvironment> environmentProvider) {
    this.environmentProvider = environmentProvider;
  }

  @Override
  public DeepLinkNavigator get() {
    // Reads the environment again on every call, so a provider that returns different values gives
    // each navigator its own.
    return newInstance(environmentProvider.get());
  }

  public static DeepLinkNavigator_Factory create(
      Provider<RegionEnvironment> environmentProvider) {
    return new DeepLinkNavigator_Factory(environmentProvider);
  }

  public static DeepLinkNavigator newInstance(RegionEnvironment environment) {
    return new DeepLinkNavigator(environment);
  }
}
