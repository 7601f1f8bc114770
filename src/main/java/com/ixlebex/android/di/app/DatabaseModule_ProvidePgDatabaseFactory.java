/*
 * Turns the app object into a PGDatabase by reading it from appProvider on each get() and passing
 * it to DatabaseModule.INSTANCE.providePgDatabase. The factory stores only the provider.
 */
package com.ixlebex.android.di.app;

import com.ixlebex.android.IxleBexApp;
import com.ixlebex.android.room.PGDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvidePgDatabaseFactory implements Factory<PGDatabase> {
  private final Provider<IxleBexApp> appProvider;

  public DatabaseModule_ProvidePgDatabaseFactory(Provider<IxleBexApp> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public PGDatabase get() {
    // The app is fetched when get() runs, not when the factory is built, and no PGDatabase is
    // kept.
    return providePgDatabase(appProvider.get());
  }

  public static DatabaseModule_ProvidePgDatabaseFactory create(
      Provider<IxleBexApp> appProvider) {
    return new DatabaseModule_ProvidePgDatabaseFactory(appProvider);
  }

  public static PGDatabase providePgDatabase(IxleBexApp app) {
    // A null PGDatabase from the module leads to NullPointerException.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.providePgDatabase(app));
  }
}
