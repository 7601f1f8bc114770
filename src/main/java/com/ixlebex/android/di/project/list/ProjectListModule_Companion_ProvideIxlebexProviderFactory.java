/*
 * Produces the project-list data source for ProjectModel.IxleBex items with IxlebexProjectData. It
 * forwards a repository, an item-state provider, the on-device state and a database Scheduler to
 * ProjectListModule.Companion.provideIxlebexProvider. The four providers are captured in the
 * constructor and read only inside get(). Construction therefore resolves nothing, and each get()
 * call resolves all four again before the companion method runs.
 */
package com.ixlebex.android.di.project.list;

import com.ixlebex.android.domain.model.ProjectModel;
import com.ixlebex.android.domain.repository.ProjectRepository;
import com.ixlebex.android.domain.sync.ProjectOnDeviceState;
import com.ixlebex.android.project.list.compose.domain.ProjectsObservableProvider;
import com.ixlebex.android.project.list.compose.domain.ixlebex.IxlebexProjectData;
import com.ixlebex.android.project.list.compose.domain.ixlebex.IxlebexProjectListItemStateProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

/**
 * Counterpart of the Build provider factory, for ProjectModel.IxleBex items with
 * IxlebexProjectData. The dependencies differ only in the item-state provider type. Nothing is
 * stored beyond the providers.
 */
public final class ProjectListModule_Companion_ProvideIxlebexProviderFactory implements Factory<ProjectsObservableProvider<ProjectModel.IxleBex, IxlebexProjectData>> {
  private final Provider<ProjectRepository> projectRepositoryProvider;

  private final Provider<IxlebexProjectListItemStateProvider> ixlebexProjectListItemStateProvider;

  private final Provider<ProjectOnDeviceState> projectOnDeviceStateProvider;

  /**
   * Forwarded as is to the companion method; this class never subscribes or schedules anything on
   * it.
   */
  private final Provider<Scheduler> dbSchedulerProvider;

  public ProjectListModule_Companion_ProvideIxlebexProviderFactory(
      Provider<ProjectRepository> projectRepositoryProvider,
      Provider<IxlebexProjectListItemStateProvider> ixlebexProjectListItemStateProvider,
      Provider<ProjectOnDeviceState> projectOnDeviceStateProvider,
      Provider<Scheduler> dbSchedulerProvider) {
    this.projectRepositoryProvider = projectRepositoryProvider;
    this.ixlebexProjectListItemStateProvider = ixlebexProjectListItemStateProvider;
    this.projectOnDeviceStateProvider = projectOnDeviceStateProvider;
    this.dbSchedulerProvider = dbSchedulerProvider;
  }

  @Override
  public ProjectsObservableProvider<ProjectModel.IxleBex, IxlebexProjectData> get() {
    // Arguments are evaluated left to right, so a failure while resolving the repository stops the
    // other three providers from being queried.
    return provideIxlebexProvider(projectRepositoryProvider.get(), ixlebexProjectListItemStateProvider.get(), projectOnDeviceStateProvider.get(), dbSchedulerProvider.get());
  }

  /**
   * Static alternative to the constructor with the same parameter order. It stores the providers
   * without checking them, so a null shows up only as a NullPointerException on the first get().
   */
  public static ProjectListModule_Companion_ProvideIxlebexProviderFactory create(
      Provider<ProjectRepository> projectRepositoryProvider,
      Provider<IxlebexProjectListItemStateProvider> ixlebexProjectListItemStateProvider,
      Provider<ProjectOnDeviceState> projectOnDeviceStateProvider,
      Provider<Scheduler> dbSchedulerProvider) {
    return new ProjectListModule_Companion_ProvideIxlebexProviderFactory(projectRepositoryProvider, ixlebexProjectListItemStateProvider, projectOnDeviceStateProvider, dbSchedulerProvider);
  }

  /**
   * Can be called without a factory instance when all four dependencies are already resolved. Only
   * the companion's return value is null-checked, not the arguments passed in.
   */
  public static ProjectsObservableProvider<ProjectModel.IxleBex, IxlebexProjectData> provideIxlebexProvider(
      ProjectRepository projectRepository, IxlebexProjectListItemStateProvider ixlebexProjectListItemStateProvider,
      ProjectOnDeviceState projectOnDeviceState, Scheduler dbScheduler) {
    // A null from Companion becomes a NullPointerException rather than an injected null.
    return Preconditions.checkNotNullFromProvides(ProjectListModule.Companion.provideIxlebexProvider(projectRepository, ixlebexProjectListItemStateProvider, projectOnDeviceState, dbScheduler));
  }
}
