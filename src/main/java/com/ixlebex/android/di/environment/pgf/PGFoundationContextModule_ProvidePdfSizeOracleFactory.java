/*
 * Supplies a PdfSizeOracle, needing no inputs, by calling PGFoundationContextModule.INSTANCE on
 * each get() and rejecting null.
 */
package com.ixlebex.android.di.environment.pgf;

import com.ixlebex.pgfoundation.sheets.PdfSizeOracle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PGFoundationContextModule_ProvidePdfSizeOracleFactory implements Factory<PdfSizeOracle> {
  @Override
  public PdfSizeOracle get() {
    return providePdfSizeOracle();
  }

  public static PGFoundationContextModule_ProvidePdfSizeOracleFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PdfSizeOracle providePdfSizeOracle() {
    return Preconditions.checkNotNullFromProvides(PGFoundationContextModule.INSTANCE.providePdfSizeOracle());
  }

  /**
   * The JVM initialises this holder class once, on the first create() call, so the single shared
   * factory is built lazily without explicit locking.
   */
  private static final class InstanceHolder {
    private static final PGFoundationContextModule_ProvidePdfSizeOracleFactory INSTANCE = new PGFoundationContextModule_ProvidePdfSizeOracleFactory();
  }
}
