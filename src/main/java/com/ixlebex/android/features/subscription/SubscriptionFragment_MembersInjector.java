/*
 * Dagger members injector that assigns a SubscriptionDependencies value to the
 * subscriptionDependencies field of a SubscriptionFragment. injectMembers pulls a value from the
 * provider on each call, while the static injectSubscriptionDependencies lets the fragment factory
 * set the field directly without creating an injector.
 */
package com.ixlebex.android.features.subscription;

import com.ixlebex.android.features.subscription.viewmodel.SubscriptionViewModel;

import dagger.internal.InjectedFieldSignature;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class SubscriptionFragment_MembersInjector implements MembersInjector<SubscriptionFragment> {
  private final Provider<SubscriptionViewModel.SubscriptionDependencies> subscriptionDependenciesProvider;

  public SubscriptionFragment_MembersInjector(
      Provider<SubscriptionViewModel.SubscriptionDependencies> subscriptionDependenciesProvider) {
    this.subscriptionDependenciesProvider = subscriptionDependenciesProvider;
  }

  public static MembersInjector<SubscriptionFragment> create(
      Provider<SubscriptionViewModel.SubscriptionDependencies> subscriptionDependenciesProvider) {
    return new SubscriptionFragment_MembersInjector(subscriptionDependenciesProvider);
  }

  @Override
  public void injectMembers(SubscriptionFragment instance) {
    // Each call asks the provider anew, so injecting the same fragment twice may assign a
    // different object the second time.
    injectSubscriptionDependencies(instance, subscriptionDependenciesProvider.get());
  }

  /**
   * Writes the field directly, so the field must not be private; the annotation records which
   * field is targeted, and a later call replaces the earlier value.
   */
  @InjectedFieldSignature("com.ixlebex.android.features.subscription.SubscriptionFragment.subscriptionDependencies")
  public static void injectSubscriptionDependencies(SubscriptionFragment instance,
      SubscriptionViewModel.SubscriptionDependencies subscriptionDependencies) {
    instance.subscriptionDependencies = subscriptionDependencies;
  }
}
