/*
 * Builds SheetDetailMobius.Factory objects from a sheet list repository, two location
 * repositories, the project context and a user repository. The constructor only stores the five
 * providers. get() queries all five in declared order and passes the results to newInstance, which
 * calls the SheetDetailMobius.Factory constructor. SheetDetailMobius_Factory_DoubleFactory_Impl
 * delegates its create() to get() here. Unlike the other factories in this package, the class does
 * not implement Dagger's Factory interface, so callers reach it through that wrapper or directly.
 */
package com.ixlebex.android.sheets.detail.mobius;

import com.ixlebex.android.domain.sheets.SheetListItemRepository;
import com.ixlebex.pgfoundation.ProjectContext;
import com.ixlebex.pgfoundation.feature.admin.repositories.UserRepository;
import com.ixlebex.pgfoundation.repositories.GGLocationRepository;
import com.ixlebex.pgfoundation.repositories.LocationDocumentRepository;

import javax.inject.Provider;

public final class SheetDetailMobius_Factory_Factory {
  /**
   * Nothing is read from these providers at construction; each is queried only when get() runs, so
   * a provider that fails raises its error at get() time, not when this factory is built.
   */
  private final Provider<SheetListItemRepository> sheetListItemRepoProvider;

  private final Provider<GGLocationRepository> locationRepositoryProvider;

  private final Provider<LocationDocumentRepository> locationDocumentRepositoryProvider;

  private final Provider<ProjectContext> projectContextProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public SheetDetailMobius_Factory_Factory(
      Provider<SheetListItemRepository> sheetListItemRepoProvider,
      Provider<GGLocationRepository> locationRepositoryProvider,
      Provider<LocationDocumentRepository> locationDocumentRepositoryProvider,
      Provider<ProjectContext> projectContextProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.sheetListItemRepoProvider = sheetListItemRepoProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.locationDocumentRepositoryProvider = locationDocumentRepositoryProvider;
    this.projectContextProvider = projectContextProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  public SheetDetailMobius.Factory get() {
    return newInstance(
        sheetListItemRepoProvider.get(),
        locationRepositoryProvider.get(),
        locationDocumentRepositoryProvider.get(),
        projectContextProvider.get(),
        userRepositoryProvider.get());
  }

  public static SheetDetailMobius_Factory_Factory create(
      Provider<SheetListItemRepository> sheetListItemRepoProvider,
      Provider<GGLocationRepository> locationRepositoryProvider,
      Provider<LocationDocumentRepository> locationDocumentRepositoryProvider,
      Provider<ProjectContext> projectContextProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new SheetDetailMobius_Factory_Factory(
        sheetListItemRepoProvider,
        locationRepositoryProvider,
        locationDocumentRepositoryProvider,
        projectContextProvider,
        userRepositoryProvider);
  }

  /**
   * Skips the providers entirely, for callers that already hold concrete instances.
   */
  public static SheetDetailMobius.Factory newInstance(
      SheetListItemRepository sheetListItemRepo,
      GGLocationRepository locationRepository,
      LocationDocumentRepository locationDocumentRepository,
      ProjectContext projectContext,
      UserRepository userRepository) {
    return new SheetDetailMobius.Factory(
        sheetListItemRepo,
        locationRepository,
        locationDocumentRepository,
        projectContext,
        userRepository);
  }
}
