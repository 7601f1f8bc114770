/*
 * Provides a GlobalObjectRepository built from a GlobalContext by
 * PGFoundationMiscEnvironmentModule.INSTANCE, throwing a NullPointerException if the module
 * returns null.
 */
package com.ixlebex.android.di.environment.pgf;

import com.ixlebex.pgfoundation.GlobalContext;
import com.ixlebex.pgfoundation.feature.repositories.GlobalObjectRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PGFoundationMiscEnvironmentModule_ProvideGlobalObjectRepositoryFactory implements Factory<GlobalObjectRepository> {
  private final Provider<GlobalContext> globalContextProvider;

  public PGFoundationMiscEnvironmentModule_ProvideGlobalObjectRepositoryFactory(
      Provider<GlobalContext> globalContextProvider) {
    this.globalContextProvider = globalContextProvider;
  }

  @Override
  public GlobalObjectRepository get() {
    // The chain behind this call runs GlobalContext, then PGFoundationContext, then its eleven
    // inputs, so a failure in any of them surfaces here.
    return provideGlobalObjectRepository(globalContextProvider.get());
  }

  public static PGFoundationMiscEnvironmentModule_ProvideGlobalObjectRepositoryFactory create(
      Provider<GlobalContext> globalContextProvider) {
    return new PGFoundationMiscEnvironmentModule_ProvideGlobalObjectRepositoryFactory(globalContextProvider);
  }

  /**
   * Static entry for callers that already hold a GlobalContext and want to skip the provider.
   */
  public static GlobalObjectRepository provideGlobalObjectRepository(
      GlobalContext globalContext) {
    return Preconditions.checkNotNullFromProvides(PGFoundationMiscEnvironmentModule.INSTANCE.provideGlobalObjectRepository(globalContext));
  }
}
