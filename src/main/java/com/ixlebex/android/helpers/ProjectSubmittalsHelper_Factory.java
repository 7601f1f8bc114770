/*
 * Creates ProjectSubmittalsHelper objects from four providers: project repository, project flags,
 * entitlements repository and ProjectUid. create merely keeps the providers. get resolves all four
 * on every call and passes them to newInstance, where the constructor runs. Since no result is
 * stored, each get returns a distinct helper built from the providers' current output.
 */
package com.ixlebex.android.helpers;

import com.ixlebex.android.domain.entitlements.EntitlementsRepository;
import com.ixlebex.android.domain.flags.ProjectFlags;
import com.ixlebex.android.domain.repository.ProjectRepository;
import com.ixlebex.pgfoundation.ProjectUid;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProjectSubmittalsHelper_Factory implements Factory<ProjectSubmittalsHelper> {
  private final Provider<ProjectRepository> projectRepositoryProvider;

  private final Provider<ProjectFlags> projectFlagsProvider;

  private final Provider<EntitlementsRepository> entitlementsRepositoryProvider;

  private final Provider<ProjectUid> projectUidProvider;

  public ProjectSubmittalsHelper_Factory(Provider<ProjectRepository> projectRepositoryProvider,
      Provider<ProjectFlags> projectFlagsProvider,
      Provider<EntitlementsRepository> entitlementsRepositoryProvider,
      Provider<ProjectUid> projectUidProvider) {
    this.projectRepositoryProvider = projectRepositoryProvider;
    this.projectFlagsProvider = projectFlagsProvider;
    this.entitlementsRepositoryProvider = entitlementsRepositoryProvider;
    this.projectUidProvider = projectUidProvider;
  }

  @Override
  public ProjectSubmittalsHelper get() {
    // The providers are called in field order; if one throws, the remaining ones are skipped and
    // no helper is returned.
    return newInstance(projectRepositoryProvider.get(), projectFlagsProvider.get(), entitlementsRepositoryProvider.get(), projectUidProvider.get());
  }

  public static ProjectSubmittalsHelper_Factory create(
      Provider<ProjectRepository> projectRepositoryProvider,
      Provider<ProjectFlags> projectFlagsProvider,
      Provider<EntitlementsRepository> entitlementsRepositoryProvider,
      Provider<ProjectUid> projectUidProvider) {
    return new ProjectSubmittalsHelper_Factory(projectRepositoryProvider, projectFlagsProvider, entitlementsRepositoryProvider, projectUidProvider);
  }

  /**
   * Lets callers that already hold the four values build a helper without providers, using the
   * same argument order the constructor expects.
   */
  public static ProjectSubmittalsHelper newInstance(ProjectRepository projectRepository,
      ProjectFlags projectFlags, EntitlementsRepository entitlementsRepository,
      ProjectUid projectUid) {
    return new ProjectSubmittalsHelper(projectRepository, projectFlags, entitlementsRepository, projectUid);
  }
}
