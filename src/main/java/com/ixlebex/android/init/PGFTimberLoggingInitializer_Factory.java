/*
 * Creates PGFTimberLoggingInitializer objects for Dagger, each constructed from a
 * PGFoundationContext resolved through the stored provider.
 */
package com.ixlebex.android.init;

import com.ixlebex.pgfoundation.PGFoundationContext;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PGFTimberLoggingInitializer_Factory
    implements Factory<PGFTimberLoggingInitializer> {
  private final Provider<PGFoundationContext> pgFoundationContextProvider;

  public PGFTimberLoggingInitializer_Factory(
      Provider<PGFoundationContext> pgFoundationContextProvider) {
    this.pgFoundationContextProvider = pgFoundationContextProvider;
  }

  @Override
  public PGFTimberLoggingInitializer get() {
    // The provider is consulted at build time, not when the factory is made, so the context is not
    // looked up until an initializer is first requested.
    return newInstance(pgFoundationContextProvider.get());
  }

  public static PGFTimberLoggingInitializer_Factory create(
      Provider<PGFoundationContext> pgFoundationContextProvider) {
    return new PGFTimberLoggingInitializer_Factory(pgFoundationContextProvider);
  }

  public static PGFTimberLoggingInitializer newInstance(PGFoundationContext pgFoundationContext) {
    return new PGFTimberLoggingInitializer(pgFoundationContext);
  }
}
