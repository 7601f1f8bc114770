/*
 * Builds a FailedTasksObservableProvider for Dagger from a ProjectRepository and a
 * ProjectSyncStatusState. Each get() call resolves both providers again, repository first, and
 * passes the values through newInstance(); nothing is cached between calls.
 */
package com.ixlebex.android.project.list.compose.domain;

import com.ixlebex.android.domain.repository.ProjectRepository;
import com.ixlebex.android.domain.sync.ProjectSyncStatusState;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FailedTasksObservableProvider_Factory implements Factory<FailedTasksObservableProvider> {
  private final Provider<ProjectRepository> projectRepositoryProvider;

  /**
   * Named syncStatusStateProvider here but typed ProjectSyncStatusState, the same type handed to
   * ProjectListFragment; whether the two receive one shared state object depends on that binding's
   * scope.
   */
  private final Provider<ProjectSyncStatusState> syncStatusStateProvider;

  public FailedTasksObservableProvider_Factory(Provider<ProjectRepository> projectRepositoryProvider,
      Provider<ProjectSyncStatusState> syncStatusStateProvider) {
    this.projectRepositoryProvider = projectRepositoryProvider;
    this.syncStatusStateProvider = syncStatusStateProvider;
  }

  @Override
  public FailedTasksObservableProvider get() {
    return newInstance(projectRepositoryProvider.get(), syncStatusStateProvider.get());
  }

  public static FailedTasksObservableProvider_Factory create(
      Provider<ProjectRepository> projectRepositoryProvider,
      Provider<ProjectSyncStatusState> syncStatusStateProvider) {
    return new FailedTasksObservableProvider_Factory(projectRepositoryProvider, syncStatusStateProvider);
  }

  public static FailedTasksObservableProvider newInstance(ProjectRepository projectRepository,
      ProjectSyncStatusState syncStatusState) {
    return new FailedTasksObservableProvider(projectRepository, syncStatusState);
  }
}
