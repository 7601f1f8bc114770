/*
 * Builds a GlobalSync for the Dagger graph from a PGFoundationContext. The factory stores the
 * UserScopedRepositoryModule instance passed at creation and calls provideGlobalSync on that
 * instance. Each get() first resolves the context from its provider, and nothing is cached in the
 * factory itself.
 */
package com.ixlebex.android.di.user;

import com.ixlebex.pgfoundation.PGFoundationContext;
import com.ixlebex.pgfoundation.sync.global.GlobalSync;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserScopedRepositoryModule_ProvideGlobalSyncFactory implements Factory<GlobalSync> {
  private final UserScopedRepositoryModule module;

  private final Provider<PGFoundationContext> pgFoundationContextProvider;

  public UserScopedRepositoryModule_ProvideGlobalSyncFactory(
      UserScopedRepositoryModule module,
      Provider<PGFoundationContext> pgFoundationContextProvider) {
    this.module = module;
    this.pgFoundationContextProvider = pgFoundationContextProvider;
  }

  @Override
  public GlobalSync get() {
    return provideGlobalSync(module, pgFoundationContextProvider.get());
  }

  public static UserScopedRepositoryModule_ProvideGlobalSyncFactory create(
      UserScopedRepositoryModule module,
      Provider<PGFoundationContext> pgFoundationContextProvider) {
    return new UserScopedRepositoryModule_ProvideGlobalSyncFactory(module, pgFoundationContextProvider);
  }

  public static GlobalSync provideGlobalSync(UserScopedRepositoryModule instance,
      PGFoundationContext pgFoundationContext) {
    // A null GlobalSync from the module is turned into a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideGlobalSync(pgFoundationContext));
  }
}
