/*
 * Builds the PGFoundationAnonymousContext, which the feature flags store factory in this package
 * consumes, from the Application, a DBContext, AppBuildFlags and PGFoundationNetwork. get() pulls
 * one value from each of the four providers and passes them to the static method, which calls
 * AnonymousFeatureFlagsModule.INSTANCE and throws if the result is null.
 */
package com.ixlebex.android.di.environment.pgf;

import android.app.Application;

import com.ixlebex.android.nettasks.PGFoundationNetwork;
import com.ixlebex.pgfoundation.AppBuildFlags;
import com.ixlebex.pgfoundation.PGFoundationAnonymousContext;
import com.ixlebex.pgfoundation.sqldelight.DBContext;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnonymousFeatureFlagsModule_ProvidePGFoundationAnonymousContextFactory implements Factory<PGFoundationAnonymousContext> {
  private final Provider<Application> appProvider;

  private final Provider<DBContext> dbContextProvider;

  private final Provider<AppBuildFlags> appBuildFlagsProvider;

  private final Provider<PGFoundationNetwork> networkProvider;

  public AnonymousFeatureFlagsModule_ProvidePGFoundationAnonymousContextFactory(
      Provider<Application> appProvider, Provider<DBContext> dbContextProvider,
      Provider<AppBuildFlags> appBuildFlagsProvider,
      Provider<PGFoundationNetwork> networkProvider) {
    this.appProvider = appProvider;
    this.dbContextProvider = dbContextProvider;
    this.appBuildFlagsProvider = appBuildFlagsProvider;
    this.networkProvider = networkProvider;
  }

  @Override
  public PGFoundationAnonymousContext get() {
    // Java evaluates arguments left to right, so the providers are asked in the order app,
    // database, build flags, network; if one throws, the later ones are not asked and no context
    // is built.
    return providePGFoundationAnonymousContext(appProvider.get(), dbContextProvider.get(), appBuildFlagsProvider.get(), networkProvider.get());
  }

  public static AnonymousFeatureFlagsModule_ProvidePGFoundationAnonymousContextFactory create(
      Provider<Application> appProvider, Provider<DBContext> dbContextProvider,
      Provider<AppBuildFlags> appBuildFlagsProvider,
      Provider<PGFoundationNetwork> networkProvider) {
    return new AnonymousFeatureFlagsModule_ProvidePGFoundationAnonymousContextFactory(appProvider, dbContextProvider, appBuildFlagsProvider, networkProvider);
  }

  /**
   * Callable directly with ready instances, skipping the providers; only the result is
   * null-checked here.
   */
  public static PGFoundationAnonymousContext providePGFoundationAnonymousContext(Application app,
      DBContext dbContext, AppBuildFlags appBuildFlags, PGFoundationNetwork network) {
    return Preconditions.checkNotNullFromProvides(AnonymousFeatureFlagsModule.INSTANCE.providePGFoundationAnonymousContext(app, dbContext, appBuildFlags, network));
  }
}
