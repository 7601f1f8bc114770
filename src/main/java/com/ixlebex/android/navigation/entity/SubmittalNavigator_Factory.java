/*
 * Supplies SubmittalNavigator instances through Dagger's Factory interface. Each get() pulls a
 * DeepLinkNavigator from the stored provider and constructs a new SubmittalNavigator with it, so
 * nothing is cached.
 */
package com.ixlebex.android.navigation.entity;

import com.ixlebex.android.navigation.DeepLinkNavigator;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class SubmittalNavigator_Factory implements Factory<SubmittalNavigator> {
  private final Provider<DeepLinkNavigator> deepLinkNavigatorProvider;

  public SubmittalNavigator_Factory(Provider<DeepLinkNavigator> deepLinkNavigatorProvider) {
    this.deepLinkNavigatorProvider = deepLinkNavigatorProvider;
  }

  @Override
  public SubmittalNavigator get() {
    return newInstance(deepLinkNavigatorProvider.get());
  }

  public static SubmittalNavigator_Factory create(
      Provider<DeepLinkNavigator> deepLinkNavigatorProvider) {
    return new SubmittalNavigator_Factory(deepLinkNavigatorProvider);
  }

  /**
   * Constructs the navigator directly from a DeepLinkNavigator the caller already holds, bypassing
   * the provider.
   */
  public static SubmittalNavigator newInstance(DeepLinkNavigator deepLinkNavigator) {
    return new SubmittalNavigator(deepLinkNavigator);
  }
}
