/*
 * Supplies ProjectScheduleHelper instances built from a project repository, project flags, local
 * flags and a ProjectUid. create only records the four providers. get resolves each of them every
 * time it runs and forwards the values to newInstance, which calls the constructor. No
 * entitlements repository is requested by this helper.
 */
package com.ixlebex.android.helpers;

import com.ixlebex.android.domain.flags.LocalFlags;
import com.ixlebex.android.domain.flags.ProjectFlags;
import com.ixlebex.android.domain.repository.ProjectRepository;
import com.ixlebex.pgfoundation.ProjectUid;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProjectScheduleHelper_Factory implements Factory<ProjectScheduleHelper> {
  private final Provider<ProjectRepository> projectRepositoryProvider;

  private final Provider<ProjectFlags> projectFlagsProvider;

  private final Provider<LocalFlags> localFlagsProvider;

  private final Provider<ProjectUid> projectUidProvider;

  public ProjectScheduleHelper_Factory(Provider<ProjectRepository> projectRepositoryProvider,
      Provider<ProjectFlags> projectFlagsProvider, Provider<LocalFlags> localFlagsProvider,
      Provider<ProjectUid> projectUidProvider) {
    this.projectRepositoryProvider = projectRepositoryProvider;
    this.projectFlagsProvider = projectFlagsProvider;
    this.localFlagsProvider = localFlagsProvider;
    this.projectUidProvider = projectUidProvider;
  }

  @Override
  public ProjectScheduleHelper get() {
    // Each call resolves all four providers anew, in argument order, so a helper receives the flag
    // values current at its creation. An exception from any provider aborts the call before
    // construction.
    return newInstance(projectRepositoryProvider.get(), projectFlagsProvider.get(), localFlagsProvider.get(), projectUidProvider.get());
  }

  public static ProjectScheduleHelper_Factory create(
      Provider<ProjectRepository> projectRepositoryProvider,
      Provider<ProjectFlags> projectFlagsProvider, Provider<LocalFlags> localFlagsProvider,
      Provider<ProjectUid> projectUidProvider) {
    return new ProjectScheduleHelper_Factory(projectRepositoryProvider, projectFlagsProvider, localFlagsProvider, projectUidProvider);
  }

  public static ProjectScheduleHelper newInstance(ProjectRepository projectRepository,
      ProjectFlags projectFlags, LocalFlags localFlags, ProjectUid projectUid) {
    return new ProjectScheduleHelper(projectRepository, projectFlags, localFlags, projectUid);
  }
}
