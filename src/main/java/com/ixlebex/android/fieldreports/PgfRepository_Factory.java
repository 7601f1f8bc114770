package com.ixlebex.android.fieldreports;

import com.ixlebex.android.IxleBexApp;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies PgfRepository from the app object alone. Each get() returns a new PgfRepository built
 * on whatever IxleBexApp the provider returns.
 */
public final class PgfRepository_Factory implements Factory<PgfRepository> {
  private final Provider<IxleBexApp> appProvider;

  public PgfRepository_Factory(Provider<IxleBexApp> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public PgfRepository get() {
    return newInstance(appProvider.get());
  }

  public static PgfRepository_Factory create(Provider<IxleBexApp> appProvider) {
    return new PgfRepository_Factory(appProvider);
  }

  public static PgfRepository newInstance(IxleBexApp app) {
    return new PgfRepository(app);
  }
}
