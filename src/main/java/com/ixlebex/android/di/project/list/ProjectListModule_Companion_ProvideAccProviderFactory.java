/*
 * Assembles the project-list data source for ProjectModel.Build items paired with AccProjectData.
 * The constructor stores four providers: the repository, the item-state provider, the on-device
 * state and a database Scheduler. get() resolves all four and passes them through the static
 * provideAccProvider to ProjectListModule.Companion. No result is cached, so each get() call
 * returns whatever the companion produces for the inputs resolved at that moment.
 */
package com.ixlebex.android.di.project.list;

import com.ixlebex.android.domain.model.ProjectModel;
import com.ixlebex.android.domain.repository.ProjectRepository;
import com.ixlebex.android.domain.sync.ProjectOnDeviceState;
import com.ixlebex.android.project.list.compose.domain.ProjectsObservableProvider;
import com.ixlebex.android.project.list.compose.domain.acc.AccProjectData;
import com.ixlebex.android.project.list.compose.domain.acc.AccProjectListItemStateProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

/**
 * The Build/AccProjectData type pair is what separates this binding from the
 * IxleBex/IxlebexProjectData factory in the same package.
 */
public final class ProjectListModule_Companion_ProvideAccProviderFactory implements Factory<ProjectsObservableProvider<ProjectModel.Build, AccProjectData>> {
  private final Provider<ProjectRepository> projectRepositoryProvider;

  private final Provider<AccProjectListItemStateProvider> accProjectListItemStateProvider;

  private final Provider<ProjectOnDeviceState> projectOnDeviceStateProvider;

  /**
   * Passed through untouched, so the thread the scheduler represents is decided by whoever binds
   * it, not here.
   */
  private final Provider<Scheduler> dbSchedulerProvider;

  public ProjectListModule_Companion_ProvideAccProviderFactory(
      Provider<ProjectRepository> projectRepositoryProvider,
      Provider<AccProjectListItemStateProvider> accProjectListItemStateProvider,
      Provider<ProjectOnDeviceState> projectOnDeviceStateProvider,
      Provider<Scheduler> dbSchedulerProvider) {
    this.projectRepositoryProvider = projectRepositoryProvider;
    this.accProjectListItemStateProvider = accProjectListItemStateProvider;
    this.projectOnDeviceStateProvider = projectOnDeviceStateProvider;
    this.dbSchedulerProvider = dbSchedulerProvider;
  }

  @Override
  public ProjectsObservableProvider<ProjectModel.Build, AccProjectData> get() {
    // Java evaluates arguments left to right, so the repository is resolved first, then the
    // item-state provider, the on-device state and the scheduler. An exception from an earlier
    // provider means the later ones are never asked.
    return provideAccProvider(projectRepositoryProvider.get(), accProjectListItemStateProvider.get(), projectOnDeviceStateProvider.get(), dbSchedulerProvider.get());
  }

  /**
   * Static shorthand for the constructor with no checks of its own, so a null provider only fails
   * later, when get() dereferences it.
   */
  public static ProjectListModule_Companion_ProvideAccProviderFactory create(
      Provider<ProjectRepository> projectRepositoryProvider,
      Provider<AccProjectListItemStateProvider> accProjectListItemStateProvider,
      Provider<ProjectOnDeviceState> projectOnDeviceStateProvider,
      Provider<Scheduler> dbSchedulerProvider) {
    return new ProjectListModule_Companion_ProvideAccProviderFactory(projectRepositoryProvider, accProjectListItemStateProvider, projectOnDeviceStateProvider, dbSchedulerProvider);
  }

  public static ProjectsObservableProvider<ProjectModel.Build, AccProjectData> provideAccProvider(
      ProjectRepository projectRepository, AccProjectListItemStateProvider accProjectListItemStateProvider,
      ProjectOnDeviceState projectOnDeviceState, Scheduler dbScheduler) {
    // Delegates to ProjectListModule.Companion; a null return throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(ProjectListModule.Companion.provideAccProvider(projectRepository, accProjectListItemStateProvider, projectOnDeviceState, dbScheduler));
  }
}
