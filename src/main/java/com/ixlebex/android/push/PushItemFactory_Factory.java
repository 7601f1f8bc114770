/*
 * Supplies PushItemFactory objects to Dagger, built from an Android Context, a
 * PGFoundationContext, a region environment, the app mode and the PGDatabase. The providers are
 * kept at construction, and each get() resolves them and passes the results to newInstance(),
 * which creates a new factory object every time.
 */
package com.ixlebex.android.push;

import android.content.Context;

import com.ixlebex.android.domain.environment.AppMode;
import com.ixlebex.android.room.PGDatabase;
import com.ixlebex.pgfoundation.PGFoundationContext;
import com.ixlebex.pgfoundation.network.RegionEnvironment;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PushItemFactory_Factory implements Factory<PushItemFactory> {
  // Resolved on every get(); whether that returns the same Context each time depends on the
  // binding behind it.
  private final Provider<Context> contextProvider;

  private final Provider<PGFoundationContext> pgFoundationContextProvider;

  private final Provider<RegionEnvironment> environmentProvider;

  private final Provider<AppMode> appModeProvider;

  private final Provider<PGDatabase> pgDatabaseProvider;

  public PushItemFactory_Factory(Provider<Context> contextProvider,
      Provider<PGFoundationContext> pgFoundationContextProvider,
      Provider<RegionEnvironment> environmentProvider, Provider<AppMode> appModeProvider,
      Provider<PGDatabase> pgDatabaseProvider) {
    this.contextProvider = contextProvider;
    this.pgFoundationContextProvider = pgFoundationContextProvider;
    this.environmentProvider = environmentProvider;
    this.appModeProvider = appModeProvider;
    this.pgDatabaseProvider = pgDatabaseProvider;
  }

  @Override
  public PushItemFactory get() {
    // The providers are resolved in constructor order, so a provider that throws stops the build
    // before any later dependency is created.
    return newInstance(contextProvider.get(), pgFoundationContextProvider.get(), environmentProvider.get(), appModeProvider.get(), pgDatabaseProvider.get());
  }

  public static PushItemFactory_Factory create(Provider<Context> contextProvider,
      Provider<PGFoundationContext> pgFoundationContextProvider,
      Provider<RegionEnvironment> environmentProvider, Provider<AppMode> appModeProvider,
      Provider<PGDatabase> pgDatabaseProvider) {
    return new PushItemFactory_Factory(contextProvider, pgFoundationContextProvider, environmentProvider, appModeProvider, pgDatabaseProvider);
  }

  // Builds a PushItemFactory directly from ready dependencies, bypassing the providers, which is
  // useful when the caller already has them.
  public static PushItemFactory newInstance(Context context,
      PGFoundationContext pgFoundationContext, RegionEnvironment environment, AppMode appMode,
      PGDatabase pgDatabase) {
    return new PushItemFactory(context, pgFoundationContext, environment, appMode, pgDatabase);
  }
}
