/*
 * Supplies ProjectAssetHelper instances wired to a project repository, project flags, an
 * entitlements repository and a ProjectUid. The static create only captures the four providers.
 * The instance get resolves all four each time it is invoked and hands the values to newInstance,
 * which is the one place the constructor is called. Because get keeps nothing, two calls give two
 * distinct helpers unless a provider itself returns shared values.
 */
package com.ixlebex.android.helpers;

import com.ixlebex.android.domain.entitlements.EntitlementsRepository;
import com.ixlebex.android.domain.flags.ProjectFlags;
import com.ixlebex.android.domain.repository.ProjectRepository;
import com.ixlebex.pgfoundation.ProjectUid;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProjectAssetHelper_Factory implements Factory<ProjectAssetHelper> {
  private final Provider<ProjectRepository> projectRepositoryProvider;

  private final Provider<ProjectFlags> projectFlagsProvider;

  private final Provider<EntitlementsRepository> entitlementsRepositoryProvider;

  /**
   * The ProjectUid comes through a provider like the other inputs, so the project a helper is
   * bound to is whatever this provider yields when get runs, not when create runs.
   */
  private final Provider<ProjectUid> projectUidProvider;

  public ProjectAssetHelper_Factory(Provider<ProjectRepository> projectRepositoryProvider,
      Provider<ProjectFlags> projectFlagsProvider,
      Provider<EntitlementsRepository> entitlementsRepositoryProvider,
      Provider<ProjectUid> projectUidProvider) {
    this.projectRepositoryProvider = projectRepositoryProvider;
    this.projectFlagsProvider = projectFlagsProvider;
    this.entitlementsRepositoryProvider = entitlementsRepositoryProvider;
    this.projectUidProvider = projectUidProvider;
  }

  @Override
  public ProjectAssetHelper get() {
    return newInstance(projectRepositoryProvider.get(), projectFlagsProvider.get(), entitlementsRepositoryProvider.get(), projectUidProvider.get());
  }

  public static ProjectAssetHelper_Factory create(
      Provider<ProjectRepository> projectRepositoryProvider,
      Provider<ProjectFlags> projectFlagsProvider,
      Provider<EntitlementsRepository> entitlementsRepositoryProvider,
      Provider<ProjectUid> projectUidProvider) {
    return new ProjectAssetHelper_Factory(projectRepositoryProvider, projectFlagsProvider, entitlementsRepositoryProvider, projectUidProvider);
  }

  /**
   * Direct construction path that takes already-resolved values, so callers can build a helper
   * without any provider; get also routes through it.
   */
  public static ProjectAssetHelper newInstance(ProjectRepository projectRepository,
      ProjectFlags projectFlags, EntitlementsRepository entitlementsRepository,
      ProjectUid projectUid) {
    return new ProjectAssetHelper(projectRepository, projectFlags, entitlementsRepository, projectUid);
  }
}
