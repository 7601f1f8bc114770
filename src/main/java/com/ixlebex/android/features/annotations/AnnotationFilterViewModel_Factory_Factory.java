/*
 * Supplies AnnotationFilterViewModel.Factory objects to Dagger. get() fetches an issues
 * repository, the current-user repository and the project mode from three providers and passes
 * them, in that order, to the factory's constructor. The class holds nothing but the providers, so
 * each get() builds a new factory from whatever the providers return at that moment. The static
 * newInstance builds the same factory from values the caller already has.
 */
package com.ixlebex.android.features.annotations;

import com.ixlebex.android.domain.issues.IssuesRepository;
import com.ixlebex.android.domain.projects.ProjectMode;
import com.ixlebex.pgfoundation.feature.admin.repositories.CurrentUserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AnnotationFilterViewModel_Factory_Factory implements Factory<AnnotationFilterViewModel.Factory> {
  private final Provider<IssuesRepository> issuesRepositoryProvider;

  private final Provider<CurrentUserRepository> currentUserRepositoryProvider;

  private final Provider<ProjectMode> projectModeProvider;

  public AnnotationFilterViewModel_Factory_Factory(
      Provider<IssuesRepository> issuesRepositoryProvider,
      Provider<CurrentUserRepository> currentUserRepositoryProvider,
      Provider<ProjectMode> projectModeProvider) {
    this.issuesRepositoryProvider = issuesRepositoryProvider;
    this.currentUserRepositoryProvider = currentUserRepositoryProvider;
    this.projectModeProvider = projectModeProvider;
  }

  @Override
  public AnnotationFilterViewModel.Factory get() {
    // Argument order mirrors newInstance and the AnnotationFilterViewModel.Factory constructor;
    // all three providers are asked before anything is built.
    return newInstance(issuesRepositoryProvider.get(), currentUserRepositoryProvider.get(), projectModeProvider.get());
  }

  public static AnnotationFilterViewModel_Factory_Factory create(
      Provider<IssuesRepository> issuesRepositoryProvider,
      Provider<CurrentUserRepository> currentUserRepositoryProvider,
      Provider<ProjectMode> projectModeProvider) {
    // Equivalent to the public constructor; the providers are stored as given.
    return new AnnotationFilterViewModel_Factory_Factory(issuesRepositoryProvider, currentUserRepositoryProvider, projectModeProvider);
  }

  public static AnnotationFilterViewModel.Factory newInstance(IssuesRepository issuesRepository,
      CurrentUserRepository currentUserRepository, ProjectMode projectMode) {
    return new AnnotationFilterViewModel.Factory(issuesRepository, currentUserRepository, projectMode);
  }
}
