/*
 * Builds a FormCommentsRepository for injection: get() resolves the ProjectObjectRepository and
 * passes it through the static providesFormCommentRepository, which delegates to the module's
 * INSTANCE.
 */
package com.ixlebex.android.di.project;

import com.ixlebex.pgfoundation.feature.forms.repositories.FormCommentsRepository;
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProjectObjectRepositoryModule_ProvidesFormCommentRepositoryFactory implements Factory<FormCommentsRepository> {
  /**
   * Only this one dependency is needed; it is read through the provider on every get().
   */
  private final Provider<ProjectObjectRepository> projectObjectRepositoryProvider;

  public ProjectObjectRepositoryModule_ProvidesFormCommentRepositoryFactory(
      Provider<ProjectObjectRepository> projectObjectRepositoryProvider) {
    this.projectObjectRepositoryProvider = projectObjectRepositoryProvider;
  }

  @Override
  public FormCommentsRepository get() {
    return providesFormCommentRepository(projectObjectRepositoryProvider.get());
  }

  /**
   * Static creation path equivalent to the public constructor; it adds no checks of its own.
   */
  public static ProjectObjectRepositoryModule_ProvidesFormCommentRepositoryFactory create(
      Provider<ProjectObjectRepository> projectObjectRepositoryProvider) {
    return new ProjectObjectRepositoryModule_ProvidesFormCommentRepositoryFactory(projectObjectRepositoryProvider);
  }

  public static FormCommentsRepository providesFormCommentRepository(
      ProjectObjectRepository projectObjectRepository) {
    // Wrapping the module result in checkNotNullFromProvides turns a null return into an immediate
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(ProjectObjectRepositoryModule.INSTANCE.providesFormCommentRepository(projectObjectRepository));
  }
}
