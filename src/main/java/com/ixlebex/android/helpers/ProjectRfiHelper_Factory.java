/*
 * Builds ProjectRfiHelper objects from five inputs: project repository, project flags, local
 * flags, entitlements repository and ProjectUid. create stores the five providers without
 * resolving them. Each get asks every provider once, left to right, and hands the results to
 * newInstance, which calls the constructor. Nothing is memoized here, so repeated get calls create
 * separate helpers.
 */
package com.ixlebex.android.helpers;

import com.ixlebex.android.domain.entitlements.EntitlementsRepository;
import com.ixlebex.android.domain.flags.LocalFlags;
import com.ixlebex.android.domain.flags.ProjectFlags;
import com.ixlebex.android.domain.repository.ProjectRepository;
import com.ixlebex.pgfoundation.ProjectUid;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProjectRfiHelper_Factory implements Factory<ProjectRfiHelper> {
  private final Provider<ProjectRepository> projectRepositoryProvider;

  private final Provider<ProjectFlags> projectFlagsProvider;

  /**
   * Local flags sit between the project flags and the entitlements repository in every argument
   * list here. That order in get, create and newInstance has to follow the constructor's parameter
   * order.
   */
  private final Provider<LocalFlags> localFlagsProvider;

  private final Provider<EntitlementsRepository> entitlementsRepositoryProvider;

  private final Provider<ProjectUid> projectUidProvider;

  public ProjectRfiHelper_Factory(Provider<ProjectRepository> projectRepositoryProvider,
      Provider<ProjectFlags> projectFlagsProvider, Provider<LocalFlags> localFlagsProvider,
      Provider<EntitlementsRepository> entitlementsRepositoryProvider,
      Provider<ProjectUid> projectUidProvider) {
    this.projectRepositoryProvider = projectRepositoryProvider;
    this.projectFlagsProvider = projectFlagsProvider;
    this.localFlagsProvider = localFlagsProvider;
    this.entitlementsRepositoryProvider = entitlementsRepositoryProvider;
    this.projectUidProvider = projectUidProvider;
  }

  @Override
  public ProjectRfiHelper get() {
    return newInstance(projectRepositoryProvider.get(), projectFlagsProvider.get(), localFlagsProvider.get(), entitlementsRepositoryProvider.get(), projectUidProvider.get());
  }

  public static ProjectRfiHelper_Factory create(Provider<ProjectRepository> projectRepositoryProvider,
      Provider<ProjectFlags> projectFlagsProvider, Provider<LocalFlags> localFlagsProvider,
      Provider<EntitlementsRepository> entitlementsRepositoryProvider,
      Provider<ProjectUid> projectUidProvider) {
    return new ProjectRfiHelper_Factory(projectRepositoryProvider, projectFlagsProvider, localFlagsProvider, entitlementsRepositoryProvider, projectUidProvider);
  }

  /**
   * Accepts already-resolved values, so a helper can be built without providers; its five
   * parameters map one to one, in order, onto the constructor.
   */
  public static ProjectRfiHelper newInstance(ProjectRepository projectRepository,
      ProjectFlags projectFlags, LocalFlags localFlags,
      EntitlementsRepository entitlementsRepository, ProjectUid projectUid) {
    return new ProjectRfiHelper(projectRepository, projectFlags, localFlags, entitlementsRepository, projectUid);
  }
}
