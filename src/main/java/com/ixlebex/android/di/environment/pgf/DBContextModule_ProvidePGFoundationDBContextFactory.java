/*
 * Yields the DBContext that the anonymous and full context factories in this package both consume,
 * built by DBContextModule.INSTANCE from the Application and Preferences.
 */
package com.ixlebex.android.di.environment.pgf;

import android.app.Application;

import com.ixlebex.android.io.preferences.Preferences;
import com.ixlebex.pgfoundation.sqldelight.DBContext;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DBContextModule_ProvidePGFoundationDBContextFactory implements Factory<DBContext> {
  private final Provider<Application> appProvider;

  private final Provider<Preferences> preferencesProvider;

  public DBContextModule_ProvidePGFoundationDBContextFactory(Provider<Application> appProvider,
      Provider<Preferences> preferencesProvider) {
    this.appProvider = appProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public DBContext get() {
    // Both inputs are fetched on every call, app before preferences, and the module is called
    // again each time, so a single shared DBContext can only come from how this factory is
    // wrapped.
    return providePGFoundationDBContext(appProvider.get(), preferencesProvider.get());
  }

  public static DBContextModule_ProvidePGFoundationDBContextFactory create(
      Provider<Application> appProvider, Provider<Preferences> preferencesProvider) {
    return new DBContextModule_ProvidePGFoundationDBContextFactory(appProvider, preferencesProvider);
  }

  public static DBContext providePGFoundationDBContext(Application app, Preferences preferences) {
    // A null DBContext from the module throws a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(DBContextModule.INSTANCE.providePGFoundationDBContext(app, preferences));
  }
}
