/*
 * Supplies a GGSubmittalV2AttachmentRepository to the Dagger graph for one project. get() resolves
 * the ProjectContext from its provider at call time and passes it through the static provide
 * method to GGSubmittalsProjectModule.INSTANCE, the object module shared by the sibling factories.
 * The factory caches nothing, so each get() invokes the module afresh.
 */
package com.ixlebex.android.di.submittalsgg;

import com.ixlebex.pgfoundation.ProjectContext;
import com.ixlebex.pgfoundation.feature.submittals.repositories.GGSubmittalV2AttachmentRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GGSubmittalsProjectModule_ProvideGGSubmittalV2AttachmentRepositoryFactory implements Factory<GGSubmittalV2AttachmentRepository> {
  private final Provider<ProjectContext> projectContextProvider;

  public GGSubmittalsProjectModule_ProvideGGSubmittalV2AttachmentRepositoryFactory(
      Provider<ProjectContext> projectContextProvider) {
    this.projectContextProvider = projectContextProvider;
  }

  @Override
  public GGSubmittalV2AttachmentRepository get() {
    return provideGGSubmittalV2AttachmentRepository(projectContextProvider.get());
  }

  public static GGSubmittalsProjectModule_ProvideGGSubmittalV2AttachmentRepositoryFactory create(
      Provider<ProjectContext> projectContextProvider) {
    return new GGSubmittalsProjectModule_ProvideGGSubmittalV2AttachmentRepositoryFactory(projectContextProvider);
  }

  public static GGSubmittalV2AttachmentRepository provideGGSubmittalV2AttachmentRepository(
      ProjectContext projectContext) {
    // checkNotNullFromProvides turns a null from the module into a NullPointerException, so
    // consumers can rely on a non-null repository.
    return Preconditions.checkNotNullFromProvides(GGSubmittalsProjectModule.INSTANCE.provideGGSubmittalV2AttachmentRepository(projectContext));
  }
}
