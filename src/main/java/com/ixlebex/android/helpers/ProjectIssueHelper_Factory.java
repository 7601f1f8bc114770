/*
 * Creates ProjectIssueHelper objects from three providers: project repository, project flags and
 * ProjectUid. create stores them untouched. get resolves all three on each call, in that order,
 * and passes them to newInstance, which invokes the constructor. Nothing is cached, so each get
 * returns a new helper.
 */
package com.ixlebex.android.helpers;

import com.ixlebex.android.domain.flags.ProjectFlags;
import com.ixlebex.android.domain.repository.ProjectRepository;
import com.ixlebex.pgfoundation.ProjectUid;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProjectIssueHelper_Factory implements Factory<ProjectIssueHelper> {
  private final Provider<ProjectRepository> projectRepositoryProvider;

  private final Provider<ProjectFlags> projectFlagsProvider;

  private final Provider<ProjectUid> projectUidProvider;

  public ProjectIssueHelper_Factory(Provider<ProjectRepository> projectRepositoryProvider,
      Provider<ProjectFlags> projectFlagsProvider, Provider<ProjectUid> projectUidProvider) {
    this.projectRepositoryProvider = projectRepositoryProvider;
    this.projectFlagsProvider = projectFlagsProvider;
    this.projectUidProvider = projectUidProvider;
  }

  @Override
  public ProjectIssueHelper get() {
    // A failure in any provider stops the call before the helper is built; the repository provider
    // is called first, so a failure there means the flags and uid providers are never touched.
    return newInstance(projectRepositoryProvider.get(), projectFlagsProvider.get(), projectUidProvider.get());
  }

  public static ProjectIssueHelper_Factory create(
      Provider<ProjectRepository> projectRepositoryProvider,
      Provider<ProjectFlags> projectFlagsProvider, Provider<ProjectUid> projectUidProvider) {
    return new ProjectIssueHelper_Factory(projectRepositoryProvider, projectFlagsProvider, projectUidProvider);
  }

  public static ProjectIssueHelper newInstance(ProjectRepository projectRepository,
      ProjectFlags projectFlags, ProjectUid projectUid) {
    return new ProjectIssueHelper(projectRepository, projectFlags, projectUid);
  }
}
