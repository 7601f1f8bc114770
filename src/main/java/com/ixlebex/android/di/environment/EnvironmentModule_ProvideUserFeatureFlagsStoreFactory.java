/*
 * Supplies a UserFeatureFlagsStore by resolving a GlobalContext from its provider and passing it
 * to the EnvironmentModule singleton's provideUserFeatureFlagsStore; the static create and provide
 * methods let callers build the factory or get a store without holding an instance.
 */
package com.ixlebex.android.di.environment;

import com.ixlebex.pgfoundation.GlobalContext;
import com.ixlebex.pgfoundation.domain.featureflags.UserFeatureFlagsStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EnvironmentModule_ProvideUserFeatureFlagsStoreFactory implements Factory<UserFeatureFlagsStore> {
  private final Provider<GlobalContext> globalContextProvider;

  public EnvironmentModule_ProvideUserFeatureFlagsStoreFactory(
      Provider<GlobalContext> globalContextProvider) {
    this.globalContextProvider = globalContextProvider;
  }

  @Override
  public UserFeatureFlagsStore get() {
    // The context is resolved afresh on every call and no store is kept here, so each get()
    // reaches the module method again.
    return provideUserFeatureFlagsStore(globalContextProvider.get());
  }

  public static EnvironmentModule_ProvideUserFeatureFlagsStoreFactory create(
      Provider<GlobalContext> globalContextProvider) {
    return new EnvironmentModule_ProvideUserFeatureFlagsStoreFactory(globalContextProvider);
  }

  public static UserFeatureFlagsStore provideUserFeatureFlagsStore(GlobalContext globalContext) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
    // callers never receive a null store.
    return Preconditions.checkNotNullFromProvides(EnvironmentModule.INSTANCE.provideUserFeatureFlagsStore(globalContext));
  }
}
