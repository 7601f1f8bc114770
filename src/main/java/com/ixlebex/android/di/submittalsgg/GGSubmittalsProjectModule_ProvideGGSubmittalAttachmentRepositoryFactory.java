/*
 * Produces a GGSubmittalAttachmentRepository for Dagger by resolving a ProjectContext and handing
 * it to GGSubmittalsProjectModule.INSTANCE.provideGGSubmittalAttachmentRepository. The factory
 * holds only the provider, and each get() repeats both the lookup and the module call.
 */
package com.ixlebex.android.di.submittalsgg;

import com.ixlebex.pgfoundation.ProjectContext;
import com.ixlebex.pgfoundation.feature.submittals.repositories.GGSubmittalAttachmentRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GGSubmittalsProjectModule_ProvideGGSubmittalAttachmentRepositoryFactory implements Factory<GGSubmittalAttachmentRepository> {
  private final Provider<ProjectContext> projectContextProvider;

  public GGSubmittalsProjectModule_ProvideGGSubmittalAttachmentRepositoryFactory(
      Provider<ProjectContext> projectContextProvider) {
    this.projectContextProvider = projectContextProvider;
  }

  @Override
  public GGSubmittalAttachmentRepository get() {
    return provideGGSubmittalAttachmentRepository(projectContextProvider.get());
  }

  public static GGSubmittalsProjectModule_ProvideGGSubmittalAttachmentRepositoryFactory create(
      Provider<ProjectContext> projectContextProvider) {
    return new GGSubmittalsProjectModule_ProvideGGSubmittalAttachmentRepositoryFactory(projectContextProvider);
  }

  /**
   * checkNotNullFromProvides turns a null from the module into a NullPointerException, so a
   * missing repository fails here at injection time rather than later at first use.
   */
  public static GGSubmittalAttachmentRepository provideGGSubmittalAttachmentRepository(
      ProjectContext projectContext) {
    return Preconditions.checkNotNullFromProvides(GGSubmittalsProjectModule.INSTANCE.provideGGSubmittalAttachmentRepository(projectContext));
  }
}
