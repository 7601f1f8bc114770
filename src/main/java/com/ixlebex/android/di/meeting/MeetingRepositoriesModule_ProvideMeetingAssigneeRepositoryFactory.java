/*
 * Supplies a MeetingAssigneeRepository that MeetingRepositoriesModule builds from the current
 * ProjectContext. The context itself is not stored. A Provider is kept instead and resolved inside
 * get(), so each request looks the context up afresh and hands it to the module method.
 */
package com.ixlebex.android.di.meeting;

import com.ixlebex.pgfoundation.ProjectContext;
import com.ixlebex.pgfoundation.feature.meetings.repositories.MeetingAssigneeRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MeetingRepositoriesModule_ProvideMeetingAssigneeRepositoryFactory implements Factory<MeetingAssigneeRepository> {
  private final MeetingRepositoriesModule module;

  private final Provider<ProjectContext> projectContextProvider;

  public MeetingRepositoriesModule_ProvideMeetingAssigneeRepositoryFactory(
      MeetingRepositoriesModule module, Provider<ProjectContext> projectContextProvider) {
    this.module = module;
    this.projectContextProvider = projectContextProvider;
  }

  @Override
  public MeetingAssigneeRepository get() {
    // Nothing is cached here, so every get() resolves the context again and calls the module
    // method again.
    return provideMeetingAssigneeRepository(module, projectContextProvider.get());
  }

  public static MeetingRepositoriesModule_ProvideMeetingAssigneeRepositoryFactory create(
      MeetingRepositoriesModule module, Provider<ProjectContext> projectContextProvider) {
    return new MeetingRepositoriesModule_ProvideMeetingAssigneeRepositoryFactory(module, projectContextProvider);
  }

  public static MeetingAssigneeRepository provideMeetingAssigneeRepository(
      MeetingRepositoriesModule instance, ProjectContext projectContext) {
    // A null from the module fails at this point with a NullPointerException rather than later
    // where the repository is used.
    return Preconditions.checkNotNullFromProvides(instance.provideMeetingAssigneeRepository(projectContext));
  }
}
