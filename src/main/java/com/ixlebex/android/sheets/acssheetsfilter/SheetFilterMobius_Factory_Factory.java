/*
 * Builds SheetFilterMobius.Factory objects from one value known only at call time, the
 * ACSSheetsViewModel, plus six dependencies taken from providers. Unlike the other factories here
 * it implements no Factory interface, because its get takes that extra argument.
 * SheetFilterMobius_Factory_DoubleFactory_Impl calls get to serve DoubleFactory.create. The
 * constructor and create only store the providers, and each get call resolves all six anew before
 * delegating to newInstance.
 */
package com.ixlebex.android.sheets.acssheetsfilter;

import com.ixlebex.android.domain.flags.LocalFlags;
import com.ixlebex.android.domain.sheets.SheetDisciplineItemRepository;
import com.ixlebex.android.sheets.ACSSheetsViewModel;
import com.ixlebex.android.sheets.SheetFilterRepo;
import com.ixlebex.pgfoundation.ProjectContext;
import com.ixlebex.pgfoundation.ProjectUid;
import com.ixlebex.pgfoundation.repositories.GGLocationRepository;

import javax.inject.Provider;

public final class SheetFilterMobius_Factory_Factory {
  /**
   * The six providers are held unresolved, so nothing is created until get is called.
   */
  private final Provider<ProjectUid> projectUidProvider;

  private final Provider<ProjectContext> projectContextProvider;

  private final Provider<SheetFilterRepo> sheetFilterRepoProvider;

  private final Provider<SheetDisciplineItemRepository> sheetDisciplineItemRepositoryProvider;

  private final Provider<GGLocationRepository> locationRepositoryProvider;

  private final Provider<LocalFlags> localFlagsProvider;

  public SheetFilterMobius_Factory_Factory(Provider<ProjectUid> projectUidProvider,
      Provider<ProjectContext> projectContextProvider,
      Provider<SheetFilterRepo> sheetFilterRepoProvider,
      Provider<SheetDisciplineItemRepository> sheetDisciplineItemRepositoryProvider,
      Provider<GGLocationRepository> locationRepositoryProvider,
      Provider<LocalFlags> localFlagsProvider) {
    this.projectUidProvider = projectUidProvider;
    this.projectContextProvider = projectContextProvider;
    this.sheetFilterRepoProvider = sheetFilterRepoProvider;
    this.sheetDisciplineItemRepositoryProvider = sheetDisciplineItemRepositoryProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.localFlagsProvider = localFlagsProvider;
  }

  /**
   * Every call resolves all six providers. A factory made for one view model therefore reuses
   * objects from an earlier call only if a provider itself returns a shared instance.
   */
  public SheetFilterMobius.Factory get(ACSSheetsViewModel acsSheets) {
    return newInstance(acsSheets, projectUidProvider.get(), projectContextProvider.get(), sheetFilterRepoProvider.get(), sheetDisciplineItemRepositoryProvider.get(), locationRepositoryProvider.get(), localFlagsProvider.get());
  }

  public static SheetFilterMobius_Factory_Factory create(Provider<ProjectUid> projectUidProvider,
      Provider<ProjectContext> projectContextProvider,
      Provider<SheetFilterRepo> sheetFilterRepoProvider,
      Provider<SheetDisciplineItemRepository> sheetDisciplineItemRepositoryProvider,
      Provider<GGLocationRepository> locationRepositoryProvider,
      Provider<LocalFlags> localFlagsProvider) {
    return new SheetFilterMobius_Factory_Factory(projectUidProvider, projectContextProvider, sheetFilterRepoProvider, sheetDisciplineItemRepositoryProvider, locationRepositoryProvider, localFlagsProvider);
  }

  /**
   * Static path for callers holding all seven values. The view model comes first, and the argument
   * order matches the SheetFilterMobius.Factory constructor one to one.
   */
  public static SheetFilterMobius.Factory newInstance(ACSSheetsViewModel acsSheets,
      ProjectUid projectUid, ProjectContext projectContext, SheetFilterRepo sheetFilterRepo,
      SheetDisciplineItemRepository sheetDisciplineItemRepository,
      GGLocationRepository locationRepository, LocalFlags localFlags) {
    return new SheetFilterMobius.Factory(acsSheets, projectUid, projectContext, sheetFilterRepo, sheetDisciplineItemRepository, locationRepository, localFlags);
  }
}
