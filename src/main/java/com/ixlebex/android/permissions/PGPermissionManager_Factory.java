/*
 * Creates PGPermissionManager objects from three providers: preferences, a PGPermissionDataSource
 * and a Scheduler. The data source provider can itself be backed by
 * PGPermissionDataSource_Factory, so one get() here can cascade into building a data source and
 * its cache. Values are resolved only inside get().
 */
package com.ixlebex.android.permissions;

import com.ixlebex.android.io.preferences.Preferences;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class PGPermissionManager_Factory implements Factory<PGPermissionManager> {
  private final Provider<Preferences> preferencesProvider;

  private final Provider<PGPermissionDataSource> pgPermissionDataSourceProvider;

  /**
   * This is an unqualified Scheduler. Its thread behaviour comes entirely from the binding that
   * fills this provider.
   */
  private final Provider<Scheduler> ioSchedulerProvider;

  public PGPermissionManager_Factory(Provider<Preferences> preferencesProvider,
      Provider<PGPermissionDataSource> pgPermissionDataSourceProvider,
      Provider<Scheduler> ioSchedulerProvider) {
    this.preferencesProvider = preferencesProvider;
    this.pgPermissionDataSourceProvider = pgPermissionDataSourceProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
  }

  @Override
  public PGPermissionManager get() {
    return newInstance(preferencesProvider.get(), pgPermissionDataSourceProvider.get(), ioSchedulerProvider.get());
  }

  public static PGPermissionManager_Factory create(Provider<Preferences> preferencesProvider,
      Provider<PGPermissionDataSource> pgPermissionDataSourceProvider,
      Provider<Scheduler> ioSchedulerProvider) {
    return new PGPermissionManager_Factory(preferencesProvider, pgPermissionDataSourceProvider, ioSchedulerProvider);
  }

  /**
   * Arguments are forwarded in the same order the PGPermissionManager constructor declares them:
   * preferences, data source, then scheduler.
   */
  public static PGPermissionManager newInstance(Preferences preferences,
      PGPermissionDataSource pgPermissionDataSource, Scheduler ioScheduler) {
    return new PGPermissionManager(preferences, pgPermissionDataSource, ioScheduler);
  }
}
