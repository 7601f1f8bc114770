/*
 * Supplies a MeetingRepository from MeetingRepositoriesModule using the current ProjectContext.
 * create() and the constructor only store their arguments. get() resolves the context provider and
 * routes through the static provideMeetingRepository, which other code can also call directly with
 * a context it already holds.
 */
package com.ixlebex.android.di.meeting;

import com.ixlebex.pgfoundation.ProjectContext;
import com.ixlebex.pgfoundation.feature.meetings.repositories.MeetingRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MeetingRepositoriesModule_ProvideMeetingRepositoryFactory implements Factory<MeetingRepository> {
  private final MeetingRepositoriesModule module;

  private final Provider<ProjectContext> projectContextProvider;

  public MeetingRepositoriesModule_ProvideMeetingRepositoryFactory(
      MeetingRepositoriesModule module, Provider<ProjectContext> projectContextProvider) {
    this.module = module;
    this.projectContextProvider = projectContextProvider;
  }

  @Override
  public MeetingRepository get() {
    return provideMeetingRepository(module, projectContextProvider.get());
  }

  public static MeetingRepositoriesModule_ProvideMeetingRepositoryFactory create(
      MeetingRepositoriesModule module, Provider<ProjectContext> projectContextProvider) {
    return new MeetingRepositoriesModule_ProvideMeetingRepositoryFactory(module, projectContextProvider);
  }

  public static MeetingRepository provideMeetingRepository(MeetingRepositoriesModule instance,
      ProjectContext projectContext) {
    // checkNotNullFromProvides turns a null from the module into an immediate
    // NullPointerException, so consumers never receive a null repository.
    return Preconditions.checkNotNullFromProvides(instance.provideMeetingRepository(projectContext));
  }
}
