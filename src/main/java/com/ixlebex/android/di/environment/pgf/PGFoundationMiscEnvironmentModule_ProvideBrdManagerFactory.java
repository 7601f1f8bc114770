/*
 * Derives a BrdManager from a PGFoundationContext by passing it to
 * PGFoundationMiscEnvironmentModule.INSTANCE, with a null result turned into a
 * NullPointerException.
 */
package com.ixlebex.android.di.environment.pgf;

import com.ixlebex.pgfoundation.PGFoundationContext;
import com.ixlebex.pgfoundation.brd.BrdManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PGFoundationMiscEnvironmentModule_ProvideBrdManagerFactory implements Factory<BrdManager> {
  private final Provider<PGFoundationContext> pgFoundationContextProvider;

  public PGFoundationMiscEnvironmentModule_ProvideBrdManagerFactory(
      Provider<PGFoundationContext> pgFoundationContextProvider) {
    this.pgFoundationContextProvider = pgFoundationContextProvider;
  }

  @Override
  public BrdManager get() {
    // Asking for a BrdManager first obtains a PGFoundationContext, so it pulls in that context's
    // eleven inputs, including the BRD configuration, unless the context provider reuses an
    // earlier value.
    return provideBrdManager(pgFoundationContextProvider.get());
  }

  public static PGFoundationMiscEnvironmentModule_ProvideBrdManagerFactory create(
      Provider<PGFoundationContext> pgFoundationContextProvider) {
    return new PGFoundationMiscEnvironmentModule_ProvideBrdManagerFactory(pgFoundationContextProvider);
  }

  public static BrdManager provideBrdManager(PGFoundationContext pgFoundationContext) {
    return Preconditions.checkNotNullFromProvides(PGFoundationMiscEnvironmentModule.INSTANCE.provideBrdManager(pgFoundationContext));
  }
}
