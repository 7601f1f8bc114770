/*
 * Supplies ProjectSyncUtilImpl instances through Dagger's Factory interface. Each get() asks the
 * stored provider for a ProjectSync and wraps it in a new ProjectSyncUtilImpl, so every call
 * returns a separate object.
 */
package com.ixlebex.android.nettasks;

import com.ixlebex.pgfoundation.sync.project.ProjectSync;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class ProjectSyncUtilImpl_Factory implements Factory<ProjectSyncUtilImpl> {
  private final Provider<ProjectSync> projectSyncProvider;

  public ProjectSyncUtilImpl_Factory(Provider<ProjectSync> projectSyncProvider) {
    this.projectSyncProvider = projectSyncProvider;
  }

  @Override
  public ProjectSyncUtilImpl get() {
    return newInstance(projectSyncProvider.get());
  }

  public static ProjectSyncUtilImpl_Factory create(
      Provider<ProjectSync> projectSyncProvider) {
    return new ProjectSyncUtilImpl_Factory(projectSyncProvider);
  }

  /**
   * Direct construction path for callers holding a ProjectSync, with no provider involved.
   */
  public static ProjectSyncUtilImpl newInstance(ProjectSync projectSync) {
    return new ProjectSyncUtilImpl(projectSync);
  }
}
