/*
 * Supplies a CompanyStore built by the module's providesCompanyStore from the ProjectContext that
 * its provider yields.
 */
package com.ixlebex.android.di.project;

import com.ixlebex.pgfoundation.ProjectContext;
import com.ixlebex.pgfoundation.feature.admin.CompanyStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProjectObjectRepositoryModule_ProvidesCompanyStoreFactory implements Factory<CompanyStore> {
  /**
   * Resolved lazily, once per get() call rather than when the factory is built.
   */
  private final Provider<ProjectContext> projectContextProvider;

  public ProjectObjectRepositoryModule_ProvidesCompanyStoreFactory(Provider<ProjectContext> projectContextProvider) {
    this.projectContextProvider = projectContextProvider;
  }

  @Override
  public CompanyStore get() {
    // Each call repeats the lookup and the module call; no result is kept between calls.
    return providesCompanyStore(projectContextProvider.get());
  }

  public static ProjectObjectRepositoryModule_ProvidesCompanyStoreFactory create(
      Provider<ProjectContext> projectContextProvider) {
    return new ProjectObjectRepositoryModule_ProvidesCompanyStoreFactory(projectContextProvider);
  }

  public static CompanyStore providesCompanyStore(ProjectContext projectContext) {
    // A null from the module fails here with a NullPointerException instead of reaching the
    // consumer.
    return Preconditions.checkNotNullFromProvides(ProjectObjectRepositoryModule.INSTANCE.providesCompanyStore(projectContext));
  }
}
