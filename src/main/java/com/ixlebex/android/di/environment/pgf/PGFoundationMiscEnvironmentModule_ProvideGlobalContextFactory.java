/*
 * Turns a PGFoundationContext into the GlobalContext that the object repository, global sync and
 * license store factories in this package take as input, via
 * PGFoundationMiscEnvironmentModule.INSTANCE.
 */
package com.ixlebex.android.di.environment.pgf;

import com.ixlebex.pgfoundation.GlobalContext;
import com.ixlebex.pgfoundation.PGFoundationContext;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PGFoundationMiscEnvironmentModule_ProvideGlobalContextFactory implements Factory<GlobalContext> {
  private final Provider<PGFoundationContext> pgfContextProvider;

  public PGFoundationMiscEnvironmentModule_ProvideGlobalContextFactory(
      Provider<PGFoundationContext> pgfContextProvider) {
    this.pgfContextProvider = pgfContextProvider;
  }

  @Override
  public GlobalContext get() {
    // Each call fetches the context and asks the module again, so whether dependents share one
    // GlobalContext rests on how this factory is wrapped, not on this class.
    return provideGlobalContext(pgfContextProvider.get());
  }

  public static PGFoundationMiscEnvironmentModule_ProvideGlobalContextFactory create(
      Provider<PGFoundationContext> pgfContextProvider) {
    return new PGFoundationMiscEnvironmentModule_ProvideGlobalContextFactory(pgfContextProvider);
  }

  public static GlobalContext provideGlobalContext(PGFoundationContext pgfContext) {
    return Preconditions.checkNotNullFromProvides(PGFoundationMiscEnvironmentModule.INSTANCE.provideGlobalContext(pgfContext));
  }
}
