/*
 * Wraps a single ProjectMode provider and produces a fresh ProjectHubFlagHelper on each get call,
 * reading the mode at that moment; create only stores the provider, and newInstance builds the
 * helper from a plain ProjectMode value.
 */
package com.ixlebex.android.helpers;

import com.ixlebex.android.domain.projects.ProjectMode;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProjectHubFlagHelper_Factory implements Factory<ProjectHubFlagHelper> {
  private final Provider<ProjectMode> projectModeProvider;

  public ProjectHubFlagHelper_Factory(Provider<ProjectMode> projectModeProvider) {
    this.projectModeProvider = projectModeProvider;
  }

  @Override
  public ProjectHubFlagHelper get() {
    return newInstance(projectModeProvider.get());
  }

  public static ProjectHubFlagHelper_Factory create(Provider<ProjectMode> projectModeProvider) {
    return new ProjectHubFlagHelper_Factory(projectModeProvider);
  }

  public static ProjectHubFlagHelper newInstance(ProjectMode projectMode) {
    return new ProjectHubFlagHelper(projectMode);
  }
}
