/*
 * Supplies SheetFilterLbsRepository instances to Dagger from providers of the application object,
 * the project uid and the location repository. Nothing is resolved at construction. Each get()
 * call reads the three providers and passes the values, in constructor order, to newInstance,
 * which calls the repository constructor directly.
 */
package com.ixlebex.android.sheets.acssheetsfilter;

import com.ixlebex.android.IxleBexApp;
import com.ixlebex.pgfoundation.ProjectUid;
import com.ixlebex.pgfoundation.repositories.GGLocationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SheetFilterLbsRepository_Factory implements Factory<SheetFilterLbsRepository> {
  private final Provider<IxleBexApp> ixleBexAppProvider;

  private final Provider<ProjectUid> projectUidProvider;

  private final Provider<GGLocationRepository> locationRepositoryProvider;

  public SheetFilterLbsRepository_Factory(Provider<IxleBexApp> ixleBexAppProvider,
      Provider<ProjectUid> projectUidProvider,
      Provider<GGLocationRepository> locationRepositoryProvider) {
    this.ixleBexAppProvider = ixleBexAppProvider;
    this.projectUidProvider = projectUidProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
  }

  @Override
  public SheetFilterLbsRepository get() {
    // A new repository is built on each call; any sharing of the app, uid or location repository
    // comes only from how those providers are scoped.
    return newInstance(ixleBexAppProvider.get(), projectUidProvider.get(),
        locationRepositoryProvider.get());
  }

  public static SheetFilterLbsRepository_Factory create(
      Provider<IxleBexApp> ixleBexAppProvider, Provider<ProjectUid> projectUidProvider,
      Provider<GGLocationRepository> locationRepositoryProvider) {
    return new SheetFilterLbsRepository_Factory(ixleBexAppProvider, projectUidProvider, locationRepositoryProvider);
  }

  /**
   * Static entry for callers that already hold the three resolved values; the argument order
   * matches the repository constructor.
   */
  public static SheetFilterLbsRepository newInstance(IxleBexApp ixleBexApp,
      ProjectUid projectUid, GGLocationRepository locationRepository) {
    return new SheetFilterLbsRepository(ixleBexApp, projectUid, locationRepository);
  }
}
