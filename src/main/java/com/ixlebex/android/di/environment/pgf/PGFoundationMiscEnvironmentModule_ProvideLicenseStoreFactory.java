/*
 * Provides a LicenseStore derived from a GlobalContext through
 * PGFoundationMiscEnvironmentModule.INSTANCE, the same input used by the repository and sync
 * factories in this package.
 */
package com.ixlebex.android.di.environment.pgf;

import com.ixlebex.pgfoundation.GlobalContext;
import com.ixlebex.pgfoundation.feature.admin.LicenseStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PGFoundationMiscEnvironmentModule_ProvideLicenseStoreFactory implements Factory<LicenseStore> {
  private final Provider<GlobalContext> globalContextProvider;

  public PGFoundationMiscEnvironmentModule_ProvideLicenseStoreFactory(
      Provider<GlobalContext> globalContextProvider) {
    this.globalContextProvider = globalContextProvider;
  }

  @Override
  public LicenseStore get() {
    return provideLicenseStore(globalContextProvider.get());
  }

  public static PGFoundationMiscEnvironmentModule_ProvideLicenseStoreFactory create(
      Provider<GlobalContext> globalContextProvider) {
    return new PGFoundationMiscEnvironmentModule_ProvideLicenseStoreFactory(globalContextProvider);
  }

  public static LicenseStore provideLicenseStore(GlobalContext globalContext) {
    // The result check throws a NullPointerException when the module returns null, so every
    // LicenseStore handed out by get() or this static method is non-null.
    return Preconditions.checkNotNullFromProvides(PGFoundationMiscEnvironmentModule.INSTANCE.provideLicenseStore(globalContext));
  }
}
