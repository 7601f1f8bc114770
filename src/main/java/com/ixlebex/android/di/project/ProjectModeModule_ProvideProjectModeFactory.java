/*
 * Supplies the ProjectMode to Dagger, computed by ProjectModeModule's shared INSTANCE from a
 * ProjectContext. get resolves the context from the provider passed to create and forwards it to
 * the static provideProjectMode.
 */
package com.ixlebex.android.di.project;

import com.ixlebex.android.domain.projects.ProjectMode;
import com.ixlebex.pgfoundation.ProjectContext;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProjectModeModule_ProvideProjectModeFactory implements Factory<ProjectMode> {
  private final Provider<ProjectContext> projectContextProvider;

  public ProjectModeModule_ProvideProjectModeFactory(
      Provider<ProjectContext> projectContextProvider) {
    this.projectContextProvider = projectContextProvider;
  }

  @Override
  public ProjectMode get() {
    return provideProjectMode(projectContextProvider.get());
  }

  public static ProjectModeModule_ProvideProjectModeFactory create(
      Provider<ProjectContext> projectContextProvider) {
    return new ProjectModeModule_ProvideProjectModeFactory(projectContextProvider);
  }

  public static ProjectMode provideProjectMode(ProjectContext projectContext) {
    // A null mode from the module stops here with a NullPointerException instead of reaching the
    // classes that inject ProjectMode.
    return Preconditions.checkNotNullFromProvides(ProjectModeModule.INSTANCE.provideProjectMode(projectContext));
  }
}
