/*
 * Dagger factory that builds a BatchSelectActionModeHost.Factory from a project uid and a project
 * mode. Every get() asks both providers for values and constructs a new Factory, so nothing is
 * cached here. create wraps the providers, and newInstance builds directly from values the caller
 * already holds.
 */
package com.ixlebex.android.features.issues.log;

import com.ixlebex.android.domain.projects.ProjectMode;
import com.ixlebex.pgfoundation.ProjectUid;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BatchSelectActionModeHost_Factory_Factory
    implements Factory<BatchSelectActionModeHost.Factory> {
  private final Provider<ProjectUid> projectUidProvider;

  private final Provider<ProjectMode> projectModeProvider;

  public BatchSelectActionModeHost_Factory_Factory(
      Provider<ProjectUid> projectUidProvider, Provider<ProjectMode> projectModeProvider) {
    this.projectUidProvider = projectUidProvider;
    this.projectModeProvider = projectModeProvider;
  }

  @Override
  public BatchSelectActionModeHost.Factory get() {
    // Providers are read on every call, uid first and then mode.
    return newInstance(projectUidProvider.get(), projectModeProvider.get());
  }

  public static BatchSelectActionModeHost_Factory_Factory create(
      Provider<ProjectUid> projectUidProvider, Provider<ProjectMode> projectModeProvider) {
    return new BatchSelectActionModeHost_Factory_Factory(projectUidProvider, projectModeProvider);
  }

  public static BatchSelectActionModeHost.Factory newInstance(
      ProjectUid projectUid, ProjectMode projectMode) {
    return new BatchSelectActionModeHost.Factory(projectUid, projectMode);
  }
}
