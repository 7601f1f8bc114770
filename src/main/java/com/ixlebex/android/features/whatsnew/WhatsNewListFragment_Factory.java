/*
 * Builds WhatsNewListFragment instances. It holds a provider of the view-model FactoryFactory, and
 * on each get() it asks that provider for a value and passes it to the fragment's constructor
 * through newInstance.
 */
package com.ixlebex.android.features.whatsnew;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WhatsNewListFragment_Factory implements Factory<WhatsNewListFragment> {
  private final Provider<WhatsNewListViewModel.FactoryFactory> viewModelFactoryProvider;

  public WhatsNewListFragment_Factory(Provider<WhatsNewListViewModel.FactoryFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public WhatsNewListFragment get() {
    // The provider is queried on every call, so each fragment receives whatever FactoryFactory the
    // binding yields at that moment.
    return newInstance(viewModelFactoryProvider.get());
  }

  public static WhatsNewListFragment_Factory create(
      Provider<WhatsNewListViewModel.FactoryFactory> viewModelFactoryProvider) {
    return new WhatsNewListFragment_Factory(viewModelFactoryProvider);
  }

  public static WhatsNewListFragment newInstance(WhatsNewListViewModel.FactoryFactory viewModelFactory) {
    return new WhatsNewListFragment(viewModelFactory);
  }
}
