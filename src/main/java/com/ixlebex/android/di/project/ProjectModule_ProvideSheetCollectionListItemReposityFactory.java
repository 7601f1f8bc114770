/*
 * Builds a SheetCollectionListItemRepository from the project's ProjectObjectRepository and an
 * RxJava Scheduler. get() resolves the repository first and the scheduler second, then forwards
 * both to the module singleton. The module method decides how the scheduler is used; this class
 * only passes along whatever Scheduler binding the component supplies.
 */
package com.ixlebex.android.di.project;

import com.ixlebex.android.domain.sheets.SheetCollectionListItemRepository;
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class ProjectModule_ProvideSheetCollectionListItemReposityFactory implements Factory<SheetCollectionListItemRepository> {
  private final Provider<ProjectObjectRepository> projectObjectRepositoryProvider;

  /**
   * The binding depends on the component's Scheduler setup. If more than one Scheduler exists, the
   * component decides which one is injected here, and a different one would change which thread
   * pool the repository gets.
   */
  private final Provider<Scheduler> dbSchedulerProvider;

  public ProjectModule_ProvideSheetCollectionListItemReposityFactory(
      Provider<ProjectObjectRepository> projectObjectRepositoryProvider,
      Provider<Scheduler> dbSchedulerProvider) {
    this.projectObjectRepositoryProvider = projectObjectRepositoryProvider;
    this.dbSchedulerProvider = dbSchedulerProvider;
  }

  @Override
  public SheetCollectionListItemRepository get() {
    // The scheduler provider is not called if the repository provider throws, because Java
    // evaluates arguments left to right.
    return provideSheetCollectionListItemReposity(projectObjectRepositoryProvider.get(), dbSchedulerProvider.get());
  }

  public static ProjectModule_ProvideSheetCollectionListItemReposityFactory create(
      Provider<ProjectObjectRepository> projectObjectRepositoryProvider,
      Provider<Scheduler> dbSchedulerProvider) {
    return new ProjectModule_ProvideSheetCollectionListItemReposityFactory(projectObjectRepositoryProvider, dbSchedulerProvider);
  }

  public static SheetCollectionListItemRepository provideSheetCollectionListItemReposity(
      ProjectObjectRepository projectObjectRepository, Scheduler dbScheduler) {
    // A null from the module is turned into a NullPointerException, so no consumer receives an
    // empty list repository.
    return Preconditions.checkNotNullFromProvides(ProjectModule.INSTANCE.provideSheetCollectionListItemReposity(projectObjectRepository, dbScheduler));
  }
}
