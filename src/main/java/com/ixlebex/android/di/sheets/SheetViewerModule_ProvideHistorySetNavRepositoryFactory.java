/*
 * Supplies HistorySetNavRepository from four inputs: the ProjectMode, the ProjectUid, a
 * ProjectObjectRepository and a DaoFactory. They arrive as providers in the constructor. get()
 * resolves them in that order and passes them to
 * SheetViewerModule.INSTANCE.provideHistorySetNavRepository, whose result is null-checked. No
 * result is stored, so each get() call repeats the whole resolution.
 */
package com.ixlebex.android.di.sheets;

import com.ixlebex.android.dmodel.dao.DaoFactory;
import com.ixlebex.android.domain.projects.ProjectMode;
import com.ixlebex.android.domain.sheets.HistorySetNavRepository;
import com.ixlebex.pgfoundation.ProjectUid;
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SheetViewerModule_ProvideHistorySetNavRepositoryFactory implements Factory<HistorySetNavRepository> {
  private final Provider<ProjectMode> projectModeProvider;

  private final Provider<ProjectUid> projectUidProvider;

  private final Provider<ProjectObjectRepository> projectObjectRepositoryProvider;

  private final Provider<DaoFactory> daoFactoryProvider;

  public SheetViewerModule_ProvideHistorySetNavRepositoryFactory(
      Provider<ProjectMode> projectModeProvider, Provider<ProjectUid> projectUidProvider,
      Provider<ProjectObjectRepository> projectObjectRepositoryProvider,
      Provider<DaoFactory> daoFactoryProvider) {
    this.projectModeProvider = projectModeProvider;
    this.projectUidProvider = projectUidProvider;
    this.projectObjectRepositoryProvider = projectObjectRepositoryProvider;
    this.daoFactoryProvider = daoFactoryProvider;
  }

  @Override
  public HistorySetNavRepository get() {
    // The mode is resolved before the project id and the two data sources, so an error from the
    // mode provider stops the other three from being queried.
    return provideHistorySetNavRepository(projectModeProvider.get(), projectUidProvider.get(), projectObjectRepositoryProvider.get(), daoFactoryProvider.get());
  }

  public static SheetViewerModule_ProvideHistorySetNavRepositoryFactory create(
      Provider<ProjectMode> projectModeProvider, Provider<ProjectUid> projectUidProvider,
      Provider<ProjectObjectRepository> projectObjectRepositoryProvider,
      Provider<DaoFactory> daoFactoryProvider) {
    return new SheetViewerModule_ProvideHistorySetNavRepositoryFactory(projectModeProvider, projectUidProvider, projectObjectRepositoryProvider, daoFactoryProvider);
  }

  /**
   * Takes already-resolved dependencies and bypasses the providers. Only the module's return value
   * is null-checked, not the arguments.
   */
  public static HistorySetNavRepository provideHistorySetNavRepository(ProjectMode projectMode,
      ProjectUid projectUid, ProjectObjectRepository projectObjectRepository,
      DaoFactory daoFactory) {
    return Preconditions.checkNotNullFromProvides(SheetViewerModule.INSTANCE.provideHistorySetNavRepository(projectMode, projectUid, projectObjectRepository, daoFactory));
  }
}
