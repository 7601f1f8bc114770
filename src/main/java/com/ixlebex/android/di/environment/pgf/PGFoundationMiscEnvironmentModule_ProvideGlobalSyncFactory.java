/*
 * Provides the GlobalSync for a given GlobalContext by calling
 * PGFoundationMiscEnvironmentModule.INSTANCE, and turns a null result into a NullPointerException.
 */
package com.ixlebex.android.di.environment.pgf;

import com.ixlebex.pgfoundation.GlobalContext;
import com.ixlebex.pgfoundation.sync.global.GlobalSync;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PGFoundationMiscEnvironmentModule_ProvideGlobalSyncFactory implements Factory<GlobalSync> {
  private final Provider<GlobalContext> globalContextProvider;

  public PGFoundationMiscEnvironmentModule_ProvideGlobalSyncFactory(
      Provider<GlobalContext> globalContextProvider) {
    this.globalContextProvider = globalContextProvider;
  }

  @Override
  public GlobalSync get() {
    // The GlobalContext is read fresh per call and the module runs again, so repeated get() calls
    // each reach the module unless a wrapping provider reuses a value.
    return provideGlobalSync(globalContextProvider.get());
  }

  public static PGFoundationMiscEnvironmentModule_ProvideGlobalSyncFactory create(
      Provider<GlobalContext> globalContextProvider) {
    return new PGFoundationMiscEnvironmentModule_ProvideGlobalSyncFactory(globalContextProvider);
  }

  public static GlobalSync provideGlobalSync(GlobalContext globalContext) {
    return Preconditions.checkNotNullFromProvides(PGFoundationMiscEnvironmentModule.INSTANCE.provideGlobalSync(globalContext));
  }
}
