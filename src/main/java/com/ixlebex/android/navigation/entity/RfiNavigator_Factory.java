/*
 * Supplies RfiNavigator instances through Dagger's Factory interface. Each get() fetches a
 * DeepLinkNavigator from the held provider and returns a new RfiNavigator built on it, so this
 * factory keeps no instance.
 */
package com.ixlebex.android.navigation.entity;

import com.ixlebex.android.navigation.DeepLinkNavigator;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class RfiNavigator_Factory implements Factory<RfiNavigator> {
  private final Provider<DeepLinkNavigator> deepLinkNavigatorProvider;

  public RfiNavigator_Factory(Provider<DeepLinkNavigator> deepLinkNavigatorProvider) {
    this.deepLinkNavigatorProvider = deepLinkNavigatorProvider;
  }

  @Override
  public RfiNavigator get() {
    return newInstance(deepLinkNavigatorProvider.get());
  }

  public static RfiNavigator_Factory create(
      Provider<DeepLinkNavigator> deepLinkNavigatorProvider) {
    return new RfiNavigator_Factory(deepLinkNavigatorProvider);
  }

  /**
   * Direct construction path for callers that already have a DeepLinkNavigator.
   */
  public static RfiNavigator newInstance(DeepLinkNavigator deepLinkNavigator) {
    return new RfiNavigator(deepLinkNavigator);
  }
}
