/*
 * Dagger factory for SubscriptionFragment that builds the fragment with its no-argument
 * constructor and then fills its subscriptionDependencies field through
 * SubscriptionFragment_MembersInjector. Each get call produces a new fragment and asks the
 * provider for its dependencies again.
 */
package com.ixlebex.android.features.subscription;

import com.ixlebex.android.features.subscription.viewmodel.SubscriptionViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SubscriptionFragment_Factory implements Factory<SubscriptionFragment> {
  private final Provider<SubscriptionViewModel.SubscriptionDependencies> subscriptionDependenciesProvider;

  public SubscriptionFragment_Factory(
      Provider<SubscriptionViewModel.SubscriptionDependencies> subscriptionDependenciesProvider) {
    this.subscriptionDependenciesProvider = subscriptionDependenciesProvider;
  }

  @Override
  public SubscriptionFragment get() {
    // Construction and injection are separate steps: newInstance alone does not set
    // subscriptionDependencies, so get assigns it from the provider before handing the instance
    // out.
    SubscriptionFragment instance = newInstance();
    SubscriptionFragment_MembersInjector.injectSubscriptionDependencies(instance, subscriptionDependenciesProvider.get());
    return instance;
  }

  public static SubscriptionFragment_Factory create(
      Provider<SubscriptionViewModel.SubscriptionDependencies> subscriptionDependenciesProvider) {
    return new SubscriptionFragment_Factory(subscriptionDependenciesProvider);
  }

  public static SubscriptionFragment newInstance() {
    return new SubscriptionFragment();
  }
}
