/*
 * Supplies MeetingNavigator instances through Dagger's Factory interface. Every get() pulls a
 * DeepLinkNavigator from the stored provider and constructs a fresh MeetingNavigator around it,
 * with no caching in this class.
 */
package com.ixlebex.android.navigation.entity;

import com.ixlebex.android.navigation.DeepLinkNavigator;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class MeetingNavigator_Factory implements Factory<MeetingNavigator> {
  private final Provider<DeepLinkNavigator> deepLinkNavigatorProvider;

  public MeetingNavigator_Factory(Provider<DeepLinkNavigator> deepLinkNavigatorProvider) {
    this.deepLinkNavigatorProvider = deepLinkNavigatorProvider;
  }

  @Override
  public MeetingNavigator get() {
    return newInstance(deepLinkNavigatorProvider.get());
  }

  public static MeetingNavigator_Factory create(
      Provider<DeepLinkNavigator> deepLinkNavigatorProvider) {
    return new MeetingNavigator_Factory(deepLinkNavigatorProvider);
  }

  /**
   * Constructs the navigator directly from an existing DeepLinkNavigator, skipping the provider
   * lookup.
   */
  public static MeetingNavigator newInstance(DeepLinkNavigator deepLinkNavigator) {
    return new MeetingNavigator(deepLinkNavigator);
  }
}
