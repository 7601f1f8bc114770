/*
 * Supplies a MeetingItemRepository by passing the ProjectContext from its stored Provider to
 * MeetingRepositoriesModule. Building the factory through create() only records the module and the
 * provider. The context is resolved lazily, inside get(), and not before.
 */
package com.ixlebex.android.di.meeting;

import com.ixlebex.pgfoundation.ProjectContext;
import com.ixlebex.pgfoundation.feature.meetings.repositories.MeetingItemRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MeetingRepositoriesModule_ProvideMeetingItemRepositoryFactory implements Factory<MeetingItemRepository> {
  private final MeetingRepositoriesModule module;

  private final Provider<ProjectContext> projectContextProvider;

  public MeetingRepositoriesModule_ProvideMeetingItemRepositoryFactory(
      MeetingRepositoriesModule module, Provider<ProjectContext> projectContextProvider) {
    this.module = module;
    this.projectContextProvider = projectContextProvider;
  }

  @Override
  public MeetingItemRepository get() {
    // The context is fetched on each call, so a repository built later sees whatever context the
    // provider yields at that moment.
    return provideMeetingItemRepository(module, projectContextProvider.get());
  }

  public static MeetingRepositoriesModule_ProvideMeetingItemRepositoryFactory create(
      MeetingRepositoriesModule module, Provider<ProjectContext> projectContextProvider) {
    return new MeetingRepositoriesModule_ProvideMeetingItemRepositoryFactory(module, projectContextProvider);
  }

  public static MeetingItemRepository provideMeetingItemRepository(
      MeetingRepositoriesModule instance, ProjectContext projectContext) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideMeetingItemRepository(projectContext));
  }
}
