/*
 * Produces the ProjectContext for a project by combining the PGFoundationContext with a ProjectUid
 * through ProjectModule.INSTANCE. The two providers are stored at construction and resolved only
 * in get(), foundation context first. The module result is checked, so a null context fails at
 * once with an exception.
 */
package com.ixlebex.android.di.project;

import com.ixlebex.pgfoundation.PGFoundationContext;
import com.ixlebex.pgfoundation.ProjectContext;
import com.ixlebex.pgfoundation.ProjectUid;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProjectModule_ProvideProjectContextFactory implements Factory<ProjectContext> {
  private final Provider<PGFoundationContext> pgFoundationContextProvider;

  private final Provider<ProjectUid> projectUidProvider;

  public ProjectModule_ProvideProjectContextFactory(
      Provider<PGFoundationContext> pgFoundationContextProvider,
      Provider<ProjectUid> projectUidProvider) {
    this.pgFoundationContextProvider = pgFoundationContextProvider;
    this.projectUidProvider = projectUidProvider;
  }

  @Override
  public ProjectContext get() {
    // No copy is kept, so every call asks the module again. Whether callers share one context
    // depends on the binding around this factory.
    return provideProjectContext(pgFoundationContextProvider.get(), projectUidProvider.get());
  }

  public static ProjectModule_ProvideProjectContextFactory create(
      Provider<PGFoundationContext> pgFoundationContextProvider,
      Provider<ProjectUid> projectUidProvider) {
    return new ProjectModule_ProvideProjectContextFactory(pgFoundationContextProvider, projectUidProvider);
  }

  public static ProjectContext provideProjectContext(PGFoundationContext pgFoundationContext,
      ProjectUid projectUid) {
    return Preconditions.checkNotNullFromProvides(ProjectModule.INSTANCE.provideProjectContext(pgFoundationContext, projectUid));
  }
}
