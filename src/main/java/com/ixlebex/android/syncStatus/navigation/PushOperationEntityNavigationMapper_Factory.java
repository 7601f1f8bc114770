/*
 * Builds PushOperationEntityNavigationMapper instances for Dagger's object graph from two
 * providers, one for the app and one for the navigator. get() pulls a value from each provider and
 * passes them to newInstance, which calls the mapper's constructor directly. create() only wraps
 * the providers, so the component can hold one factory and call get() as often as it needs.
 */
package com.ixlebex.android.syncStatus.navigation;

import com.ixlebex.android.IxleBexApp;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PushOperationEntityNavigationMapper_Factory implements Factory<PushOperationEntityNavigationMapper> {
  private final Provider<IxleBexApp> appProvider;

  private final Provider<PushOperationEntityNavigator> pushOperationEntityNavigatorProvider;

  public PushOperationEntityNavigationMapper_Factory(Provider<IxleBexApp> appProvider,
      Provider<PushOperationEntityNavigator> pushOperationEntityNavigatorProvider) {
    this.appProvider = appProvider;
    this.pushOperationEntityNavigatorProvider = pushOperationEntityNavigatorProvider;
  }

  @Override
  public PushOperationEntityNavigationMapper get() {
    // Both providers are resolved again on every call and a new mapper is built each time, because
    // this factory keeps no instance of its own.
    return newInstance(appProvider.get(), pushOperationEntityNavigatorProvider.get());
  }

  public static PushOperationEntityNavigationMapper_Factory create(
      Provider<IxleBexApp> appProvider,
      Provider<PushOperationEntityNavigator> pushOperationEntityNavigatorProvider) {
    return new PushOperationEntityNavigationMapper_Factory(appProvider, pushOperationEntityNavigatorProvider);
  }

  public static PushOperationEntityNavigationMapper newInstance(IxleBexApp app,
      PushOperationEntityNavigator pushOperationEntityNavigator) {
    return new PushOperationEntityNavigationMapper(app, pushOperationEntityNavigator);
  }
}
