/*
 * Produces a ProjectSync for the active project by resolving a ProjectContext and delegating to
 * the module singleton, with no state kept between get() calls.
 */
package com.ixlebex.android.di.project;

import com.ixlebex.pgfoundation.ProjectContext;
import com.ixlebex.pgfoundation.sync.project.ProjectSync;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProjectModule_ProvideProjectSyncFactory implements Factory<ProjectSync> {
  private final Provider<ProjectContext> projectContextProvider;

  public ProjectModule_ProvideProjectSyncFactory(Provider<ProjectContext> projectContextProvider) {
    this.projectContextProvider = projectContextProvider;
  }

  @Override
  public ProjectSync get() {
    // Each call fetches a fresh ProjectContext from the provider, so the result follows any change
    // the provider reports.
    return provideProjectSync(projectContextProvider.get());
  }

  public static ProjectModule_ProvideProjectSyncFactory create(
      Provider<ProjectContext> projectContextProvider) {
    return new ProjectModule_ProvideProjectSyncFactory(projectContextProvider);
  }

  public static ProjectSync provideProjectSync(ProjectContext projectContext) {
    // Null results from the module stop here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(ProjectModule.INSTANCE.provideProjectSync(projectContext));
  }
}
