/*
 * Turns the PGDatabase from its provider into a PGDB via AppModule.INSTANCE.providePGDB, refusing
 * a null result.
 */
package com.ixlebex.android.di.app;

import com.ixlebex.android.dmodel.PGDB;
import com.ixlebex.android.room.PGDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvidePGDBFactory implements Factory<PGDB> {
  private final Provider<PGDatabase> pgDatabaseProvider;

  public AppModule_ProvidePGDBFactory(Provider<PGDatabase> pgDatabaseProvider) {
    this.pgDatabaseProvider = pgDatabaseProvider;
  }

  @Override
  public PGDB get() {
    // The database is fetched on every get(); this class holds only the provider, never a PGDB.
    return providePGDB(pgDatabaseProvider.get());
  }

  public static AppModule_ProvidePGDBFactory create(Provider<PGDatabase> pgDatabaseProvider) {
    return new AppModule_ProvidePGDBFactory(pgDatabaseProvider);
  }

  public static PGDB providePGDB(PGDatabase pgDatabase) {
    // Callers with a PGDatabase in hand can use this directly and skip the provider.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providePGDB(pgDatabase));
  }
}
