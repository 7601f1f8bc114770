/*
 * Supplies a MeetingTopicRepository, which MeetingRepositoriesModule builds from a ProjectContext.
 * The stored Provider defers the context lookup until get() is called. The static method joins the
 * module and the context and rejects a null result.
 */
package com.ixlebex.android.di.meeting;

import com.ixlebex.pgfoundation.ProjectContext;
import com.ixlebex.pgfoundation.feature.meetings.repositories.MeetingTopicRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MeetingRepositoriesModule_ProvideMeetingTopicRepositoryFactory implements Factory<MeetingTopicRepository> {
  private final MeetingRepositoriesModule module;

  /**
   * Kept as a Provider rather than a ProjectContext, so building this factory does not require a
   * context to exist yet; the lookup happens again on every get().
   */
  private final Provider<ProjectContext> projectContextProvider;

  public MeetingRepositoriesModule_ProvideMeetingTopicRepositoryFactory(
      MeetingRepositoriesModule module, Provider<ProjectContext> projectContextProvider) {
    this.module = module;
    this.projectContextProvider = projectContextProvider;
  }

  @Override
  public MeetingTopicRepository get() {
    return provideMeetingTopicRepository(module, projectContextProvider.get());
  }

  public static MeetingRepositoriesModule_ProvideMeetingTopicRepositoryFactory create(
      MeetingRepositoriesModule module, Provider<ProjectContext> projectContextProvider) {
    return new MeetingRepositoriesModule_ProvideMeetingTopicRepositoryFactory(module, projectContextProvider);
  }

  public static MeetingTopicRepository provideMeetingTopicRepository(
      MeetingRepositoriesModule instance, ProjectContext projectContext) {
    // A null from the module raises NullPointerException here, before the repository is handed
    // out.
    return Preconditions.checkNotNullFromProvides(instance.provideMeetingTopicRepository(projectContext));
  }
}
