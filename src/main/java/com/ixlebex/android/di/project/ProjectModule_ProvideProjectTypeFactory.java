/*
 * Resolves the ProjectType for a project by asking the module to derive it from the ProjectContext
 * the provider yields.
 */
package com.ixlebex.android.di.project;

import com.ixlebex.pgfoundation.ProjectContext;
import com.ixlebex.pgfoundation.domain.ProjectType;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProjectModule_ProvideProjectTypeFactory implements Factory<ProjectType> {
  private final Provider<ProjectContext> projectContextProvider;

  public ProjectModule_ProvideProjectTypeFactory(Provider<ProjectContext> projectContextProvider) {
    this.projectContextProvider = projectContextProvider;
  }

  @Override
  public ProjectType get() {
    // The type is recomputed on every get(), so it is never older than the context the provider
    // currently returns.
    return provideProjectType(projectContextProvider.get());
  }

  public static ProjectModule_ProvideProjectTypeFactory create(
      Provider<ProjectContext> projectContextProvider) {
    return new ProjectModule_ProvideProjectTypeFactory(projectContextProvider);
  }

  public static ProjectType provideProjectType(ProjectContext projectContext) {
    // Fails with a NullPointerException if the module cannot give a type and returns null.
    return Preconditions.checkNotNullFromProvides(ProjectModule.INSTANCE.provideProjectType(projectContext));
  }
}
