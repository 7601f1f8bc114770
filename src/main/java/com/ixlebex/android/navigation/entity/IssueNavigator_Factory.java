/*
 * Supplies IssueNavigator instances through Dagger's Factory interface. Each get() takes a
 * DeepLinkNavigator from the held provider and wraps it in a new IssueNavigator, so nothing is
 * cached here.
 */
package com.ixlebex.android.navigation.entity;

import com.ixlebex.android.navigation.DeepLinkNavigator;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class IssueNavigator_Factory implements Factory<IssueNavigator> {
  private final Provider<DeepLinkNavigator> deepLinkNavigatorProvider;

  public IssueNavigator_Factory(Provider<DeepLinkNavigator> deepLinkNavigatorProvider) {
    this.deepLinkNavigatorProvider = deepLinkNavigatorProvider;
  }

  @Override
  public IssueNavigator get() {
    return newInstance(deepLinkNavigatorProvider.get());
  }

  public static IssueNavigator_Factory create(
      Provider<DeepLinkNavigator> deepLinkNavigatorProvider) {
    return new IssueNavigator_Factory(deepLinkNavigatorProvider);
  }

  /**
   * Builds the navigator directly when the caller already holds a DeepLinkNavigator and needs no
   * provider.
   */
  public static IssueNavigator newInstance(DeepLinkNavigator deepLinkNavigator) {
    return new IssueNavigator(deepLinkNavigator);
  }
}
