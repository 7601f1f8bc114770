/*
 * Produces ProjectMeetingsHelper instances from a project repository, project flags, an
 * entitlements repository and a ProjectUid, all obtained through providers. The static create
 * captures the providers without resolving any of them. get resolves them afresh on every call and
 * forwards them to newInstance, which is the sole caller of the helper's constructor. No state
 * beyond the four providers is held, so each result reflects provider output at the time of that
 * get.
 */
package com.ixlebex.android.helpers;

import com.ixlebex.android.domain.entitlements.EntitlementsRepository;
import com.ixlebex.android.domain.flags.ProjectFlags;
import com.ixlebex.android.domain.repository.ProjectRepository;
import com.ixlebex.pgfoundation.ProjectUid;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProjectMeetingsHelper_Factory implements Factory<ProjectMeetingsHelper> {
  private final Provider<ProjectRepository> projectRepositoryProvider;

  private final Provider<ProjectFlags> projectFlagsProvider;

  /**
   * Entitlements repository provider, resolved third. Its position must stay aligned with the
   * constructor's third parameter in both get and newInstance, since the call is purely
   * positional.
   */
  private final Provider<EntitlementsRepository> entitlementsRepositoryProvider;

  private final Provider<ProjectUid> projectUidProvider;

  public ProjectMeetingsHelper_Factory(Provider<ProjectRepository> projectRepositoryProvider,
      Provider<ProjectFlags> projectFlagsProvider,
      Provider<EntitlementsRepository> entitlementsRepositoryProvider,
      Provider<ProjectUid> projectUidProvider) {
    this.projectRepositoryProvider = projectRepositoryProvider;
    this.projectFlagsProvider = projectFlagsProvider;
    this.entitlementsRepositoryProvider = entitlementsRepositoryProvider;
    this.projectUidProvider = projectUidProvider;
  }

  @Override
  public ProjectMeetingsHelper get() {
    return newInstance(projectRepositoryProvider.get(), projectFlagsProvider.get(), entitlementsRepositoryProvider.get(), projectUidProvider.get());
  }

  public static ProjectMeetingsHelper_Factory create(
      Provider<ProjectRepository> projectRepositoryProvider,
      Provider<ProjectFlags> projectFlagsProvider,
      Provider<EntitlementsRepository> entitlementsRepositoryProvider,
      Provider<ProjectUid> projectUidProvider) {
    return new ProjectMeetingsHelper_Factory(projectRepositoryProvider, projectFlagsProvider, entitlementsRepositoryProvider, projectUidProvider);
  }

  public static ProjectMeetingsHelper newInstance(ProjectRepository projectRepository,
      ProjectFlags projectFlags, EntitlementsRepository entitlementsRepository,
      ProjectUid projectUid) {
    return new ProjectMeetingsHelper(projectRepository, projectFlags, entitlementsRepository, projectUid);
  }
}
