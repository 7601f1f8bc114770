/*
 * Supplies an AnonymousFeatureFlagsStore by taking a PGFoundationAnonymousContext from its
 * provider and handing it to AnonymousFeatureFlagsModule.INSTANCE, so the store depends only on
 * that anonymous context.
 */
package com.ixlebex.android.di.environment.pgf;

import com.ixlebex.pgfoundation.PGFoundationAnonymousContext;
import com.ixlebex.pgfoundation.domain.featureflags.AnonymousFeatureFlagsStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnonymousFeatureFlagsModule_ProvideAnonymousFeatureFlagsStoreFactory implements Factory<AnonymousFeatureFlagsStore> {
  private final Provider<PGFoundationAnonymousContext> contextProvider;

  public AnonymousFeatureFlagsModule_ProvideAnonymousFeatureFlagsStoreFactory(
      Provider<PGFoundationAnonymousContext> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AnonymousFeatureFlagsStore get() {
    // The context is fetched anew on each call and the module method runs again, so this factory
    // holds no store of its own; any reuse depends on how contextProvider was built.
    return provideAnonymousFeatureFlagsStore(contextProvider.get());
  }

  public static AnonymousFeatureFlagsModule_ProvideAnonymousFeatureFlagsStoreFactory create(
      Provider<PGFoundationAnonymousContext> contextProvider) {
    return new AnonymousFeatureFlagsModule_ProvideAnonymousFeatureFlagsStoreFactory(contextProvider);
  }

  public static AnonymousFeatureFlagsStore provideAnonymousFeatureFlagsStore(
      PGFoundationAnonymousContext context) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
    // callers never receive null.
    return Preconditions.checkNotNullFromProvides(AnonymousFeatureFlagsModule.INSTANCE.provideAnonymousFeatureFlagsStore(context));
  }
}
