/*
 * Supplies a PdfAutoFiller to Dagger by taking a UserRepository, a ProjectListRepository and a
 * ProjectMode from their providers and passing them, in that order, to the module's
 * providePdfAutoFiller method. The instance get() and the static providePdfAutoFiller share one
 * path, so both apply the same null check to the module's result.
 */
package com.ixlebex.android.di.forms;

import com.ixlebex.android.controllers.PdfAutoFiller;
import com.ixlebex.android.domain.projects.ProjectMode;
import com.ixlebex.pgfoundation.feature.admin.repositories.ProjectListRepository;
import com.ixlebex.pgfoundation.feature.admin.repositories.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProjectScopedFormsModule_ProvidePdfAutoFillerFactory implements Factory<PdfAutoFiller> {
  private final ProjectScopedFormsModule module;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ProjectListRepository> projectListRepositoryProvider;

  private final Provider<ProjectMode> projectModeProvider;

  public ProjectScopedFormsModule_ProvidePdfAutoFillerFactory(ProjectScopedFormsModule module,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ProjectListRepository> projectListRepositoryProvider,
      Provider<ProjectMode> projectModeProvider) {
    this.module = module;
    this.userRepositoryProvider = userRepositoryProvider;
    this.projectListRepositoryProvider = projectListRepositoryProvider;
    this.projectModeProvider = projectModeProvider;
  }

  @Override
  public PdfAutoFiller get() {
    // Each call asks all three providers again and reruns the module method, and this class caches
    // nothing. Whether callers share one PdfAutoFiller therefore depends on the providers'
    // bindings and on how this factory is wrapped.
    return providePdfAutoFiller(module, userRepositoryProvider.get(), projectListRepositoryProvider.get(), projectModeProvider.get());
  }

  public static ProjectScopedFormsModule_ProvidePdfAutoFillerFactory create(
      ProjectScopedFormsModule module, Provider<UserRepository> userRepositoryProvider,
      Provider<ProjectListRepository> projectListRepositoryProvider,
      Provider<ProjectMode> projectModeProvider) {
    return new ProjectScopedFormsModule_ProvidePdfAutoFillerFactory(module, userRepositoryProvider, projectListRepositoryProvider, projectModeProvider);
  }

  public static PdfAutoFiller providePdfAutoFiller(ProjectScopedFormsModule instance,
      UserRepository userRepository, ProjectListRepository projectListRepository,
      ProjectMode projectMode) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // callers never receive null from here.
    return Preconditions.checkNotNullFromProvides(instance.providePdfAutoFiller(userRepository, projectListRepository, projectMode));
  }
}
