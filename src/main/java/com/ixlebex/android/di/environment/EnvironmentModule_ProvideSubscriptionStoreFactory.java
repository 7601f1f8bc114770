/*
 * Supplies the SubscriptionStore that EnvironmentModule.INSTANCE derives from a GlobalContext. get
 * resolves the context each time and hands it on, and the module's result passes a non-null check.
 */
package com.ixlebex.android.di.environment;

import com.ixlebex.pgfoundation.GlobalContext;
import com.ixlebex.pgfoundation.subscription.SubscriptionStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EnvironmentModule_ProvideSubscriptionStoreFactory implements Factory<SubscriptionStore> {
  private final Provider<GlobalContext> globalContextProvider;

  public EnvironmentModule_ProvideSubscriptionStoreFactory(
      Provider<GlobalContext> globalContextProvider) {
    this.globalContextProvider = globalContextProvider;
  }

  @Override
  public SubscriptionStore get() {
    return provideSubscriptionStore(globalContextProvider.get());
  }

  public static EnvironmentModule_ProvideSubscriptionStoreFactory create(
      Provider<GlobalContext> globalContextProvider) {
    return new EnvironmentModule_ProvideSubscriptionStoreFactory(globalContextProvider);
  }

  /**
   * Direct form; the GlobalContext is passed to the module as given.
   */
  public static SubscriptionStore provideSubscriptionStore(GlobalContext globalContext) {
    return Preconditions.checkNotNullFromProvides(EnvironmentModule.INSTANCE.provideSubscriptionStore(globalContext));
  }
}
