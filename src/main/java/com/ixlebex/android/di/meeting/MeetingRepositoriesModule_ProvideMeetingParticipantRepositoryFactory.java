/*
 * Supplies a MeetingParticipantRepository, which the module builds from a ProjectContext. The
 * factory holds the module and a Provider for the context. get() resolves the provider first, then
 * passes the module and the context to the static method, which calls the module and null-checks
 * the result.
 */
package com.ixlebex.android.di.meeting;

import com.ixlebex.pgfoundation.ProjectContext;
import com.ixlebex.pgfoundation.feature.meetings.repositories.MeetingParticipantRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MeetingRepositoriesModule_ProvideMeetingParticipantRepositoryFactory implements Factory<MeetingParticipantRepository> {
  private final MeetingRepositoriesModule module;

  private final Provider<ProjectContext> projectContextProvider;

  public MeetingRepositoriesModule_ProvideMeetingParticipantRepositoryFactory(
      MeetingRepositoriesModule module, Provider<ProjectContext> projectContextProvider) {
    this.module = module;
    this.projectContextProvider = projectContextProvider;
  }

  @Override
  public MeetingParticipantRepository get() {
    // The context is resolved before the module method runs, so if the context provider throws,
    // the repository is never built and the exception reaches the caller of get().
    return provideMeetingParticipantRepository(module, projectContextProvider.get());
  }

  public static MeetingRepositoriesModule_ProvideMeetingParticipantRepositoryFactory create(
      MeetingRepositoriesModule module, Provider<ProjectContext> projectContextProvider) {
    return new MeetingRepositoriesModule_ProvideMeetingParticipantRepositoryFactory(module, projectContextProvider);
  }

  public static MeetingParticipantRepository provideMeetingParticipantRepository(
      MeetingRepositoriesModule instance, ProjectContext projectContext) {
    return Preconditions.checkNotNullFromProvides(instance.provideMeetingParticipantRepository(projectContext));
  }
}
